package com.syveno.util.stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * This class has been created to solve some problems that occur when reading a portion
 * of a file that is made of different contents.
 * <p/>
 * If only 1 portion of the file is to be read and checked, this class is sufficient
 * but is not sufficient enough when several portion of the file need to be read.
 */

public class FileFilterInputStream extends FileInputStream {
    /**
     * Offsets count bytes from the start of the file, and the range read is [begin, end). An end
     * offset of -1 means there is no end bound.
     */
    private int mBeginOffset = -1;
    private int mEndOffset = -1;
    private int mCurrentOffset = 0;

    /**
     * The offsets are int, so the range must lie within the first Integer.MAX_VALUE bytes of the
     * file.
     */
    public FileFilterInputStream(String cFile, int pBeginOffset, int pEndOffset) throws IOException {
        super(cFile);
        mBeginOffset = pBeginOffset;
        mEndOffset = pEndOffset;
    }

    public FileFilterInputStream(File cFile, int pBeginOffset, int pEndOffset) throws IOException {
        super(cFile);
        mBeginOffset = pBeginOffset;
        mEndOffset = pEndOffset;
    }

    /**
     * Reads a single byte from the stream. If current offset is less than begin offset,
     * skip until the begin offset is reached. Once we get it, we start the reading process.
     * If the read offset has gone higher than the end offset, return -1 to
     * mean that stream goes to the end.
     *
     * @return the read byte
     * @throws IOException
     */
    public int read() throws IOException {
        //If current offset is 0, no file has been read yet. Skip to the begin offset
        if (mCurrentOffset == 0 && mBeginOffset > 0) {
            // The skip result is not checked; mCurrentOffset assumes the whole gap was skipped.
            skip(mBeginOffset);
            mCurrentOffset += mBeginOffset;
        }

        //If read end offset not equal to -1 and current offset is greater than end offset, return -1
        if (mEndOffset != -1 && mCurrentOffset >= mEndOffset) {
            // Returns end of stream once the end offset is reached, even if the file goes on.
            return -1;
        }
        mCurrentOffset++;
        return super.read();
    }


    /**
     * Read the buffer.
     * If current offset is 0 (read did not start yet), skip bytes to begin offset.
     * If current offset has reached the end offset, return -1 to signify stream is over.
     * If the end offset is set smaller than 0, simply return the read method.
     * Otherwise, we compute the difference between current offset and end offset and read
     * this numbers of bytes.
     *
     * @param pBuffer the buffer to read
     * @return number of bytes read
     * @throws IOException
     */
    public int read(byte[] pBuffer) throws IOException {
        //If current offset is 0 (read did not start yet), skip bytes to begin offset
        if (mCurrentOffset == 0) {
            // Unlike read(), this also runs when the begin offset is 0, which skips nothing.
            skip(mBeginOffset);
            mCurrentOffset += mBeginOffset;
        }

        //Current offset has reached end offset (and end offset has been setup already), return -1
        if (mEndOffset != -1 && mCurrentOffset >= mEndOffset) {
            return -1;
        }

        int cReadBytes = -1;

        //If end offset has not been setup yet, simply return super read
        if (mEndOffset > 0) {
            //Read buffer, computed according to the current and end offset
            cReadBytes = super.read(pBuffer, 0, Math.min(mEndOffset - mCurrentOffset, pBuffer.length));
        } else {
            //Simply return standard read method
            cReadBytes = super.read(pBuffer);
        }

        //Update current offset, which is the read bytes
        if (cReadBytes > 0) {
            mCurrentOffset += cReadBytes;
        }
        // Example: begin 100, end 150 and a 64-byte buffer. The first call skips to 100 and reads
        // at most 50 bytes, and the next call returns -1.
        return cReadBytes;
    }

    /**
     * Read the buffer, using a start offset and a length.
     * If current offset is 0 (read did not start yet), skip bytes to begin offset.
     * If current offset has reached the end offset, return -1 to signify stream is over.
     * If the end offset is set smaller than 0, simply return the read method.
     * Otherwise, we compute the difference between current offset and end offset and read
     * this numbers of bytes.
     *
     * @param pBuffer the buffer to read
     * @param pOffset the start offset
     * @param pLength length to read from offset
     * @return number of bytes read
     * @throws IOException
     */
    public int read(byte[] pBuffer, int pOffset, int pLength) throws IOException {
        //If current offset is 0 (read did not start yet), skip bytes to begin offset
        if (mCurrentOffset == 0) {
            // Also runs when the begin offset is 0, which skips nothing.
            skip(mBeginOffset);
            mCurrentOffset += mBeginOffset;
        }

        //Current offset has reached end offset (and end offset has been setup already), return -1
        if (mEndOffset != -1 && mCurrentOffset >= mEndOffset) {
            return -1;
        }

        int cReadBytes = -1;

        //If end offset has not been setup yet, simply return super read
        if (mEndOffset > 0) {
            //Read buffer, computed according to the current and end offset
            cReadBytes = super.read(pBuffer, pOffset, Math.min(mEndOffset - mCurrentOffset, pLength));
        } else {
            //Simply return standard read method
            cReadBytes = super.read(pBuffer, pOffset, pLength);
        }

        //Update current offset, which is the read bytes
        if (cReadBytes > 0) {
            mCurrentOffset += cReadBytes;
        }

        // The length is capped so no byte at or past the end offset is returned.
        return cReadBytes;
    }

}
