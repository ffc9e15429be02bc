package com.syveno.util;

/**
 *  <code>RWLock<code> implements a Read/Write Lock system which
 *  allows several clients to acces a shared
 *  ressource in READ when doing only
 *  READ operations or acces in WRITE
 *  for doing a WRITE operation.
 *  In READ mode the shared resource is
 *  available to all clients requesting READ access
 *  In WRITE operation the shared resource is available
 *  only for one client and all other clients (read and write)
 *  are locked.
 */

public class RWLock
{

    /**
     *  Constructor.
     */
    public RWLock()
    {
        super();
    }


    /**
     *  Request a the READ lock.
     *  Waits until the READ lock is available.
     */
    public void getReadLock() throws InterruptedException
    {
        // A timeout of 0 makes Object.wait block until notified, so this waits with no time limit.
        getReadLock(0);
    }


    /**
     *  Request a the WRITE lock.
     *  Waits until the WRITE lock is available.
     */
    public void getWriteLock() throws InterruptedException
    {
        // Same as the read variant: a timeout of 0 means no time limit.
        getWriteLock(0);
    }


    /**
     *  Request a the READ lock.
     *  Waits until the READ lock is available and waits at most
     *  <I>timeout ms</I> until lock is releases.
     *  @return false if the timeout elapsed without the lock
     */
    public boolean getReadLock(long timeout) throws InterruptedException
    {
        synchronized (this)
        {
            // Readers wait only while a writer holds the lock (negative count), so any number of
            // readers can share it. A nonzero timeout bounds the whole wait, across wake-ups.
            long end = System.currentTimeMillis() + timeout;
            while (mLocks < 0)
            {
                long left = end - System.currentTimeMillis();
                if (timeout != 0 && left <= 0)
                    return false;
                wait(timeout == 0 ? 0 : left);
            }
            mLocks++;
            return true;
        }
    }


    /**
     *  Request a the WRITE lock.
     *  Waits until the WRITE lock is available and waits at most
     *  <I>timeout ms</I> until lock is releases.
     *  @return false if the timeout elapsed without the lock
     */
    public boolean getWriteLock(long timeout) throws InterruptedException
    {
        synchronized (this)
        {
            // A writer needs the count at exactly zero: no readers and no writer.
            long end = System.currentTimeMillis() + timeout;
            while (mLocks != 0)
            {
                long left = end - System.currentTimeMillis();
                if (timeout != 0 && left <= 0)
                    return false;
                wait(timeout == 0 ? 0 : left);
            }
            mLocks = -1;
            return true;
        }
    }


    /**
     *  Try to get a <B>read</B> lock
     *  This method does not wait if a write lock is already present.
     *  This method <I>will</I> acquire a lock when it succeed.
     */
    public boolean tryReadLock() throws InterruptedException
    {
        synchronized (this)
        {
            if (mLocks < 0)
                return false;
            mLocks++;
            return true;
        }
    }


    /**
     *  Try to get a <B>write</B> lock
     *  This method does not wait if a lock is already present.
     *  This method <I>will</I> acquire a lock when it succeed.
     */
    public boolean tryWriteLock() throws InterruptedException
    {
        synchronized (this)
        {
            if (mLocks != 0)
                return false;
            mLocks = -1;
            return true;
        }
    }


    /**
     *  Release any <I>READ</I> or <I>WRITE</I> locks.
     */
    public void releaseLock()
    {
        synchronized (this)
        {
            // Releasing an unheld lock does nothing. The count records no owners, so any caller
            // can release a reader's or writer's lock.
            if (mLocks == 0)
                return;
            else if (mLocks > 0)
                mLocks--;
            else
                mLocks = 0;
            // notifyAll wakes readers and writers alike, and each re-checks its own condition in
            // its loop.
            notifyAll();
        }
    }
    /**
     *  If positive number of locks, if negative, lock is a write
     */
    private int mLocks = 0; // a positive integer indicates read locks; a negative -1 indicates a write lock
}
