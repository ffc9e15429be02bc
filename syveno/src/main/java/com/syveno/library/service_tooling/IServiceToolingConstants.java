package com.syveno.library.service_tooling;

/**
 * The strings are built with new String, so compare them with equals, never with ==.
 */
public interface IServiceToolingConstants
{
	// platform name on which running the test
	final String SERVICE_TOOLING_PLC_PLATFORM = new String("SERVICE_TOOLING_PLC_PLATFORM");
	// name of the platform in running mode
	final String SERVICE_TOOLING_PLC_RUNNING = new String("SERVICE_TOOLING_PLC_RUNNING");
	// Value of the SERVICE_TOOLING_PLC_RUNNING attribute for the platform in ToolingRun mode
	final int TOOLING_RUN = 2;
	// destination machine of the tooling
	final String TOOLING_DESTINATION = new String("localhost");
}
