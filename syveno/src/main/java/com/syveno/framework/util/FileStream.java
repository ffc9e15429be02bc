package com.syveno.framework.util;

import com.syveno.framework.lu.Framework;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.storage.RestoreException;
import com.syveno.framework.storage.StorageException;
import com.syveno.framework.storage.TmpObjectRef;
import com.syveno.util.Log;
import com.syveno.util.stream.FileFilterInputStream;
import com.syveno.util.stream.IFileStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Titre :        FileStream
 * Description :  contains a stream of data issue from a file
 *
 */
public class FileStream extends TmpObjectRef implements IFileStream
{
	private String mOrigRef = null;
	private static final String DEFAULT_PATH = "files";
	/**
	 * Shared by all instances: keys of locally stored streams, each mapped to itself. It is filled
	 * by the keyed constructor and by restore, and nothing in this class removes entries.
	 */
	private static Hashtable mLocalRefHashtable = new Hashtable();

	private boolean 			mIsByRef = false;
	/**
	 * Both offsets at -1 mean the whole file. Any other pair is a byte range passed to the range
	 * readers.
	 */
	private long				mBeginOffset = -1;
	private long				mEndOffset = -1;

	/**
	 * Constructeur d'un FileStream passe par reference (ie : pas de stockage local,
	 * seulement un point d'acces direct via le parametre)
	 *
	 * @param origRef	le nom complet du fichier a acceder
	 */
	public FileStream(String origRef)
	{
		// A by-reference stream has no key, no counter and no entry in the shared table.
		mOrigRef = origRef;
		mIsByRef = true;
	}

	/**
	 * Constructeur d'un FileStream propre
	 *
	 * @param key le nom de la cle
	 * @param origRef	le nom complet du fichier a acceder
	 */
    public FileStream(String key, String origRef)
    {
		super(key);
		mOrigRef = origRef;
		// Registers the key so the stream is known as a local reference.
		mLocalRefHashtable.put(key, key);
    }

    public FileStream()
    {

    }

    public String getOrigRef()
    {
    	return mOrigRef;
    }

    public InputStream getFileInputStream() throws FileException
    {
		return getFileInputStream(mBeginOffset, mEndOffset);
    }

   /**
    * Generère le nom complet du fichier local (si necessaire). <br/>
    *
    * @return	le nom du fichier local
    */
    protected String getRelativeKeyName()
    {
		return constructRelativeKeyName(getDefaultPath());
    }

	/**
	 * Rethourne les entries pour ce type de TmpObject
	 *
	 * @return	Enumeration	l'ensemble des entries existantes sur le disque
	 */
	public static Enumeration getEntries()
	{
		return getEntriesFromPath(getDefaultPath());
	}

	/**
	 * Retourne la cle associee au nom de fichier
	 *
	 * @param fileName	le nom du fichier avec le nom complet
	 * @return	La cle
	 */
	public static String getKey(String fileName)
	{
		return getKeyFromPath(fileName, getDefaultPath());
	}

    /**
     * Retourne le chemin par defaut de ce type de fichier
     *
     * @return String:	le chemin souhaite
     */
    protected static String getDefaultPath()
    {
		return DEFAULT_PATH;
    }

	/**
	 * appele pour depaquetter la donne
	 *
	 * @param data les donnees persistees.
	 */
	protected void setInternalData(PersistentData data) throws PersistenceException
	{
		mIsByRef 	 = ((Boolean)data.getData(IFileStreamPersistentAttributes.BY_REF)).booleanValue();
		mOrigRef 	 = (String)data.getData(IFileStreamPersistentAttributes.ORIG_REF);
		mBeginOffset = ((Integer)data.getData(IFileStreamPersistentAttributes.BEGIN_OFFSET)).intValue();
		mEndOffset	 = ((Integer)data.getData(IFileStreamPersistentAttributes.END_OFFSET)).intValue();

		// Only locally stored streams have a counter and a key. A by-reference stream persists
		// neither.
		if (!mIsByRef)
		{
			setCounter(((Integer)data.getData(IFileStreamPersistentAttributes.COUNTER)).intValue());
			String key =(String)data.getData(IFileStreamPersistentAttributes.KEY);
			// Set the key before calling getRelativeKeyName, which builds the storage entry name
			// from it. Restoring fails if that entry is gone.
			setCurrentKey(key);

			// verifier si le fichier existe au preallable
			if (TmpObjectRef.getStorageEntity().isEntryExist(getRelativeKeyName()))
				mLocalRefHashtable.put(key, key);
			else
				throw new PersistenceException("persistence.exc.restoring");
		}
	}

