/*
 * Implements every plugin hook with a neutral answer: null for each set or map, false for each
 * yes-or-no check, and nothing for each lifecycle call, while still naming the default product
 * type. The test plugins extend it and override only what they need.
 */
package com.oracle.glcm.patch.auto.product;

import com.oracle.glcm.patch.auto.OPatchAutoCommand;
import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.OPatchAutoOptions;
import com.oracle.glcm.patch.auto.action.PatchAction;
import com.oracle.glcm.patch.auto.session.PatchSession;
import com.oracle.glcm.patch.auto.session.PatchTarget;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The "default" product support that ProductSupportManager requires: it supports the default
 * product type and adds nothing else.
 */
public class DefaultProductSupport implements ProductSupport
{
   @Override
   public String getId()
   {
      // Takes the id from the manager's constant; the tests expect it to be "default".
      return ProductSupportManager.DEFAULT_PRODUCT_SUPPORT_TYPE;
   }

   @Override
   public Set<ProductType> getTypes()
   {
      return Collections.singleton(ProductSupportManager.getDefaultProductType());
   }

   @Override
   public Set<String> getAdditionalClasspath() throws OPatchAutoException
   {
      return null;
   }

   @Override
   public Set<String> getResourceBundles() throws OPatchAutoException
   {
      return null;
   }

   @Override
   public Set<String> getPatchPlans() throws OPatchAutoException
   {
      return null;
   }

   @Override
   public Set<Class<? extends PatchAction>> getPatchActions(OPatchAutoCommand command, OPatchAutoOptions options) throws OPatchAutoException
   {
      return null;
   }

   @Override
   public void initialize(OPatchAutoCommand command, OPatchAutoOptions options) throws OPatchAutoException
   {
   }

   @Override
   public void updateOptions(OPatchAutoOptions options) throws OPatchAutoException
   {
   }

   @Override
   public Map<String, String> getPluginVersions()
   {
      // Returns no versions, so the merged map the tests expect holds only the test plugins'
      // entries.
      return null;
   }

   @Override
   public void closeSession(OPatchAutoCommand command, boolean isSuccessful)
   {
   }

   @Override
   public boolean isHomeCloningSupported(PatchTarget patchTarget) throws OPatchAutoException
   {
      // Never claims cloning, so it cannot take part in the two-claims error the tests trigger
      // with alpha and beta.
      return false;
   }

   @Override
   public boolean isDefaultTopologyDisable(OPatchAutoOptions options) throws OPatchAutoException
   {
      // Leaves the decision to other plugins; the tests see the default topology disabled only
      // when alpha answers true.
      return false;
   }

   @Override
   public Set<ProductType> getExternalOPatchAutoProductTypes()
   {
      return null;
   }

   @Override
   public void postPatchSessionInit(PatchSession patchSession) throws OPatchAutoException
   {
   }

   @Override
   public void validatePatchSession(PatchSession patchSession) throws OPatchAutoException
   {
   }

   @Override
   public Set<? extends OPatchAutoCommand> getUnsupportedCommand()
   {
      // Null adds no commands to the unsupported set the tests expect to be merged across plugins.
      return null;
   }

   @Override
   public void initializeOPatchAutoReporting(String reportingType) throws OPatchAutoException
   {
   }
}
