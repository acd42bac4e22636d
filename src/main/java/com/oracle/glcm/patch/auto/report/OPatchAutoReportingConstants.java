package com.oracle.glcm.patch.auto.report;

/**
 * Type, format and location values accepted by OPatchAutoReporting.report.
 */
public final class OPatchAutoReportingConstants
{
   public static final String REPORT_TYPE_PATCHES = "patches";
   public static final String REPORT_FORMAT_XML = "xml";
   public static final String REPORT_LOCATION_CONSOLE = "console";   
}
