/*
 * Names the XML element names, attribute names and fixed attribute values that the accounting
 * parser states compare against. The node and state classes implement this package-private
 * interface, so they can use the constants without qualifying them.
 */
package com.syveno.module.accounting.xml;

interface IAccountingLogicConstants {
    /**
     * Values of the "required" attribute on a field; any other value, or none, makes the field
     * optional.
     */
    final static String AL_REQUIRED_ATTRIBUTE_ON_SUBMITTOR = "always";
    final static String AL_REQUIRED_ATTRIBUTE_ON_DEVICE = "ondevice";

    final static String AL_ATTRIBUTE_ID = "id";
    final static String AL_DEPENDS_FIELD = "dependsfield"; //for dependencies
    final static String AL_DEPENDS_VALUE = "dependsvalue"; //for dependencies
    final static String AL_FUNCTION_SUPPORTED = "supported";
    final static String AL_ATTRIBUTE_REQUIRED = "required";
    /**
     * "clear" is the name of the attribute and also the only value that marks a field for
     * clearing; "keep" or anything else leaves the field kept.
     */
    final static String AL_ATTRIBUTE_CLEAR = "clear";
    final static String AL_ATTRIBUTE_CLEAR_KEEP = "keep";
    final static String AL_ATTRIBUTE_CLEAR_CLEAR = "clear";

    final static String AL_JOBNAME_MAXLENGTH = "maxlength";
    /**
     * Kept as a string, in the same form as a maxlength attribute value.
     */
    final static String AL_DEFAULT_JOBNAME_MAXLENGTH = "63";

    /**
     * The field's own "type" attribute and the metadata "type" attribute share this name but are
     * read by different classes.
     */
    final static String AL_ATTRIBUTE_TYPE = "type";
    final static String AL_ATTRIBUTE_TYPE_ENUM = "enum"; // values: "enum", "text"/"textarea"/"password"
    final static String AL_ATTRIBUTE_TYPE_TEXT = "text";
    final static String AL_ATTRIBUTE_TYPE_TEXT_AREA = "textarea";
    final static String AL_ATTRIBUTE_TYPE_PASSWORD = "password";
    final static String AL_TICKET_SETTING_NAME = "name";
    final static String AL_METADATA_TYPE = "type";
    final static String AL_METADATA_TYPE_TEXT = "text";
    final static String AL_METADATA_TYPE_ENUM = "enum";
    final static String AL_METADATA_TYPE_HASHTABLE = "hashtable";

    final static String AL_TAG_TICKET = "ticket";
    final static String AL_TAG_INSAMEFILE = "insamefile";
    final static String AL_TAG_INSEPARATEFILE = "inseparatefile";
    final static String AL_TAG_ACCOUNTPREFIX = "accountprefix";
    /**
     * Element names are matched with equals, so the mixed case here must match the XML exactly.
     */
    final static String AL_TAG_HOSTNAME = "HostName";
    final static String AL_TAG_JOBNAME = "jobname";
    final static String AL_TAG_SETTING = "setting";

    /**
     * "fields" encloses the whole list, while each "field" element describes one attribute.
     */
    final static String AL_TAG_ATTRIBUTES = "fields"; //tag enclosing all field descriptions
    final static String AL_TAG_ATTRIBUTE = "field"; //tag for description with id attribute
    final static String AL_TAG_CAPTION = "caption"; //tag for description one caption in the xml string
    final static String AL_TAG_METADATA = "metadata";
    final static String AL_TAG_ENUMERATION = "enumeration";
    final static String AL_TAG_ENUMVALUE = "enumvalue";
    final static String AL_TAG_CODE = "code";
    final static String AL_TAG_HASHTABLE = "hashtable";

    final static String AL_INSAMEFILE_TRUE = "simple";

    final static String AL_ENCODING_UTF_16 = "utf-16";
    final static String AL_ENCODING_ISO_8859_1 = "iso-8859-1";

}
