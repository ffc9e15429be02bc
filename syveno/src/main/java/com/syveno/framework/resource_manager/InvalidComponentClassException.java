package com.syveno.framework.resource_manager;

import com.syveno.framework.util.AException;

/**
 * This exception is thrown, each time a component<br>
 * class is corrupted, or no correct, for a given operation.
 */
public class InvalidComponentClassException extends AException {
}
