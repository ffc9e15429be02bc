/*
 * Checked exception with no message constructor, and it extends neither JobException nor
 * DocumentException.
 */
package com.syveno.job_module;

public class JobDocumentException extends Exception
{
}
