package com.syveno.lombok.port_manager;

import com.syveno.framework.util.AException;

/**
 * Defines an IPortEntity Exception
 */
public class PortEntityException extends AException
{
}
