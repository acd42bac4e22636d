package com.oracle.glcm.patch.auto.product;

/**
 * What a product type supports.
 */
public enum SupportType
{
   /**
    * The only value; in the tests, every type of all three supports has it.
    */
   home
}
