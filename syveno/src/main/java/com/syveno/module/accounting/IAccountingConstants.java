/*
 * String constants shared by the accounting code: attribute type tags, required-mode and
 * clear-flag values, and reserved attribute ids. IAccountingAttribute extends this interface, so
 * its members are in scope there.
 */
package com.syveno.module.accounting;

public interface  IAccountingConstants {

    final public String ATTRIBUTE_DEFAULT_VALUE = "Attribute_default_value";
    
    final public String ATTRIBUTE_TYPE_TEXT = "Attribute_type_text";

    /**
     * AccountingConfigurationAccess.addAttribute assigns this type when a text-typed attribute
     * also has a value domain.
     */
    final public String ATTRIBUTE_TYPE_TEXT_AND_LIST = "Attribute_type_text_and_list";

    final public String ATTRIBUTE_TYPE_PASSWORD = "Attribute_type_password";

    final public String ATTRIBUTE_TYPE_ENUM = "Attribute_type_enum";

    final public String ATTRIBUTE_TYPE_TEXTAREA = "Attribute_type_textarea"; 

    final public String ATTRIBUTE_TYPE_UNKNOWN = "Attribute_type_unknown";

    /**
     * Attributes with this required mode are left out of getAttributesIds and the default
     * attributes, while getAttributesRequiredOnDevice returns their captions.
     */
    final public String ATTRIBUTE_REQUIRED_ON_DEVICE = "Attribute_required_on_device";

    final public String ATTRIBUTE_REQUIRED_ON_SUBMITTOR = "Attribute_required_on_submittor";

    final public String ATTRIBUTE_OPTIONAL_ON_SUBMITTOR = "Attribute_optional_on_submittor";

    final public String ATTRIBUTE_CLEAR_YES = "Attribute_clear_after_submission";

    final public String ATTRIBUTE_CLEAR_NO = "Attribute_no_clear";

    final public String USER_NAME_ID = "_USR";

    final public String JOB_USER_ID = "_UID";

    final public String JOB_ACCOUNT_ID = "_AID";

    final public String ACCOUNT_LOGIC_SERVER = "ACCOUNT_LOGIC_SERVER";

    final public String ACCOUNT_LOGIC_COMMAND = "/servlet/ALDownloadFields?section=fields";

    final public String PASSWORD_ID = "_PWD";
}
