/*
 * Stand-in for the outside library com.oracle.cie.common.util, which can't be had: only the
 * member this project calls.
 */
package com.oracle.cie.common.util.reporting;

public final class Reporting
{
   private Reporting()
   {
   }

   /**
    * Writes the message as a line on standard output.
    */
   public static void report(String message)
   {
      System.out.println(message);
   }
}
