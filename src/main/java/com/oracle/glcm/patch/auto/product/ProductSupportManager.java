/*
 * Gathers the ProductSupport plugins that ServiceLoader finds through the plugin class loader,
 * then passes each lifecycle call to every plugin in load order. Construction loads the plugins,
 * picks the one whose id is "default", widens the plugin class loader with their extra classpaths
 * and registers their resource bundles. getOptions creates the options object lazily, and
 * updateProductOptions, initialize and the patch action loading pass the field as it stands, so
 * getOptions should run first. initialize must run before updatePatchActionOptions, because it
 * builds the PatchActionManager that the latter reads.
 */
package com.oracle.glcm.patch.auto.product;

import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.glcm.patch.auto.OPatchAutoCommand;
import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.OPatchAutoHelper;
import com.oracle.glcm.patch.auto.OPatchAutoOptions;
import com.oracle.glcm.patch.auto.OPatchAutoOptionsException;
import com.oracle.glcm.patch.auto.action.PatchAction;
import com.oracle.glcm.patch.auto.action.PatchActionManager;
import com.oracle.glcm.patch.auto.action.PatchActionManagerImpl;
import com.oracle.glcm.patch.auto.lifecycle.Goal;
import com.oracle.glcm.patch.auto.session.PatchSession;
import com.oracle.glcm.patch.auto.session.PatchTarget;
import com.oracle.glcm.patch.auto.topology.Home;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

public class ProductSupportManager
{  
   /**
    * Plugin id that marks the fallback support; loadProductSupport matches it exactly and
    * case-sensitively, unlike getProductSupport(String), which ignores case.
    */
   public static final String DEFAULT_PRODUCT_SUPPORT_TYPE = "default";

   /**
    * Load-ordered set fixed by the constructor; callers see it only through the read-only view
    * from getProductSupport().
    */
   private Set<ProductSupport> _productSupport;
   /**
    * Stays null only when no plugin has id "default" and the optional-default system property is
    * true.
    */
   private ProductSupport _defaultProductSupport;
   private OPatchAutoOptions _options;
   /**
    * Null until initialize runs loadPatchActions.
    */
   private PatchActionManager _patchActionManager;
   
   /**
    * Builds a new manager, with a fresh plugin scan, on every call; nothing is cached here.
    */
   public static ProductSupportManager getInstance() throws OPatchAutoException
   {
      return new ProductSupportManager();
   }

   protected ProductSupportManager()  throws OPatchAutoException
   {
      // Must come before loadResourceBundles, which iterates this set through getProductSupport
      // and would fail on a null field.
      _productSupport = loadProductSupport();

      loadResourceBundles();
   }
   
   protected Set<ProductSupport> loadProductSupport() throws OPatchAutoException
   {
      ServiceLoader<ProductSupport> loader = ServiceLoader.load(ProductSupport.class, OPatchAutoHelper.getPluginClassLoader());
      Set<ProductSupport> productSupports = new LinkedHashSet<ProductSupport>();
      
      // Order follows the ServiceLoader; equal plugins collapse in the LinkedHashSet, and if
      // several report id "default" the last one seen wins.
      for (ProductSupport productSupport : loader)
      {
         productSupports.add(productSupport);
         if (DEFAULT_PRODUCT_SUPPORT_TYPE.equals(productSupport.getId()))
         {
            _defaultProductSupport = productSupport;
         }
      }
      
      // Boolean.getBoolean reads a JVM system property, so only setting it to true lets
      // construction continue without a default plugin.
      if (_defaultProductSupport == null && !Boolean.getBoolean("ProductSupportManager.default.product.support.optional"))
      {
         throw new IllegalStateException(OPatchAutoHelper.getPublishedMessage("68092"));
      }
      
      // Runs after discovery is complete and before loadResourceBundles fetches the plugin class
      // loader for each bundle.
      for (ProductSupport productSupport : productSupports)
      {
        OPatchAutoHelper.getInstance().updatePluginClassLoader(productSupport.getAdditionalClasspath());
      }
      
      return productSupports;
   }
   
   protected void loadResourceBundles()  throws OPatchAutoException
   {
      for (ProductSupport productSupport : getProductSupport())
      {
         Set<String> resourceBundles = productSupport.getResourceBundles();
         // A null set means the plugin adds no bundles.
         if (resourceBundles != null)
         {
            for (String resourceBundle : resourceBundles)
            {
               ResourceBundleManager.manageBundle("opatchauto", resourceBundle, OPatchAutoHelper.getPluginClassLoader());
            }
         }
      }
   }
   
