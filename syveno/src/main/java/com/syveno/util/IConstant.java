package com.syveno.util;

import java.io.Serializable;

/**
 * Marker of the named constants (see {@link ConstantString}). Constants are compared with
 * equals and shown with toString.
 */
public interface IConstant extends Serializable
{
}
