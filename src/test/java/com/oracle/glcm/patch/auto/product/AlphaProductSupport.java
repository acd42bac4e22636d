/*
 * Gives the manager tests one side of each pairing with beta: overlapping versions, cloning claims
 * and unsupported commands, which combine into the cases the tests check.
 */
package com.oracle.glcm.patch.auto.product;

import com.oracle.glcm.patch.auto.OPatchAutoCommand;
import com.oracle.glcm.patch.auto.OPatchAutoOptions;
import com.oracle.glcm.patch.auto.action.PatchAction;
import com.oracle.glcm.patch.auto.session.PatchTarget;

import java.util.Map;
import java.util.Set;

/**
 * Test plugin whose resource bundle lies only in its additional classpath.
 */
public class AlphaProductSupport extends RecordingProductSupport
{
   @Override
   public String getId()
   {
      return "alpha";
   }

   @Override
   public Set<ProductType> getTypes()
   {
      // Any one marker is enough, so a home counts as alpha if alpha.marker exists under it.
      return Set.of(new ProductTypeImpl("alpha", SupportType.home, Set.of("alpha.marker"), true));
   }

   @Override
   public Set<String> getAdditionalClasspath()
   {
      // A relative path, which File resolves against the working folder, so the tests must run
      // from the project root to find the bundle.
      return Set.of("src/test/plugin");
   }

   @Override
   public Set<String> getResourceBundles()
   {
      return Set.of("AlphaResources");
   }

   @Override
   public Set<String> getPatchPlans()
   {
      return Set.of("alpha-plan");
   }

   @Override
   public Set<Class<? extends PatchAction>> getPatchActions(OPatchAutoCommand command, OPatchAutoOptions options)
   {
      return Set.of(PrepatchAction.class);
   }

   @Override
   public void updateOptions(OPatchAutoOptions options)
   {
      options.setOption("alpha.option", "set");
   }

   @Override
   public Map<String, String> getPluginVersions()
   {
      return Map.of("alpha", "1.0", "shared", "1.0");
   }

   @Override
   public boolean isHomeCloningSupported(PatchTarget patchTarget)
   {
      // Matches both "/clone/one" and "/clone/both"; beta matches only the second, which yields
      // the two-claims case.
      return patchTarget.getHome().getLocation().startsWith("/clone/");
   }

   @Override
   public boolean isDefaultTopologyDisable(OPatchAutoOptions options)
   {
      return "off".equals(options.getOption("topology"));
   }

   @Override
   public Set<ProductType> getExternalOPatchAutoProductTypes()
   {
      return Set.of(new ProductTypeImpl("alpha-external", SupportType.home, Set.of(), true));
   }

   @Override
   public Set<? extends OPatchAutoCommand> getUnsupportedCommand()
   {
      // Together with beta's apply, this covers every command.
      return Set.of(OPatchAutoCommand.rollback);
   }
}
