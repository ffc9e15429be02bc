/*
 * Constants holding the fully qualified implementation class names of the Lombok services, one per
 * service: job, source and destination handling, device and port management, data analysis, job
 * encoding, templates and settings.
 */
package com.syveno.lombok;

public interface ILombokServiceDefinition {

	/**
	 * Each constant is built with new String, so it is a distinct object from the equal literal;
	 * compare these values with equals, not ==.
	 */
	public final static String JOB_HANDLER = new String("com.syveno.lombok.job_handler.lu.JobHandler");
	public final static String SOURCE_HANDLER = new String("com.syveno.lombok.source_handler.lu.SourceHandler");
	public final static String DESTINATION_HANDLER = new String("com.syveno.lombok.destination_handler.lu.DestinationHandler");
	public final static String DEVICE_MANAGER = new String("com.syveno.lombok.device_manager.lu.DeviceManager");
	public final static String PORT_MANAGER = new String("com.syveno.lombok.port_manager.lu.PortManager");
	public final static String DATA_ANALYSER_MANAGER = new String("com.syveno.lombok.data_analyser.lu.DataAnalyserManager");
	public final static String JOB_ENCODER_MANAGER = new String("com.syveno.lombok.job_encoder.lu.JobEncoderManager");
	public final static String TEMPLATE_HANDLER = new String("com.syveno.lombok.template_handler.lu.TemplateHandler");
	public final static String SETTING_HANDLER = new String("com.syveno.lombok.setting_handler.lu.SettingHandler");
}
