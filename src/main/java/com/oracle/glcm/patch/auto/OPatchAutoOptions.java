package com.oracle.glcm.patch.auto;

import com.oracle.glcm.patch.auto.product.ProductSupportManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Option values of a session, which the plugins read and write.
 */
public class OPatchAutoOptions
{
   private Map<String, String> _options = new HashMap<String, String>();

   /**
    * Every call returns a new, empty instance, not a shared one.
    */
   public static OPatchAutoOptions getInstance()
   {
      return new OPatchAutoOptions();
   }

   /**
    * Lets every plugin contribute its options.
    */
   public void loadProductOptions(ProductSupportManager manager) throws OPatchAutoException
   {
      // Delegates entirely to the manager.
      manager.updateProductOptions();
   }

   public String getOption(String name)
   {
      // Null for an option never set.
      return _options.get(name);
   }

   public void setOption(String name, String value)
   {
      // Setting a name again replaces its value.
      _options.put(name, value);
   }
}
