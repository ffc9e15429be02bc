/*
 * Exception type for destination entity failures; adds nothing to AException.
 */
package com.syveno.lombok.destination_handler;

import com.syveno.framework.util.AException;

public class DestinationEntityException extends AException
{}
