package com.oracle.glcm.patch.auto.report.patches;

/**
 * Immutable value holding one patch entry for the report. It is converted to the Patch binding
 * when stored.
 */
public class PatchLevel {
    private int id;
    private int uniqueID;
    private boolean isSqlPatch;

    /**
     * Patch level for reporting
     * 
     * @param id       - patchID
     * @param uniqueID - unique Patch ID
     */
    public PatchLevel(int id, int uniqueID, boolean isSqlPatch) {
        this.id = id;
        this.uniqueID = uniqueID;
        this.isSqlPatch = isSqlPatch;
    }

    /**
     * @return the id
     */
    public int getId() {
        return this.id;
    }

    /**
     * @return the uniqueID
     */
    public int getUniqueID() {
        return this.uniqueID;
    }

    /**
     * @return the isSqlPatch
     */
    public boolean isSqlPatch() {
        return this.isSqlPatch;
    }
}
