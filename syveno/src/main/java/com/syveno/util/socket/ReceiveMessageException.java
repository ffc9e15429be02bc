/*
 * Checked exception type with no members beyond the default constructor.
 */
package com.syveno.util.socket;

public class ReceiveMessageException extends Exception
{ }
