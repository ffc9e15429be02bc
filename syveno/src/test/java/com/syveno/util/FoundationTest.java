/*
 * Exercises utility and framework basics. These are name-keyed constants, ObjectUID text and
 * serialization, path macro expansion in properties, file storage cleanup and object storage,
 * piped streams, end of stream on a progress stream, message consistency and timed read/write
 * locking. roundTrip serializes an object into memory and reads it back, so equality checks hold
 * across Java serialization.
 */
package com.syveno.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.syveno.framework.ObjectID;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.storage.IStorage;
import com.syveno.framework.storage.IStorageEntity;
import com.syveno.framework.storage.lu.Storage;
import com.syveno.framework.workspace.IWorkspace;
import com.syveno.util.socket.IMessageAPI;
import com.syveno.util.socket.message.MessageAPI;
import com.syveno.util.stream.CorePipedInputStream;
import com.syveno.util.stream.CorePipedOutputStream;
import com.syveno.util.stream.InputStreamProgress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

public class FoundationTest {

    /**
     * Closing the output stream flushes it before the bytes are read back into a newly
     * deserialized object.
     */
    private static Object roundTrip(Object o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(o);
        out.close();
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void constantsOfOneNameAreEqualKeysAndSurviveSerialization() throws Exception {
        // two separate declarations of one mode, as the workspace and OceUnit have them
        assertEquals(IWorkspace.METRIC_MODE_MM, OceUnit.METRIC_MODE_MM);
        assertNotEquals(IWorkspace.METRIC_MODE_MM, OceUnit.METRIC_MODE_INCH);
        Hashtable table = new Hashtable();
        table.put(OceUnit.METRIC_MODE_MM, "mm");
        // A constant looked up by name is an equal key with a matching hash, so it finds the value
        // stored under the other declaration.
        assertEquals("mm", table.get(ConstantString.fromString("METRIC_MODE_MM")));
        assertEquals("mm", table.get(IWorkspace.METRIC_MODE_MM));
        // After deserialization the constant stays equal, still works as a table key and prints as
        // its name.
        Object back = roundTrip(OceUnit.METRIC_MODE_MM);
        assertEquals(OceUnit.METRIC_MODE_MM, back);
        assertEquals("mm", table.get(back));
        assertEquals("METRIC_MODE_MM", back.toString());
    }

    @Test
    public void objectUidTextGivesBackAnEqualUid() throws Exception {
        ObjectUID uid = ObjectUID.createObjectUID();
        // toString and fromStringToObjectUID round-trip to an equal uid, while two created uids
        // differ.
        assertEquals(uid, ObjectUID.fromStringToObjectUID(uid.toString()));
        assertEquals(uid, roundTrip(uid));
        assertNotEquals(uid, ObjectUID.createObjectUID());
        // the form ObjectID writes: the same id gives equal uids
        ObjectID id = ObjectID.getObjectID();
        // An ObjectID and its uid print the same text, so parsing that text gives the same uid.
        assertEquals(id.toObjectUID(), ObjectID.fromString(id.toString()).toObjectUID());
        assertEquals(id.toString(), id.toObjectUID().toString());
    }

    @Test
    public void onlyThePathMacroMakesASettingAPath() {
        Properties props = new Properties();
        props.put("LOG_FILE", "%PATH%/temp/log.txt");
        props.put("RATE", "5%");
        // Only the %PATH% macro is replaced: "%PATH%/temp/log.txt" becomes "base", a separator,
        // then "temp/log.txt". "5%" holds a percent sign but no macro, so it stays.
        new Framework().makeAbsolutePropertiesPath(props, "base");
        assertEquals("base" + File.separator + "temp/log.txt", props.get("LOG_FILE"));
        assertEquals("5%", props.get("RATE"));
    }

    @Test
    public void clearingTemporaryEntriesKeepsOtherEntries() throws Exception {
        File dir = Files.createTempDirectory("storage").toFile();
        Storage storage = new Storage();
        storage.startService();
        // The service is started before the default path points storage at the temporary
        // directory.
        storage.setDefaultPath(dir.getPath());
        IStorageEntity files = storage.getStorageEntity(IStorage.FILE_STORAGE);
        new File(dir, "tmp").mkdir();
        Files.write(new File(dir, "tmp/tmp_job").toPath(), new byte[1]);
        Files.write(new File(dir, "tmp/report_tmp_1").toPath(), new byte[1]);
        // The entry whose name starts with tmp is removed, while report_tmp_1, which has tmp only
        // inside its name, is kept.
        files.removeTmpEntries("tmp", false);
        assertFalse(new File(dir, "tmp/tmp_job").exists());
        assertTrue(new File(dir, "tmp/report_tmp_1").exists());
    }

    @Test
    public void aStoredObjectIsReadBack() throws Exception {
        Storage storage = new Storage();
        storage.startService();
        storage.setDefaultPath(Files.createTempDirectory("storage").toString());
        IStorageEntity files = storage.getStorageEntity(IStorage.FILE_STORAGE);
        files.storeObject("entry", "stored text");
        assertEquals("stored text", files.readObject("entry"));
    }

    @Test
    public void bytesWrittenOneByOneCrossThePipeUnchanged() throws Exception {
        CorePipedOutputStream out = new CorePipedOutputStream();
        CorePipedInputStream in = new CorePipedInputStream();
        out.connect(in);
        // Two single-byte writes and a close come out as one read of 2 bytes into the 8-byte
        // buffer.
        out.write('A');
        out.write('B');
        out.close();
        byte[] buffer = new byte[8];
        assertEquals("AB", new String(buffer, 0, in.read(buffer), "US-ASCII"));
    }

    @Test
    public void progressStreamEndsWithMinusOneAtTheEndOfItsSource() throws Exception {
        // The second argument is null. After the 2 source bytes, all three read forms return -1.
        InputStreamProgress in = new InputStreamProgress(new ByteArrayInputStream(new byte[] {1, 2}), null);
        byte[] buffer = new byte[4];
        assertEquals(2, in.read(buffer));
        assertEquals(-1, in.read(buffer));
        assertEquals(-1, in.read(buffer, 1, 3));
        assertEquals(-1, in.read());
    }

    @Test
    public void aMessageJustBuiltMatchesTheLastSetId() {
        // the acknowledgement the socket client builds: its content is the id it is given
        String ack = MessageAPI.createMessage(IMessageAPI.ACK, Integer.toString(MessageAPI.mId));
        assertTrue(MessageAPI.checkConsistency(ack, IMessageAPI.ACK));
    }

    /**
     * A timed lock that blocked instead of giving up would fail the test after 10 seconds.
     */
    @Test(timeout = 10000)
    public void timedLocksGiveUpWhileTheLockIsHeld() throws Exception {
        RWLock lock = new RWLock();
        // A held write lock refuses both read and write requests. A held read lock refuses a
        // write, and after each release the lock can be taken again.
        lock.getWriteLock();
        assertFalse(lock.getReadLock(100));
        assertFalse(lock.getWriteLock(100));
        lock.releaseLock();
        assertTrue(lock.getReadLock(100));
        assertFalse(lock.getWriteLock(100));
        lock.releaseLock();
        assertTrue(lock.getWriteLock(100));
    }
}
