/*
 * JUnit tests that run the installer's custom-code actions against files in a TemporaryFolder,
 * with an InstallerProxy holding the installer variables that each action reads and writes. Each
 * test sets variables, calls install(proxy) on one or more actions, then checks the variables or
 * the files left behind. The ADT upgrade tests run the same action twice per simulated install,
 * and because that action keeps state from its first call in statics, each install gets its own
 * class loader shared by both calls. The helpers read and write files as UTF-8 text or load them
 * as Properties.
 */
package com.syveno.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.install.ia.InstallActionCopyFile;
import com.syveno.install.ia.PostInstallActionCopyJREInstaller;
import com.syveno.install.ia.PostInstallActionJRE;
import com.syveno.install.peltwin.PELTInstallerADTUpgrade;
import com.syveno.install.peltwin.PELTInstallerCheckUninstaller;
import com.syveno.install.peltwin.PELTInstallerCheckUpgrade;
import com.syveno.install.peltwin.PELTInstallerExit;
import com.syveno.install.peltwin.PELTInstallerResource;
import com.syveno.install.peltwin.PELTInstallerSetBehaviour;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerHost;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallActionsTest {

    /**
     * Name of the launcher settings file, read back through Properties in the tests that check
     * class path and VM entries.
     */
    private static final String LAX = "Print Exec LT.lax";

    /**
     * Each test gets a fresh root; unnamed newFolder() calls make distinct folders, so upgrade()
     * can run twice in one test without clashing.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Parent folders are created first so a test can write a nested path such as "lib/a.txt" in
     * one call.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /**
     * Properties.load(InputStream) reads ISO-8859-1; the values written here are plain ASCII, so
     * they read back the same as the UTF-8 text written.
     */
    private static Properties load(File file) throws Exception {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(file);
        p.load(in);
        in.close();
        return p;
    }

    @Test
    public void hostUpgradesTheEarlierInstallAndUninstalls() throws Exception {
        File folder = new File(tmp.getRoot(), "host");
        InstallerHost.main(new String[] {folder.getPath()});
        File dir = new File(folder, "Print Exec LT 1.1");
        Properties lax = load(new File(dir, LAX));
        // The ADT entries lib/adt.jar and lib/qm.jar are expected at the front, ahead of the new
        // install's own entries.
        assertEquals("lib/adt.jar;lib/qm.jar;lib/peltwin.jar;lax.jar;lib/syveno.jar", lax.getProperty("lax.class.path"));
        assertEquals(new File(dir, "jre/bin/java.exe").getAbsolutePath(), lax.getProperty("lax.nl.current.vm"));
        assertEquals("Read me (en)\n", read(new File(dir, "readme.txt")));
        assertEquals("License text\n", read(new File(dir, "license.txt")));
        assertEquals("jre installer\n", read(new File(dir, "Setup/jre.exe")));
        assertTrue(new File(dir, "jre/bin/java.exe").exists());
        // The last three checks expect these files and the unversioned install folder to be absent
        // once the host run ends.
        assertFalse(new File(dir, "JSClasses.zip").exists());
        assertFalse(new File(dir, "system").exists());
        assertFalse(new File(folder, "Print Exec LT").exists());
    }

    @Test
    public void copyIsRelativeToTheInstallDirUnlessAbsolute() throws Exception {
        File dir = tmp.newFolder("app");
        File outside = tmp.newFile("outside.txt");
        write(new File(dir, "lib/a.txt"), "A");
        write(outside, "O");
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("USER_INSTALL_DIR", dir.getPath());
        ip.setVariable("SOURCE_FILE", "lib/a.txt");
        ip.setVariable("DESTINATION_FILE", "b.txt");
        new InstallActionCopyFile().install(ip);
        assertEquals("A", read(new File(dir, "b.txt")));

        ip.setVariable("SOURCE_FILE", outside.getPath());
        ip.setVariable("ABSOLUTE_SOURCE", "TRUE");
        // The copy overwrites the existing b.txt: it held "A" and now holds "O".
        new InstallActionCopyFile().install(ip);
        assertEquals("O", read(new File(dir, "b.txt")));

        // only TRUE is absolute: "true" joins the name to the install dir
        ip.setVariable("SOURCE_FILE", "lib/a.txt");
        ip.setVariable("ABSOLUTE_SOURCE", "true");
        ip.setVariable("DESTINATION_FILE", new File(tmp.getRoot(), "c.txt").getPath());
        ip.setVariable("ABSOLUTE_DESTINATION", "TRUE");
        new InstallActionCopyFile().install(ip);
        assertEquals("A", read(new File(tmp.getRoot(), "c.txt")));

        // a missing source is reported and leaves the destination as it was
        ip.setVariable("SOURCE_FILE", "lib/missing.txt");
        // install must return normally here, or the test fails; c.txt still holding "A" shows
        // nothing was written.
        new InstallActionCopyFile().install(ip);
        assertEquals("A", read(new File(tmp.getRoot(), "c.txt")));
    }

    /** A new class loader per install, as the action keeps the state of its first call in statics. */
    private static CustomCodeAction newAdtUpgrade(ClassLoader loader) throws Exception {
        // Loading by name through the given loader ties the statics to that loader; the cast works
        // because CustomCodeAction comes from the parent loader, which both sides share.
        return (CustomCodeAction) loader.loadClass(PELTInstallerADTUpgrade.class.getName()).getDeclaredConstructor().newInstance();
    }

    /**
     * Child-first for one class only: PELTInstallerADTUpgrade is defined by this loader from the
     * test's class location, and every other name goes through normal parent delegation.
     */
    private static ClassLoader installLoader() {
        URL classes = PELTInstallerADTUpgrade.class.getProtectionDomain().getCodeSource().getLocation();
        return new URLClassLoader(new URL[] {classes}, CustomCodeAction.class.getClassLoader()) {
            protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.equals(PELTInstallerADTUpgrade.class.getName())) {
                    // Checking findLoadedClass first stops a second define of the same name in
                    // this loader, which would throw a LinkageError on the second call of an
                    // install.
                    Class c = findLoadedClass(name);
                    return c != null ? c : findClass(name);
                }
                return super.loadClass(name, resolve);
            }
        };
    }

    /**
     * Simulates an install over an earlier one: the earlier folder gets a LAX file with the given
     * class path, the action runs once, the new LAX contents are written, and the action runs
     * again with the same loader; the LAX file is returned.
     */
    private File upgrade(String earlierClassPath) throws Exception {
        File previous = tmp.newFolder();
        write(new File(previous, LAX), "lax.class.path=" + earlierClassPath + "\n");
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("USER_INSTALL_DIR", tmp.getRoot().getPath());
        ip.setVariable("PREVIOUS_INSTALL_DIR", previous.getPath());
        ClassLoader loader = installLoader();
        newAdtUpgrade(loader).install(ip);
        // The first call points USER_INSTALL_DIR at the earlier install folder.
        assertEquals(previous.getPath(), ip.getVariable("USER_INSTALL_DIR"));
        // the install lays down the new launcher settings, then the second call runs
        write(new File(previous, LAX), "lax.class.path=lib/peltwin.jar;lax.jar\n");
        // Same loader as the first call, so this instance sees what the first call kept in
        // statics.
        newAdtUpgrade(loader).install(ip);
        return new File(previous, LAX);
    }

    @Test
    public void upgradePutsTheEarlierAdtEntriesInFrontOfTheClassPath() throws Exception {
        // Trace: the earlier path has lib/adt.jar and lib/qm.jar between lib/peltwin.jar and
        // lax.jar; they are put in front of the new "lib/peltwin.jar;lax.jar", lib/x.jar after
        // lax.jar is not carried over, and the new path is kept under lax.orig.class.path.
        Properties lax = load(upgrade("lib/peltwin.jar;lib/adt.jar;lib/qm.jar;lax.jar;lib/x.jar"));
        assertEquals("lib/adt.jar;lib/qm.jar;lib/peltwin.jar;lax.jar", lax.getProperty("lax.class.path"));
        assertEquals("lib/peltwin.jar;lax.jar", lax.getProperty("lax.orig.class.path"));

        // With nothing between lib/peltwin.jar and lax.jar, the new file is left exactly as
        // written.
        File untouched = upgrade("lib/peltwin.jar;lax.jar;lib/x.jar");
        assertEquals("lax.class.path=lib/peltwin.jar;lax.jar\n", read(untouched));
    }

    @Test
    public void upgradeWithoutLaxJarAfterTheAdtEntriesLeavesTheLaxFile() throws Exception {
        // The earlier path has ADT entries but no lax.jar after them, so the file stays as
        // written.
        assertEquals("lax.class.path=lib/peltwin.jar;lax.jar\n", read(upgrade("lib/peltwin.jar;lib/adt.jar")));
    }

    @Test
    public void checksFindTheEarlierInstallFromTheUninstallCommand() throws Exception {
        File previous = tmp.newFolder("P");
        File uninstaller = new File(previous, "UninstallerData/Uninstall.exe");
        InstallerProxy ip = new InstallerProxy();
        // The path is quoted as in an uninstall command; the assertions below need the checks to
        // strip the quotes.
        ip.setVariable("UNINSTALL_PATH", "\"" + uninstaller.getPath() + "\"");
        new PELTInstallerCheckUninstaller().install(ip);
        new PELTInstallerCheckUpgrade().install(ip);
        // With no uninstaller file on disk the check reports false.
        assertEquals("false", ip.getVariable("UNINSTALLER_AVAILABLE"));

        write(uninstaller, "");
        new PELTInstallerCheckUninstaller().install(ip);
        assertEquals("true", ip.getVariable("UNINSTALLER_AVAILABLE"));
        // With the file present, the earlier install folder is the parent of UninstallerData.
        assertEquals(previous.getPath(), ip.getVariable("PREVIOUS_INSTALL_DIR"));

        // an uninstaller outside UninstallerData is taken as the directory itself
        ip.setVariable("UNINSTALL_PATH", previous.getPath());
        new PELTInstallerCheckUpgrade().install(ip);
        assertEquals(previous.getPath(), ip.getVariable("PREVIOUS_INSTALL_DIR"));
    }

    @Test
    public void behaviourFollowsTheUpgradeChoice() throws Exception {
        InstallerProxy ip = new InstallerProxy();
        // The check file does not exist, so SERVICE_TOOLING is expected to come out false.
        ip.setVariable("SERVICE_TOOLING_CHECK_FILE", new File(tmp.getRoot(), "none").getPath());
        ip.setVariable("INSTALLER_LOCALE", "zh_CN");
        new PELTInstallerResource().install(ip);
        assertEquals("false", ip.getVariable("SERVICE_TOOLING"));
        ip.setVariable("UPGRADE_INSTALLER_1", "");
        // The choice strings are read back from the proxy, where PELTInstallerResource has just
        // set them.
        ip.setVariable("UPGRADE_INSTALLER_2", ip.getVariable("UPGRADE_CHOICE_UNINSTALL"));
        new PELTInstallerSetBehaviour().install(ip);
        assertEquals("true", ip.getVariable("RUN_UNINSTALL"));
        // Only the language part of the locale zh_CN is kept.
        assertEquals("zh", ip.getVariable("USE_LANGUAGE"));
        new PELTInstallerExit().install(ip);
        assertEquals(Integer.valueOf(-1), ip.getAbortCode());

        ip.setVariable("UPGRADE_INSTALLER_2", ip.getVariable("UPGRADE_CHOICE_UPGRADE"));
        // Clearing USE_LANGUAGE shows that the upgrade choice leaves it unset.
        ip.setVariable("USE_LANGUAGE", null);
        new PELTInstallerSetBehaviour().install(ip);
        assertEquals("false", ip.getVariable("DISPLAY_PANELS"));
        assertEquals("false", ip.getVariable("RUN_UNINSTALL"));
        assertEquals(null, ip.getVariable("USE_LANGUAGE"));
    }

    @Test
    public void jreIsCopiedFromTheJrePropertiesAndTheLaxPointsAtIt() throws Exception {
        File media = tmp.newFolder("media");
        File dir = tmp.newFolder("app");
        write(new File(media, "jre/bin/java.exe"), "new");
        write(new File(media, "jre/lib/rt.jar"), "rt");
        write(new File(media, "jre-1_4_2.exe"), "setup");
        // The properties name the JRE version, the installer file and the folder whose tree is
        // copied into the install folder.
        write(new File(media, "jre.properties"), "JRE_VERSION=1_4_2_03\nJRE_INSTALLER=" + new File(media, "jre-1_4_2.exe")
                + "\nJRE_INSTALL_PATH=" + new File(media, "jre") + "\n");
        write(new File(dir, "jre/bin/java.exe"), "kept");
        // CRLF endings and a second key: the exact text expected below shows that only the VM line
        // changes and the rest of the file survives as it was.
        write(new File(dir, LAX), "lax.nl.current.vm=C:\\old\\java.exe\r\nlax.x=1\r\n");
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("LAX_FILE", LAX);
        ip.setVariable("USER_INSTALL_DIR", dir.getPath());
        ip.setVariable("JRE_INSTALL_DIR", media.getPath());
        new PostInstallActionJRE().install(ip);
        assertEquals("rt", read(new File(dir, "jre/lib/rt.jar")));
        // the files of the JRE already there win over the new copy
        assertEquals("kept", read(new File(dir, "jre/bin/java.exe")));
        assertEquals("lax.nl.current.vm=" + new File(dir, "jre/bin/java.exe").getAbsolutePath() + "\r\nlax.x=1\r\n", read(new File(dir, LAX)));
        // The contents from before the rewrite are kept beside the file with a .backup suffix.
        assertEquals("lax.nl.current.vm=C:\\old\\java.exe\r\nlax.x=1\r\n", read(new File(dir, LAX + ".backup")));

        // an existing directory gets the installer under its own name, any other path is the file
        ip.setVariable("JRE_INSTALLER_DESTINATION", dir.getPath());
        // The installer's file name is the last part of JRE_INSTALLER, found through
        // JRE_INSTALL_DIR, which is still set from above.
        new PostInstallActionCopyJREInstaller().install(ip);
        assertEquals("setup", read(new File(dir, "jre-1_4_2.exe")));
        ip.setVariable("JRE_INSTALLER_DESTINATION", new File(dir, "Setup/jre.exe").getPath());
        new PostInstallActionCopyJREInstaller().install(ip);
        assertEquals("setup", read(new File(dir, "Setup/jre.exe")));
    }
}
