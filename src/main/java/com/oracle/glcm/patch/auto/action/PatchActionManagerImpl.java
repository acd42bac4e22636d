/*
 * Instantiates the action classes a plugin names and files each instance under the goal it
 * reports, so a session can fetch the actions of one goal at a time.
 */
package com.oracle.glcm.patch.auto.action;

import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.lifecycle.Goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates one instance of each action class, in the set's order, and groups them by goal.
 */
public class PatchActionManagerImpl implements PatchActionManager
{
   private Map<Goal, List<PatchAction>> _patchActions = new EnumMap<Goal, List<PatchAction>>(Goal.class);

   public PatchActionManagerImpl(Set<Class<? extends PatchAction>> patchActionClasses) throws OPatchAutoException
   {
      for (Class<? extends PatchAction> patchActionClass : patchActionClasses)
      {
         PatchAction patchAction;
         try
         {
            // Needs a public no-argument constructor; a class without one, such as an interface,
            // fails here.
            patchAction = patchActionClass.getConstructor().newInstance();
         }
         catch (ReflectiveOperationException e)
         {
            throw new OPatchAutoException("Cannot create the patch action " + patchActionClass.getName() + ": " + e);
         }
         // Only goals that some action reports get an entry, so getPatchActions returns null, not
         // an empty list, for every other goal.
         _patchActions.computeIfAbsent(patchAction.getGoal(), goal -> new ArrayList<PatchAction>()).add(patchAction);
      }
   }

   @Override
   public List<PatchAction> getPatchActions(Goal goal)
   {
      return _patchActions.get(goal);
   }
}
