package com.syveno.util.stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A file that maybe stored in any kind of storage device.
 * This may be a local file, or a file handled remotely trough network.
 */
public interface IFileStream extends Cloneable
{
	/**
	 * @return 	An {@link InputStream} pointing to the referenced data
	 * 			This may be used by client's blocks for reading content
	 * 			of an IFileStream
	 * @throws 	IOException
	 */
	public InputStream getFileInputStream() throws IOException;

	/**
	 * @return something that is used to determine the original file content's origin
	 */
	public String getOrigRef();
	
	
	/**
	 * Indicates that this IFileStream is no longer used, allowing it
	 * to do any necessary cleanup (delete itself, etc.).
	 */
	public void dispose();

    /**
     * Clones this IFileStream. The internal representation (file or buffer in memory)
     * may be shared with the original, but the clone has its own identity
     * for dispose management.
     *
	 * @return a copy of the IFileStream
	 * @see #dispose()
	 */
	public Object clone();
	
	/**
	 * Restricts the stream returned by {@link #getFileInputStream()}
	 * to the given area.
	 * @param begin : start offset (inclusive), -1 means no offset
	 * @param end 	: end offset (exclusive), -1 means no end offset
	 */
	public void setSubStream(long begin, long end);
	
	/**
	 * Like setSubStream, this takes long offsets, while FilterInputStream in this package works
	 * with int offsets.
	 */
	public InputStream getFileInputStream(long begin, long end) throws IOException;
	
	/**
	 * This interface fixes no unit and no relation to a sub-stream restriction. Implementations
	 * decide both.
	 */
	public long length();
	
	/**
	 * Deletes the filestream.
	 *
	 * @return boolean: true if completed successfully
	 */
	public boolean delete();	
}
