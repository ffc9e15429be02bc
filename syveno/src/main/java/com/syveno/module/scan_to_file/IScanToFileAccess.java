/*
 * Operations on named scan files: open their content, report their length and delete them.
 */
package com.syveno.module.scan_to_file;

import java.io.IOException;
import java.io.InputStream;

public interface IScanToFileAccess
{
    public InputStream getScanToFileInputStream(String _name) throws IOException;
    public long getScanToFileStreamLength(String _name);
    public boolean delete(String _name);
}
