package com.oracle.glcm.patch.auto.topology;

/**
 * A host that holds homes; remote when it is not this machine.
 */
public class Host
{
   private String _host;
   private boolean _remote;

   /**
    * Remote changes the default type's error: 68094 names the host, 68095 does not.
    */
   public Host(String host, boolean remote)
   {
      _host = host;
      _remote = remote;
   }

   public String getHost()
   {
      return _host;
   }

   public boolean isRemote()
   {
      return _remote;
   }
}
