package com.oracle.glcm.patch.auto.action;

import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.OPatchAutoOptions;
import com.oracle.glcm.patch.auto.lifecycle.Goal;

import java.util.Set;

/**
 * PatchActionManagerImpl creates implementations through a public no-argument constructor.
 */
public interface PatchAction
{
   /**
    * Decides which goal's list the action joins.
    */
   public Goal getGoal();

   /**
    * Lets the action update the options for the goals being run.
    */
   public void updateOptions(OPatchAutoOptions options, Set<Goal> goals) throws OPatchAutoException;
}
