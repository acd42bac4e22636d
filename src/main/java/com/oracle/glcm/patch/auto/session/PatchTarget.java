package com.oracle.glcm.patch.auto.session;

import com.oracle.glcm.patch.auto.product.ProductType;
import com.oracle.glcm.patch.auto.topology.Home;
import com.oracle.glcm.patch.auto.topology.Host;

/**
 * A home to patch, with the product type it was found to be.
 */
public class PatchTarget
{
   private Home _home;
   private ProductType _productType;

   public PatchTarget(Home home, ProductType productType)
   {
      _home = home;
      _productType = productType;
   }

   public Home getHome()
   {
      return _home;
   }

   public Host getHost()
   {
      // Taken from the home; a target built with a null home throws here.
      return _home.getHost();
   }

   public ProductType getProductType()
   {
      return _productType;
   }
}
