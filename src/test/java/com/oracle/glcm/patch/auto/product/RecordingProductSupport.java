/*
 * Logs each session lifecycle call as "<id> <method>" into one static list, and supplies two test
 * actions that mark the options with their goal.
 */
package com.oracle.glcm.patch.auto.product;

import com.oracle.glcm.patch.auto.OPatchAutoCommand;
import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.OPatchAutoOptions;
import com.oracle.glcm.patch.auto.action.PatchAction;
import com.oracle.glcm.patch.auto.lifecycle.Goal;
import com.oracle.glcm.patch.auto.session.PatchSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Base of the test plugins: records the lifecycle calls that reach each of them.
 */
public abstract class RecordingProductSupport extends DefaultProductSupport
{
   /**
    * Static and shared by every instance and test, and never cleared here, so tests empty it
    * before use.
    */
   public static final List<String> CALLS = new ArrayList<String>();

   @Override
   public void postPatchSessionInit(PatchSession patchSession) throws OPatchAutoException
   {
      // getId is the subclass's, giving entries like "alpha postPatchSessionInit".
      CALLS.add(getId() + " postPatchSessionInit");
   }

   @Override
   public void validatePatchSession(PatchSession patchSession) throws OPatchAutoException
   {
      CALLS.add(getId() + " validatePatchSession");
   }

   @Override
   public void closeSession(OPatchAutoCommand command, boolean isSuccessful)
   {
      CALLS.add(getId() + " closeSession");
   }

   @Override
   public void initializeOPatchAutoReporting(String reportingType) throws OPatchAutoException
   {
      CALLS.add(getId() + " initializeOPatchAutoReporting");
   }

   /**
    * Marks the options it is given with its goal.
    */
   public static class PrepatchAction implements PatchAction
   {
      @Override
      public Goal getGoal()
      {
         return Goal.prepatch;
      }

      @Override
      public void updateOptions(OPatchAutoOptions options, Set<Goal> goals)
      {
         // The key comes from the enum name, for example "prepatch.action"; the goals passed in
         // are not read.
         options.setOption(getGoal() + ".action", "updated");
      }
   }

   /**
    * Inherits updateOptions, so only the goal, and with it the key, changes, to
    * "postpatch.action".
    */
   public static class PostpatchAction extends PrepatchAction
   {
      @Override
      public Goal getGoal()
      {
         return Goal.postpatch;
      }
   }
}
