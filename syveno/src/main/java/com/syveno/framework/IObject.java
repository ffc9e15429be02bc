/*
 * Base contract for framework objects: serializable, cloneable and distributed, with an ObjectID,
 * class name, equality, hashing and object and framework version strings.
 */
package com.syveno.framework;

import com.syveno.framework.dom.IDistributed;

import java.io.Serializable;

public interface IObject extends IDistributed, Serializable, Cloneable {
    public static final String VERSION = new String("1.0");

    public String getClassName();

    public ObjectID getObjectID();

    public boolean equals(Object obj);

    public Object clone();

    public int hashCode();

    public String getObjectVersion();

    public String getFrameworkVersion();
}
