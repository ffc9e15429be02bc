/*
 * Builds zip archives from a file or directory tree and extracts whole archives or single entries
 * into a destination directory, with a command-line entry point. Archiving goes from a public zip
 * overload into the recursive private zip, which names entries by path relative to the archived
 * directory and copies bytes with transfer. Extraction walks the archive entries, creates parent
 * directories through createDir and writes each file through the entry-level unzip. Both steps
 * check with isInsideDir that the canonical target stays under the destination. Destination
 * directories are joined to entry names by plain string concatenation, so they must end with a
 * separator.
 */
package com.syveno.prod.resources;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Helpers to create and extract zip archives.
 */
public class ZipUtilities {

   // Constants for commands line
    public static final String CMD_ZIP = "zip";
    public static final String CMD_UNZIP = "unzip";
    /**
     * Default when no argument is given; it matches neither command, so main falls through to
     * printUsage.
     */
    public static final String CMD_UNKNOWN = "unkwown";

    /**
     * Archive
     *
     * @param f File to archive.
     */
    public static int zip(String f) {
        File file = new File(f);
        // The archive goes beside the source with .zip appended, e.g. /data/report.pdf gives
        // /data/report.pdf.zip; a bare relative name has a null parent, which places the archive
        // relative to the working directory.
        return zip(file, new File(file.getParentFile(),file.getName()+".zip"));
    }

    /**
     * Archive
     *
     * @param f File to archive.
     * @param zipFileName Archive filename.
     */
    public static int zip(String f, String zipFileName) {
        return zip(new File(f), new File(zipFileName));
    }

