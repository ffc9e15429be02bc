package com.syveno.library.service_tooling;

/************************************************************
 * The error codes of service tooling
************************************************************/
public interface IServiceToolingErrorCodes {

	// executed successfully */
	final int SERVICE_TOOLING_NO_ERROR				= 0;
	// the initialization phase was not correctly executed */
	final int SERVICE_TOOLING_DLL_NOT_INITIALIZED	= 1;
	// premium features not available */
	final int SERVICE_TOOLING_CHECK_FAILED			= 2;
	// a problem occurs during the checking */
	final int SERVICE_TOOLING_ERROR					= 3;
	// string used can't be set to a UTF8 string */
	final int SERVICE_TOOLING_INVALID_ARGUMENT		= 4;

};
