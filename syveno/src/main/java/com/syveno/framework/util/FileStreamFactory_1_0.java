package com.syveno.framework.util;

import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.persistence_service.factory.APersistentDataFactory;
import com.syveno.framework.persistence_service.factory.StringMap;

/**
 * Titre :        FileStreamFactory
 * Description :  Cette classe represente la Factory pour persister un FileStream
 *
 */
public class FileStreamFactory_1_0 extends APersistentDataFactory
{

    /**
     * retourne la version de l'objet. Celui-ci sera concatene au nom de l'objet
     *
     * @return	String	Version de l'objet	(e.g. FileStream_data + 1_0)
     */
	protected String getObjectVersion()
	{
		return new String("1.0");
	}

	/**
	 * factory compile source
	 * Extract, map, pointer, whatever source.
	 *
	 * @param source StringMap addressed to read.
	 * @return Something usable by Persistent Service.
	 */
	protected PersistentData formatStringMap(StringMap source,
						 					 String objectVersion)
 													  throws PersistenceException
	{
		PersistentData target = new PersistentData("fileStream_data");
        boolean byRef = false;
        // chercher si le fichier est par reference par la presence ou non de l'attribut "by_ref"
        String tmpByRef = source.getLeaf(IFileStreamPersistentAttributes.BY_REF);
        // A missing by_ref leaf means false. The comparison is case-sensitive, so only the exact
        // string "true" gives by-reference.
        if (tmpByRef != null)
        {
			if (tmpByRef.equals("true"))
				byRef = true;
            else
				byRef = false;
        }

        target.addData(IFileStreamPersistentAttributes.BY_REF, new Boolean(byRef));
		target.addData(IFileStreamPersistentAttributes.ORIG_REF, source.getLeaf(IFileStreamPersistentAttributes.ORIG_REF));

		String tmpBeginOffset = source.getLeaf(IFileStreamPersistentAttributes.BEGIN_OFFSET);
		Integer beginOffset = new Integer(-1);
		// The end offset is read only when a begin offset is present. Without a begin offset, no
		// offset entry is added.
		if (tmpBeginOffset != null)
		{
			target.addData(IFileStreamPersistentAttributes.BEGIN_OFFSET, Integer.valueOf(tmpBeginOffset));
			target.addData(IFileStreamPersistentAttributes.END_OFFSET, Integer.valueOf(source.getLeaf(IFileStreamPersistentAttributes.END_OFFSET)));
		}

        // Key and counter are read only for locally stored streams. The counter must parse as an
        // int, otherwise Integer.valueOf throws NumberFormatException.
        if (!byRef)
        {
			target.addData(IFileStreamPersistentAttributes.KEY, source.getLeaf(IFileStreamPersistentAttributes.KEY));
            target.addData(IFileStreamPersistentAttributes.COUNTER, Integer.valueOf(source.getLeaf(IFileStreamPersistentAttributes.COUNTER)));
        }
    	return target;
	}

	/**
	 * factory decompile source
	 * Extract, map, pointer, whatever source.
	 *
	 * @param source PersistentData to convert.
	 * @return A StringMap suitable for persistent storage.
	 */
	protected StringMap formatPersistentData(PersistentData source)
 													  throws PersistenceException
	{
	    StringMap target = new StringMap("fileStream_entity_data");
        boolean byRef = false;

		Boolean tempBoolean = (Boolean)source.getData(IFileStreamPersistentAttributes.BY_REF);
		// Always written as "true" or "false", so the reading side finds the leaf.
		if (tempBoolean.booleanValue())
		{
			byRef = true;
			target.addLeaf(IFileStreamPersistentAttributes.BY_REF, "true");
		}
		else
		{
			byRef = false;
			target.addLeaf(IFileStreamPersistentAttributes.BY_REF, "false");
		}

		target.addLeaf(IFileStreamPersistentAttributes.ORIG_REF, (String)source.getData(IFileStreamPersistentAttributes.ORIG_REF));

		// Both offsets are always written, as -1 when unset, so a written map always holds both.
		target.addLeaf(IFileStreamPersistentAttributes.BEGIN_OFFSET, ((Integer)source.getData(IFileStreamPersistentAttributes.BEGIN_OFFSET)).toString());
		target.addLeaf(IFileStreamPersistentAttributes.END_OFFSET, ((Integer)source.getData(IFileStreamPersistentAttributes.END_OFFSET)).toString());

		if (!byRef)
		{
			target.addLeaf(IFileStreamPersistentAttributes.KEY, (String)source.getData(IFileStreamPersistentAttributes.KEY));

			Integer counter = (Integer)source.getData(IFileStreamPersistentAttributes.COUNTER);
		    target.addLeaf(IFileStreamPersistentAttributes.COUNTER, counter.toString());
		}

    	return target;
	}
}
