package com.syveno.framework.resource_manager;

import com.syveno.framework.util.AException;

/**
 * This exception is thrwon, each time a resource is not found<br>
 * using the framework mechanism
 */
public class ResourceNotFoundException extends AException {
}
