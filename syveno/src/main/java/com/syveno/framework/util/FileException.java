package com.syveno.framework.util;

/**
 * Title:		FileException
 * Description: Common Exception for file manipulation.
 */

public class FileException extends java.io.IOException
{
	/**
	 * A message key, not display text. FileStream passes it when opening a by-reference file
	 * fails.
	 */
	public static String	FILE_ACCESS_FAILED = "file.exc.file_access_failed";

	// nom du fichier ayant caus. l'exception
	protected String		mFileName	 	= null;
	protected boolean 		mFromFileByRef = false;

	/**
	 * convenience constructor
	 *
	 * @param message le message de l'exception.
	 * @param fileName le nom du fichier ayant caus. l'exception.
	 * @param fromFileByRef vrai si le fichier a t ajout. par ref.
	 */
	public FileException(String message, String fileName, boolean fromFileByRef)
	{
		super(message);
		mFileName 		= fileName;
		// True when the file is read straight from its path rather than from local storage, as
		// FileStream.isByRef reports.
		mFromFileByRef  = fromFileByRef;
	}

	/**
	 * convenience constructor
	 *
	 * @param message le message de l'exception.
	 * @param e l'exception d'origine.
	 * @param fileName le nom du fichier ayant caus. l'exception.
	 * @param fromFileByRef vrai si le fichier a t ajout. par ref.
	 */
	public FileException(String message, Exception e, String fileName, boolean fromFileByRef)
	{
		super(message, e);
		mFileName = fileName;
		mFromFileByRef  = fromFileByRef;
	}

	/**
	 * retourne le nom du fichier ayant caus. l'exception.
	 *
	 * @return return le nom du fichier ayant caus. l'exception.
	 */
	public String getFileName()
	{
		return mFileName;
	}

	/**
	 * dit si le fichier ayant caus. l'exception a t ajout. par ref.
	 *
	 * @return return true si le fichier ayant caus. l'exception a t ajout. par ref,
	 *			sinon false.
	 */
	public boolean isFileAddedByRef()
	{
		return mFromFileByRef;
	}

}//FileException
