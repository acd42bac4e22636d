/*
 * Stand-in for the outside library com.oracle.cie.common.util, which can't be had: only the
 * member this project calls.
 */
package com.oracle.cie.common.util;

public final class StringUtil
{
   private StringUtil()
   {
   }

   /**
    * True for null, for "", and, when trim is true, for a value that is blank once trimmed.
    */
   public static boolean isNullOrEmpty(String value, boolean trim)
   {
      return value == null || (trim ? value.trim() : value).isEmpty();
   }
}