	/**
	 * appele pour compacter la donne
	 *
	 * @return les donnees a persister.
	 */
	protected PersistentData getInternalData() throws PersistenceException
	{
		PersistentData returnValue = new PersistentData("fileStream_data");

		returnValue.addData(IFileStreamPersistentAttributes.BY_REF, new Boolean (isByRef()));
		returnValue.addData(IFileStreamPersistentAttributes.ORIG_REF, mOrigRef);
		// Offsets are stored as int. Values above Integer.MAX_VALUE are only logged and are still
		// written through an int cast.
		if (mBeginOffset > Integer.MAX_VALUE || mEndOffset > Integer.MAX_VALUE)
		 Framework.getFramework().getLogService().log("stream longer than " + Integer.MAX_VALUE + " not supported");

		returnValue.addData(IFileStreamPersistentAttributes.BEGIN_OFFSET, new Integer((int)mBeginOffset));
		returnValue.addData(IFileStreamPersistentAttributes.END_OFFSET, new Integer((int)mEndOffset));

		if (!isByRef())
		{
			returnValue.addData(IFileStreamPersistentAttributes.COUNTER, new Integer(getCounter()));
			returnValue.addData(IFileStreamPersistentAttributes.KEY, getCurrentKey());
		}
		return returnValue;
	}

	/**
	 * Decremente le compteur de reference si le fichier n'est pas par reference.
	 */
	public void disposeObject()
	{
		// A by-reference stream holds no storage reference, so there is nothing to release.
		// Storage errors are swallowed, so disposal never throws.
		if (!isByRef())
		{
			// enlever la clef du FileStream du compteur de reference
			try {
				super.removeObjectRef();
			}
			catch (StorageException e) {
				// Ignorer l'erreur, c'est OK ici.
			}
		}
	}

	/**
	 * libere l'objet puis efface le fichier d'origine.
	 */
	public boolean delete()
	{
		// Releases the reference first. The file deleted is always the original path, even for a
		// locally stored stream.
		dispose();
		File aFile = new File(mOrigRef);
		return aFile.delete();
	}

	public Object clone()
	{
		return super.clone();
	}

	public static Hashtable getLocalRefHashtable()
	{
		return mLocalRefHashtable;
	}

	public boolean isByRef()
	{
		return mIsByRef;
	}

	public InputStream getFileInputStream(long beginOffset, long endOffset) throws FileException
	{
		InputStream is = null;
		boolean isByRef = isByRef();
		InputStream returnValue = null;

		if (beginOffset > Integer.MAX_VALUE || endOffset > Integer.MAX_VALUE)
		{
			Framework.getFramework().getLogService().log("stream longer than "
															+ Integer.MAX_VALUE
															+ " bytes not supported");
		}

		if (isByRef)
		{
			try
			{
				// -1/-1 reads the whole file. Any other pair reads only that range.
				if (beginOffset == -1 && endOffset == -1)
					is = new FileInputStream(mOrigRef);
				else
					is = new FileFilterInputStream(mOrigRef, (int)beginOffset, (int)endOffset);
			}
			catch (IOException e)
			{
				throw new FileException(FileException.FILE_ACCESS_FAILED, e, mOrigRef, isByRef);
			}
		}
		else
		{
			// return super inpuStream
			try {
				if (beginOffset == -1 && endOffset == -1)
					is = super.getInputStream();
				else
					is = super.getInputStream((int)beginOffset, (int)endOffset);
			}
			catch (RestoreException e)
			{
				// The RestoreException message is reused as the FileException message.
				throw new FileException(e.getMessage(), e, mOrigRef, isByRef);
			}

		}
		// Every returned stream is wrapped in a BufferedInputStream.
		returnValue = new BufferedInputStream(is);

		return returnValue;
	}
	public void setSubStream(long beginOffset, long endOffset)
	{

		if (beginOffset > Integer.MAX_VALUE || endOffset > Integer.MAX_VALUE)
			Framework.getFramework().getLogService().log("stream longer than "
															+ Integer.MAX_VALUE
															+ " bytes not supported");

		// Kept even when over the limit. The parameterless getFileInputStream and length use these
		// values.
		mBeginOffset = beginOffset;
		mEndOffset	 = endOffset;
	}

	/**
	 * returns length is a long number of bytes it can contain
	 */
	public long length()
	{
		File f = new File(mOrigRef);
		long returnValue = f.length();

		// A 1000-byte file with begin 100 and end 400 gives 300. Begin 100 with no end gives 900.
		// An end below the begin gives a negative value, which is clamped to 0.
		if (mEndOffset > -1)
			returnValue = mEndOffset;
		if (mBeginOffset != -1)
			returnValue -= mBeginOffset;
			
		if (returnValue < 0) {
		  Log.logWarning(this, "FileStream.length() is lower than 0! Will return 0");
		  returnValue = 0;
		}

		return returnValue ;
	}

}
