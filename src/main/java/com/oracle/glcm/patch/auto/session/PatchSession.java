package com.oracle.glcm.patch.auto.session;

import java.util.List;

/**
 * The targets a patching session acts on.
 */
public class PatchSession
{
   private List<PatchTarget> _patchTargets;

   public PatchSession(List<PatchTarget> patchTargets)
   {
      // The list is stored as given, not copied.
      _patchTargets = patchTargets;
   }

   public List<PatchTarget> getPatchTargets()
   {
      return _patchTargets;
   }
}
