package com.syveno.util;

/**
 * Source of the images, labels and messages a user interface shows.
 */
public interface IResourceLoader
{
	public byte[] loadImageData(String pName, String pSize);

	public String loadLabel(String pID);

	public String loadFormattedMessage(String pID, Object[] pParams);
}