   protected PatchActionManager loadPatchActions(OPatchAutoCommand command) throws OPatchAutoException
   {
      // The linked set keeps plugin order and each plugin's own order while dropping a class
      // listed twice; for example, A gives {X, Y} and B gives {Y, Z}, so the result is X, Y, Z.
      Set<Class<? extends PatchAction>> patchActionClasses = new LinkedHashSet<Class<? extends PatchAction>>();
      
      for (ProductSupport productSupport : getProductSupport())
      {
         // _options is passed as it stands and is null if getOptions has not been called.
         Set<Class<? extends PatchAction>> productClasses = productSupport.getPatchActions(command, _options);
         if (productClasses != null)
         {
            patchActionClasses.addAll(productClasses);
         }
      }
      
      // Kept in the field so getPatchActionManager and updatePatchActionOptions can reach it after
      // initialize.
      _patchActionManager = new PatchActionManagerImpl(patchActionClasses);
      
      return _patchActionManager;
   }

   /**
    * Read-only view over the live set; iteration order is plugin load order.
    */
   public Set<ProductSupport> getProductSupport()
   {
      return Collections.unmodifiableSet(_productSupport);
   }
   
   public Set<ProductType> getProductSupportTypes(SupportType supportType)
   {
      // Collects, in plugin order, every declared type whose support type is the same instance as
      // the one given; equal types collapse into one entry.
      Set<ProductType> types = new LinkedHashSet<ProductType>();
      for(ProductSupport support : getProductSupport())
      {
         for(ProductType type : support.getTypes())
         {
            if(supportType == type.getSupportType())
            {
               types.add(type);
            }
         }
      }
      return types;
   }
   
   public ProductSupport getProductSupportForProductType(String type)
   {
      // Returns the first plugin in load order that declares a type whose name matches regardless
      // of case, so "CRS" finds a plugin declaring "crs"; returns null when none matches.
      for(ProductSupport support : getProductSupport())
      {
         for(ProductType productType : support.getTypes())
         {
            if(productType.getType().equalsIgnoreCase(type))
            {
               return support;
            }
         }
      }
      return null;
   }
   
   public ProductSupport getProductSupport(String id)
   {
      // Id lookup that ignores case; the first match wins, and null means no plugin has that id.
      for(ProductSupport support : getProductSupport())
      {
         if(support.getId().equalsIgnoreCase(id))
         {
            return support;
         }
      }
      return null;
   }
   
   public ProductSupport getDefaultProductSupport()
   {
      return _defaultProductSupport;
   }
   
   public Set<String> getProductIds()
   {
      Set<String> types = new LinkedHashSet<String>();
      for(ProductSupport support : getProductSupport())
      {
         types.add(support.getId());
      }
      return types;
   }
   
   public OPatchAutoOptions getOptions() throws OPatchAutoException
   {
      // Creates the options once and has them load product-specific options from this manager;
      // later calls return the same object.
      if (_options == null)
      {
         _options = OPatchAutoOptions.getInstance();
         _options.loadProductOptions(this);
      }
      
      return _options;
   }
   
   public PatchActionManager getPatchActionManager()
   {
      return _patchActionManager;
   }
   
   public void updatePatchActionOptions(Set<Goal> goals) throws OPatchAutoException
   {
      // Null or empty goals return at once, without touching the action manager.
      if (goals == null || goals.isEmpty())
      {
         return;
      }
      for (Goal goal : goals)
      {
         // Needs initialize to have run, because the action manager is null before that.
         List<PatchAction> patchActions = getPatchActionManager().getPatchActions(goal);
         if (patchActions != null)
         {
            for (PatchAction patchAction : patchActions)
            {
               // Each action gets the whole goal set, not just the goal it was found under, so an
               // action listed under two goals is updated twice.
               patchAction.updateOptions(getOptions(), goals);
            }
         }
      }
   }

   public void updateProductOptions() throws OPatchAutoException
   {
      for (ProductSupport productSupport : getProductSupport())
      {
         // Passes the field directly, so the options should already have been created through
         // getOptions.
         productSupport.updateOptions(_options);
      }
   }
   
   public void initialize(OPatchAutoCommand command) throws OPatchAutoException
   {
      for (ProductSupport productSupport : getProductSupport())
      {
         productSupport.initialize(command, _options);
      }
      
      // Runs after every plugin's initialize, so getPatchActions is called only once every
      // plugin's initialize has returned.
      loadPatchActions(command);
   }
   
   public Map<String, String> getPluginVersions()
   {
      Map<String, String> versions = new LinkedHashMap<String, String>();
      for (ProductSupport productSupport : getProductSupport())
      {
         Map<String, String> vers = productSupport.getPluginVersions();
         if (vers != null)
         {
            // A version key reported by two plugins keeps the later plugin's value.
            versions.putAll(vers);
         }
      }
      return versions;
   }
   
   public void closeSession(OPatchAutoCommand command, boolean isSuccessful)
   {
      for (ProductSupport productSupport : getProductSupport())
      {
         productSupport.closeSession(command, isSuccessful);
      }
   }


   public ProductSupport getHomeCloningProductSupport(PatchTarget patchTarget) throws OPatchAutoException
   {
      ProductSupport productSupport = null;

      // At most one plugin may claim cloning for a target; a second claimant raises 68093 naming
      // the home and both ids, and when no plugin claims it the method returns null.
      for (ProductSupport ps : getProductSupport())
      {
         if (ps.isHomeCloningSupported(patchTarget))
         {
            if (productSupport != null)
            {
               throw new OPatchAutoException("68093",
                     patchTarget.getHome(), productSupport.getId(), ps.getId());
            }

            productSupport = ps;
         }
      }

      return productSupport;
   }
   
