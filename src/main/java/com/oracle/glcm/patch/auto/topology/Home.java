/*
 * Pairs a location with the host holding it; both are kept as given, and the location doubles as
 * the text form.
 */
package com.oracle.glcm.patch.auto.topology;

/**
 * A home folder on a host.
 */
public class Home
{
   private Host _host;
   private String _location;

   public Home(Host host, String location)
   {
      _host = host;
      _location = location;
   }

   public Host getHost()
   {
      return _host;
   }

   public String getLocation()
   {
      return _location;
   }

   @Override
   public String toString()
   {
      return _location;
   }
}
