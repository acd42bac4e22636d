/*
 * Marker interface with no members; OPatchAutoReporting.store accepts any implementation.
 */
package com.oracle.glcm.patch.auto.report;

public interface ReportingData
{
}