   public boolean isDefaultTopologyDisabled() throws OPatchAutoException
   {
      for (ProductSupport productSupport : getProductSupport())
      {
         if (productSupport.isDefaultTopologyDisable(getOptions()))
         {
            return true;
         }
      }
   
      return false;
   }
   
   public Set<ProductType> getExternalOPatchAutoProductTypes()
   {
      Set<ProductType> productTypes = new LinkedHashSet<ProductType>();
      for (ProductSupport productSupport : getProductSupport())
      {
         Set<ProductType> types = productSupport.getExternalOPatchAutoProductTypes();
         if (types != null)
         {
            productTypes.addAll(types);
         }
      }
      return productTypes;
   }

   private static Set<String> getDefaultProductTypeMarkerFilePaths()
   {
      // Marker paths for the default product type, kept in insertion order.
      Set<String> markers = new LinkedHashSet<String>();
      
      markers.add("inventory/registry.xml");
      markers.add("inventory/ContentsXML/comps.xml");
      
      return markers;
   }
   
   /**
    * Built lazily by getDefaultProductType and shared by every manager in the JVM.
    */
   private static ProductType _defaultProductType;
   public static ProductType getDefaultProductType()
   {
      if (_defaultProductType == null)
      {
         _defaultProductType = new ProductTypeImpl("default", SupportType.home, getDefaultProductTypeMarkerFilePaths(), true)
         {
            // Turns a false result from the base check into an error, so callers get either true
            // or an exception: 68094 with host name and location for a remote host, 68095 with the
            // location for a local one.
            @Override
            public boolean isSupportedHome(Home home) throws OPatchAutoException
            {
               boolean supported = super.isSupportedHome(home);
               
               if (! supported)
               {
                  if (home.getHost().isRemote())
                  {
                     throw new OPatchAutoException("68094", home.getHost().getHost(), home.getLocation());
                  }
                  else
                  {
                     throw new OPatchAutoException("68095", home.getLocation());
                  }
               }
               
               return true;
            }
         };
      }
      
      return _defaultProductType;
   }
   
   public void validatePatchPlanName(String patchPlan) throws OPatchAutoException
   {
      // A null or empty plan name needs no check and is accepted.
      if (StringUtil.isNullOrEmpty(patchPlan, true))
      {
         return;
      }
      
      for (ProductSupport productSupport : getProductSupport())
      {
         Set<String> patchPlans = productSupport.getPatchPlans();
         // Accepted as soon as any plugin's set contains the name; a plugin returning null is
         // skipped.
         if (patchPlans != null && patchPlans.contains(patchPlan))
         {
            return;
         }
      }
      
      // Reached only when no plugin lists the name.
      throw new OPatchAutoOptionsException("68096", patchPlan);
   }
   
   /**
    * Lets each product support act on the given {@link PatchSession}.
    */
   public void postPatchSessionInit(PatchSession patchSession) throws OPatchAutoException
   {
      // A null session is ignored rather than passed to the plugins.
      if (patchSession != null)
      {
         for (ProductSupport productSupport : getProductSupport())
         {
            productSupport.
               postPatchSessionInit(patchSession);
         }
      }
   }
   
   public void validatePatchSession(PatchSession patchSession) throws OPatchAutoException
   {
      // Validate PatchSession
      if (patchSession != null)
      {
         // Each plugin validates in load order; an exception from one stops the loop before later
         // plugins see the session.
         for (ProductSupport productSupport : getProductSupport())
         {
            productSupport.
               validatePatchSession(patchSession);
         }
      }
   }

   public Set<OPatchAutoCommand> getUnsupportedCommand()
   {
      // Plain HashSet, so the union has no defined order, unlike the other aggregations here.
      Set<OPatchAutoCommand> unsupportedCommands = new HashSet<OPatchAutoCommand>();
      
      for (ProductSupport productSupport : getProductSupport())
      {
         Set<? extends OPatchAutoCommand> unsupportedCommand = productSupport.getUnsupportedCommand();
         if((unsupportedCommand != null) && (!unsupportedCommand.isEmpty()))
         {
            unsupportedCommands.addAll(unsupportedCommand);
         }
      }
      
      return unsupportedCommands;
   }

   /**
    * Initialize the oPatchAuto reporting in every product support.
    * 
    * @param reportingType the reporting type to initialize
    * @throws OPatchAutoException
    */
   public void initializeOPatchAutoReporting(String reportingType) throws OPatchAutoException
   {
      // An exception from one plugin ends the loop, so later plugins are not asked to initialize
      // reporting.
      for (ProductSupport productSupport : getProductSupport())
      {
        productSupport.initializeOPatchAutoReporting(reportingType);
      }
   }
}
