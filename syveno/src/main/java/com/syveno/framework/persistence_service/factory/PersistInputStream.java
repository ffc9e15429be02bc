package com.syveno.framework.persistence_service.factory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Description: This object have dix methods to set and
 * to get parameters to and from a KS object stream.
 */
public class PersistInputStream {
    /**
     * Strings already read, by dictionnary index.
     */
    protected Hashtable mDictionnary = null;

    /**
     * Current index for next string insertion in the dictionnary.
     */
    protected int mCurrentDictionnaryIndex = 1;


    /**
     * Current number of bytes needed to read a dictionnary index.
     */
    protected int mNbBytesToReadIndex = 1;


    /**
     * This stream reads the save file.
     */
    private DataInputStream mObjectInputStream = null;

    /**
     * Constructor for a data input stream.
     * <p/>
     * <li>Build a default dictionnary of 256 elements.
     *
     * @param aInputStream the stream to read from
     * @exception StreamException An exception if the persistent data
     *            cannot be restored.
     */
    public PersistInputStream(InputStream aInputStream)
            throws StreamException {

        mObjectInputStream = new DataInputStream(aInputStream);
        mDictionnary = new Hashtable(256);
    }

    /**
     * Read a <code>StringMap</code> instance
     * from byte array in persistence mechanism.
     *
     * @return The read parameters.
     * @throws StreamException If an error occurs while reading
     *                         persistent data stream.
     */
    public final StringMap readStringMap()
            throws StreamException {
        StringMap lBranch = null;
        try {
            String lBranchName = readUTF();
            String lKey, lValue;
            int lCount = 0;
            lBranch = new StringMap(lBranchName);
            // restore the leaves
            for (lCount = mObjectInputStream.readInt();
                 lCount != 0;
                 lCount--) {
                lKey = readUTF();
                lValue = readUTF();
                lBranch.addLeaf(lKey, lValue);
            }
            // restore the branches
            for (lCount = mObjectInputStream.readInt();
                 lCount != 0;
                 lCount--) {
                lKey = readUTF();
                lBranch.addBranch(lKey, readStringMap());
            }
        } catch (IOException exc) {
            throw new StreamException("persistence.exc.restoring");
        }
        return lBranch;
    }

    public final void close() {
        try {
            mObjectInputStream.close();
        } catch (IOException exc) {
            // Ignore
        }
    }

    //-------------------------------------------------
    // Utility functions.

    /**
     * Reads a string, either from the dictionnary or from the stream.
     *
     * @return the string read
     * @exception IOException If an error occurs while reading
     *            persistent data stream.
     */
    protected String readUTF()
            throws IOException {
        int lIndex = readDictionnaryIndex();
        String lResult = null;

        if (lIndex < mCurrentDictionnaryIndex) {
            lResult = (String) mDictionnary.get(new Integer(lIndex));
        } else {
            lResult = mObjectInputStream.readUTF();
            mDictionnary.put(new Integer(mCurrentDictionnaryIndex), lResult);
            ++mCurrentDictionnaryIndex;
        }

        return lResult;
    }

    /**
     * Reads a big-endian dictionnary index, widening the index size
     * once the largest value for the current size has been read.
     *
     * @return the index read
     * @exception IOException If an error occurs while reading
     *            persistent data stream.
     */
    protected int readDictionnaryIndex()
            throws IOException {
        int result = 0;
        int c = 0;

        for (int i = 0; i < mNbBytesToReadIndex; ++i) {
            c = mObjectInputStream.readByte();

            // Java byte goes from -128 to 127
            if (c < 0) {
                // Shift, then add
                result = (result << 8) + c + 256;
            } else {
                // Shift, then add
                result = (result << 8) + c;
            }
        }

        if (result == 255) {
            mNbBytesToReadIndex = Math.max(2, mNbBytesToReadIndex);
        } else if (result == 65535) {
            mNbBytesToReadIndex = Math.max(3, mNbBytesToReadIndex);
        } else if (result == 16777215) {
            mNbBytesToReadIndex = Math.max(4, mNbBytesToReadIndex);
        }

        return result;
    }
}
