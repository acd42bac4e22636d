/*
 * Gives the manager tests the second plugin: a different version for the shared key, a cloning
 * claim that overlaps alpha's, and a session check that also records the call.
 */
package com.oracle.glcm.patch.auto.product;

import com.oracle.glcm.patch.auto.OPatchAutoCommand;
import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.OPatchAutoOptions;
import com.oracle.glcm.patch.auto.action.PatchAction;
import com.oracle.glcm.patch.auto.session.PatchSession;
import com.oracle.glcm.patch.auto.session.PatchTarget;

import java.util.Map;
import java.util.Set;

/**
 * Test plugin that refuses a session without targets and, for rollback, names an action that
 * can't be created.
 */
public class BetaProductSupport extends RecordingProductSupport
{
   @Override
   public String getId()
   {
      return "beta";
   }

   @Override
   public Set<ProductType> getTypes()
   {
      return Set.of(new ProductTypeImpl("beta", SupportType.home, Set.of("beta.marker"), true));
   }

   @Override
   public Set<Class<? extends PatchAction>> getPatchActions(OPatchAutoCommand command, OPatchAutoOptions options)
   {
      // For rollback it names the PatchAction interface itself, which has no constructor, so
      // creating the action fails.
      return Set.of(command == OPatchAutoCommand.apply ? PostpatchAction.class : PatchAction.class);
   }

   @Override
   public Map<String, String> getPluginVersions()
   {
      // Shares the "shared" key with alpha at another version; the tests expect 2.0 to win.
      return Map.of("beta", "2.0", "shared", "2.0");
   }

   @Override
   public boolean isHomeCloningSupported(PatchTarget patchTarget)
   {
      // Only this exact location matches, so "/clone/one" stays alpha's alone.
      return patchTarget.getHome().getLocation().equals("/clone/both");
   }

   @Override
   public Set<ProductType> getExternalOPatchAutoProductTypes()
   {
      return Set.of(new ProductTypeImpl("beta-external", SupportType.home, Set.of(), true));
   }

   @Override
   public void validatePatchSession(PatchSession patchSession) throws OPatchAutoException
   {
      // Recording first means the call is logged even when the check below throws.
      super.validatePatchSession(patchSession);
      // An empty target list is refused, as the test's last step expects.
      if (patchSession.getPatchTargets().isEmpty())
      {
         throw new OPatchAutoException("beta: the session has no targets");
      }
   }

   @Override
   public Set<? extends OPatchAutoCommand> getUnsupportedCommand()
   {
      return Set.of(OPatchAutoCommand.apply);
   }
}
