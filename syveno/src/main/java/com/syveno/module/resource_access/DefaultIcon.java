/*
 * Image data held as a byte array, either read whole from a file or taken from a given array. If
 * the file cannot be opened or read, the array is empty, so the file constructor never leaves the
 * data null.
 */
package com.syveno.module.resource_access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DefaultIcon implements ImageData {

    private byte[] mData;

    public DefaultIcon(String file) {
        try {
            File f = new File(file);

            mData = new byte[(int) f.length()];
            try (FileInputStream in = new FileInputStream(f)) {
                int off = 0;
                int n;
                // read may return fewer bytes than requested, so the loop repeats until the array
                // is full or the stream ends. A file that shrank after its length was taken leaves
                // trailing zero bytes.
                while (off < mData.length && (n = in.read(mData, off, mData.length - off)) > 0) {
                    off += n;
                }
            }

        } catch (FileNotFoundException e) {
            mData = new byte[0];
        } catch (IOException e) {
            mData = new byte[0];
        }
    }


    public DefaultIcon(byte[] data) {
        mData = data;
    }


    public byte[] getData() {
        return mData;
    }


    public boolean equals(Object obj) {
        boolean equal = false;

        if (obj instanceof DefaultIcon) {
            DefaultIcon di = (DefaultIcon) obj;

            equal = mData.equals(di.mData);
        }

        return equal;
    }

    public int hashCode() {
        return mData.hashCode();
    }
}
