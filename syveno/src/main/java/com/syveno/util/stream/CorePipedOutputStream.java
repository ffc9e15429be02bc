package com.syveno.util.stream;

import com.syveno.util.Log;
import com.syveno.util.Synchronizer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class is an output stream where data is filled.
 * For this class to work, an inputStream is needed. This is normally done using the <b>connect</b> function.
 * <p>The class contains an internal circular buffer where data is read from. Its size can be chosen
 * at construction, otherwise PIPE_SIZE is used.
 * <p>The stream has another specificity: it can be reused after it has been closed. However, the associated
 * inputStream needs also to be reopened. If not, any attempt to write in it will result in an IOException
 * @see <b>canBeReused</b> for more details
 */
public class CorePipedOutputStream extends OutputStream {
    /**
     * Circular buffer. Stored data runs from mReadOffset for mAvailable bytes, wrapping at mSize,
     * and mWriteOffset is where the next byte goes. write and receive change these fields under
     * mSync.
     */
    private byte[] mBuffer = null;
    private int mSize = 0;
    private int mWriteOffset = 0;
    private int mReadOffset = 0;
    private int mAvailable = 0;
    private boolean mClosed = false;
    /**
     * Guards the buffer fields between writer and reader. Each side holds it only while copying,
     * never while waiting.
     */
    private Object mSync = new Object();
    private static int PIPE_SIZE = 1024;

    boolean mConnected = false;

    private Synchronizer mNotificationWrite = new Synchronizer();
    private Synchronizer mNotificationRead = new Synchronizer();
    private Synchronizer mNotificationEnd = new Synchronizer();

    CorePipedInputStream mPis = null;

    /**
     * Constructor
     * @param size Buffer size
     */
    public CorePipedOutputStream(int size) {
        // size must be at least 1; with 0, no write can make progress.
        mSize = size;
        mBuffer = new byte[size];
    }

    /**
     * Constructor
     */
    public CorePipedOutputStream() {
        this(PIPE_SIZE);
    }

    /**
     * Constructor
     * @param input inputStream associated with this outputStream
     * @param size buffer size
     * @throws IOException
     */
    public CorePipedOutputStream(CorePipedInputStream input, int size) throws IOException {
        this(size);
        connect(input);
    }

    /**
     * Constructor
     * @param input inputStream associated with this outputStream
     * @throws IOException
     */
    public CorePipedOutputStream(CorePipedInputStream input) throws IOException {
        this(input, PIPE_SIZE);
    }

    /**
     * Check if the outputStream can be reused.
     * This call is true if the inputStream is also closed.
     *
     * @return true if outputStream is closed AND its associated inputStream is closed too. False otherwise.
     */
    public boolean canBeReused() {
        // mConnected is checked first so mPis is not dereferenced before connect.
        return (mConnected && mPis.isClosed() && mClosed);
    }

    /**
     * Reset the CorePipedOutputStream and its associated inputStream.
     * All internal variables are reset and enable a reuse of the outputStream
     * (and its associated stream)
     *
     * @see <b>canBeReused</b> for more details.
     */
    public void reset() {
        // Resets even after the warning. A connected stream is required, since mPis is used below.
        if (!canBeReused()) {
            Log.logWarning(this, "Reset OutputPipe with inputStream not closed");
        }
        mReadOffset = 0;
        mWriteOffset = 0;
        mAvailable = 0;
        mClosed = false;
        // Reopens the reading side, whose reads would otherwise keep throwing.
        mPis.open();

        //Reset all the synchronizer objects
        mNotificationWrite.reset();
        mNotificationRead.reset();
        mNotificationEnd.reset();
    }

    /**
     * Connect this outputStream with an inputStream.
     * @param input the inputStream input
     * @throws IOException
     */
    public void connect(CorePipedInputStream input) throws IOException {
        // Links both ends in one call. A second connect rebinds them without unlinking the
        // previous partner.
        mPis = input;
        mPis.mPos = this;
        mPis.mConnected = true;
        mConnected = true;
    }

