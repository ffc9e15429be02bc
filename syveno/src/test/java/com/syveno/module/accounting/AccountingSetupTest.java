/*
 * Tests the accounting set-up. The first test serves a copy of setup.xml from an AccountingServer
 * and reads it through HttpCommunicationCache, then changes and deletes the file to see the set-up
 * kept, replaced and reset. The second feeds ALConfiguration.download directly. The third captures
 * what AccountPassword.main prints.
 */
package com.syveno.module.accounting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syveno.device_module.device.AccountingSendMode;
import com.syveno.framework.lu.Framework;
import com.syveno.module.communication.HttpCommunication;
import com.syveno.module.communication.HttpCommunicationCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import stub.accounting.AccountingServer;

/**
 * The accounting set-up downloaded from the accounting server stand-in, as a stored printer's port
 * builds its accounting connection; and the password hashes of AccountPassword.main.
 */
public class AccountingSetupTest {

    @Test
    public void downloadsTheSetUpKeepsItUnchangedPicksUpAChangeAndResetsOnAnError() throws Exception {
        // the program's settings, with %PATH% in the test folder
        Framework.setFrameworkParameters(false, false, false, "LOG_FILE");
        Framework.setPropertiesFilePath("../../framework.properties");
        Framework.getFramework();
        // A copy under the working folder, so the test can rewrite and delete it without touching
        // the file in stubs.
        File setup = new File("accounting/setup.xml");
        setup.getParentFile().mkdirs();
        String xml = new String(Files.readAllBytes(new File("../../stubs/accounting/setup.xml").toPath()), "UTF-8");
        Files.write(setup.toPath(), xml.getBytes("UTF-8"));
        // Port 0 is passed, and the real port is read back with getPort to build the URL.
        AccountingServer server = new AccountingServer(0, setup, new File("accounting/flagsheets"));
        try {
            HttpCommunicationCache cache = new HttpCommunicationCache(new HttpCommunication(
                "http://localhost:" + server.getPort() + IAccountingConstants.ACCOUNT_LOGIC_COMMAND));
            IAccountingDeviceInfo first = cache.getAccountingDeviceInfo();
            assertTrue(first.isActivated());
            assertEquals(AccountingSendMode.ACCOUNTING_ONE_JOB, first.getAccountingSendMode().getValue());
            assertEquals("ACC_", first.getSeparateJobsPrefix());
            // the fields the submitter fills in, in the set-up's order; the device counts the sheets
            assertArrayEquals(new String[] {"_USR", "_UID", "_AID", "Project"}, first.getAttributesIds());
            assertArrayEquals(new String[] {"Sheets counted"}, first.getAttributesRequiredOnDevice());
            assertEquals(IAccountingConstants.ATTRIBUTE_REQUIRED_ON_SUBMITTOR, first.getAccountingAttribute("_AID").getRequiredMode());
            assertEquals(IAccountingConstants.ATTRIBUTE_CLEAR_YES, first.getAccountingAttribute("Project").getClearFlag());

            // unchanged (304): the set-up is kept
            HttpCommunication connection = cache.getHttpCommunication();
            assertSame(first, connection.getAccountingDeviceInfo());

            // a newer set-up is picked up
            Files.write(setup.toPath(), xml.replace("Project", "Order").getBytes("UTF-8"));
            // The modification time is pushed 2 seconds ahead so the rewritten file counts as
            // newer, even if the write lands on the same timestamp as the first download.
            setup.setLastModified(System.currentTimeMillis() + 2000);
            IAccountingDeviceInfo changed = connection.getAccountingDeviceInfo();
            assertNotEquals(first, changed);
            assertEquals("Order", changed.getAccountingAttribute("Order").getCaption());

            // no set-up on the server (404): the accounting is reset
            setup.delete();
            // The return value is ignored. Only the shared default configuration is checked, which
            // must be reset to inactive with timestamp 0.
            connection.getAccountingDeviceInfo();
            assertFalse(ALConfiguration.getDefault().getAccountingDeviceInfo().isActivated());
            assertEquals(0, ALConfiguration.getDefault().getTimestamp());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop();
        }
    }

    @Test
    public void aNewSetUpThatCannotBeReadDoesNotLeaveTheOldOneActive() throws Exception {
        // The shared default configuration. The finally below resets it so later tests do not
        // start from this test's set-up.
        ALConfiguration config = ALConfiguration.getDefault();
        byte[] xml = Files.readAllBytes(new File("../../stubs/accounting/setup.xml").toPath());
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(xml);
        }
        try {
            // download takes the bytes and a timestamp and returns the device info. The gzip'd
            // bytes activate accounting.
            assertTrue(config.download(new ByteArrayInputStream(gz.toByteArray()), System.currentTimeMillis()).isActivated());
            // the same set-up, not gzip'd
            assertFalse(config.download(new ByteArrayInputStream(xml), System.currentTimeMillis()).isActivated());
        } finally {
            config.reset();
        }
    }

    @Test
    public void accountPasswordMainChecksItsKnownHashes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // System.out is swapped for a buffer and put back in finally, so the rest of the run
        // prints to the console again.
        System.setOut(new PrintStream(out));
        try {
            AccountPassword.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        String printed = out.toString();
        // split leaves one more piece than there are matches, so subtracting one counts them. For
        // example, "a Check = true b Check = true c" gives 3 pieces and 2 matches; three matches
        // are required here.
        assertEquals(3, printed.split("Check = true").length - 1);
        assertTrue(printed.contains("utf-16: 123 gives " + AccountPassword.getInstance().getHashCode("123", "utf-16")));
        // The same password hashed with two encodings must differ, so the charset argument changes
        // the result.
        assertNotEquals(AccountPassword.getInstance().getHashCode("123", "utf-16"), AccountPassword.getInstance().getHashCode("123", "iso-8859-1"));
    }
}
