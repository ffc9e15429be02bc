package com.syveno.framework.persistence_service.factory;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Description: This object have dix methods to set and
 * to get parameters to and from a KS object stream.
 */
public class PersistOutputStream {
    /**
     * Dictionnary index of each string already written.
     */
    protected Hashtable mDictionnary = null;

    /**
     * Current index for next string insertion in the dictionnary.
     */
    protected int mCurrentDictionnaryIndex = 1;

    /**
     * Current number of byte needed to write dictionnary index.
     */
    protected int mNbBytesToWriteIndex = 1;

    /**
     * This stream writes the save file.
     */
    private DataOutputStream mObjectOutputStream = null;

    /**
     * Constructor for a data output stream.
     * <p/>
     * <li>Build a default dictionnary of 256 elements.
     *
     * @param aOutputStream the stream to write to
     * @exception StreamException An exception if the persistent data
     *            cannot be saved.
     */
    public PersistOutputStream(OutputStream aOutputStream)
            throws StreamException {

        mObjectOutputStream = new DataOutputStream(aOutputStream);
        mDictionnary = new Hashtable(256);
    }

    /**
     * Writes <code>StringMap</code>
     * into a byte array in persistence mechanism.
     *
     * @param aBranch The persistent data.
     * @exception StreamException If an error occurs while writing
     *            persistent data stream.
     */
    public final void writeStringMap(StringMap aBranch)
            throws StreamException {
        try {
            // Save branch name.
            writeUTF(aBranch.getName());

            String lKey;

            // Save the leaves
            Enumeration lIter = aBranch.getLeafKeys();
            mObjectOutputStream.writeInt(aBranch.getLeafCount());
            while (lIter.hasMoreElements()) {
                lKey = (String) lIter.nextElement();
                writeUTF(lKey);
                writeUTF(aBranch.getLeaf(lKey));
            }
            // Save the subtrees
            lIter = aBranch.getBranchKeys();
            mObjectOutputStream.writeInt(aBranch.getBranchCount());
            while (lIter.hasMoreElements()) {
                lKey = (String) lIter.nextElement();
                writeUTF(lKey);
                writeStringMap(aBranch.getBranch(lKey));
            }
        } catch (IOException exc) {
            throw new StreamException("persistence.exc.storing");
        }
    }

    /**
     * Forces writing persistent datas to underlying store.
     */
    public final void flush()
            throws StreamException {
        try {
            mObjectOutputStream.flush();
        } catch (IOException exc) {
            throw new StreamException("persistence.exc.storing");
        }
    }

    public final void close() {
        try {
            mObjectOutputStream.close();
        } catch (IOException exc) {
            // Ignore
        }
    }

    //-------------------------------------------------
    // Utility functions.

    /**
     * Writes a string, or only its dictionnary index if already written.
     *
     * @param aUTF         the string to write
     * @exception IOException If an error occurs while writing
     *            persistent data stream.
     */
    protected void writeUTF(String aUTF)
            throws IOException {
        Integer lIndex = (Integer) mDictionnary.get(aUTF);

        if (lIndex != null) {
            writeDictionnaryIndex(lIndex.intValue());
        } else {
            writeDictionnaryIndex(mCurrentDictionnaryIndex);
            mObjectOutputStream.writeUTF(aUTF);

            mDictionnary.put(aUTF, new Integer(mCurrentDictionnaryIndex));
            ++mCurrentDictionnaryIndex;
        }
    }

    /**
     * Writes a big-endian dictionnary index, widening the index size
     * once the largest value for the current size has been written.
     *
     * @param aIndex       the index to write
     * @exception IOException If an error occurs while writing
     *            persistent data stream.
     */
    protected void writeDictionnaryIndex(int aIndex)
            throws IOException {
        int MASK_32BIT_1 = 0xFF000000;

        int shift = 0;
        for (int i = 0; i < mNbBytesToWriteIndex; ++i) {
            shift = (4 - mNbBytesToWriteIndex + i) * 8;
            mObjectOutputStream.writeByte(
                    (byte) ((aIndex & (MASK_32BIT_1 >> shift)) >> (24 - shift)));
        }

        if (aIndex == 255) {
            mNbBytesToWriteIndex = Math.max(2, mNbBytesToWriteIndex);
        } else if (aIndex == 65535) {
            mNbBytesToWriteIndex = Math.max(3, mNbBytesToWriteIndex);
        } else if (aIndex == 16777215) {
            mNbBytesToWriteIndex = Math.max(4, mNbBytesToWriteIndex);
        }
    }
}