    /**
     * Write 1 element in the pipe
     *
     */
    public void write(int b) throws IOException {
        int l;
        l = b & 0xff;
        byte[] s = new byte[] {
                (byte)l
        };
        // Always sends one byte through the array write, so the reader receives one byte per
        // call.
        write(s, 0, 1);
    }

    /**
     * Write some bytes in the pipe.
     * When this function is called, the internal <b>write(byte[], int, int)</b> function is called with
     * additional parameters (offset and limit).
     * @param b the buffer to be written in the stream
     * @throws IOException
     */
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    /**
     * Write data to the outputStream buffer.
     * An exception is thrown in the following cases:
     * - No inputStream associated with this output stream
     * - CorePipedOutputStrem is closed
     * Blocks while the buffer is full.
     * In case of success, it will notify the inputStream that some data is available.
     *
     * @param b the buffer to be written in the stream
     * @param offset the buffer pointer offset
     * @param l the number of bytes to write into the buffer
     * @throws IOException
     */
    public synchronized void write(byte[] b, int offset, int l) throws IOException {
        // Each pass copies at most two blocks: up to the end of the array, then from index 0.
        // Example with size 8, write offset 6 and 2 bytes stored: writing 5 bytes copies 2 to
        // positions 6-7 and wraps, then copies 3 to positions 0-2. That leaves the write offset at
        // 3 with 7 bytes stored.
        byte[] buf = b;
        int tot = 0;
        int write_off = offset;
        int remaining;
        int count;
        int part1, part2;
        try {
            //Check that the inputStream is connected and that the pipe is not closed
            if (!mConnected) {
                throw new IOException("OutputPipe not connected");
            }
            if (mClosed) {
                throw new IOException("OutputPipe closed");
            }

            remaining = l;
            while (remaining > 0) {
                //We test here if data can be written.
                //If that is the case, we write it.
                synchronized (mSync) {
                    // A full buffer skips the copy and goes on to wait for the reader.
                    if (mAvailable < mSize) {
                        //Get the maximum number of writable data between the read and write pointer.
                        // This is the first block of data that can be written in one go.
                        count = Math.min(mSize - mWriteOffset, remaining);
                        count = Math.min(count, mSize - mAvailable);

                        if (count > 0) {
                            System.arraycopy(buf, write_off, mBuffer, mWriteOffset, count);
                            mAvailable += count;
                            mWriteOffset += count;
                            write_off += count;
                            if (mWriteOffset == mSize) {
                                mWriteOffset = 0;
                            }
                            remaining -= count;
                            tot += count;

                            //Write the data that can be written after this block (if any)
                            if (remaining > 0 && mSize - mAvailable > 0) {
                                // The first block can only stop short with space still free when
                                // it reached the end of the array, so the write offset has wrapped
                                // to 0 here.
                                if (mWriteOffset != 0) {
                                    throw new IOException("offset should not be != 0");
                                }
                                count = mSize - mAvailable;
                                count = Math.min(count, remaining);

                                System.arraycopy(buf, write_off, mBuffer, mWriteOffset, count);
                                mAvailable += count;
                                mWriteOffset = count;
                                write_off += count;
                                remaining -= count;
                                tot += count;
                            }
                        }
                    }

                    // Signals the reader whenever data is stored, even if nothing was copied in
                    // this pass.
                    if (mAvailable > 0) {
                        //Something is there, notify inputStream. We must check this value
                        //to prevent any unwanted thread to enter and interrupt some other thread...
                        mNotificationRead.notifyEvent();
                    }
                }

                //Wait until space is available again.
                if (remaining > 0) {
                    // Checked before waiting so a write on a closed pipe fails instead of
                    // blocking. close also signals mNotificationWrite to release a writer already
                    // waiting.
                    if (mClosed) {
                        throw new IOException("OutputPipe closed before waiting for available space");
                    }
                    // Waits outside mSync so receive can take the lock and free space.
                    mNotificationWrite.waitEvents();
                }
            }
        } catch (Throwable t) {
            // Any other Throwable is logged and reported to the caller as an IOException.
            Log.logError(this, t.toString());
            if (t instanceof IOException) {
                throw (IOException)t;
            }
            throw new IOException(t.toString(), t);
        }
    }

