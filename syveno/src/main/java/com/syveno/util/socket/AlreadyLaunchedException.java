/*
 * Subtype of LinkedException that adds no fields, constructors or methods.
 */
package com.syveno.util.socket;

import com.syveno.util.LinkedException;

public class AlreadyLaunchedException extends LinkedException
{ }
