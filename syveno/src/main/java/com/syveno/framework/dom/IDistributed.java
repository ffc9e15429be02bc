package com.syveno.framework.dom;

import java.io.Serializable;

/**
 * This interface must be add by an implementation to define
 * the object as a ready to command shared object.
 */
public interface IDistributed 
extends Serializable {
}
