package com.syveno.util.stream;

import com.syveno.util.Log;
import com.syveno.util.ObjectUID;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handle that contains the file + additional information for the file operation
 *
 */

public class FileHandle extends PipeHandle{

    //Flag telling whether the handling of the file is finished; may be read from other threads.
    private volatile boolean mIsClosed = false;

    private File mFile = null;

    /**
     * Both streams start null and are opened from mFile on first access.
     */
    public FileHandle (ObjectUID pFileKey, File pFile) {
        super(pFileKey, null, null);
        mFile = pFile;
    }

    public File getFile() {
        return mFile;
    }

    /**
     * Set the closing flag.
     * @param pIsClosed closing flag
     */
    public void setClosed(boolean pIsClosed) {
        mIsClosed = pIsClosed;
    }

    /**
     * Checks the closing flag.
     * @return the closing flag
     */
    public boolean isClosed() {
        return mIsClosed;
    }

    /**
     * Access the input stream attached to this handle. If none is set yet, a buffered stream
     * reading the file is opened.
     *
     * @return Stream attached to this handle
     */
    public InputStream getInputStream() {
        if (mInputStream == null) {
            try {
                // If the file cannot be opened, the error is logged and the field stays null for
                // the superclass getter.
                mInputStream = new BufferedInputStream(new FileInputStream(mFile));
            } catch (FileNotFoundException cE) {
                Log.logError(this, "Could not open file");
                Log.logDebug(this, cE);
            }
        }
        return super.getInputStream();
    }

    /**
     * Access the output stream of this handle. If none is set yet, a buffered stream
     * writing the file is opened.
     *
     * @return Stream to write to
     */
    public OutputStream getOutputStream() {
        if (mOutputStream == null) {
            try {
                // FileOutputStream replaces any existing content of the file. Buffered bytes reach
                // the file only on flush or close.
                mOutputStream = new BufferedOutputStream(new FileOutputStream(mFile));
            } catch (IOException cE) {
                Log.logError(this, "Could not open file");
                Log.logDebug(this, cE);
            }
        }
        return super.getOutputStream();
    }
}
