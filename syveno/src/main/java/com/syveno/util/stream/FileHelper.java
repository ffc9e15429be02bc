package com.syveno.util.stream;

import com.syveno.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 *  A Helper class for file management with advanced functionalities
 *  not provided by the core Java packages.
 * @see java.io.File
 *
 */
public class FileHelper
{

    //--------------------------------------------------------------------------
    /**
     *  Replaces all occurences of a string in a file with another substring.
     *  This is useful for modifying INI or setting files.
     *
     *@param  file           A filename.
     *@param  searchString   The text to search for.
     *@param  replaceString  The text to replace the substring by.
     *@return                The number of replacements in the file.
     *@exception  IOException  If the file cannot be read or written.
     */
    public static int replaceString( File file , String searchString , String replaceString ) throws IOException {
        // The whole file is read and the reader closed before rewriting, because opening a
        // FileWriter on the same file truncates it.
        BufferedReader br = new BufferedReader( new FileReader( file ) );
        // Create a Vector to store the file lines in before writing to the file.
        Vector v = new Vector();
        int replacements = 0;

        try {
        for ( ;; ) {
            String inBuffer = br.readLine();
            if( inBuffer == null )
                break;
            // Each line is rebuilt character by character. 256 is only the starting capacity and
            // grows as needed.
            StringBuffer stringBuffer = new StringBuffer( 256 );

            // Matches are found left to right and never overlap. Searching "aa" in "aaa" gives one
            // replacement followed by the remaining "a".
            for ( int i = 0; i < inBuffer.length(); i++ )
                if( inBuffer.regionMatches( i, searchString, 0, searchString.length() ) ) {
                    stringBuffer.append( replaceString );
                    // The loop's own i++ adds the final step. For the two-character "\\:" this
                    // adds 1 here and 1 in the loop, so scanning resumes right after the match.
                    i += searchString.length() - 1;
                    // Skip the rest of the matched substring so it is not checked again.
                    replacements++;
                } else {
                    stringBuffer.append( inBuffer.charAt( i ) );
                }
            v.addElement( stringBuffer.toString() );
        }
        } finally {
            br.close();
        }

        // Reopen the file for writing and rewrite all lines.
        BufferedWriter bw = new BufferedWriter( new FileWriter( file ) );
        try {
        // Every line is written back with the platform line separator. Original separators are
        // therefore normalized, and a last line without a newline gains one.
        for ( int i = 0; i < v.size(); i++ ) {
            bw.write( (String)v.elementAt( i ) );
            bw.newLine();
        }
        } finally {
            bw.close();
        }
        // A match can never span two lines, since readLine strips the separators before matching.
        return replacements;
    }

    //--------------------------------------------------------------------------
    /**
     *  Copy content of a file to a new file. Overwrite destination if existing.
     *
     *@param  source            Source file to be copied.
     *@param  destination       File to copy source to.
     *@exception  FileNotFoundException  If a file cannot be opened.
     *@exception  IOException            If the copy fails.
     */
    public static void copyFile( File source , File destination ) throws FileNotFoundException , IOException {
        StreamHelper sh = new StreamHelper();
        // The source is opened first, so a missing source leaves the destination as it was.
        FileInputStream fileInputStream = new FileInputStream( source );
        try {
            FileOutputStream fileOutputStream = new FileOutputStream( destination );
            try {
                sh.doCopy( fileInputStream, fileOutputStream );
            } finally {
                fileOutputStream.close();
            }
        } finally {
            fileInputStream.close();
        }
    }

    //--------------------------------------------------------------------------
    /**
     *  Copy a hierachy of files to another hierarchy. Overwrite destination if
     *  existing.
     *
     *@param  source            Source directory to be copied.
     *@param  destination       Directory to copy souce to.
     *@exception  IOException   If a copy fails.
     */
    public static void copyFileHierarchy( File source , File destination ) throws IOException {
        // Directories are mirrored recursively and plain files are copied. An existing destination
        // directory is reused and files inside it are overwritten.
        if( source.isDirectory() ) {
            if( !destination.exists() )
                destination.mkdirs();
            // Each child name is resolved against both parents, so the relative layout is kept.
            String[] files = source.list();
            for ( int i = 0; i < files.length; i++ )
                copyFileHierarchy( new File( source.getPath(), files[i] ), new File( destination.getPath(), files[i] ) );
            return;
        }
        copyFile( source, destination );
    }

    //-------------------------------------------------------------------------
    /**
     *  Test entry point: unescapes colons in a sample file and logs the
     *  number of replacements.
     *
     *@param  args  Unused.
     */
    public static void main( String args[] ) {
        // If replaceString throws, repl stays 0 and the final log reports 0.
        int repl = 0;
        try {
            // Replaces the two-character sequence backslash-colon with a plain colon.
            repl = replaceString( new File( "F:\\Program Files\\Print Exec LT 1.1 beta\\Print Exec LT.lax" ), "\\:", ":" );
        } catch ( Exception e ) {
            Log.logDebug( FileHelper.class, e );
        }
        Log.logDebug( FileHelper.class, "Replaced " + repl + " string" );
    }

}
