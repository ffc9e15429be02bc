/*
 * Integer status codes that ImagingServices returns from its init and conversion calls, with zero
 * meaning success and every other value a distinct outcome.
 */
package com.syveno.library.imaging_services;

public
interface IImagingServicesErrorCodes
{
    //error codes returned by ImagingServices
    int IMAGING_SERVICES_NO_ERROR               = 0;
    int IMAGING_SERVICES_INIT_ERROR             = 1;
    int IMAGING_SERVICES_PATH_NOT_FOUND         = 2;
    int IMAGING_SERVICES_CONVERT_ERROR          = 3;
    int IMAGING_SERVICES_OPERATION_ABORTED_BY_USER = 4;
    int IMAGING_SERVICES_TRANSPARENT_CONVERSION = 5;
}
