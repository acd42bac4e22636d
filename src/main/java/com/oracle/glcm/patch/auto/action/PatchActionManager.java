package com.oracle.glcm.patch.auto.action;

import com.oracle.glcm.patch.auto.lifecycle.Goal;

import java.util.List;

/**
 * Looks up patch actions by the goal they run in.
 */
public interface PatchActionManager
{
   /**
    * Returns the actions of the goal, or null when no action has it.
    */
   public List<PatchAction> getPatchActions(Goal goal);
}