    /**
     * Archive
     *
     * @param f File to archive.
     * @param zipFile Archive file.
     */
    public static int zip(File f, File zipFile) {
        // Returns 0 on success and 1 on any I/O failure; errors are printed to standard output
        // rather than thrown.
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            // For a directory, each readable child is added at the top level of the archive, so
            // the directory's own name does not appear in entry names; a plain file becomes a
            // single entry named by its file name.
            if (f.isDirectory()) {
                File[] files = f.listFiles(
                    new FileFilter() {
                        public boolean accept(File pathname) {
                            return pathname.canRead();
                        }
                    }
                );
                for(int i = 0; i < files.length; i++) {
                    zip(null, files[i], out);
                }
            }
            else {
                zip(null, f, out);
            }
            // Closing the stream writes the zip central directory, and the archive is incomplete
            // until this succeeds.
            out.close();
            return 0;
        }
      catch (FileNotFoundException e) {
        // FileNotFoundException is caught before its parent IOException; this branch leaves any
        // partly written archive file in place, while the general branch deletes it.
        System.out.println(e.toString());
        closeQuietly(out);
        return 1;
      }
      catch (IOException e) {
            System.out.println(e.toString());
            closeQuietly(out);
            zipFile.delete();
            return 1;
      }
    }


    /**
     * Main method.
     *
     * @param args Command line argument:
     * files to archive separated by a blanke
     * or the archive file to unarchive.
     *
     */
    public static void main(String args[]) {

        // Get the command from arguments
        int argslng = args.length;
        // args[0] is the command, args[1] the source file or archive and args[2] the archive path
        // for zip; missing arguments become the unknown command or null.
        String cmd = (argslng > 0) ? args[0] : CMD_UNKNOWN;

        String entryFileNameArg = (argslng > 1) ? args[1] : null;
        String destDirArg = (argslng > 2) ? args[2] : null;

        // Main algorithm
        if (cmd.equals(CMD_ZIP)) {
            if (entryFileNameArg != null) {
                System.out.println("Zip file or directory " + entryFileNameArg);
                if (destDirArg != null) {
                    ZipUtilities.zip(entryFileNameArg, destDirArg);
                }
                else {
                    ZipUtilities.zip(entryFileNameArg);
                }
            } else {
                printUsage();
            }
        } else if (cmd.equals(CMD_UNZIP)) {
            if (entryFileNameArg != null) {
                System.out.println("Unzip archive " + entryFileNameArg);
                // Extraction always targets the root of drive c:, whatever args[2] holds;
                // ZipIOException must be caught before ZipExtractException because it extends it,
                // and both are caught and ignored.
                try
                {
                    ZipUtilities.unzip(entryFileNameArg,"c:" + File.separator);
                }
                catch(ZipIOException _ex1)
                {
                }
                catch(ZipExtractException _ex)
                {
                }
            } else {
                printUsage();
            }
        } else {
            printUsage();
        }
    }

    /**
     * Print the different usage possibilities.
     */
    public static void printUsage() {
        System.out.println("Usage:");
        System.out.println("ZipUtilities zip < " + "file or directory" + "> [< " + "archive file" + ">]");
        System.out.println("SipUtilities unzip < " + "archive" + "> [< " + "file or directory" + ">]");
    }

    /**
     * Adds f under the entry-name prefix base, which is null at top level; archiving docs that
     * holds a/b.txt produces the entries a/ and then a/b.txt, since each directory passes its own
     * name plus slash to its children as their prefix.
     */
    private static void zip(String base, File f, ZipOutputStream out) throws IOException {
        InputStream in;
        String name;
        if (base != null)
            name = base + f.getName();
        else
            name = f.getName();
        if(f.isDirectory()) {
            // Zip marks directory entries with a trailing slash; such an entry carries no data, so
            // it is closed at once.
            name += "/";

            out.putNextEntry(new ZipEntry(name));
            out.closeEntry();
            // Only readable children are archived, and unreadable ones are left out without any
            // message.
            File[] files = f.listFiles(new FileFilter() {
                        public boolean accept(File pathname) {
                            return pathname.canRead();
                        }
                    });
            for(int i = 0; i < files.length; i++)
                zip(name, files[i], out);
        }
        else {
            in = new FileInputStream(f);
            // The file stream is closed in finally even when writing the entry fails, and the
            // exception still propagates to the public zip, which reports it.
            try {
                out.putNextEntry(new ZipEntry(name));
                transfer(in, out);
                out.closeEntry();
            } finally {
                in.close();
            }
        }
    }


    /**
     * Copy all bytes from the input stream to the output stream.
     */
    public static void transfer(InputStream in, OutputStream out) throws IOException{
        // Copies in 1 KB chunks until read reports end of stream; neither stream is closed, so the
        // caller keeps ownership of both.
        byte[] buffer = new byte[1024];
        int len;
        while((len = in.read(buffer)) != -1)
            out.write(buffer, 0, len);
    }

    /**
     * Extract all files of the archive to the destination directory
     */
    public static void unzip(String zipFileName, String destDir) throws ZipExtractException,
                                                                         ZipIOException {
      Enumeration entries;
      ZipFile zipFile = null;

      // Open archive
      try {
        // A ZipException means the file is not a valid archive and maps to ZipExtractException;
        // any other open failure, such as a missing file, maps to ZipIOException.
        zipFile = new ZipFile(zipFileName);
      }
      catch( ZipException e ) {
          System.err.println("exception: " + e );
        throw new ZipExtractException("Zip exception in ZipUtilities. " +
                               "The archive is not valid.");
      }
      catch( IOException e ) {
          System.err.println("exception: " + e );
        throw new ZipIOException("ZipIOException in ZipUtilities");
      }

      // Read directory entries
      entries = zipFile.entries();

      // Directory entries are skipped; the parent directories of each file
      // are created explicitly by createDir.
      while(entries.hasMoreElements()) {
        ZipEntry entry = (ZipEntry)entries.nextElement();

        if(entry.isDirectory()) {
          continue;
        }
        // Each file entry first gets its parent directories and then its data; the first failure
        // closes the archive and stops, leaving files already extracted on disk.
        try {
            createDir(entry.getName(), destDir);
            unzip(zipFile, entry, destDir);
         }
         catch(IOException e) {
            System.err.println("exception" + e );
            closeQuietly(zipFile);
            throw new ZipIOException("Deflating error in ZipUtilities.");
         }
      }

      // A close failure surfaces as ZipIOException after all files have already been written.
      try
      {
          zipFile.close();
      }
      catch( IOException e )
      {
        throw new ZipIOException("Cannot close zip file in ZipUtilities");
      }
    }

    /**
     * Extract one file from the archive to the destination directory
     */
    public static void extractFileFromZip(String entryName, String zipFileName,
                                String destDir) throws ZipExtractException {
      Enumeration entries;
      ZipFile zipFile = null;

      // Open archive
      try {
        zipFile = new ZipFile(zipFileName);
      }
      catch( ZipException e ) {
          System.err.println("exception: " + e );
        throw new ZipExtractException("Zip exception in ZipUtilities. " +
                               "The archive is not valid.");
      }
      catch( IOException e ) {
          System.err.println("exception: " + e );
        // ZipIOException is a ZipExtractException, so it fits the single exception type this
        // method declares.
        throw new ZipIOException("IOException in ZipUtilities");
      }

      // Read directory entries
      entries = zipFile.entries();
      // Scanning continues after a match, so every entry carrying that name is written in turn,
      // each overwriting the last.
      while(entries.hasMoreElements()) {
        ZipEntry entry = (ZipEntry)entries.nextElement();
        // Matches the full entry path exactly, e.g. docs/a.txt and not just a.txt; if no entry
        // matches, nothing is written and no exception is thrown.
        if ((!entry.isDirectory()) && (entry.getName().equals(entryName))) {
            try {
                createDir(entry.getName(), destDir);
                unzip(zipFile, entry, destDir);
               }
            catch(IOException e) {
               System.out.println("exception" + e );
               closeQuietly(zipFile);
               throw new ZipIOException("Deflating error in ZipUtilities.");
               }
        }
      }
      try {
        zipFile.close();
        }
        catch( IOException e ) {
            throw new ZipIOException("Cannot close zip file in ZipUtilities");
            }
    }


    /**
     * Create the directories needed for the given entry under the destination directory.
     */
    public static void createDir(String entryName, String destDir) {
        // Zip entry names use forward slashes, so the last one separates the parent path from the
        // file name, e.g. a/b/c.txt gives a/b.
        int indexOfSeparator = entryName.lastIndexOf("/");
        // If there is no dir, just create the destdir if needed
        if (indexOfSeparator == -1) {
            File f = new File(destDir);
            if (!f.exists()) f.mkdirs();
        }
        else {
            String s = entryName.substring(0,indexOfSeparator);
            // With destDir /out/ this builds /out/a/b, which is created only when its canonical
            // path stays inside destDir; the mkdirs result is not checked, so a refused or failed
            // directory shows up when the entry-level unzip rejects or fails the write.
            File entryDir = new File(destDir + s);
            if (isInsideDir(entryDir, destDir)) {
                entryDir.mkdirs();
            }
        }
    }

    /**
     * Tell whether the given file lies within the destination directory.
     */
    private static boolean isInsideDir(File file, String destDir) {
        // Canonical paths resolve .. segments, so /out/a/../../etc becomes /etc and is rejected.
        try {
            String base = new File(destDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            // Appending the separator keeps a sibling such as /out2 from passing as inside /out,
            // while the directory itself still counts as inside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        }
        catch (IOException e) {
            // If a canonical path cannot be computed, the target is treated as outside and
            // refused.
            return false;
        }
    }

    /**
     * Closes without throwing and accepts null, so failure paths can release resources while the
     * original error is still reported.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try { c.close(); } catch (IOException e) { }
        }
    }


    /**
     * Write the content of one archive entry to the destination directory.
     */
    public static void unzip(ZipFile zipFile, ZipEntry entry, String destDir)
                                                 throws IOException{

        File file = new File(destDir +  entry.getName());
        // Refuse entries whose name escapes the destination directory
        if (!isInsideDir(file, destDir)) {
            throw new IOException("Entry outside destination directory: " + entry.getName());
        }
        InputStream is = zipFile.getInputStream(entry);
        BufferedInputStream inbuf = new BufferedInputStream(is);
        FileOutputStream ostream = null;
        try {
            ostream = new FileOutputStream(file);
            // Reads at most the declared uncompressed size, never more than 1024 bytes per call,
            // and stops early at end of stream; a 2500-byte entry takes reads of 1024, 1024 and
            // 452. ZipEntry.getSize returns -1 when the size is unknown, which skips the loop and
            // leaves an empty file.
            int size = (int)entry.getSize();
            byte[] buffer = new byte[1024];
            while(size > 0) {
             int len = inbuf.read(buffer,0,Math.min(1024,size));
             if(len == -1) break;
            ostream.write(buffer,0,len);
            size -= len;
            }
            inbuf.close();

            ostream.flush();
            ostream.close();
        } finally {
            // Runs on success and failure alike, so the entry stream and the output file are
            // released even when a read or write throws.
            closeQuietly(inbuf);
            closeQuietly(ostream);
        }
    }

    }
