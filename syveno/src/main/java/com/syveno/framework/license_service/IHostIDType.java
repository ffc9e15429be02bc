/*
 * Integer codes selecting which kind of host ID getHostID returns; ILicenseService inherits them.
 */
package com.syveno.framework.license_service;

public interface IHostIDType 
{
  public static final int HOSTNAME          = 0;
  public static final int DISK_SERIAL_NUM   = 1;
  public static final int INTERNET          = 2;
  public static final int ETHERNET          = 3;
}
