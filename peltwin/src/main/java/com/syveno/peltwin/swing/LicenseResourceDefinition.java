package com.syveno.peltwin.swing;

/**
 * The Resource Definition Interface.
 */
public interface LicenseResourceDefinition
{
	// Public Constants
	
	/** License evaluation period ID */
	String LICENSE_EVALUATION_PERIOD_ID = "print_exec_light.license.evaluation.period";
	
	/** License evaluation period expired ID */
	String LICENSE_EVALUATION_PERIOD_EXPIRED_ID = "print_exec_light.license.evaluation.period.expired";
	
	/** License contact sales ID */
	String LICENSE_CONTACT_OCE_SALES_ID = "print_exec_light.license.contact.oce.sales";

	/** License activation key web site ID */
	String LICENSE_ACTIVATION_KEY_WEB_SITE_ID = "print_exec_light.license.activation.key.web.site";
    
    /** License activation key information ID */
    String LICENSE_ACTIVATION_KEY_INFORMATION_ID = "print_exec_light.license.activation.key.information";

	/** License activation key procedure ID */
	String LICENSE_ACTIVATION_KEY_PROCEDURE_ID = "print_exec_light.license.activation.key.procedure";

	/** License activation key success ID */
	String LICENSE_ACTIVATION_KEY_SUCCESS_ID = "print_exec_light.license.activation.key.success";

	/** License activation key failure ID */
	String LICENSE_ACTIVATION_KEY_FAILURE_ID = "print_exec_light.license.activation.key.failure";

	/** License activation key activated ID */
	String LICENSE_ACTIVATION_KEY_ACTIVATED_ID = "print_exec_light.license.activation.key.activated";

	/** License evaluation version ID */
	String LICENSE_EVALUATION_VERSION_ID = "print_exec_light.license.evaluation.version";
	
	/** License information group ID */
	String LICENSE_INFORMATION_GROUP_ID = "print_exec_light.license.information.group";

	/** License activation group ID */
	String LICENSE_ACTIVATION_GROUP_ID = "print_exec_light.license.activation.group";

	/** License activation Host ID  ID */
	String LICENSE_ACTIVATION_HOST_ID_ID = "print_exec_light.license.activation.host.id";

	/** License activation License number ID */
	String LICENSE_ACTIVATION_LICENSE_ID = "print_exec_light.license.activation.license";

	/** License activation Activation key ID */
	String LICENSE_ACTIVATION_KEY_ID = "print_exec_light.license.activation.key";
	
	/** License activation key success title ID */
	String LICENSE_ACTIVATION_KEY_SUCCESS_TITLE_ID = "print_exec_light.license.activation.key.success.title";

	/** License activation key failure title ID */
	String LICENSE_ACTIVATION_KEY_FAILURE_TITLE_ID = "print_exec_light.license.activation.key.failure.title";

	/** License print  error title ID */
	String LICENSE_PRINT_ERROR_TITLE_ID = "print_exec_light.license.print.error.title";
	
	/** License properties title ID */
	String LICENSE_PROPERTIES_TITLE_ID = "print_exec_light.license.properties.title";

	/** License information start application title ID */
	String LICENSE_INFORMATION_START_APPLICATION_TITLE_ID = "general.license.information.start.application.title";

	/** License information start application body 1 ID */
	String LICENSE_INFORMATION_START_APPLICATION_BODY_1_ID = "general.license.information.start.application.body.1";
	
	/** License information start application body 2 ID */
	String LICENSE_INFORMATION_START_APPLICATION_BODY_2_ID = "general.license.information.start.application.body.2";
	
	/** License information start application body 3 ID */
	String LICENSE_INFORMATION_START_APPLICATION_BODY_3_ID = "general.license.information.start.application.body.3";
	
	/** License information start application body 4 ID */
	String LICENSE_INFORMATION_START_APPLICATION_BODY_4_ID = "general.license.information.start.application.body.4";
	
	/** License information close application title ID */
	String LICENSE_INFORMATION_CLOSE_APPLICATION_TITLE_ID = "general.license.information.close.application.title";
	
	/** License information close application body 1 ID */
	String LICENSE_INFORMATION_CLOSE_APPLICATION_BODY_1_ID = "general.license.information.close.application.body.1";
	
	/** License information close application body 2 ID */
	String LICENSE_INFORMATION_CLOSE_APPLICATION_BODY_2_ID = "general.license.information.close.application.body.2";
	
	/** License expired print error title ID */
	String LICENSE_EXPIRED_PRINT_ERROR_TITLE_ID = "general.license.expired.print.error.title";
	
	/** License expired print error body ID */
	String LICENSE_EXPIRED_PRINT_ERROR_BODY_ID = "general.license.expired.print.error.body";
	
	/** License for default printer only print error title ID */
	String LICENSE_FOR_DEFAULT_PRINTER_ONLY_PRINT_ERROR_TITLE_ID = "general.license.for.default.printer.only.print.error.title";
	
	/** License for default printer only print error body ID */
	String LICENSE_FOR_DEFAULT_PRINTER_ONLY_PRINT_ERROR_BODY_ID = "general.license.for.default.printer.only.print.error.body";

	/** License limited print information title ID */
	String LICENSE_LIMITED_PRINT_INFORMATION_TITLE_ID = "general.license.limited.print.information.title";
	
	/** License limited print information body 1 ID */
	String LICENSE_LIMITED_PRINT_INFORMATION_BODY_1_ID = "general.license.limited.print.information.body.1";

	/** License limited print information body 2 ID */
	String LICENSE_LIMITED_PRINT_INFORMATION_BODY_2_ID = "general.license.limited.print.information.body.2";

	/** License limited print information body 3 ID */
	String LICENSE_LIMITED_PRINT_INFORMATION_BODY_3_ID = "general.license.limited.print.information.body.3";

	/** License limited print information body 4 ID */
	String LICENSE_LIMITED_PRINT_INFORMATION_BODY_4_ID = "general.license.limited.print.information.body.4";

	/** License Activate ID */
	String LICENSE_ACTIVATE_ID = "print_exec_light.license.activate";

	/** License Evaluate ID */
	String LICENSE_EVALUATE_ID = "print_exec_light.license.evaluate";

	/** License Exit ID */
	String LICENSE_EXIT_ID = "print_exec_light.license.exit";
}
