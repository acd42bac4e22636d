/*
 * Keeps one reporting handler per type string and hands handlers out through a lazily created
 * process-wide instance. Handlers either come from setReportingHandler or, for the patches type,
 * are built on first request and cached for later calls.
 */
package com.oracle.glcm.patch.auto.report;

import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.report.patches.PatchReporting;

import java.util.HashMap;
import java.util.Map;

public class OPatchAutoReportingManager
{
   /**
    * Keys are the exact strings callers pass; case is ignored only when deciding whether to build
    * a PatchReporting.
    */
   private Map<String, OPatchAutoReporting> _reportingCache = new HashMap<String, OPatchAutoReporting>();
   
   private static OPatchAutoReportingManager _manager = null;

   private OPatchAutoReportingManager()
   {
   }
   
   public static OPatchAutoReportingManager getInstance()
   {
      if (_manager == null)
      {
         _manager = new OPatchAutoReportingManager();
      }
      
      return _manager;
   }
   
   public OPatchAutoReporting getReportingHandler(String reportingType) throws OPatchAutoException
   {
      OPatchAutoReporting reportingHandler = null;
      
      // A cached or registered handler wins over the built-in one; any other unregistered type
      // yields null.
      if (_reportingCache.containsKey(reportingType))
      {
         reportingHandler = _reportingCache.get(reportingType);
      }
      else if (reportingType.equalsIgnoreCase(OPatchAutoReportingConstants.REPORT_TYPE_PATCHES))
      {
         reportingHandler = new PatchReporting();
         // Cached under the caller's spelling, so "Patches" and "patches" each get their own
         // PatchReporting.
         _reportingCache.put(reportingType, reportingHandler);
      }
      
      return reportingHandler; 
   }
   
   public void setReportingHandler(String reportingType, OPatchAutoReporting handler) throws OPatchAutoException
   {
      // Duplicates are refused, including a type already cached by getReportingHandler; clear() is
      // the only way to free a key.
      if (_reportingCache.containsKey(reportingType))
      {
         throw new OPatchAutoException("OPatchAutoReporting handler is already registered for reportingType: " + reportingType);
      }
      
      _reportingCache.put(reportingType, handler);
   }
   
   public void clear()
   {
      _reportingCache.clear();
   }
}
