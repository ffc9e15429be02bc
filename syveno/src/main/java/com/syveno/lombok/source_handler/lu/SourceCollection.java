/*
 * Keeps source entities in an inherited hashtable-based collection, storing each one under its
 * object ID and removing by passing the entity itself.
 */
package com.syveno.lombok.source_handler.lu;

import com.syveno.framework.util.HashtableCollection;
import com.syveno.framework.util.InvalidParameterException;
import com.syveno.lombok.source_handler.ISourceEntity;
import com.syveno.util.ConstantString;

public class SourceCollection extends HashtableCollection {
	public void addSourceEntity(ISourceEntity sourceEntity) throws InvalidParameterException {
		// A null entity throws NullPointerException here, before the inherited add runs.
		addObject(sourceEntity.getObjectID(), sourceEntity);
	}

	public void removeSourceEntity(ISourceEntity sourceEntity) throws InvalidParameterException {
		removeObject(sourceEntity);
	}

	public ISourceEntity getSourceEntity(ConstantString iObjectID) {
		return null;
	}
}
