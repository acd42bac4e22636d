package com.oracle.glcm.patch.auto.report;

import com.oracle.glcm.patch.auto.session.PatchTarget;

/**
 * Collects per-target reporting data and later renders it as a report.
 */
public interface OPatchAutoReporting
{
   /**
    * Adds a ReportingData for later reporting.
    * 
    * @param host the patch target the data belongs to
    * @param data the data to store
    * @return true if this data is stored.
    */
   public boolean store(PatchTarget host, ReportingData data);
   
   /**
    * Prints a report.
    * 
    * @param location the report location, "console" or a file path
    * @param format the report format
    * @param version the report version
    */
   public boolean report(String location, String format, String version);
}
