/*
 * Carries one target's patch levels for PatchReporting.store; callers fill the list that
 * getReportingData returns, which starts empty.
 */
package com.oracle.glcm.patch.auto.report.patches;

import com.oracle.glcm.patch.auto.report.ReportingData;

import java.util.ArrayList;
import java.util.List;

public class PatchReportingData implements ReportingData {
    private List<PatchLevel> patchLevelList = new ArrayList<>();

    public List<PatchLevel> getReportingData() {
        return this.patchLevelList;
    }
}
