/*
 * Models a print job as an ordered list of documents in which each document stores only a delta of
 * its settings against the document part of the job template (mTemplate). Reads rebuild a
 * document's effective settings by merging that template part with the delta, and writes turn a
 * full setting set back into a fresh delta. Documents are addressed by their position in the list,
 * so adding, removing or moving a document shifts the indices of the documents after it. Cloning
 * copies every document while keeping its emulation status. The rest of the class turns settings,
 * attributes, pens and stamps into strings, resolving setting classes by name on first use and
 * caching them in static fields.
 */
package com.syveno.job_module.lu;

import com.syveno.job_module.IBannerDocument;
import com.syveno.job_module.IDocument;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.INormalPrintJob;
import com.syveno.job_module.UnknownDocumentAttributeException;
import com.syveno.job_module.UnsupportedDocumentSettingException;
import com.syveno.setting_module.ACompositeSetting;
import com.syveno.setting_module.AListSetting;
import com.syveno.setting_module.AListSettingItem;
import com.syveno.setting_module.EnumeratedValueRange;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.RGBValue;
import com.syveno.setting_module.Range;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.job_settings.JobStampRotation;
import com.syveno.setting_module.job_settings.JobStampRotationAngle;
import com.syveno.setting_module.pens.PenCollection;
import com.syveno.setting_module.pens.PenColorMode;
import com.syveno.setting_module.stamps.DocStampRotationAngle;
import com.syveno.util.ConstantString;
import com.syveno.util.stream.IFileStream;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Builds on Job, which supplies mTemplate, mAttributesList, the job name, the logged-on user and
 * the job-level setting set used here. Many methods that change the document list or its settings
 * are synchronized on the job, but the plain readers are not.
 */
public class NormalPrintJob extends Job implements INormalPrintJob
{
	/**
	 * Holds the documents in order, and a document's position is the handle every per-document
	 * method takes. Vector.elementAt throws ArrayIndexOutOfBoundsException for a bad index.
	 * Several methods cast the entries to Document, so they need Document objects or subclasses,
	 * not just any IDocument.
	 */
	private Vector mDocumentList = null;

