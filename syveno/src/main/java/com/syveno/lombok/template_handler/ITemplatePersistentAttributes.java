package com.syveno.lombok.template_handler;

/**
 * Provides the strings which name some persistent attributes
 */
public interface ITemplatePersistentAttributes {

    /** The template */
    String TEMPLATE = "template";

    /** The document settings */
    String DOC_SETTINGS = "doc_settings";

    /** The job settings */
    String JOB_SETTINGS = "job_settings";

    /**
     * The destination is stored as an object, not as a string, so the factory reads and writes it
     * with readObject and writeObject.
     */
    String ASSOCIATED_DEST = "associated_dest";

    /** The template collection */
    String TEMPLATE_COLLECTION = "template_collection";

    /** The name of the template */
    String TEMPLATE_NAME = "name";

    /** If the template is a default one */
    String IS_DEFAULT = "is_default";
}
