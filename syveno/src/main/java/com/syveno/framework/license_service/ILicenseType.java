/*
 * Codes passed to initLicenseType; OCI and SERVICE_TOOLING codes share one stored object.
 */
package com.syveno.framework.license_service;

public interface ILicenseType 
{
  public static final int FLEXLM_LICENSE_TYPE           = 0;
  public static final int OCI_LICENSE_TYPE              = 1;
  public static final int SERVICE_TOOLING_LICENSE_TYPE  = 2;
}
