/*
 * Stand-in for the outside library com.oracle.cie.common.util, which can't be had: only the
 * members this project calls.
 */
package com.oracle.cie.common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Keeps resource bundles per product, in the order they are registered.
 */
public final class ResourceBundleManager
{
   private static final Map<String, List<ResourceBundle>> _bundles = new HashMap<String, List<ResourceBundle>>();

   private ResourceBundleManager()
   {
   }

   public static void manageBundle(String product, String bundleName, ClassLoader loader)
   {
      ResourceBundle bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), loader);
      _bundles.computeIfAbsent(product, key -> new ArrayList<ResourceBundle>()).add(bundle);
   }

   /**
    * Returns the value from the first kept bundle of the product that has the key.
    */
   public static String getString(String product, String key)
   {
      for (ResourceBundle bundle : _bundles.getOrDefault(product, new ArrayList<ResourceBundle>()))
      {
         if (bundle.containsKey(key))
         {
            return bundle.getString(key);
         }
      }
      throw new MissingResourceException("No bundle of " + product + " has the key " + key, product, key);
   }
}
