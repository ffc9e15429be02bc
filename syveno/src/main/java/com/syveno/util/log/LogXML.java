package com.syveno.util.log;

import com.syveno.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Utilitary class for logging.
 * This class just gathers routine useful different classes
 */
public class LogXML {
    // used for logging and reading log
    private static PrintWriter  mPrintWriter        = null;
    private static String       mLogPath             = null;
    private static BufferedWriter   mBufferedWriter     = null;
    private static FileWriter   mFileWriter         = null;

    // XML management
    // basically, allows well formed XML elements reading and writing
    private static final String beforeOpen = "<";
    private static final String afterOpen = ">";
    private static final String beforeClose = "</";
    private static final String afterClose = ">";
    
    // used elements	 
    public static final String stateTag = "state";
    /**
     * Tag names are shared by writing and extracting, so renaming one stops existing log files
     * from being read.
     */
    public static final String mainTag = "main";
    public static final String subTag = "sub";
    public static final String paramTag = "param";

    // main state tag values	
    public static final String installValue = "install";
    /**
     * Values written under mainTag.
     */
    public static final String restoreValue = "restore";

    // sub state tag values
    public static final String successValue = "success";
    /**
     * Values written under subTag.
     */
    public static final String rollbackedValue = "rollbacked";
    public static final String backupVersionValue = "backupVersion";

    // prepare installation and restoration
    /**
    *	This method should be called before of logging.
    * <p>
    * It takes the directory and file name in which logging will take place.
    *
    * @param pPath, the directory of the log file.
    * @param pFileName, the name of the log file.
    */
    public static void initInstallLogFile(String pPath, String pFileName){

        // Joined with a backslash separator. Until this runs mLogPath is null, and write fails
        // building a File from it.
        mLogPath = new String( pPath + "\\" + pFileName );
    }


    // logging
    /**
    *	Logs a state in the mLogFile
    *
    * @param mainState, <I> 1st <I> tag inside <state></state> tag
    * @param subState  , <I> 2nd <I> tag inside <state></state> tag
    * @param param  , 3rd <I> param <I> tag inside <state></state> tag
    */
    public static void logState(String mainState, String subState, String param){

        // Values are inserted unescaped. Example: ("install", "success", "x") writes
        // <state><main>install</main><sub>success</sub><param>x</param></state> and a newline.
        mainState = makeElement(mainTag,mainState);
        subState = makeElement(subTag,subState);
        param = makeElement(paramTag,param);

        String logLine = mainState + subState + param;
        logLine = makeElement(stateTag, logLine) + "\n";

        // Each call opens, appends and closes the file, so the line is on disk when this returns.
        write( logLine );
    }

    /**
    *	Logs a state in the mLogFile
    *
    * @param mainState, <I> 1st <I> tag inside <state></state> tag
    * @param subState  , <I> 2nd <I> tag inside <state></state> tag
    */
    public static void logState(String mainState, String subState){

        mainState = makeElement(mainTag,mainState);
        subState = makeElement(subTag,subState);

        String logLine = mainState + subState;
        logLine = makeElement(stateTag, logLine) + "\n";

        write( logLine );
    }

    /**
    *   Private method writing information
    */
    private static void write( String pWrite){

        // Writers are rebuilt on every call; the static fields only hold the latest ones.
        File f = new File( mLogPath );

        try{
            // Append when the file exists, otherwise create it.
            if (f.exists()){	// file already exists
                mFileWriter = new FileWriter( mLogPath, true );	// append mode
            } else {	// new log file
                mFileWriter = new FileWriter( f );
            }
            mBufferedWriter = new BufferedWriter( mFileWriter );
            mPrintWriter = new PrintWriter( mBufferedWriter, true );    // autoflush is ON !
        }
        catch( FileNotFoundException exception )
        {
            System.out.println("Could not create PrintWriter because of FileNotFoundException");
            exception.printStackTrace();
            // Open failures are only printed to stdout; the line is dropped and callers see no
            // error.
            return;
         }
        catch( java.io.IOException exception )
        {
            System.out.println("Could not create PrintWriter because of IOException");
            exception.printStackTrace();
            return;
        }

        // PrintWriter does not throw on write errors; they are visible only through checkError.
        mPrintWriter.print( pWrite );

        // file closing
        try
        {
            // Closing the PrintWriter flushes and closes the wrapped writers as well.
            mPrintWriter.close();
            mBufferedWriter.close();
            mFileWriter.close();
        }
        catch( java.io.IOException exception )
        {
            System.out.println("Could not close PrintWriter because of IOException");
            exception.printStackTrace();
        }
    }


