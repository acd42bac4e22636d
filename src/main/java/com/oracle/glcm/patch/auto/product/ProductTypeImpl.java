package com.oracle.glcm.patch.auto.product;

import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.topology.Home;

import java.io.File;
import java.util.Set;

/**
 * A product type whose homes are told by marker files, relative to the home's location: with
 * anyMarker one existing marker is enough, otherwise all must exist.
 */
public class ProductTypeImpl implements ProductType
{
   private String _type;
   private SupportType _supportType;
   /**
    * Kept as given, not copied.
    */
   private Set<String> _markerFilePaths;
   private boolean _anyMarker;

   public ProductTypeImpl(String type, SupportType supportType, Set<String> markerFilePaths, boolean anyMarker)
   {
      _type = type;
      _supportType = supportType;
      _markerFilePaths = markerFilePaths;
      _anyMarker = anyMarker;
   }

   @Override
   public String getType()
   {
      return _type;
   }

   @Override
   public SupportType getSupportType()
   {
      return _supportType;
   }

   @Override
   public boolean isSupportedHome(Home home) throws OPatchAutoException
   {
      // Stops at the first marker that decides the result. With no markers at all, anyMarker gives
      // false and all-required gives true.
      for (String markerFilePath : _markerFilePaths)
      {
         // Resolved on the local file system under the home's location, whatever the host.
         boolean exists = new File(home.getLocation(), markerFilePath).exists();
         if (exists && _anyMarker)
         {
            return true;
         }
         if (!exists && !_anyMarker)
         {
            return false;
         }
      }
      // Reached with anyMarker only when no marker exists (false); otherwise only when every
      // marker exists (true).
      return !_anyMarker;
   }
}
