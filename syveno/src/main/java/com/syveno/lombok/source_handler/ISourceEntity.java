package com.syveno.lombok.source_handler;

import com.syveno.framework.IEntity;
import com.syveno.lombok.port_manager.IPortEntity;

/**
 * A named entity bound to an IPortEntity that accepts ISourceEntityListener registrations.
 */
public interface ISourceEntity extends IEntity
{
	void addSourceEntityListener(ISourceEntityListener pSourceEntityListener);

	void removeSourceEntityListener(ISourceEntityListener pSourceEntityListener);

	/**
	 * Defines the SourceEntity name.
	 * 
	 * @param pName The SourceEntity name.
	 */
	public void setName(String pName);

	/**
	 * @return The SourceEntity name
	 */
	public String getName();

	public IPortEntity getPortEntity();
}
