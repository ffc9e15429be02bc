package com.syveno.util.stream;

import java.io.IOException;
import java.io.Reader;

/**
 * This class implements a reader where data is read to.
 * For it to work, you need to bind a CorePipedWriter with it (see connect function).
 * A reader is also used to terminate a pipe:
 *  - Data can still be read from the stream, until no more is available
 *  - No more data can be written to the pipe (an IOException is thrown).
 *  - Both OutputPipe and InputPipe can be released using the <b>close()</b> function.
 */
public class CorePipedReader extends Reader {
    /**
     * Closed state of the reading side only; close sets it and open clears it.
     */
    private boolean mClosed = false;

    boolean mConnected = false;
    /**
     * Set by either side's connect, so one connect call links both ends.
     */
    CorePipedWriter mPos = null;

    /**
     * Constructor
     * @param output the writer to connect with
     */
    public CorePipedReader(CorePipedWriter output) throws IOException {
        connect(output);
    }

    /**
     * Constructor
     */
    public CorePipedReader() {
    }

    /**
     * Connect this reader with a writer.
     * @param output the writer output
     * @throws IOException
     */
    public void connect(CorePipedWriter output) throws IOException {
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
        // Single-char reads are not supported; use one of the array reads.
        throw new IOException("not implemented");
    }

    /**
     * Read the current buffer. The buffer is filled.
     * @param buffer the buffer to be filled in
     * @return the size of the read buffer
     */
    public int read(char[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Read some data from pipe.
     * All parameters are checked. Then, the buffer is filled in with the data from the
     * CorePipedWriter (using the receive function).
     * @param data the buffer where the data is read to
     * @param offset the pointed offset
     * @param dataSize the wanted buffer size
     * @return the actual buffer size
     */
    public synchronized int read(char[] data, int offset, int dataSize) throws IOException {
        if (!mConnected) {
            throw new IOException("InputPipe not connected");
        }
        // Once this side is closed, reads throw until the writer's reset reopens it.
        if (mClosed) {
            throw new IOException("InputPipe closed");
        }
        // Blocks in receive until data arrives or the writer is closed. This method holds the
        // reader's lock while blocked, so available() on the same reader waits too.
        return mPos.receive(data, offset, dataSize);
    }

    /**
     * Return the size of the available data.
     * This function is calling the writer available function.
     * @return the number of available chars, or -1 if the pipe is closed and empty.
     */
    public synchronized int available() throws IOException {
        if (!mConnected) {
            throw new IOException("InputPipe not connected");
        }
        return mPos.available();
    }

    /**
     * Closing the reader pipe.
     * If the CorePipedWriter its pipe is not yet released, closing the input will close the
     * writer too.
     */
    public void close() throws IOException {
        // An unconnected reader has no writer, so only this side is marked closed.
        // Closing the writer also releases a writer thread blocked for space.
        mClosed = true;
        if (mPos != null && !mPos.isClosed()) {
            mPos.close();
        }
    }

    /**
     * Open the reader connection.
     * After this call, data transfer is allowed again.
     */
    void open() {
        // Called by CorePipedWriter.reset so the pair can be used again.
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
