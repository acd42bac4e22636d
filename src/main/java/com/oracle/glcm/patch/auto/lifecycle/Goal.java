package com.oracle.glcm.patch.auto.lifecycle;

/**
 * The goals a patch action runs in.
 */
public enum Goal
{
   /**
    * EnumMap keys iterate in this declaration order.
    */
   prepatch,
   patch,
   postpatch
}