    /**
     * Flush the stream. Not yet implemented.
     * @throws IOException
     */
    public void flush() throws IOException {
    }

    /**
     * Checks if the stream is closed
     * @return the closed state
     */
    public boolean isClosed() {
        return mClosed;
    }

    /**
     * Close the stream.
     * This function also notifies any thread depending on data existence or writing.
     */
    public void close() throws IOException {
        // Not synchronized, so it can run while a writer is blocked inside write.
        mClosed = true;
        //Solves the possibility of a blocked write thread
        mNotificationWrite.notifyEvent();
        // While data is still stored the reader is not waiting, and available keeps returning the
        // count until the buffer is drained.
        if (mAvailable == 0) {
            //Let's notify that no more data will come in the stream.
            mNotificationRead.notifyEvent();
        }
    }

    /**
     * Receive data from the circular pipe buffer.
     * This function is used by the associated CorePipedInputStream only.
     * The function blocks until data is written into the stream.
     * If the stream is closed, -1 is returned
     *
     * @param data the buffer buffer
     * @param offset the reading offset
     * @param dataSize the data size to be read.
     * @return the number of bytes read, or -1 if stream is closed and no data is available
     * @throws IOException
     */
    int receive(byte[] data, int offset, int dataSize) throws IOException {
        int len;
        int read_off;
        int read_len;
        int remaining;
        int count;
        int tot = 0;
        int part1, part2;
        dataSize = Math.min(dataSize, data.length);
        try {
            //First, we need to check that the data is available to be read.
            //If no data is available, we wait until a new chunk gets in.
            while (available() <= 0) {
                // available returns -1 only when the pipe is closed and empty, so a closed pipe
                // with data left still reaches the copy below. The loop rechecks after every
                // wake-up.
                if (isClosed()) {
                    return -1;
                } else {
                    mNotificationRead.waitEvents();
                }
            }

            //Special case : someone closed the stream but data is still available to be read.
            //We ensure that all the data is sent, thus impose a synchronized access to the buffer.
            synchronized (mSync) {
                // Example with size 8, read offset 6, 5 bytes stored and 10 requested: 2 bytes
                // come from positions 6-7 and the offset wraps to 0. Then 3 come from positions
                // 0-2, leaving the read offset at 3 and returning 5.
                count = Math.min(mSize - mReadOffset, mAvailable);
                count = Math.min(count, dataSize);
                System.arraycopy(mBuffer, mReadOffset, data, offset, count);
                mAvailable -= count;
                mReadOffset += count;
                offset += count;
                dataSize -= count;
                tot += count;
                if (mReadOffset == mSize) {
                    mReadOffset = 0;
                }

                // Second block, read from index 0 after the read offset wrapped.
                if (dataSize > 0 && mAvailable > 0) {
                    count = Math.min(mAvailable, dataSize);
                    System.arraycopy(mBuffer, 0, data, offset, count);
                    mAvailable -= count;
                    mReadOffset = count;
                    offset += count;
                    dataSize -= count;
                    tot += count;
                }
            }

            //Notify if anyone is waiting for buffer availability
            if (tot > 0) {
                // Wakes a writer waiting for space.
                mNotificationWrite.notifyEvent();
            }
        } catch (Throwable t) {
            Log.logError(this, t.toString());
            // Only IOExceptions reach the caller; any other Throwable is logged and the bytes
            // counted so far are returned.
            if (t instanceof IOException) {
                // Rethrow the exception to the caller
                throw (IOException)t;
            }
        }
        if (tot == 0) {
            // A zero dataSize leads here: nothing is copied and 0 is returned after the warning.
            Log.logWarning(this, "receive should never return 0");
        }
        return tot;
    }

    /**
     * Return the number of bytes stored in the buffer.
     * @return the number of bytes that are available to be read, or -1 if the stream is closed and empty.
     */
    int available() {
        int val = mAvailable;
        // Returns -1 only when empty and closed. While data remains after close, this is the
        // stored count, so the reader drains it first.
        if (val == 0 && mClosed) {
            val = -1;
        }
        return val;
    }
}
