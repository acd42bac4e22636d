/*
 * Checks the product-support manager against the default plugin and the two test plugins. It
 * covers discovery, look-ups by id and type, option and action set-up, how answers from several
 * plugins are merged, the cloning claim, the default type's home check, plan names and the order
 * of session calls. Expected values are built from what alpha and beta return, so a change to
 * either plugin needs the matching change here.
 */
package com.oracle.glcm.patch.auto.product;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.glcm.patch.auto.OPatchAutoCommand;
import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.OPatchAutoHelper;
import com.oracle.glcm.patch.auto.OPatchAutoOptionsException;
import com.oracle.glcm.patch.auto.action.PatchAction;
import com.oracle.glcm.patch.auto.lifecycle.Goal;
import com.oracle.glcm.patch.auto.session.PatchSession;
import com.oracle.glcm.patch.auto.session.PatchTarget;
import com.oracle.glcm.patch.auto.topology.Home;
import com.oracle.glcm.patch.auto.topology.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ProductSupportManagerTest
{
   private ProductSupportManager _manager;

   @BeforeEach
   public void setUp() throws OPatchAutoException
   {
      _manager = ProductSupportManager.getInstance();
   }

   private static PatchTarget target(String location)
   {
      // Every target is local and of the default type; only the location varies, since the
      // plugins' cloning checks read nothing else.
      return new PatchTarget(new Home(new Host("local", false), location), ProductSupportManager.getDefaultProductType());
   }

   private static Set<String> typeNames(Set<ProductType> types)
   {
      return types.stream().map(ProductType::getType).collect(Collectors.toSet());
   }

   @Test
   public void discoversPluginsWithTheirBundlesAndClasspath()
   {
      assertEquals(Set.of("default", "alpha", "beta"), _manager.getProductIds());
      assertEquals(DefaultProductSupport.class, _manager.getDefaultProductSupport().getClass());
      // The key lives only in alpha's bundle under its additional classpath, so this passes only
      // once both have been registered.
      assertEquals("Hello from alpha", OPatchAutoHelper.getLocalizedString("alpha.greeting"));
      assertNotNull(OPatchAutoHelper.getPluginClassLoader().getResource("AlphaResources.properties"));
   }

   @Test
   public void looksUpSupportsIgnoringCase()
   {
      assertEquals("alpha", _manager.getProductSupport("ALPHA").getId());
      // An unknown id gives null, not an exception.
      assertNull(_manager.getProductSupport("gamma"));
      assertEquals("beta", _manager.getProductSupportForProductType("Beta").getId());
      assertNull(_manager.getProductSupportForProductType("gamma"));
      assertEquals(Set.of("default", "alpha", "beta"), typeNames(_manager.getProductSupportTypes(SupportType.home)));
   }

   @Test
   public void pluginsContributeOptionsAndDisableTheDefaultTopology() throws OPatchAutoException
   {
      // No options are loaded in this test, yet alpha's value is already present when the options
      // are fetched.
      assertEquals("set", _manager.getOptions().getOption("alpha.option"));
      assertFalse(_manager.isDefaultTopologyDisabled());
      _manager.getOptions().setOption("topology", "off");
      // Alpha answers true only for "off", and one such answer is enough.
      assertTrue(_manager.isDefaultTopologyDisabled());
   }

   @Test
   public void initializeGroupsThePluginsActionsByGoal() throws OPatchAutoException
   {
      // Apply yields alpha's PrepatchAction and beta's PostpatchAction.
      _manager.initialize(OPatchAutoCommand.apply);
      List<PatchAction> prepatch = _manager.getPatchActionManager().getPatchActions(Goal.prepatch);
      assertEquals(1, prepatch.size());
      assertEquals(RecordingProductSupport.PrepatchAction.class, prepatch.get(0).getClass());
      // No action reports the patch goal, so there is no entry and the result is null.
      assertNull(_manager.getPatchActionManager().getPatchActions(Goal.patch));

      // Only actions of the listed goals update options: postpatch writes its key while prepatch's
      // key stays unset.
      _manager.updatePatchActionOptions(EnumSet.of(Goal.postpatch));
      assertEquals("updated", _manager.getOptions().getOption("postpatch.action"));
      assertNull(_manager.getOptions().getOption("prepatch.action"));

      // Rollback makes beta name the PatchAction interface, which cannot be created; the message
      // carries the class name.
      OPatchAutoException e = assertThrows(OPatchAutoException.class, () -> _manager.initialize(OPatchAutoCommand.rollback));
      assertTrue(e.getMessage().contains(PatchAction.class.getName()));
   }

   @Test
   public void mergesVersionsTypesAndUnsupportedCommands()
   {
      // Both plugins give "shared", and the expected map keeps beta's 2.0.
      assertEquals(Map.of("alpha", "1.0", "beta", "2.0", "shared", "2.0"), _manager.getPluginVersions());
      assertEquals(Set.of("alpha-external", "beta-external"), typeNames(_manager.getExternalOPatchAutoProductTypes()));
      // Alpha's rollback plus beta's apply make up the whole enum.
      assertEquals(EnumSet.allOf(OPatchAutoCommand.class), _manager.getUnsupportedCommand());
   }

   @Test
   public void atMostOnePluginClaimsHomeCloning() throws OPatchAutoException
   {
      assertNull(_manager.getHomeCloningProductSupport(target("/u01/home")));
      // Only alpha matches "/clone/one"; "/u01/home" matches neither plugin, and the default
      // support never claims.
      assertEquals("alpha", _manager.getHomeCloningProductSupport(target("/clone/one")).getId());
      OPatchAutoException e = assertThrows(OPatchAutoException.class,
            () -> _manager.getHomeCloningProductSupport(target("/clone/both")));
      // Both plugins claim "/clone/both", and message 68093 names the location, then alpha, then
      // beta.
      assertEquals(OPatchAutoHelper.getPublishedMessage("68093", "/clone/both", "alpha", "beta"), e.getMessage());
   }

   @Test
   public void defaultTypeKnowsHomesByEitherMarker(@TempDir Path dir) throws Exception
   {
      ProductType type = ProductSupportManager.getDefaultProductType();
      Host local = new Host("local", false);
      for (String marker : List.of("inventory/registry.xml", "inventory/ContentsXML/comps.xml"))
      {
         // Each marker gets its own folder, named by replacing slashes, for example
         // "inventory_registry.xml", so every home holds exactly one marker.
         Path home = dir.resolve(marker.replace('/', '_'));
         Files.createDirectories(home.resolve(marker).getParent());
         Files.createFile(home.resolve(marker));
         assertTrue(type.isSupportedHome(new Home(local, home.toString())));
      }

      // The temp folder itself holds neither marker at its own inventory path.
      String empty = dir.toString();
      // The default type throws rather than answering false: 68095 with the location for a local
      // host, and 68094 with the host name and location for a remote one.
      OPatchAutoException e = assertThrows(OPatchAutoException.class, () -> type.isSupportedHome(new Home(local, empty)));
      assertEquals(OPatchAutoHelper.getPublishedMessage("68095", empty), e.getMessage());
      e = assertThrows(OPatchAutoException.class, () -> type.isSupportedHome(new Home(new Host("far", true), empty)));
      assertEquals(OPatchAutoHelper.getPublishedMessage("68094", "far", empty), e.getMessage());
   }

   @Test
   public void patchPlanMustBeBlankOrAPluginsPlan() throws OPatchAutoException
   {
      // A blank name is accepted, as is a plan that any plugin lists.
      _manager.validatePatchPlanName("  ");
      _manager.validatePatchPlanName("alpha-plan");
      OPatchAutoOptionsException e = assertThrows(OPatchAutoOptionsException.class, () -> _manager.validatePatchPlanName("gamma-plan"));
      assertEquals(OPatchAutoHelper.getPublishedMessage("68096", "gamma-plan"), e.getMessage());
   }

   @Test
   public void sessionCallsReachEveryPlugin() throws OPatchAutoException
   {
      // The record list is static and filled by earlier tests, so it is emptied first.
      RecordingProductSupport.CALLS.clear();
      PatchSession session = new PatchSession(List.of(target("/u01/home")));
      _manager.postPatchSessionInit(session);
      _manager.validatePatchSession(session);
      _manager.closeSession(OPatchAutoCommand.apply, true);
      _manager.initializeOPatchAutoReporting("patches");
      // The expected list has each manager call reach alpha and then beta before the next call
      // starts; the default support records nothing because it is not a recording plugin.
      assertEquals(List.of("alpha postPatchSessionInit", "beta postPatchSessionInit",
            "alpha validatePatchSession", "beta validatePatchSession", "alpha closeSession", "beta closeSession",
            "alpha initializeOPatchAutoReporting", "beta initializeOPatchAutoReporting"), RecordingProductSupport.CALLS);

      // The exception comes from beta's check on an empty target list.
      assertThrows(OPatchAutoException.class, () -> _manager.validatePatchSession(new PatchSession(List.of())));
   }
}