	/**
	 * Class constructor
	 */
	// 增加描述該 Job 屬於哪種類型 之 attribute
	public NormalPrintJob()
	{
		// Starts with room for 10 documents and grows by 5 at a time.
		mDocumentList = new Vector(10,5);
		// Tags the job's attributes with its class so readers of the attributes can tell a normal
		// print job apart.
		mAttributesList.put(IJobAttributes.JOB_CLASS,IJobTypes.NORMAL_PRINT_JOB);
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#addDocument()
	 */
	public synchronized int addDocument(IDocument document)
	{
		mDocumentList.addElement(document);
		// The new document is last, so its index is size - 1. For example, adding a third document
		// returns 2.
		int docIndex = mDocumentList.size()-1;

		// Status of the analyzer has to be set to not_analyzed
		setDocumentAttribute(docIndex, IDocumentAttributes.DOC_EMULATION,
			Emulation.NOT_ANALYZED);

		// The emulation reset above must come after the append, because setDocumentAttribute finds
		// the document by this index.
		return docIndex;
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#removeDocument()
	 */
	public synchronized void removeDocument(int DocIndex)
	{
        // 在 dispose document file stream
		IFileStream fs = getDocumentFileStream( DocIndex );
		// The stream is fetched and disposed while DocIndex still points at this document. After
		// removeElementAt, the same index names the next document, and every later document moves
		// down by one.
		if( null != fs )
		{
			fs.dispose();
		}
		mDocumentList.removeElementAt(DocIndex);
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#getJobName()
	 */
	public String getJobName()
	{
		return super.getJobName();
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#createDocument()
	 */
	public IDocument createDocument()
	{
		// Returns a new, empty Document that is not in the list yet. The caller must pass it to
		// addDocument before any index-based method can reach it.
		return new Document();
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#getNumberOfDocuments()
	 */
	public int getNumberOfDocuments()
	{
		return mDocumentList.size();
	}

	/**
	 * @see com.syveno.job_module.Job#clone()
	 */
	public Object clone()
	{
		// The document list is rebuilt from scratch below rather than taken from whatever
		// super.clone left in njob.
		Job job = (Job)super.clone();

		// the type cast here always succeed, cause super.clone() will clone it self
		NormalPrintJob njob = (NormalPrintJob)job;
		// The clone gets its own Vector before any document is added. Without this, cloned
		// documents could be appended to a list still shared with this job.
		njob.mDocumentList = new Vector(10,5);

		IDocument doc;
		IDocument cloned_doc;
		// Iterates this job's list, not the clone's, so each original document is cloned exactly
		// once.
		Enumeration list = mDocumentList.elements();

		while( list.hasMoreElements() )
		{
			doc = (IDocument)list.nextElement();

			// keep the status of this doc analyzer,
			// addDocument resets it to NOT_ANALYZED
			cloned_doc = (IDocument)doc.clone();
			// Reads the emulation status before addDocument overwrites it with NOT_ANALYZED. It is
			// written back after the add, so an analyzed document stays analyzed in the copy.
			Object emu = cloned_doc.getAttribute(IDocumentAttributes.DOC_EMULATION);

			njob.addDocument( cloned_doc );
			if( null != emu )
			{
				cloned_doc.setAttribute(IDocumentAttributes.DOC_EMULATION, emu);
			}
		}

		return njob;
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#getClonedNormalPrintJob
	 */
	// returns a clone, so later changes to this job do not affect the copy
	public synchronized INormalPrintJob getClonedNormalPrintJob()
	{
		// Synchronized, so the list cannot change while clone walks it.
		return (INormalPrintJob) clone();
	}

	/**
	 * @param job_settings a SettingSet object which is used to set the whole job template.
	 * job object will distribute these common job settings to all documents.
	 *
	 * @see com.syveno.job_module.INormalPrintJob#setDefaultSettingSet
	 */
	public synchronized void setDefaultSettingSet(SettingSet job_settings)
	{
		// make each documents inherit the job template settings.
		SettingSet docs_setting_template = job_settings.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
		// The loop calls getDocumentSettingSet, which reads mTemplate, so it runs against the
		// template as it stands before the super call at the end.
		int documentCount = getNumberOfDocuments();

		for( int i= 0; i < documentCount; ++i)
		{
			SettingSet doc_setting = getDocumentSettingSet(i);
			// Takes each document's current effective settings as a delta against the incoming
			// document template and stores that delta as the document's own. The result is that
			// settings the document changed are carried over to the new template.
			SettingSet doc_delta = docs_setting_template.getDelta(doc_setting);
			setDocumentDeltaSettingSet(i, doc_delta);
		}

		super.setDefaultSettingSet(job_settings);
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#setDocumentSetting
	 */
	public final synchronized void setDocumentSetting(int index, ISetting setting)
	{
		// to prevent developer from setting value of ISetting sub classes by them self
		SettingDescription tempDescription = new SettingDescription(setting);
		// Works on the full effective set rather than the delta. After setValue,
		// setDocumentSettingSet recomputes the delta against the template.
		SettingSet ss = getDocumentSettingSet(index);

		try
		{
			ss.setValue(tempDescription);
		}
		catch (SettingSetException oops)
		{
			// Rethrows a setting-set failure as UnsupportedDocumentSettingException. The method
			// declares no checked exception, so the language requires this exception type to be
			// unchecked.
			throw new UnsupportedDocumentSettingException(oops.toString());
		}

		setDocumentSettingSet(index, ss);
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#getDocumentSetting
	 */
	public final synchronized ISetting getDocumentSetting(int index, Class c)
	{
		SettingSet ss = getDocumentSettingSet(index);

		try
		{
			// The setting is looked up by its class and returned through getClonedSetting. Changes
			// made to the returned object reach the document only when it is passed back through
			// setDocumentSetting.
			return ss.getClonedSetting( new SettingPath(c) );
		}
		catch (SettingSetException oops)
		{
			throw new UnsupportedDocumentSettingException(oops.toString());
		}
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#getDocumentSettings
	 */
	public String[] getDocumentSettings(int index)
	{
		// Define Serialized format for each document setting
		// Ex. className1=setting.getValue...\n className2=setting.getValue2...\n ......

		Vector all_settings = new Vector();
		String[] settings = null;
		String className = null;
		String valueString = null;
		String settingString = null;
		String subSettingString = null;
		// in order to get class name without package-info .e.g com.syveno.settingXX
		String classNameString = null;

		// Builds one line per visible top-level setting as "ShortName=value". It also adds one
		// line per visible first-level sub-setting as "Parent.Sub=value", even when the parent
		// itself is hidden. Sub-settings deeper than one level are not visited.
		SettingSet ss = getDocumentSettingSet(index);
		for( Enumeration elements = ss.getElements(); elements.hasMoreElements(); )
		{
			ISetting settingObj = (ISetting)elements.nextElement();
			// Class.toString adds a "class " prefix. Only the text after the last dot is kept, so
			// the prefix and the package both drop out.
			className = settingObj.getClass().toString();
			// Class.toString gives "class com.syveno.setting_module.pens.PenMode", so the text after
			// the last "." is "PenMode".
			classNameString = className.substring((className.lastIndexOf(".")+1));
			valueString = settingObj.getValue().toString();
			settingString = new String(classNameString + "=" + valueString);

			// skip invisible settings
			boolean bVisible = settingObj.isVisible();
			if( bVisible )
			{
				all_settings.addElement(settingString);
			}

			// If a setting throws SettingException while listing its sub-settings, only that
			// setting's sub-settings are lost. The outer loop goes on with the next setting.
			try
			{
				if( settingObj.hasSubSettings() )
				{
					Enumeration subset = settingObj.getSubSettings();
					for(;subset.hasMoreElements();)
					{
						ISetting subSettingObj = (ISetting)subset.nextElement();
						String subClassName = subSettingObj.getClass().toString();
						// keeps the leading ".", giving parent.sub
						String subClassNameString = subClassName.substring((subClassName.lastIndexOf(".")));
						valueString = subSettingObj.getValue().toString();
						// For example, parent "PenMode" and sub-class text ".PenColorMode" give
						// "PenMode.PenColorMode=" followed by the value.
						subSettingString = new String(classNameString+subClassNameString+"="+valueString);

						// if setting is invisible, ignore it.
						bVisible = subSettingObj.isVisible();
						if( bVisible )
						{
							all_settings.addElement(subSettingString);
						}
					}
				}
			}
			catch(SettingException e)
			{
				// ignore the exception
			}
		}

		// Copies the collected lines into an array of exactly the collected length. A document
		// with no visible settings yields an empty array.
		int size = all_settings.size();
		settings = new String[size];

		for(int i=0; i<size; i++)
		{
			settings[i] = (String)all_settings.elementAt(i);
		}

		return settings;
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#setDocumentIndex
	 */
	public final synchronized void setDocumentIndex(int currentIndex, int newIndex)
	{
		// Removes the document before inserting it, so newIndex counts positions in the list
		// without it. For example, with A,B,C and a move from 0 to 2, removal leaves B,C and the
		// insert gives B,C,A. newIndex can be at most the original size - 1.
		Object doc = mDocumentList.elementAt(currentIndex);

		mDocumentList.removeElementAt(currentIndex);
		mDocumentList.insertElementAt(doc, newIndex);
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#getDocumentAttribute
	 */
	public final Object getDocumentAttribute(int index, ConstantString name)
	{
		IDocument doc = (IDocument)mDocumentList.elementAt(index);

		try
		{
			// UnknownDocumentAttributeException is passed on to the caller unchanged. It is not
			// declared, so it is unchecked.
			return doc.getAttribute(name);
		}
		catch(UnknownDocumentAttributeException e)
		{
			throw e;
		}
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#getDocumentAttributes
	 */
	public final String[] getDocumentAttributes(int index)
	{
		// Define Serialized format for each document attribute
		// Ex. parma1=value1\n param2=value2\n ......

		String documentAttributeString = "";
		String[] ret_attributes;
		String attributeKey = null;
		String attributeValue = null;
		int idx = 0;

		// Returns "KEY=value" lines with DOC_FILE_REF always first. Any exception, including a
		// missing DOC_FILE_REF whose null value fails at toString, makes the whole result an empty
		// array.
		try
		{
			Document doc = getDocument( index );
			// Sized by the document's attribute count. The copy at the end trims it to the idx
			// entries actually written.
			String[] temp_atts = new String[doc.getNumberOfAttributes()];

			// Reads the document's attribute table directly, which is possible because Document
			// shares this package.
			Enumeration keys = doc.mAttributesList.keys();
			ConstantString key = null;
			Object value = null;

			// DOC_FILE_REF always comes first
			value = doc.mAttributesList.get( IDocumentAttributes.DOC_FILE_REF );
			if( ( value instanceof String ))
				attributeValue = (String)value;
			else
				attributeValue = value.toString();

			documentAttributeString = "DOC_FILE_REF=" + attributeValue;
			temp_atts[idx++] = new String(documentAttributeString);

			while( keys.hasMoreElements() )
			{
				key = (ConstantString)keys.nextElement();
				attributeKey = key.toString();

				// ignore DOC_FILE_REF atribute.
				if( attributeKey.equals( "DOC_FILE_REF" ) )
				{
					continue;
				}

				value = doc.mAttributesList.get( key );
				if( ( value instanceof String ))
					attributeValue = (String)value;
				else
					attributeValue = value.toString();

				// if parameter no value, discard it.
				if( attributeValue.length() > 0 )
				{
					documentAttributeString = attributeKey + "=" + attributeValue;
					temp_atts[idx++] = new String( documentAttributeString );
				}
			}

			ret_attributes = new String[idx];
			for( int i= 0; i < idx; ++i)
			{
				ret_attributes[i] = temp_atts[i];
			}
		}
		catch(Exception e)
		{
			// empty array
			ret_attributes = new String[0];
		}

		return ret_attributes;
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#setDocumentAttribute
	 */
	public final void setDocumentAttribute(int index, ConstantString name, Object value)
	{
		// A null value is rejected before the lookup. An unknown attribute name, by contrast, is
		// silently ignored in the catch below.
		if( value == null )
			throw new NullPointerException();

		IDocument doc = (IDocument)mDocumentList.elementAt(index);

		try
		{
			doc.setAttribute(name, value);
		}
		catch(UnknownDocumentAttributeException e)
		{
		}
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#getDocumentSettingSet
	 */
	public final synchronized SettingSet getDocumentSettingSet(int index)
	{
		// get the document's document_setttings delta, and make the same path format with Job Tempate
		IDocument doc = (IDocument)mDocumentList.elementAt(index);
		// Only the document's delta is stored. The effective set is rebuilt on every call from the
		// template's DOCUMENT_SETTINGS part merged with that delta.
		SettingSet delta = doc.getDelta();

		// the document settings of the Job Template, merged with the delta
		SettingSet ss = mTemplate.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
		ss.mergeWith( delta );

		return ss;
	}

	/**
	 * @see com.syveno.job_module.INormalPrintJob#setDocumentSettingSet
	 */
	public final synchronized void setDocumentSettingSet(int index, SettingSet ss)
	{
		// extract the Document Settings
		SettingSet tmp = ss.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);

		// get the difference between tmp and job template settings
		SettingSet docSS = mTemplate.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
		// Keeps just the difference between the given settings and the template's document
		// settings. The next getDocumentSettingSet merges this delta back onto the template.
		SettingSet delta = docSS.getDelta(tmp);

		// set document delta
		IDocument doc = (IDocument)mDocumentList.elementAt(index);
		doc.setDelta(delta);
	}

	/**
	 * For getting FileStream.
	 */
	public final IFileStream getDocumentFileStream(int index)
	{
		IDocument doc = (IDocument)mDocumentList.elementAt(index);
		// May return null when no stream is set, which is why removeDocument checks for null
		// before disposing.
		return doc.getFileStream();
	}

	/**
	 * Set the Document Delta in a SettingSet format
	 */
	public final void setDocumentDeltaSettingSet(int index, SettingSet ss)
	{
		// Stores the DOCUMENT_SETTINGS part of the given set as the delta as-is, with no
		// comparison against the template. setDefaultSettingSet relies on this after computing its
		// own delta.
		ss = ss.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS);
		IDocument doc = (IDocument)mDocumentList.elementAt(index);
		doc.setDelta(ss);
	}

	/**
	 * Retreive the Document delta in a SettingSet format
	 */
	public final SettingSet getDocumentDeltaSettingSet(int index)
	{
		IDocument doc = (IDocument)mDocumentList.elementAt(index);
		SettingSet delta = doc.getDelta();
		// Returns the DOCUMENT_SETTINGS part of the stored delta, not the effective settings.
		delta = delta.getSubSettingSet(SettingPaths.DOCUMENT_SETTINGS) ;

		return delta;
	}

	/**
	 * Set a Document IFileStream reference
	 */
	public void setDocumentFileStream(int index, IFileStream fs)
	{
		IDocument doc = (IDocument)mDocumentList.elementAt(index);
		doc.setFileStream(fs);
	}

	// dispose all resources allocated by this job
	public void dispose()
	{
		// Disposes every document in order. The documents stay in the list afterwards.
		int docountnum = mDocumentList.size();
		IDocument doc = null;
		for( int i=0; i<docountnum; ++i )
		{
			doc = (IDocument)mDocumentList.elementAt(i);
			doc.dispose();
		}
	}

	/**
	 * for Programmable Test Utilities
	 * get specific document's setting value
	 */
	public String getDocumentSettingValue(int index, String settingPath)
	{
		// The path is "Parent" or "Parent*Sub", each part a class name relative to
		// com.syveno.setting_module, for example "pens.PenMode*pens.PenColorMode". Any tokens after
		// the second are ignored.
		String settingValue = new String("NULL");
		StringTokenizer tokenizer = new StringTokenizer(settingPath,"*");
		String parentSettingString = null;
		String subSettingString = null;
		Class parentSettingClass = null;
		Class subSettingClass = null;
		try
		{
			// An empty path gives no tokens, so the method returns "NULL".
			if(tokenizer.hasMoreTokens())
			{
				parentSettingString = tokenizer.nextToken();
				// Each path part is prefixed with the setting package before Class.forName. A name
				// that does not resolve is caught below and gives "NULL".
				parentSettingClass = Class.forName("com.syveno.setting_module."+parentSettingString);
				ISetting parentSetting = null;

				parentSetting = getDocumentSetting(index,parentSettingClass);
				// a hidden setting reports NOT_VISIBLE instead of its value
				if( false == parentSetting.isVisible() )
				{
					return ( new String( "NOT_VISIBLE" ) );
				}
				if(tokenizer.hasMoreTokens())
				{
					subSettingString = tokenizer.nextToken();
					subSettingClass = Class.forName("com.syveno.setting_module."+subSettingString);
					ISetting subSetting = null;

					Enumeration setting_enum = parentSetting.getSubSettings();
					// The scan stops at the first sub-setting of the requested class. The stop
					// test compares the result text with "NULL", so a sub-setting whose value
					// prints as "NULL" lets the scan go on. If no sub-setting matches, the result
					// stays "NULL".
					while(setting_enum.hasMoreElements() && settingValue.equals("NULL"))
					{
						subSetting = (ISetting)setting_enum.nextElement();
						// if found the Class
						if (subSettingClass.equals(subSetting.getClass()))
						{
							// a hidden setting reports NOT_VISIBLE instead of its value
							if( false == subSetting.isVisible() )
							{
								return ( new String( "NOT_VISIBLE" ) );
							}
							else
							{
								settingValue = subSetting.getValue().toString();
							}
						}
					}
				}
				else
					settingValue = parentSetting.getValue().toString();
			}
			return settingValue;
		}
		catch( com.syveno.setting_module.SettingException ex )
		{
			settingValue = new String("NULL"); // for null value
			return settingValue;
		}
		catch(ClassNotFoundException cfe)
		{
			settingValue = new String("NULL"); // for null value
			return settingValue;
		}
        catch( UnsupportedDocumentSettingException sce )
        {
			settingValue = new String("NULL"); // for null value
			return settingValue;
        }
		catch( Exception e )
		{
			// Any other failure, such as a bad index, also turns into "NULL", so callers cannot
			// tell a missing setting from an error.
			settingValue = new String("NULL"); // for null value
			return settingValue;
		}
	}

	// get pen settings
	public final String[] getPenSettings( int index )
	{
		// Returns ret[0] = "MONOCHROME" or "COLOR", then one entry per pen range. A monochrome
		// entry is min, max, pen, screen and mapping separated by newlines, with "NOT_VISIBLE" for
		// a hidden mapping. A color entry is min, max, pen, red, green and blue. For example,
		// range 1 to 8 in red gives "1\n8\n<pen>\n255\n0\n0".
		SettingSet ss = null;
		String[] ret = null;

		try
		{
			ss = getDocumentSettingSet( index );

			ISetting setting = null;
			// Each cached Class field starts out null and is filled by loadClass on first use, so
			// later calls skip the name lookup. These fields are static and shared by every job.
			if( penModeClass != null )
                setting = ss.getClonedSetting(penModeClass);
            else
                setting = ss.getClonedSetting(penModeClass = loadClass("com.syveno.setting_module.pens.PenMode"));

			ConstantString pencolorMode = (ConstantString)setting.getSubSetting((penColorModeClass != null) ? penColorModeClass : (penColorModeClass = loadClass("com.syveno.setting_module.pens.PenColorMode"))).getValue();
			ISetting penSetting = null;

			// Only MONOCHROME_MODE and COLOR_MODE select a pen setting.
			if( pencolorMode.equals(PenColorMode.MONOCHROME_MODE))
			{
				penSetting = setting.getSubSetting((monochromePensClass != null) ? monochromePensClass : (monochromePensClass = loadClass("com.syveno.setting_module.pens.MonochromePens")));
			}
			else if( pencolorMode.equals(PenColorMode.COLOR_MODE))
			{
				penSetting = setting.getSubSetting((colorPensClass != null) ? colorPensClass : (colorPensClass = loadClass("com.syveno.setting_module.pens.ColorPens")));
			}

			String penValue = null;
			String startPenRangeValue = null;
			String endPenRangeValue = null;
			int startPenRange;
			int endPenRange;
			ISetting penSubSettings[] = null;
			PenCollection penCollection = (PenCollection)penSetting.getValue();
			int totalRangesNumber = penCollection.getNumberOfRanges();

			// +1 for penType's info
			ret = new String[totalRangesNumber+1];

			Range penRange = null;
			if( pencolorMode.equals(PenColorMode.MONOCHROME_MODE))
			{
				ret[0] =  new String("MONOCHROME");
			}
			else if(pencolorMode.equals(PenColorMode.COLOR_MODE))
			{
				ret[0] =  new String("COLOR");
			}

			System.out.println(ret[0]);
			// Array slot i holds pen range i - 1, because slot 0 is taken by the mode.
			for(int i=1;i<(totalRangesNumber+1);i++)
			{
				penRange = penCollection.getRangeAt(i-1);

				startPenRange = penRange.getMin();
				endPenRange = penRange.getMax();
				startPenRangeValue = new Integer(startPenRange).toString();
				endPenRangeValue =new Integer(endPenRange).toString();

				if( pencolorMode.equals(PenColorMode.MONOCHROME_MODE))
				{
					// In monochrome mode, the code reads the pen value from slot 0, the screen
					// from slot 1 and the mapping from slot 2 of the per-range settings.
					penSubSettings = penCollection.getPenSettingAt(i-1);
					penValue = penSubSettings[0].getValue().toString();

					String mappingValue;
					if(penSubSettings[2].isVisible())
					{
						mappingValue = penSubSettings[2].getValue().toString();
					}
					else
					mappingValue = new String("NOT_VISIBLE");

					String screenValue = penSubSettings[1].getValue().toString();

					ret[i] = new String(startPenRangeValue+"\n"+endPenRangeValue+"\n"+penValue+"\n"+screenValue+"\n"+mappingValue);
					System.out.println(ret[i]);
				}
				else if(pencolorMode.equals(PenColorMode.COLOR_MODE))
				{
					penSubSettings = penCollection.getPenSettingAt(i-1);

					penValue = penSubSettings[0].getValue().toString();
					// In color mode, slot 1 of the per-range settings holds the RGBValue that is
					// split into three numbers.
					RGBValue colorValue = (RGBValue)penSubSettings[1].getValue();

					String redValue = new Integer(colorValue.getRed()).toString();
					String greenValue = new Integer(colorValue.getGreen()).toString();
					String blueValue = new Integer(colorValue.getBlue()).toString();

					ret[i] = new String( startPenRangeValue+"\n"+endPenRangeValue+"\n"+penValue+"\n"+redValue+"\n"+greenValue+"\n"+blueValue );
					System.out.println(ret[i]);
				}
			}
		}
		catch( SettingException se )
		{
			// Both setting failures give the same two-element {"NULL","NULL"} array. A class that
			// cannot be loaded raises NoClassDefFoundError, which these catches do not stop.
			ret = new String[]{ new String( "NULL" ), new String( "NULL" )};
			return ( ret );
		}
		catch( SettingSetException sse )
		{
			ret = new String[]{ new String( "NULL" ), new String( "NULL" )};
			return ( ret );
		}
		return ( ret );
	}

	// get document ID
	public String getDocumentID(int iIndex)
	{
		Document doc = null;
		// Casts to Document, so the entry must be a Document for getDocumentID to be reached.
		doc = (Document)mDocumentList.elementAt( iIndex );
		return doc.getDocumentID();
	}

	// get document index
	public int getDocumentIndex( String sDocID )
	{
		Document doc = null;
		Enumeration documents = null;
		String temp = null;
		int iIndex = 0;
		boolean isFound = false;

		documents = mDocumentList.elements();
		// Linear scan that returns the index of the first document with an equal ID. For example,
		// IDs "a","b","c" and "b" give 1. Duplicate IDs resolve to the first one.
		while( !isFound && documents.hasMoreElements() )
		{
			doc = (Document)documents.nextElement();
			temp = doc.getDocumentID();
			if( temp.equals( sDocID ) )
				isFound = true;
			else
				iIndex++;
		}

		// No match leaves the loop with iIndex equal to the list size, so it is replaced by -1.
		if( !isFound )
			iIndex = -1;

		return ( iIndex );
	}

	// get all document ID
	public String[] getDocumentIDList()
	{
		String ret[] = null;
		Document doc = null;
		Enumeration documents = null;
		int iIndex = 0;

		// Entry i is the ID of the document at index i, so the array matches getDocumentIndex.
		ret = new String[mDocumentList.size()];
		documents = mDocumentList.elements();

		while( documents.hasMoreElements() )
		{
			doc = (Document)documents.nextElement();
			ret[iIndex] = doc.getDocumentID();
			iIndex++;
		}

		return ( ret );
	}

	// get specific document list
	public int[] getDocumentList(ConstantString sAttributeName, Object oTarget )
	{
		int ret[] = null;
		int iNumOfDocuments = 0;
		int iDocIndex = 0;
		Object obj = null;
		Vector result = new Vector();
		boolean isSame = false;

		// Collects the indices of documents whose attribute equals oTarget, in ascending order.
		// For example, values X,Y,X and target X give [0,2]. equals is called on each document's
		// value, so every document needs a non-null value for the attribute.
		iNumOfDocuments = getNumberOfDocuments();

		for( iDocIndex=0; iDocIndex<iNumOfDocuments; iDocIndex++ )
		{
			obj = getDocumentAttribute( iDocIndex, sAttributeName );
			isSame = obj.equals( oTarget );
			if( isSame )
				result.addElement( new Integer( iDocIndex ) );
		}

		ret = new int[result.size()];

		// Unboxes the Integer indices collected in the Vector into the returned int array.
		for( iDocIndex=0; iDocIndex<ret.length; iDocIndex++ )
			ret[iDocIndex] = ((Integer)result.elementAt(iDocIndex)).intValue();

		return ( ret );
	}

	// get specific document list
	public int[] getDocumentList(Class cClass, Object oTarget )
	{
		int ret[] = null;
		int iNumOfDocuments = 0;
		int iDocIndex = 0;
		ISetting setting = null;
		Object obj = null;
		Vector result = new Vector();
		boolean isSame = false;

		// Same as the attribute form but compares setting values. A document without the setting
		// makes getDocumentSetting throw UnsupportedDocumentSettingException, which ends the whole
		// search.
		iNumOfDocuments = getNumberOfDocuments();

		for( iDocIndex=0; iDocIndex<iNumOfDocuments; iDocIndex++ )
		{
			obj = getDocumentSetting( iDocIndex, cClass );
			setting = (ISetting)obj;
			obj = setting.getValue();
			isSame = obj.equals( oTarget );
			if( isSame )
				result.addElement( new Integer( iDocIndex ) );
		}

		ret = new int[result.size()];

		for( iDocIndex=0; iDocIndex<ret.length; iDocIndex++ )
			ret[iDocIndex] = ((Integer)result.elementAt(iDocIndex)).intValue();

		return ( ret );
	}

	/**
	 *	For Banner Sheet Manager
	 */
	public Document getDocument( int iDocIndex )
	{
		// Unlike the other accessors, this one gives the Document itself, so changes through it
		// act on the live document.
		return (Document)mDocumentList.elementAt( iDocIndex );
	}

	/**
	 *	For banner sheet
	 */
	public synchronized int addDocument(IDocument document, int BannerPosition)
	{
		// Inserts at BannerPosition, which may run from 0 to the current size. Documents at or
		// after that position move up by one, so indices held by callers shift.
		mDocumentList.insertElementAt(document, BannerPosition);

		int docIndex = BannerPosition;

		// Status of the analyzer has to be set to not_analyzed
		setDocumentAttribute(docIndex, IDocumentAttributes.DOC_EMULATION,
			Emulation.NOT_ANALYZED);

		return docIndex;
	}

	/**
	 *	For banner sheet
	 */
	public IBannerDocument createBannerDocument()
	{
		// Like createDocument, the banner document is only created here. It must be added with one
		// of the addDocument methods.
		return new BannerDocument();
	}

    /** 
     * public final String[] getDocStampsSettings(int docIndex)
     *		get Document Stamp Setting from the specific index Document
     */
	public final String[] getDocStampsSettings( int docIndex )
    {
        // Each stamp becomes "font;size;style;R;G;B;anchor;offsetX;offsetY;rotation;angle;text".
        // For example, size 12, color (0,0,255), offsets 1.5 and 2.0 and angle ROTATE_90 give
        // "<font>;12;<style>;0;0;255;<anchor>;1.5;2.0;<rotation>;90;<text>".
        SettingSet ss = null;
        AListSetting doc_stamps = null;
        ACompositeSetting stamp_item = null;
        ACompositeSetting docStampFont = null;
        ISetting docStampFontSize = null;
	    ISetting docStampFontStyle = null;
	    ISetting docStampFontColor = null;
	    ISetting docStampText = null;
	    ISetting docStampAnchor = null;
        ISetting docStampOffsetX = null;
        ISetting docStampOffsetY = null;
        ISetting docStampRotation = null;
        ISetting docStampRotationAngle = null;
        Integer docStampNumber = null;
        int iStampNumber = 0;
        String[] sReturn = null;
        String fontName = null;
        String valueMsg = null;
    
        try
        {
            ss = getDocumentSettingSet( docIndex );
        
            if( docStampsClass != null )
                doc_stamps = (AListSetting) ss.getClonedSetting( docStampsClass );
            else
                doc_stamps = (AListSetting) ss.getClonedSetting( docStampsClass = loadClass("com.syveno.setting_module.stamps.DocStamps"));
            
            // The list setting's value is its item count, which sizes the result.
            docStampNumber = (Integer) doc_stamps.getValue();
            // With zero stamps, sReturn stays null and null is returned, not an empty array.
            if( docStampNumber.intValue() > 0 )
            {
                sReturn = new String[docStampNumber.intValue()];
            
                for( iStampNumber = 0; iStampNumber < sReturn.length; iStampNumber++)
                {
                    stamp_item = (AListSettingItem) doc_stamps.getSettingAt( iStampNumber );
                    
                    docStampFont = (ACompositeSetting) stamp_item.getSubSetting( (docStampFontClass != null ) ?
                        docStampFontClass : (docStampFontClass = loadClass("com.syveno.setting_module.stamps.DocStampFont") ) );
                    fontName = ((ConstantString)docStampFont.getValue()).toString();
    
                    docStampFontSize = docStampFont.getSubSetting( (docStampFontSizeClass != null) ? 
                        docStampFontSizeClass :  (docStampFontSizeClass = loadClass("com.syveno.setting_module.stamps.DocStampFontSize")));
                    docStampFontStyle = docStampFont.getSubSetting( (docStampFontStyleClass != null) ? 
                        docStampFontStyleClass :  (docStampFontStyleClass = loadClass("com.syveno.setting_module.stamps.DocStampFontStyle")));
                    docStampFontColor = docStampFont.getSubSetting( (docStampFontColorClass != null) ? 
                        docStampFontColorClass :  (docStampFontColorClass = loadClass("com.syveno.setting_module.stamps.DocStampFontColor")));
                        
                    docStampText = stamp_item.getSubSetting( (docStampTextClass != null) ? 
                        docStampTextClass : (docStampTextClass = loadClass("com.syveno.setting_module.stamps.DocStampText")));
                    
                    docStampAnchor = stamp_item.getSubSetting( (docStampAnchorClass != null) ? 
                        docStampAnchorClass : (docStampAnchorClass = loadClass("com.syveno.setting_module.stamps.DocStampAnchor")));
                    
                    docStampOffsetX = stamp_item.getSubSetting( (docStampOffsetXClass != null) ? 
                        docStampOffsetXClass : (docStampOffsetXClass = loadClass("com.syveno.setting_module.stamps.DocStampOffsetX")));
                    
                    docStampOffsetY = stamp_item.getSubSetting( (docStampOffsetYClass != null) ?
                        docStampOffsetYClass : (docStampOffsetYClass = loadClass("com.syveno.setting_module.stamps.DocStampOffsetY")));
                        
                    docStampRotation = stamp_item.getSubSetting( (docStampRotationClass != null) ?
                        docStampRotationClass : (docStampRotationClass = loadClass("com.syveno.setting_module.stamps.DocStampRotation")));
                    
                    docStampRotationAngle = docStampRotation.getSubSetting( (docStampRotationAngleClass != null ) ? 
                        docStampRotationAngleClass : ( docStampRotationAngleClass = loadClass("com.syveno.setting_module.stamps.DocStampRotationAngle")));
                        
                    valueMsg = fontName + ";";
                    valueMsg += ((Integer)docStampFontSize.getValue()).intValue();
                    valueMsg += ";";
                    valueMsg += ((ConstantString)docStampFontStyle.getValue()).toString(); 
                    valueMsg += ";";
                    valueMsg += ((RGBValue)docStampFontColor.getValue()).getRed();
                    valueMsg += ";";
                    valueMsg += ((RGBValue)docStampFontColor.getValue()).getGreen();
                    valueMsg += ";";
                    valueMsg += ((RGBValue)docStampFontColor.getValue()).getBlue();
                    valueMsg += ";";
                    valueMsg += ((ConstantString)docStampAnchor.getValue()).toString(); 
                    valueMsg += ";";
                    valueMsg += ((Float)docStampOffsetX.getValue()).floatValue();
                    valueMsg += ";";
                    valueMsg += ((Float)docStampOffsetY.getValue()).floatValue();
                    valueMsg += ";";
                    valueMsg += ((ConstantString)docStampRotation.getValue()).toString(); 
                    valueMsg += ";";
                    // The angle is written only when the rotation equals
                    // JobStampRotation.ROTATE_DEGREES. An integer-domain angle is written as its
                    // number. An enumerated angle maps to 90, 180 or 270, and any other value
                    // writes 0.
                    if( docStampRotation.getValue().equals( JobStampRotation.ROTATE_DEGREES ) )
                    {
                        if( docStampRotationAngle.getValueDomain() instanceof IntegerValueRange )
                        {
                            valueMsg += ((Integer)docStampRotationAngle.getValue()).toString();
                        }
                        else if( docStampRotationAngle.getValueDomain() instanceof EnumeratedValueRange )
                        {
                            if( docStampRotationAngle.getValue().equals( DocStampRotationAngle.ROTATE_90 ) )
                                valueMsg += "90";
                            else if( docStampRotationAngle.getValue().equals( DocStampRotationAngle.ROTATE_180 ) )
                                valueMsg += "180";
                            else if( docStampRotationAngle.getValue().equals( DocStampRotationAngle.ROTATE_270 ) )
                                valueMsg += "270";
                            else
                                valueMsg += "0";
                        }
                        else
                            valueMsg += "0";
                    }
                    else
                        valueMsg += "0";
                    valueMsg += ";";
                    valueMsg += (String)docStampText.getValue();
                    
                    sReturn[iStampNumber] = valueMsg;
                }
            }
        }
        catch( Throwable e )
        {
            // ignore the exception
        }
        
        return ( sReturn );
    }
    
    /**
     * Builds the same line format as getDocStampsSettings, but from the job-level settings and the
     * job_settings stamp classes. The result starts as an empty array, so zero stamps or an early
     * failure return no entries rather than null.
     */
    public final String[] getJobStampsSettings()
    {
        SettingSet ss = null;
        AListSetting doc_stamps = null;
        ACompositeSetting stamp_item = null;
        ACompositeSetting docStampFont = null;
        ISetting docStampFontSize = null;
	    ISetting docStampFontStyle = null;
	    ISetting docStampFontColor = null;
	    ISetting docStampText = null;
	    ISetting docStampAnchor = null;
        ISetting docStampOffsetX = null;
        ISetting docStampOffsetY = null;
        ISetting docStampRotation = null;
        ISetting docStampRotationAngle = null;
        Integer docStampNumber = null;
        int iStampNumber = 0;
        String[] sReturn = null;
        String fontName = null;
        String valueMsg = null;
    
        sReturn = new String[0];
        try
        {
            // Reads the job's own setting set from Job rather than any document's settings.
            ss = getJobSettingSet();
        
            if( jobStampsClass != null )
            {
                doc_stamps = (AListSetting) ss.getClonedSetting( jobStampsClass );
            }
            else
                doc_stamps = (AListSetting) ss.getClonedSetting( jobStampsClass = loadClass("com.syveno.setting_module.job_settings.JobStamps"));
            
            docStampNumber = (Integer) doc_stamps.getValue();
            if( docStampNumber.intValue() > 0 )
            {
                sReturn = new String[docStampNumber.intValue()];
            
                for( iStampNumber = 0; iStampNumber < sReturn.length; iStampNumber++)
                {
                    stamp_item = (AListSettingItem) doc_stamps.getSettingAt( iStampNumber );
                    
                    docStampFont = (ACompositeSetting) stamp_item.getSubSetting( (jobStampFontClass != null ) ?
                        jobStampFontClass : (jobStampFontClass = loadClass("com.syveno.setting_module.job_settings.JobStampFont") ) );
                    fontName = ((ConstantString)docStampFont.getValue()).toString();
                    System.out.println("fontName:"+fontName);
                    docStampFontSize = docStampFont.getSubSetting( (jobStampFontSizeClass != null) ? 
                        jobStampFontSizeClass :  (jobStampFontSizeClass = loadClass("com.syveno.setting_module.job_settings.JobStampFontSize")));
                    docStampFontStyle = docStampFont.getSubSetting( (jobStampFontStyleClass != null) ? 
                        jobStampFontStyleClass :  (jobStampFontStyleClass = loadClass("com.syveno.setting_module.job_settings.JobStampFontStyle")));
                    docStampFontColor = docStampFont.getSubSetting( (jobStampFontColorClass != null) ? 
                        jobStampFontColorClass :  (jobStampFontColorClass = loadClass("com.syveno.setting_module.job_settings.JobStampFontColor")));
                        
                    docStampText = stamp_item.getSubSetting( (jobStampTextClass != null) ? 
                        jobStampTextClass : (jobStampTextClass = loadClass("com.syveno.setting_module.job_settings.JobStampText")));
                    
                    docStampAnchor = stamp_item.getSubSetting( (jobStampAnchorClass != null) ? 
                        jobStampAnchorClass : (jobStampAnchorClass = loadClass("com.syveno.setting_module.job_settings.JobStampAnchor")));
                    docStampOffsetX = stamp_item.getSubSetting( (jobStampOffsetXClass != null) ? 
                        jobStampOffsetXClass : (jobStampOffsetXClass = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetX")));
                    
                    docStampOffsetY = stamp_item.getSubSetting( (jobStampOffsetYClass != null) ?
                        jobStampOffsetYClass : (jobStampOffsetYClass = loadClass("com.syveno.setting_module.job_settings.JobStampOffsetY")));
                        
                    docStampRotation = stamp_item.getSubSetting( (jobStampRotationClass != null) ?
                        jobStampRotationClass : (jobStampRotationClass = loadClass("com.syveno.setting_module.job_settings.JobStampRotation")));
                    
                    docStampRotationAngle = docStampRotation.getSubSetting( (jobStampRotationAngleClass != null ) ? 
                        jobStampRotationAngleClass : ( jobStampRotationAngleClass = loadClass("com.syveno.setting_module.job_settings.JobStampRotationAngle")));
                        
                    valueMsg = fontName + ";";
                    valueMsg += ((Integer)docStampFontSize.getValue()).intValue();
                    valueMsg += ";";
                    valueMsg += ((ConstantString)docStampFontStyle.getValue()).toString(); 
                    valueMsg += ";";
                    valueMsg += ((RGBValue)docStampFontColor.getValue()).getRed();
                    valueMsg += ";";
                    valueMsg += ((RGBValue)docStampFontColor.getValue()).getGreen();
                    valueMsg += ";";
                    valueMsg += ((RGBValue)docStampFontColor.getValue()).getBlue();
                    valueMsg += ";";
                    valueMsg += ((ConstantString)docStampAnchor.getValue()).toString(); 
                    valueMsg += ";";
                    valueMsg += ((Float)docStampOffsetX.getValue()).floatValue();
                    valueMsg += ";";
                    valueMsg += ((Float)docStampOffsetY.getValue()).floatValue();
                    valueMsg += ";";
                    valueMsg += ((ConstantString)docStampRotation.getValue()).toString(); 
                    valueMsg += ";";
                    if( docStampRotation.getValue().equals( JobStampRotation.ROTATE_DEGREES ) )
                    {
                        if( docStampRotationAngle.getValueDomain() instanceof IntegerValueRange )
                        {
                            valueMsg += ((Integer)docStampRotationAngle.getValue()).toString();
                        }
                        else if( docStampRotationAngle.getValueDomain() instanceof EnumeratedValueRange )
                        {
                            if( docStampRotationAngle.getValue().equals( JobStampRotationAngle.ROTATE_90 ) )
                                valueMsg += "90";
                            else if( docStampRotationAngle.getValue().equals( JobStampRotationAngle.ROTATE_180 ) )
                                valueMsg += "180";
                            else if( docStampRotationAngle.getValue().equals( JobStampRotationAngle.ROTATE_270 ) )
                                valueMsg += "270";
                            else
                                valueMsg += "0";
                        }
                        else
                            valueMsg += "0";
                    }
                    else
                        valueMsg += "0";
                    valueMsg += ";";
                    valueMsg += (String)docStampText.getValue();
                    
                    sReturn[iStampNumber] = valueMsg;
                }
            }
        }
        catch( Throwable e )
        {
            // Failures are printed and not rethrown, so the caller still gets the entries built
            // before the failure.
            e.printStackTrace();
        }
        
        return ( sReturn );
    }

	public String getJobLoggedOnUser()
	{
		return super.getJobLoggedOnUser();
	}
	
	/**
	 * Class caches shared by all NormalPrintJob instances. The pen and document-stamp groups are
	 * filled lazily by their methods, and the job-stamp group by getJobStampsSettings.
	 */
	private static Class penModeClass;
	private static Class penColorModeClass;
	private static Class monochromePensClass;
	private static Class colorPensClass;
	
	private static Class docStampsClass;
	private static Class docStampFontClass;
	private static Class docStampFontSizeClass;
	private static Class docStampFontStyleClass;
	private static Class docStampFontColorClass;
	private static Class docStampTextClass;
	private static Class docStampAnchorClass;
	private static Class docStampOffsetXClass;
	private static Class docStampOffsetYClass;
	private static Class docStampRotationClass;
	private static Class docStampRotationAngleClass;
	
	private static Class jobStampsClass;
	private static Class jobStampFontClass;
	private static Class jobStampFontSizeClass;
	private static Class jobStampFontStyleClass;
	private static Class jobStampFontColorClass;
	private static Class jobStampTextClass;
	private static Class jobStampAnchorClass;
	private static Class jobStampOffsetXClass;
	private static Class jobStampOffsetYClass;
	private static Class jobStampRotationClass;
	private static Class jobStampRotationAngleClass;
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError. That error is not an
	 * Exception, so only the catches of Throwable in the stamp methods stop it.
	 */
	static Class loadClass(String loadClassName){
		try{
			return Class.forName(loadClassName);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
