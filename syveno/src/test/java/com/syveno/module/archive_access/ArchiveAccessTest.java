/*
 * Runs ArchiveAccess against a stub archive server that serves the files under stubs/archive and
 * is started once for the whole class. The SOAP implementation is installed before the server
 * starts. The tests log in, list categories, query documents, read whole and ranged document
 * content and log out. They also check that archive errors come back as IOException messages,
 * which assertFails matches by substring.
 */
package com.syveno.module.archive_access;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syveno.job_module.IDocument;
import com.syveno.library.archive_access.SoapArchiveAccess;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.archive.ArchiveServer;

public class ArchiveAccessTest {

    /**
     * The basedir system property falls back to the current directory. The expected document bytes
     * are read from this same directory, so they can be compared with what the server sends.
     */
    private static final File DATA = new File(System.getProperty("basedir", "."), "../stubs/archive");
    private static ArchiveServer sServer;
    private static URL sURL;
    /**
     * JUnit makes a new test instance per test method, so each test gets its own ArchiveAccess
     * while the server and URL stay shared.
     */
    private final ArchiveAccess mAccess = new ArchiveAccess();

    @BeforeClass
    public static void startArchive() throws Exception {
        ArchiveAccess.setArchiveAccessImplementation(new SoapArchiveAccess());
        sServer = new ArchiveServer(DATA);
        // The port given to start is 0, and the endpoint URL is built from the port number that
        // start returns.
        sURL = new URL("http://localhost:" + sServer.start(0) + "/aa/ArchiveAPI.asmx");
    }

    @AfterClass
    public static void stopArchive() {
        sServer.stop();
    }

    @Test
    public void logsInListsQueriesAndReadsADocument() throws Exception {
        String token = mAccess.login(sURL, "demo", "demo", "", "");
        Category[] categories = mAccess.getCategories(sURL, token);
        assertEquals(2, categories.length);
        assertEquals("Drawings", categories[0].getCategoryName());
        assertEquals(ArchiveAttribute.ATTR_TYPE_INTEGER, categories[0].getArchiveAttributeFromName("Scale").getType());

        // Queries category DRW with an OQL condition, at most 10 results and no status filtering.
        IDocument[] found = mAccess.queryArchive(sURL, new String[] { "DRW" }, token, IArchiveAccess.QUERY_TYPE_OQL,
                "Project = 'P-17'", 10, false, IArchiveAccess.DOCUMENT_STATUS_FILTER_ALL, null);
        assertEquals(2, found.length);
        assertEquals("1001", found[0].getAttribute(IArchiveAccess.ATTRIBUTE_DOCUMENT_NUMBER));
        // The category attribute Scale comes back under the AA_ prefix, as an Integer to match its
        // integer type.
        assertEquals(Integer.valueOf(5), found[0].getAttribute("AA_Scale"));
        byte[] expected = Files.readAllBytes(new File(DATA, "documents/pump-housing.plt").toPath());
        assertArrayEquals(expected, found[0].getFileStream().getFileInputStream().readAllBytes());
        assertEquals("pump-housing.plt", found[0].getFileStream().getOrigRef());

        // offsets 10 and 30 give bytes 10 to 29
        byte[] range = mAccess.getDocumentInputStream(sURL, "DRW-1001-B", 10, 30, token).readAllBytes();
        // The end offset is exclusive, so 10 and 30 yield 20 bytes, which matches new
        // String(expected, 10, 20).
        assertEquals(new String(expected, 10, 20), new String(range));
        assertArrayEquals(expected, mAccess.getDocumentImage(sURL, "DRW-1001-B", token));

        // no category list: every category; the status filter leaves out the created valve body
        assertEquals(3, mAccess.queryArchive(sURL, null, token, IArchiveAccess.QUERY_TYPE_OQL, null, 0, false,
                IArchiveAccess.DOCUMENT_STATUS_FILTER_RELEASED, null).length);
        // After logout the same token is refused, and the error text carries ERROR_NOT_LOGGED.
        mAccess.logout(sURL, token);
        assertFails("ERROR_NOT_LOGGED", () -> mAccess.getCategories(sURL, token));
    }

    @Test
    public void refusedLoginAndUnknownCategoryReportTheArchiveError() throws Exception {
        // The refusal message holds both the error code and its reason text.
        assertFails("ERROR_LOGIN_FAILED: Unknown user or wrong password", () -> mAccess.login(sURL, "demo", "wrong", "", ""));
        String token = mAccess.login(sURL, "demo", "demo", "", "");
        assertFails("Unknown category NOPE", () -> mAccess.queryArchive(sURL, new String[] { "NOPE" }, token,
                IArchiveAccess.QUERY_TYPE_OQL, null, 10, false, null, null));
        assertFails("ERROR_UNKNOWN_CATEGORY", () -> mAccess.getCategoryAttributes(sURL, "NOPE", token));
    }

    /**
     * Lets lambdas throw IOException, which Runnable would not allow.
     */
    private interface Call {
        void run() throws IOException;
    }

    /**
     * Fails if the call returns normally. The AssertionError from fail is not an IOException, so
     * it is not caught here, and any other exception type also propagates out of the test.
     */
    private static void assertFails(String pMessage, Call pCall) {
        try {
            pCall.run();
            fail("expected " + pMessage);
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(pMessage));
        }
    }
}
