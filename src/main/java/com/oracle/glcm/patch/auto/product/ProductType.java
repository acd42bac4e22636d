/*
 * Names a product type and its kind of support, and decides whether a given home belongs to it.
 */
package com.oracle.glcm.patch.auto.product;

import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.topology.Home;

public interface ProductType
{
   public String getType();

   public SupportType getSupportType();

   public boolean isSupportedHome(Home home) throws OPatchAutoException;
}