    // reading files
    /**
    *	Read lines in a specified file string.
    *	If file does not exist, return an empty string (no exception thrown). An error will only be logged in the Log file.
    *
    * @param fileLogName, the name of the file to read.
    * @return a String containing the content of the reading file. Returns an empty string "" if file <I> fileLogName <I> does not exist.
    */
    public static String readStringInFile( String fileLogName ){

        String content = null;
        FileReader fileReader = null;

        // opens file
        try
        {
            // FileReader decodes with the platform default charset.
            fileReader = new FileReader( fileLogName );
        }
        catch( java.io.FileNotFoundException exception ) {

            // log this warning
            Log.logWarning(LogXML.class, "File [" + fileLogName + "] not found. " + exception.toString());

            // return empty file
            return "";
        }

        BufferedReader in = new BufferedReader( fileReader );
        StringBuffer buffer = new StringBuffer();
        int c = -1;

        // reads File
        try
        {
            // Reads one char at a time; BufferedReader provides the buffering.
            while( (c=in.read()) != -1 ) {

                buffer.append( (char) c);
            }
        }
        catch( java.io.IOException exception ) {}

        try{ in.close();} catch( IOException excep ){}
        try{ fileReader.close();} catch( IOException excep ){}

        // A read error midway is ignored, so whatever was read so far is returned.
        content = buffer.toString();

        return content;
    }

    /**
    *	Extracts the value of the first pElement element found.
    *
    * @param pString, the string to search in.
    * @param pElement, the element tag to be read.
    *
    * @return the value of the first element, or an empty string if none is found.
    */
    public static String extractFirst(String pString, String pElement) {
        
        String openElement = beforeOpen + pElement + afterOpen;
        String closeElement = beforeClose + pElement + afterClose;
        
        // Takes the first opening tag and the next closing tag after it, with no nesting. Example:
        // ("<a>1</a><a>2</a>", "a") returns "1".
        int begin = pString.indexOf(openElement);
        // A missing opening or closing tag returns "", the same as an empty element.
        if (begin==-1) return "";
        begin += openElement.length();
        int end = pString.indexOf(closeElement,begin);
        if (end==-1) return "";
        return pString.substring(begin,end);

    }

    /**
    *	Extracts all pElement informations from a logged log .
    * <p>
    * For example, if the parameter element is <I> main <I>, then all <I> main <I> values are returned.
    * <br>
    * If not found, an empty Vector is returned.
    *
    * @param pString, the reading String String.
    * @param pElement, the element tag to be read.
    *
    * @return {@link Vector}, the vector of all <I> pElement <I> values.
    */
    public static Vector extractAll(String pString, String pElement){
        Vector result = new Vector();
        
        String openElement = beforeOpen+pElement+afterOpen;
        String closeElement = beforeClose+pElement+afterClose;
        
        int find = 0;        
        // Ends when no further opening tag is found, an opening tag is unclosed, or the scan
        // passes the end.
        while ( (find!=-1) && (find<pString.length()) ){
            find = pString.indexOf(openElement,find);
            if(find!=-1) {
                int begin = find+openElement.length();
                // An opening tag with no closing tag after it stops the scan.
                int end = pString.indexOf(closeElement,begin);
                if (end!=-1){
                    result.addElement(pString.substring(begin,end));
                    // Resumes after the closing tag, so values never overlap. Example:
                    // "<p>a</p><p>b</p>" gives ["a", "b"].
                    find = end + closeElement.length();
                }
                else find = -1;
            }
        }
        return result;
    }

    /**
    * Creates an XML element <element > pValue </element>
    *
    * @param   pElement     The wanted name of generated element
    * @param   pValue       Value of the element
    */
    private static String makeElement(String pElement, String pValue) {
        
        // String concatenation turns a null value into the text "null".
        return beforeOpen+pElement+afterOpen+pValue+beforeClose+pElement+afterClose;

    }

    /**
    *	Gives the name of current log file
    *
    * @return the name of the log file.
    */
    public static String getLogFileName()
    {
        // Null until initInstallLogFile runs.
        return mLogPath;
    }

}
