package com.oracle.glcm.patch.auto;

/**
 * The commands a patching session runs.
 */
public enum OPatchAutoCommand
{
   /**
    * Together the test plugins mark every value here unsupported, so a new value changes that
    * expectation.
    */
   apply,
   rollback
}
