package com.oracle.glcm.patch.auto.report;

/**
 * The type value goes to OPatchAutoReportingManager.getReportingHandler; the format and location
 * values go to OPatchAutoReporting.report.
 */
public final class OPatchAutoReportingConstants
{
   public static final String REPORT_TYPE_PATCHES = "patches";
   public static final String REPORT_FORMAT_XML = "xml";
   public static final String REPORT_LOCATION_CONSOLE = "console";   
}
