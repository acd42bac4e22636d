package com.oracle.glcm.patch.auto;

/**
 * Checked exception whose message is already the text shown to the user.
 */
public class OPatchAutoException extends Exception
{
   private static final long serialVersionUID = 1L;

   /**
    * Keeps the message text as is.
    */
   public OPatchAutoException(String message)
   {
      super(message);
   }

   /**
    * Takes the message published under the id, formatted with the arguments.
    */
   public OPatchAutoException(String messageId, Object... args)
   {
      // Looking the id up registers the core bundle first, so this works before any other helper
      // call.
      super(OPatchAutoHelper.getPublishedMessage(messageId, args));
   }
}
