/*
 * Stand-in for the installer host that runs the custom actions of com.syveno.install.* (the host
 * itself is not served and not rebuilt). It does the host's part only: it sets the variables an
 * install sets, creates each action by name with its no-argument constructor, runs the actions in
 * an install's order, lays down the product files between the pre- and post-install actions, then
 * runs the uninstall, and prints what each step changed in the variables and in the folder.
 *
 * Usage: InstallerHost <folder> [UPGRADE|INSTALL|UNINSTALL]
 * A missing folder is made with an earlier install and the install media; an existing one is used
 * as it is. The second argument is the choice made in the upgrade panel (UPGRADE by default).
 */
package com.zerog.ia.api.pub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class InstallerHost {

    private static final String PELTWIN = "com.syveno.install.peltwin.";
    private static final String IA = "com.syveno.install.ia.";
    private static final String PRODUCT = "Print Exec LT";

    private static File sFolder;
    private static final List sRun = new ArrayList();

    public static void main(String[] args) throws Exception {
        sFolder = new File(args[0]).getAbsoluteFile();
        sRun.clear();
        String choice = args.length > 1 ? args[1] : "UPGRADE";
        File media = new File(sFolder, "media");
        File earlier = new File(sFolder, PRODUCT + " 1.1");
        if (!sFolder.exists()) {
            makeFolder(media, earlier);
        }

        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("INSTALLER_LOCALE", "en");
        ip.setVariable("USER_INSTALL_DIR", new File(sFolder, PRODUCT).getPath());
        ip.setVariable("SERVICE_TOOLING_CHECK_FILE", new File(media, "ServiceTooling.flag").getPath());
        // the uninstall command of the earlier install, as the registry holds it
        ip.setVariable("UNINSTALL_PATH", "\"" + new File(earlier, "UninstallerData" + File.separator + "Uninstall " + PRODUCT + ".exe") + "\"");
        ip.setVariable("LAX_FILE", PRODUCT + ".lax");
        ip.setVariable("JRE_INSTALL_DIR", media.getPath());
        System.out.println("Variables set by the installer: " + ip.getVariables());

        if (!run(ip, PELTWIN + "PELTInstallerResource") || !run(ip, PELTWIN + "PELTInstallerCheckUninstaller")
                || !run(ip, PELTWIN + "PELTInstallerCheckUpgrade")) {
            return;
        }
        // the upgrade panel: the user's choice is one of the labels set by PELTInstallerResource
        ip.setVariable("UPGRADE_INSTALLER_1", ip.getVariable("UPGRADE_CHOICE_" + choice));
        ip.setVariable("UPGRADE_INSTALLER_2", "");
        ip.setVariable("UPGRADE_INSTALLER_3", "");
        if (!run(ip, PELTWIN + "PELTInstallerSetBehaviour")) {
            return;
        }
        if ("true".equals(ip.getVariable("RUN_UNINSTALL")) && !run(ip, PELTWIN + "PELTInstallerExit")) {
            return;
        }
        boolean upgrade = "false".equals(ip.getVariable("DISPLAY_PANELS"));
        if (upgrade && !run(ip, PELTWIN + "PELTInstallerADTUpgrade")) {
            return;
        }

        System.out.println("== host: install the product files in " + ip.getVariable("USER_INSTALL_DIR"));
        Map before = snapshot();
        File installDir = new File(ip.getVariable("USER_INSTALL_DIR").toString());
        write(new File(installDir, PRODUCT + ".lax"), "lax.class.path=lib/peltwin.jar;lax.jar;lib/syveno.jar\nlax.main.class=com.syveno.peltwin.swing.workspace.LombokTask\nlax.nl.current.vm=java\n");
        write(new File(installDir, "lib" + File.separator + "peltwin.jar"), "2.0\n");
        write(new File(installDir, "readme_en.txt"), "Read me (en)\n");
        printChanges(new LinkedHashMap(), new LinkedHashMap(), before, snapshot());

        if (upgrade && !run(ip, PELTWIN + "PELTInstallerADTUpgrade")) {
            return;
        }
        ip.setVariable("SOURCE_FILE", "readme_" + ip.getVariable("INSTALLER_LOCALE") + ".txt");
        ip.setVariable("DESTINATION_FILE", "readme.txt");
        if (!run(ip, IA + "InstallActionCopyFile")) {
            return;
        }
        ip.setVariable("SOURCE_FILE", new File(media, "license.txt").getPath());
        ip.setVariable("ABSOLUTE_SOURCE", "TRUE");
        ip.setVariable("DESTINATION_FILE", "license.txt");
        ip.setVariable("JRE_INSTALLER_DESTINATION", ip.getVariable("USER_INSTALL_DIR") + File.separator + "Setup" + File.separator + "jre.exe");
        if (!run(ip, IA + "InstallActionCopyFile") || !run(ip, IA + "PostInstallActionJRE")
                || !run(ip, IA + "PostInstallActionCopyJREInstaller") || !run(ip, PELTWIN + "PELTInstallerRemoveUnusedFiles")
                || !run(ip, PELTWIN + "InstallJS")) {
            return;
        }

        // the uninstall runs the actions of the install, last one first, on what install logged
        UninstallerProxy up = new UninstallerProxy(ip);
        for (int i = sRun.size() - 1; i >= 0; i--) {
            String name = (String) sRun.get(i);
            if (sRun.indexOf(name) == i) {
                Map files = snapshot();
                CustomCodeAction action = (CustomCodeAction) Class.forName(name).getDeclaredConstructor().newInstance();
                System.out.println("== uninstall " + name + ": " + action.getUninstallStatusMessage());
                action.uninstall(up);
                printChanges(new LinkedHashMap(), new LinkedHashMap(), files, snapshot());
            }
        }
    }

    /** Runs the install of the action named; false when the install was aborted. */
    private static boolean run(InstallerProxy ip, String name) throws Exception {
        Map variables = ip.getVariables();
        Map files = snapshot();
        CustomCodeAction action = (CustomCodeAction) Class.forName(name).getDeclaredConstructor().newInstance();
        System.out.println("== install " + name + ": " + action.getInstallStatusMessage());
        sRun.add(name);
        int log = ip.mLog.size();
        action.install(ip);
        printChanges(variables, ip.getVariables(), files, snapshot());
        if (ip.mLog.size() > log) {
            System.out.println("  + " + (ip.mLog.size() - log) + " bytes in the install log");
        }
        if (ip.getAbortCode() != null) {
            System.out.println("installation aborted with code " + ip.getAbortCode());
            return false;
        }
        return true;
    }

    /** The earlier install (with an ADT class path and program data) and the install media. */
    private static void makeFolder(File media, File earlier) throws IOException {
        write(new File(earlier, PRODUCT + ".lax"), "lax.class.path=lib/peltwin.jar;lib/adt.jar;lib/qm.jar;lax.jar;lib/syveno.jar\nlax.nl.current.vm=java\n");
        write(new File(earlier, "UninstallerData" + File.separator + "Uninstall " + PRODUCT + ".exe"), "uninstaller\n");
        write(new File(earlier, "lib" + File.separator + "peltwin.jar"), "1.1\n");
        write(new File(earlier, "system" + File.separator + "system.properties"), "PERSISTENCE_DIR=persist_1\n");
        write(new File(earlier, "JSClasses.zip"), "obsolete\n");
        write(new File(earlier, "qm.cfg"), "obsolete\n");
        write(new File(media, "license.txt"), "License text\n");
        write(new File(media, "ServiceTooling.flag"), "");
        write(new File(media, "jre" + File.separator + "bin" + File.separator + "java.exe"), "java 1.4.2_03\n");
        write(new File(media, "j2re-1_4_2_03-windows-i586.exe"), "jre installer\n");
        Properties jre = new Properties();
        jre.setProperty("JRE_VERSION", "1_4_2_03");
        jre.setProperty("JRE_INSTALLER", new File(media, "j2re-1_4_2_03-windows-i586.exe").getPath());
        jre.setProperty("JRE_INSTALL_PATH", new File(media, "jre").getPath());
        FileOutputStream out = new FileOutputStream(new File(media, "jre.properties"));
        jre.store(out, null);
        out.close();
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    /** Each file and folder under the folder, by relative path, with its text (null for a folder). */
    private static Map snapshot() throws IOException {
        Map map = new TreeMap();
        snapshot(sFolder, map);
        return map;
    }

    private static void snapshot(File file, Map map) throws IOException {
        String path = sFolder.toPath().relativize(file.toPath()).toString();
        if (file.isDirectory()) {
            if (path.length() > 0) {
                map.put(path + File.separator, null);
            }
            String[] names = file.list();
            for (int i = 0; i < names.length; i++) {
                snapshot(new File(file, names[i]), map);
            }
        }
        else {
            map.put(path, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        }
    }

    private static void printChanges(Map varsBefore, Map varsAfter, Map filesBefore, Map filesAfter) {
        for (Iterator it = varsAfter.keySet().iterator(); it.hasNext();) {
            Object name = it.next();
            if (!varsBefore.containsKey(name)) {
                System.out.println("  + variable " + name + "=" + varsAfter.get(name));
            }
            else if (!String.valueOf(varsBefore.get(name)).equals(String.valueOf(varsAfter.get(name)))) {
                System.out.println("  ~ variable " + name + "=" + varsAfter.get(name) + " (was " + varsBefore.get(name) + ")");
            }
        }
        for (Iterator it = filesBefore.keySet().iterator(); it.hasNext();) {
            Object path = it.next();
            if (!filesAfter.containsKey(path)) {
                System.out.println("  - " + path);
            }
        }
        for (Iterator it = filesAfter.keySet().iterator(); it.hasNext();) {
            Object path = it.next();
            String text = (String) filesAfter.get(path);
            if (!filesBefore.containsKey(path)) {
                System.out.println("  + " + path);
            }
            else if (text != null && !text.equals(filesBefore.get(path))) {
                System.out.println("  ~ " + path);
                List oldLines = Arrays.asList(((String) filesBefore.get(path)).split("\r?\n"));
                List newLines = Arrays.asList(text.split("\r?\n"));
                for (int i = 0; i < oldLines.size(); i++) {
                    if (!newLines.contains(oldLines.get(i))) {
                        System.out.println("      < " + oldLines.get(i));
                    }
                }
                for (int i = 0; i < newLines.size(); i++) {
                    if (!oldLines.contains(newLines.get(i))) {
                        System.out.println("      > " + newLines.get(i));
                    }
                }
            }
        }
    }
}
