/*
 * Tests how JREProperties reads a properties file. The read helper writes the given text to a
 * fresh temporary file and parses it. The test then checks the formatted versions, the installer
 * file name and the class id.
 */
package com.syveno.install.jre;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JREPropertiesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private JREProperties read(String text) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
        return new JREProperties(file);
    }

    @Test
    public void versionsAndClassIdComeFromJreVersion() throws Exception {
        // In the expected values, 1_4_2_13 becomes 1.4.2_13, and the installer name is the path
        // after its last slash.
        JREProperties p = read("JRE_VERSION=1_4_2_13\nJRE_MINIMAL_VERSION=\nJRE_INSTALLER=/media/j2re-1_4_2_13-windows-i586.exe\n");
        assertEquals("1.4.2_13", p.getDefaultJREFormattedVersion());
        // an empty minimal version falls back to the recommended one
        assertEquals("1.4.2_13", p.getMinimalJREFormattedVersion());
        assertEquals("j2re-1_4_2_13-windows-i586.exe", p.getDefaultJREInstallerFileName());
        // The version parts reappear as the middle groups: 1_4_2_13 gives 0014-0002-0013, and
        // below 1_3_1_03 gives 0013-0001-0003.
        assertEquals("CAFEEFAC-0014-0002-0013-ABCDEFFEDCBA", p.getDefaultJREObjectClassId());

        p = read("JRE_VERSION=1_3_1_03\nJRE_MINIMAL_VERSION=1_3_0_01\n");
        assertEquals("1.3.0_01", p.getMinimalJREFormattedVersion());
        assertEquals("CAFEEFAC-0013-0001-0003-ABCDEFFEDCBA", p.getDefaultJREObjectClassId());
    }
}
