package com.syveno.library.win32gu;

import com.syveno.util.LinkedException;
import com.syveno.util.Log;

import java.awt.Canvas;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
* class to be able to call the native file dialog
*/
public class NativeFileDialog extends Canvas
{
	// Define the name of the win32gu library
	public static final String WIN32GU_LIBRARY_NAME = "cpp_win32gu";
	
	// The number of file to be able to choose in the dialog
	// 0: many files
	// 1: One file
	// n>1: limited number of files
	private int mNbMaxFileSelection = 0;

	// List of all available file filters
	private String mFileFilters[] =  new String[0];
	
	// The current directory path
	private String mCurrentDirectoryPath = null;

	static
	{
		// Load the win32gu jni
		try
		{
			NativeFileDialog.loadWin32GuLibrary(WIN32GU_LIBRARY_NAME);
		}
		catch(Exception e)
		{
			Log.logDebug(NativeFileDialog.class, e);
		}
	}
 	
    /**
     * Takes a library name, not a path. Caught exceptions are logged and rethrown as
     * LinkedException.
     */
    public static final void loadWin32GuLibrary(String lcLibraryPath) throws Exception
    {
        try
        {
            System.loadLibrary(lcLibraryPath);
            Log.logMessage(NativeFileDialog.class, "NativeFileDialog : win32gu library loaded correctly <"+lcLibraryPath+">");
        }
        catch(Exception e)
        {
        	Log.logError(NativeFileDialog.class, "failed to load the win32gu library <"+lcLibraryPath+">");
			Log.logDebug(NativeFileDialog.class, e);
			throw new LinkedException(e);
        }
        catch(UnsatisfiedLinkError e)
        {
        	Log.logError(NativeFileDialog.class, "failed to load the win32gu library <"+lcLibraryPath+">");
			Log.logDebug(NativeFileDialog.class, e);
			throw new LinkedException(new Exception(e));
        }
    }
 	
	/**
	* The constructor
	*/
	public NativeFileDialog()
	{
		// Initialize the current Path
		try
		{
			// getProperty can throw SecurityException; in that case the dialog starts in ".".
			mCurrentDirectoryPath = System.getProperty("user.dir");
		}
		catch(Throwable t)
		{
			Log.logWarning(this, "Did not found <user.dir>. Will use <.>");
			Log.logDebug(this, t);
			mCurrentDirectoryPath = ".";
		}
		
	} 
	
	/**
	* @pram pNbMaxFileSelection The number of files
	*						0    -> many files should be selectable
	* 					    1    -> 1 file should be selectable
	*						n    -> At most n file should be selectable
	*/
	public void setNbMaxFileSelection( int pNbMaxFileSelection )
	{
		// For n > 1 set nb file + 1 because
		// the dialog returns the path
		if(pNbMaxFileSelection > 1) pNbMaxFileSelection++;
		
		// Set the required number of files
		mNbMaxFileSelection = pNbMaxFileSelection;
	} 

	/**
	* @param pFileFilters The list of file filters
	*/
	private void setFileFilters( String[] pFileFilters )
	{
		// Stores the array reference itself, in the layout built by setFileFilterDescription.
		mFileFilters = pFileFilters;
	} // setFileFilters


	/**
	* Set the current path
	* @param pNewPath The new path
	*/
	public void setCurrentDirectoryPath(String pNewPath)
	{
		mCurrentDirectoryPath = pNewPath;
	}
	
	/**
	* @return The current directory path
	*/
	public String getCurrentDirectoryPath()
	{
		return mCurrentDirectoryPath;
	}
	
	/**
	* Get the Ansi code page
	* return the ansi code page
	*/
	public static native int getACP();

	/**
	* Define which file are filtered to be shown in the
	* file selection dialog. Filters are globals.
	* 
	* @param fd The list of filters
	*/
	public void setFileFilterDescription(FileFilterDescription[] fd)
	{
		// outcoming result
		String[] lFilters = new String[2*fd.length];
		
		// For each file filter... Convert from fd file filters
		for ( int i = 0 ; i < fd.length ; ++i )
		{
			// Build the description
			String displayedName = "";
			
			// The needed file extensions
			String fileExtensionsNeeded = ""; 
			
			// add the filter name
			displayedName += fd[i].getFilterName()+" (";
			
			// Retrieve the list of extensions
			List filterExtensions = fd[i].getFilterExtensions(); 
			
			// And for each extension
			for ( int j = 0 ; j < filterExtensions.size() - 1 ; j++ )
			{
				// Add the extension to the needed extensions
				fileExtensionsNeeded += (String)filterExtensions.get(j)+";";
				
				// add the description
				displayedName += (String)filterExtensions.get(j)+", ";
			}
			
			// add the last extension the needed extensions
			fileExtensionsNeeded += (String)filterExtensions.get(filterExtensions.size() - 1);
			
			// Add the last extension to the description
			displayedName += (String)filterExtensions.get(filterExtensions.size() - 1)+")";
				
			// add the entry in the filters
			lFilters[2*i] = displayedName;
			// Entries alternate display name and pattern list, so n filters give 2n strings.
			// Example: "Nono files" with {"*.nono", "*.*"} gives "Nono files (*.nono, *.*)" and
			// "*.nono;*.*". Each filter needs at least one extension; with none, get(-1) throws.
			lFilters[2*i + 1] = fileExtensionsNeeded;
		} // for ( int i = 0 ; i < fd.length ; ++i )	
	
		// sets the filters
		setFileFilters( lFilters );
	} // setFileFilterDescription
	
