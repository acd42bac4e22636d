package com.oracle.glcm.patch.auto;

/**
 * Raised for an option value that is not accepted.
 */
public class OPatchAutoOptionsException extends OPatchAutoException
{
   private static final long serialVersionUID = 1L;

   /**
    * messageId names a published message, formatted with args like any OPatchAutoException.
    */
   public OPatchAutoOptionsException(String messageId, Object... args)
   {
      super(messageId, args);
   }
}
