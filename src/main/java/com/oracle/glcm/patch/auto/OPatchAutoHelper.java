package com.oracle.glcm.patch.auto;

import com.oracle.cie.common.util.ResourceBundleManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Set;

/**
 * Holds the plugin class loader and looks up the messages of the core bundle and of the plugins'
 * bundles.
 */
public class OPatchAutoHelper
{
   private static final String PRODUCT = "opatchauto";
   private static final String CORE_BUNDLE = "com.oracle.glcm.patch.auto.OPatchAutoResources";

   /**
    * Created on the first getInstance call.
    */
   private static OPatchAutoHelper _helper = null;

   private ClassLoader _pluginClassLoader;

   /**
    * The core bundle is registered here, before any look-up.
    */
   private OPatchAutoHelper()
   {
      ClassLoader loader = OPatchAutoHelper.class.getClassLoader();
      ResourceBundleManager.manageBundle(PRODUCT, CORE_BUNDLE, loader);
      // Starts empty, with this class's loader as parent, so later plugin paths chain onto it.
      _pluginClassLoader = new URLClassLoader(new URL[0], loader);
   }

   public static OPatchAutoHelper getInstance()
   {
      if (_helper == null)
      {
         _helper = new OPatchAutoHelper();
      }

      return _helper;
   }

   public static ClassLoader getPluginClassLoader()
   {
      return getInstance()._pluginClassLoader;
   }

   /**
    * Adds the paths, files or folders, to the plugin class loader; null or empty changes nothing.
    */
   public void updatePluginClassLoader(Set<String> classpath) throws OPatchAutoException
   {
      if (classpath == null || classpath.isEmpty())
      {
         return;
      }
      URL[] urls = new URL[classpath.size()];
      int i = 0;
      for (String path : classpath)
      {
         try
         {
            // A folder is searched as a folder only if it exists now: toURI adds the trailing
            // slash only for an existing directory.
            urls[i++] = new File(path).toURI().toURL();
         }
         catch (MalformedURLException e)
         {
            throw new OPatchAutoException(e.getMessage());
         }
      }
      // The previous loader becomes the parent, so earlier paths stay reachable. Lookups go to the
      // parent first, so a class in both places comes from the earlier loader.
      _pluginClassLoader = new URLClassLoader(urls, _pluginClassLoader);
   }

   public static String getLocalizedString(String key)
   {
      // Registers the core bundle before the lookup.
      getInstance();
      return ResourceBundleManager.getString(PRODUCT, key);
   }

   public static String getPublishedMessage(String messageId, Object... args)
   {
      // MessageFormat rules apply to the published text: {0} takes args[0], and a literal single
      // quote must be doubled.
      return MessageFormat.format(getLocalizedString(messageId), args);
   }
}