	/**
	* Run the native dialog
	* 
	* @return The list of selected file should never return null
	*/
	public String[] doModal( Object[] pSuccess )
	{
		// Run the dialog
		Object[] lPathSelection = new Object [1];
		// Returned unchanged when the dialog fails or returns nothing, so the result is never
		// null.
		String[] lSelectedFiles =  new String[0];
		// On success lPathSelection[0] holds an Object[]. It has the directory first and then the
		// chosen file names, or only a full path when one file was picked.
		boolean lSuccess = doModal(mFileFilters, 
								 mCurrentDirectoryPath, 
								 mNbMaxFileSelection, 							 
								 lPathSelection);
		
		// If the user did something valid
		if ( lSuccess && ( lPathSelection[0] != null ) )
		{
			// Compute the size of the vector
			int lNotNullLength = ((Object[])lPathSelection[0]).length;
		
			// If many things has been returned
			if ( lNotNullLength > 1 ) 
			{
				// n returned entries give n-1 files. Example: {"C:\d", "a.txt", "b.txt"} gives
				// "C:\d\a.txt" and "C:\d\b.txt" with the Windows File.separator.
				lSelectedFiles =  new String[lNotNullLength-1];
				String path = (String)((Object[])lPathSelection[0])[0]; 
				for (int i = 0 ; i < lNotNullLength - 1 ; i++ )
				{
					lSelectedFiles[i] = path+java.io.File.separator+((String)((Object[])lPathSelection[0])[i+1]);
				}
				
				// Update the path
				mCurrentDirectoryPath = path;
			}
		
			// Only the path has been returned => only one selection was returned
			else if ( lNotNullLength == 1 )
			{
				// A single entry is a full file path. Its parent becomes the next start directory,
				// unless getParent returns null, as for a bare file name.
				lSelectedFiles =  new String[1];
				lSelectedFiles[0] = (String)((Object[])lPathSelection[0])[0];
				
				// retrieve the parent
				String parent = (new java.io.File(lSelectedFiles[0])).getParent();
				
				// if found the good parent otherwise keep the old path
				// to avoid null pointer exception
				if ( parent != null) mCurrentDirectoryPath = parent;
				
			} // else if ( lNotNullLength == 1 )
			
		} // if ( lSuccess && ( lPathSelection[0] != null ) )

		// pSuccess needs at least one slot. The flag is written on every call, even when the
		// dialog fails.
		pSuccess[0] = new Boolean(lSuccess);
		return lSelectedFiles;
	} // public String[] doModal
	
	/**
	* Really do the dialog (native implementation)
	* For an explanation of the purpose of each parameter please
	* look at the Java function doModal
	* @param pFilesRegExp The list of file filters
	* @param pCurrentDirectoryPath The current directory path
	* @param pNbMaxFileSelection The value of the max number of file selectable
	* @param pPathSelection The selection / pPathSelection[0] = path, then the file names
	*/
	private native boolean doModal( String[] pFilesRegExp,
								     String pCurrentDirectoryPath, 
								     int pNbMaxFileSelection,
								     Object[] pPathSelection);
	
