package com.syveno.lombok.port_manager;

import java.io.OutputStream;

/**
 * Port entity backed by a file system port.
 */
public interface IFSPortEntity extends IPortEntity 
{
    
    /**
     * Get the data associated to a file in the FS port.
     * 
     * @param fileName      the name (or path) of the file to be requested
     * @param stream        stream to write in
     * @exception FileSystemException if any problem occurred
     */
    public void getData(String fileName, OutputStream stream)
        throws FileSystemException;

}
