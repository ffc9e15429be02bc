package com.syveno.lombok.source_handler;

import com.syveno.framework.IService;
import com.syveno.util.ConstantString;

/**
 * Service holding the daemon's source entities. It finds them by ConstantString name and also
 * exposes one default entity.
 */
public interface ISourceHandler extends IService
{
	/**
	 * Adds a client SourceEntity to the daemon.
	 * 
	 * @param pSourceEntity
	 *            The SourceEntity to add.
	 */
	public abstract void addSourceEntity(ISourceEntity pSourceEntity);

	/**
	 * Removes a SourceEntity from the daemon.
	 * 
	 * @param pSourceEntity
	 *            The SourceEntity to remove.
	 */
	public abstract void removeSourceEntity(ISourceEntity pSourceEntity);

	/**
	 * Returns the ISourceEntity that has the pName SourceEntity name.
	 * 
	 * @param pName
	 *            The name of the SourceEntity to get.
	 * @return The SourceEntity with this name.
	 */
	public ISourceEntity getSourceEntity(ConstantString pName);

	/**
	 * Returns the SourceEntity used by default.
	 * 
	 * @return defaultSourceEntity The default SourceEntity
	 */
	public ISourceEntity getDefaultSourceEntity();
}
