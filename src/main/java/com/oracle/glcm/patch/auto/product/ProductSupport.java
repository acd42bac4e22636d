/*
 * Lists the hooks each product-support plugin answers: its identity and product types, extra
 * classpath, bundles and patch plans, the action classes for a command, option updates, and the
 * calls made at session set-up, validation, close and reporting set-up.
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
 * A product-support plugin, found through ServiceLoader by ProductSupportManager.
 */
public interface ProductSupport
{
   /**
    * Looked up ignoring case, as the tests show with "ALPHA".
    */
   public String getId();

   public Set<ProductType> getTypes();

   public Set<String> getAdditionalClasspath() throws OPatchAutoException;

   public Set<String> getResourceBundles() throws OPatchAutoException;

   public Set<String> getPatchPlans() throws OPatchAutoException;

   /**
    * Each class must have a public no-argument constructor, since PatchActionManagerImpl creates
    * the actions by reflection.
    */
   public Set<Class<? extends PatchAction>> getPatchActions(OPatchAutoCommand command, OPatchAutoOptions options) throws OPatchAutoException;

   public void initialize(OPatchAutoCommand command, OPatchAutoOptions options) throws OPatchAutoException;

   public void updateOptions(OPatchAutoOptions options) throws OPatchAutoException;

   public Map<String, String> getPluginVersions();

   public void closeSession(OPatchAutoCommand command, boolean isSuccessful);

   /**
    * The tests expect an error when more than one plugin answers true for the same target.
    */
   public boolean isHomeCloningSupported(PatchTarget patchTarget) throws OPatchAutoException;

   public boolean isDefaultTopologyDisable(OPatchAutoOptions options) throws OPatchAutoException;

   public Set<ProductType> getExternalOPatchAutoProductTypes();

   public void postPatchSessionInit(PatchSession patchSession) throws OPatchAutoException;

   public void validatePatchSession(PatchSession patchSession) throws OPatchAutoException;

   /**
    * The tests expect the manager's answer to be the union of every plugin's set.
    */
   public Set<? extends OPatchAutoCommand> getUnsupportedCommand();

   public void initializeOPatchAutoReporting(String reportingType) throws OPatchAutoException;
}
