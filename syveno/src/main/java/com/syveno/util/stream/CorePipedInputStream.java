package com.syveno.util.stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class implements an inputStream where data is read to.
 * For it to work, you need to bind a CorePipedOutputStream with it (see connect function).
 * An inputStream is also used to terminate a pipe:
 *  - Data can still be read from the stream, until no more is available
 *  - No more data can be written to the pipe (an IOException is thrown).
 *  - Both OutputPipe and InputPipe can be released using the <b>close()</b> function.
 */
public class CorePipedInputStream extends InputStream {
    /**
     * Closed state of the reading side only; close sets it and open clears it.
     */
    private boolean mClosed = false;

    boolean mConnected = false;
    /**
     * Set by either side's connect, so one connect call links both streams.
     */
    CorePipedOutputStream mPos = null;

    /**
     * Constructor
     * @param output the outputStream to connect with
     */
    public CorePipedInputStream(CorePipedOutputStream output) throws IOException {
        connect(output);
    }

    /**
     * Constructor
     */
    public CorePipedInputStream() {
    }

    /**
     * Connect this inputStream with an outputStream.
     * @param output the outputStream output
     * @throws IOException
     */
    public void connect(CorePipedOutputStream output) throws IOException {
        // Links both ends in one call. A second connect rebinds them without unlinking the
        // previous partner.
        mPos = output;
        mConnected = true;
        mPos.mPis = this;
        mPos.mConnected = true;
    }

    /**
     * Not yet implemented
     */
    public int read() throws IOException {
        // Single-byte reads are not supported; use one of the array reads.
        throw new IOException("not implemented");
    }

    /**
     * Read the current buffer buffer. The buffer is filled.
     * @param buffer the buffer to be filled in
     * @return the size of the read buffer
     */
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Read some data from pipe.
     * All parameters are checked. Then, the buffer is filled in with the data from the
     * CorePipedOutputStream (using the receive function).
     * @param data the buffer where the data is read to
     * @param offset the pointed offset
     * @param dataSize the wanted buffer size
     * @return the actual buffer size
     */
    public synchronized int read(byte[] data, int offset, int dataSize) throws IOException {
        if (!mConnected) {
            throw new IOException("InputPipe not connected");
        }
        // Once this side is closed, reads throw until the output's reset reopens it.
        if (mClosed) {
            throw new IOException("InputPipe closed");
        }
        // Blocks in receive until data arrives or the output is closed. This method holds the
        // stream's lock while blocked, so available() on the same stream waits too.
        return mPos.receive(data, offset, dataSize);
    }

    /**
     * Return the size of the available data.
     * This function is calling the outputStream available function.
     * @return the number of available bytes, or -1 if the pipe is closed and empty.
     */
    public synchronized int available() throws IOException {
        if (!mConnected) {
            throw new IOException("InputPipe not connected");
        }
        return mPos.available();
    }

    /**
     * Closing the inputStream pipe.
     * If the CorePipedOutputStream its pipe is not yet released, closing the input will close the
     * output stream too.
     */
    public void close() throws IOException {
        // An unconnected stream has no output, so only this side is marked closed.
        // Closing the output also releases a writer blocked for space.
        mClosed = true;
        if (mPos != null && !mPos.isClosed()) {
            mPos.close();
        }
    }

    /**
     * Open the input stream connection.
     * After this call, data transfer is allowed again.
     */
    void open() {
        // Called by CorePipedOutputStream.reset so the pair can be used again.
        mClosed = false;
    }

    /**
     * Return the closed status.
     * @return the closed state
     */
    public boolean isClosed() {
        return mClosed;
    }
}