	/**
	* test the dialog
	*/	
	static public void main(String[] args)
	{
		System.out.println("user dir = "+System.getProperty("user.dir"));
		
		// Instanciate the dialog
		NativeFileDialog dialog = new NativeFileDialog();		

		System.out.println("Java code page = "+System.getProperty("file.encoding"));
		// Retrieve the current code page
   		getACP();

		java.awt.Frame f = new java.awt.Frame();
		f.add(dialog);
		f.setVisible(true);
		f.setLayout(new java.awt.GridLayout(10, 1));

		// Two slots: the input string, and the encoded bytes written back into t[1].
		Object[] t = new Object [2];
		t[0] = new String("Test");
		
		stringToEncodedByteArray(t);
		byte[] b = (byte[]) t[1];
		for (int i=0 ; i<b.length ; i++)
		{ 
			System.out.println((char)b[i]);
		}

 		Object[] lSuccess = new Object[1];
 		// Created example file filters
		FileFilterDescription[] fd = 
 		{
 			new FileFilterDescription( "Nono files", new String[]{"*.nono", "*.*"} ),
 			new FileFilterDescription( "Toto files", new String[]{"*.toto", "*.*"} )
 		};
 		
		// Set the start path
		dialog.setCurrentDirectoryPath("E:\\ccm_wa");
		
		// Do what is necessary
 		dialog.setFileFilterDescription(fd);
		// Stored as 11, with one extra slot for the returned directory.
		dialog.setNbMaxFileSelection(10);
		String[] lNewPaths = dialog.doModal(lSuccess);

		boolean lSuccessBool = ((Boolean)lSuccess[0]).booleanValue();
 		System.out.println("user dir = "+System.getProperty("user.dir"));
 		
		if ( lSuccessBool  ) 
			System.out.println("SUCCESS");
		else
			System.out.println("NO SUCCESS");		
		
 		if( lNewPaths != null )
		{
			for (int i = 0 ; i < lNewPaths.length ; i++)
			{
				f.add(new java.awt.Label(lNewPaths[i]), i);
			}
		}
		
		f.pack();
 		
		// Just to be sure that filters are still applied
		System.out.println("New current dir "+dialog.getCurrentDirectoryPath());

		// The second run reuses the filters and opens in the directory remembered from the first
		// selection.
		lNewPaths = dialog.doModal(lSuccess);
 	} // main
	
	/**
	 * Transform string to byte array which corresponding to 
	 * the current platform code page and store the
	 * transformed byte array in the given array.
	 * 
	 * @param pReadStrings Array which First element is a string and its converted byte array version in the second element.
	 */
	public static void stringToEncodedByteArray(Object[] pReadStrings)
	{
		// Retrieve the current code page
		int lActualCodePage = NativeFileDialog.getACP();
		
		// Convert to code page 
		String encoding = NativeFileDialog.codePageToJavaEncoding(lActualCodePage);
		
		// Retrieve the actual string
		String lActualString = (String)pReadStrings[0];
		
		// Convert from Unicode to code page byte array 	
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// pReadStrings needs two slots. Index 1 always receives an array, which is empty if the
		// encoding is unknown or writing fails.
		try
		{
			OutputStreamWriter writer;
			writer = new OutputStreamWriter(out, encoding);
			writer.write(lActualString);
			writer.flush();									
			writer.close();
			pReadStrings[1] = out.toByteArray();
		}
		catch(UnsupportedEncodingException e)
		{
			Log.logWarning(NativeFileDialog.class, "Unsupported Encoding");
			Log.logDebug(NativeFileDialog.class, e);
			pReadStrings[1] = new byte[0];
		}
		catch(IOException e)
		{
			Log.logWarning(NativeFileDialog.class, "IOException occured");
			Log.logDebug(NativeFileDialog.class, e);
			pReadStrings[1] = new byte[0];
		}
	}
	
	/**
     * Tranform a code page to an encoding readable by java
     *
     * @param pCodePage    The code page
     *
     * @return The corresponding java encoding.
     *
     */
    public static String codePageToJavaEncoding(int pCodePage)
    {
        // Maps a Windows ANSI code page from getACP to a Java encoding name. Any code page not
        // listed falls back to UTF8.
        String lJavaEncoding = "";

        switch (pCodePage)
        {
            // 1200 logs an error but ends with the same UTF8 as the default branch.
            case 1200 : // Don't have encoding corresponding to BMP of ISO 10646
Log.logError(NativeFileDialog.class, "Don't have encoding corresponding to BMP of ISO 10646, code page = 1200");
					    lJavaEncoding = "UTF8";
                        break;

            case 1250 : lJavaEncoding = "Cp1250";
                        break;

            case 1251 : lJavaEncoding = "Cp1251";
                        break;

            case 1252 : lJavaEncoding = "Cp1252";
                        break;

            case 1253 : lJavaEncoding = "Cp1253";
                        break;

            case 1254 : lJavaEncoding = "Cp1254";
                        break;

            case 1255 : lJavaEncoding = "Cp1255";
                        break;

            case 1256 : lJavaEncoding = "Cp1256";
                        break;

            case 1257 : lJavaEncoding = "Cp1257";
                        break;

            case 874   : lJavaEncoding = "Cp874";
                         break;

            case 932   : lJavaEncoding = "MS932";
                         break;

            case 936   : lJavaEncoding = "MS936";
                         break;

            case 949   : lJavaEncoding = "MS949";
                         break;

            case 950   : lJavaEncoding = "MS950";
                         break;

            default    : lJavaEncoding = "UTF8";
                         break;
        }

        return lJavaEncoding;
    }
	

} // class NativeFileDialog
