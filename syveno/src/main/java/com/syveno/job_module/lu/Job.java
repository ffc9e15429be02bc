package com.syveno.job_module.lu;

import com.syveno.job_module.IJob;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.UnknownJobAttributeException;
import com.syveno.job_module.UnsupportedJobSettingException;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.util.ConstantString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base implementation of IJob interface.
 * 
 * @see	IJob
 */
public class Job implements IJob, Serializable {

	/**
	 * The collection of all job attributes, where the keys are the attribute identifiers
	 * and the value objects are the string descriptions. 
	 */
	protected Hashtable mAttributesList = null; 

	/**
	 * IDentifier of the queuing mechanism used by the print queues for this job
	 */
	private static ConstantString JOB_QUEUE_INFORMATION = ConstantString.fromString( "JOB_QUEUE_INFORMATION" );

	/**
	 * List of all acceptable job attributes keys. 
	 */
	protected static Vector mAttributesKeys = null;
	static {
		// Shared by all jobs. The private queue key is listed so it passes the setAttribute check
		// as well.
		mAttributesKeys = new Vector(15);
		mAttributesKeys.addElement( IJobAttributes.JOB_CLASS );
		mAttributesKeys.addElement( IJobAttributes.JOB_CREATION_DATE );
		mAttributesKeys.addElement( IJobAttributes.JOB_NAME );
		mAttributesKeys.addElement( IJobAttributes.JOB_LOGGED_ON_USER );
		mAttributesKeys.addElement( IJobAttributes.JOB_USER_NAME );
		mAttributesKeys.addElement( IJobAttributes.JOB_NOTES );
		mAttributesKeys.addElement( IJobAttributes.JOB_ACCOUNT_NAME );
		mAttributesKeys.addElement( IJobAttributes.JOB_ENABLE_ACCOUNTING );
		mAttributesKeys.addElement( IJobAttributes.JOB_ASSOCIATED_DEVICE );
		mAttributesKeys.addElement( IJobAttributes.JOB_HOST_NAME );
		mAttributesKeys.addElement( JOB_QUEUE_INFORMATION );
		mAttributesKeys.addElement( IJobAttributes.JOB_FORCE_BASIC_ACCOUNTING );
		mAttributesKeys.addElement( IJobAttributes.JOB_SETTINGS_CHANGED );
		mAttributesKeys.addElement( IJobAttributes.JOB_CLIENT_LANG );
		mAttributesKeys.addElement( IJobAttributes.JOB_ACCOUNTING_VALUES );
	}

	/**
	 * Template of default settings for this job.
	 */
	protected SettingSet mTemplate;

	/**
	 * User selected setting set. These are only the values that were changed by the user
	 * and are still different from the deault settings in the mTemplate.
	 */
	private SettingSet mDelta;
	
/**
 * Job constructor setting parameter and environment defaults.
 */
	public Job() {
		mAttributesList = new Hashtable( 15 );
		mTemplate = new SettingSet();
		mDelta = new SettingSet();

		// assign default values
		mAttributesList.put( IJobAttributes.JOB_CLASS, IJobTypes.SIMPLE_JOB );
		// Stored as Date.toString text taken at construction; clones keep the original date.
		mAttributesList.put( IJobAttributes.JOB_CREATION_DATE, (new Date()).toString() );
		mAttributesList.put( IJobAttributes.JOB_NAME, "job" );
		mAttributesList.put( IJobAttributes.JOB_NOTES, "" );
		try {
			// getProperty can throw SecurityException under a security manager, so "guest" is used
			// instead.
			mAttributesList.put( IJobAttributes.JOB_USER_NAME, System.getProperty( "user.name","guest" ) ); 
		} catch( SecurityException eSecurityException ) {
			mAttributesList.put( IJobAttributes.JOB_USER_NAME, "guest" ); 
		}
		if( mAttributesList.get( IJobAttributes.JOB_USER_NAME ) == null ) {
			mAttributesList.put( IJobAttributes.JOB_USER_NAME, "guest" ); 
		}
			
		mAttributesList.put( IJobAttributes.JOB_ACCOUNT_NAME, "guest" );
		// Stored as an Integer, so the string getter returns "1".
		mAttributesList.put( IJobAttributes.JOB_ENABLE_ACCOUNTING, new Integer(1));	
		mAttributesList.put( IJobAttributes.JOB_HOST_NAME , "" );
		mAttributesList.put( IJobAttributes.JOB_FORCE_BASIC_ACCOUNTING, "" );
		mAttributesList.put( IJobAttributes.JOB_SETTINGS_CHANGED, new ArrayList());
		mAttributesList.put( IJobAttributes.JOB_CLIENT_LANG, "" );
		mAttributesList.put( IJobAttributes.JOB_ACCOUNTING_VALUES, new Hashtable());
	}

	/**
	 * Allows the user to set the job name.
	 *	@param	aJobName	Job name.
	 */
	public void setJobName( String aJobName ) {
		// Hashtable rejects null values, so a null name throws NullPointerException. The same
		// applies to every put of a caller value in this class.
		mAttributesList.put( IJobAttributes.JOB_NAME, aJobName );
	}

	/**
	 * Returns the job name.
	 *	@return String the job name.
	 */
	public String getJobName() {
		return (String) mAttributesList.get( IJobAttributes.JOB_NAME );
	}

	/**
	 * Sets the default setting set.
	 *	@param aSettingSet the default setting set template that this job will use.
	 */
	public synchronized void setDefaultSettingSet( SettingSet aSettingSet ) {
		
		// first take a copy of the current settings in order to calculate the diff
		SettingSet local = getJobSettingSet();
		
		// now establish the new default
		mTemplate = (SettingSet) aSettingSet.clone();
		
		// now take the JOB_SETTINGS subtree from the new default, then do the test
		SettingSet jobSetSet = mTemplate.getSubSettingSet( SettingPaths.JOB_SETTINGS );
		// local must be captured before mTemplate is replaced, because getJobSettingSet reads
		// mTemplate. The delta is then rebuilt against the new defaults so the effective values
		// the user had chosen carry over.
		mDelta = jobSetSet.getDelta( local );
	}

	/**
	 * Gets the default setting set.
	 *	@return the default setting set currently set for this job
	 */
	public SettingSet getDefaultSettingSet() {
		if (mTemplate != null) {
			// A clone is returned so callers cannot alter the template held by the job.
			return (SettingSet) mTemplate.clone();
		} else {
			return null;
		}
	}

	/**
	 * Sets the job-level settings
	 *	@param aSetSet the individual job-level settings specified by the user
	 */
	public synchronized void setJobSettingSet( SettingSet aSetSet ) {
		SettingSet jobSetSet = aSetSet.getSubSettingSet( SettingPaths.JOB_SETTINGS );
		// mTemplate must already hold the defaults. Only the difference from its JOB_SETTINGS
		// subtree is kept.
		mDelta = mTemplate.getSubSettingSet( SettingPaths.JOB_SETTINGS ).getDelta( jobSetSet );
	}

	/**
	 * Returns the job-level settings
	 *	@return the job-level settings of the job
	 */
	public synchronized SettingSet getJobSettingSet() {
		// Take the job level settings from the template and apply the deltas
		SettingSet localSet = mTemplate.getSubSettingSet(SettingPaths.JOB_SETTINGS );
		// The delta is applied on top of the template values, so user choices override defaults.
		localSet.mergeWith( mDelta );

		return localSet;
	}


	/**
	 * Saves the specified job attribute in the job.
	 *	@param aAttributeName the name of the attribute to be set (from among the IDs listed in this class).
	 *	@param aAttributeValue the value for the attribute.
	 */
	public void setJobAttribute( ConstantString aAttributeName, Object aAttributeValue ) {

		// Only keys listed in mAttributesKeys are accepted. Adding a key there is what makes it
		// settable.
		if( !mAttributesKeys.contains( aAttributeName ) )
			throw( new UnknownJobAttributeException() );
		mAttributesList.put( aAttributeName, aAttributeValue );
	}

	/**
	 * Provides the specified job attribute by the name of the attribute.
	 *	@param aAttributeName 	name of the attribute to be fetched
	 *	@return	the string form of the requested attribute (or an empty string if it cannot be read).
	 */
	public String getJobAttribute( String aAttributeName ) {
		
		//we create a ConstantString for comparisons
		ConstantString attributeName = new ConstantString(aAttributeName);

		int i;
		for( i = 0; i < mAttributesKeys.size(); i++ ) {
			if( attributeName.equals((ConstantString)mAttributesKeys.elementAt( i ))) {
				// The ConstantString overload throws for a listed key that has no value. That
				// exception is caught here, so an unset but known attribute reads as "", while an
				// unlisted name throws.
				try{
					Object aAttribute = getJobAttribute (((ConstantString)mAttributesKeys.elementAt(i)) );
					if (aAttribute == null){
						return (new String(""));
					} else {
						if (aAttribute instanceof String) {
							return (String)aAttribute;
						} else {
							return (aAttribute.toString());
						}
					}
				}
				catch(Exception aException){return (new String(""));}
			}
		}
		throw( new UnknownJobAttributeException() );
	}

	/**
	 * Provides the entire list of job attributes in a single array.
	 *	@return	the String array, each entry being the key and the value separated by a newline
	 */
	public String[] getJobAttributes( ) {
		// Order follows Hashtable enumeration, not insertion. Each entry is key, newline, value.
		String [] result = new String[mAttributesList.size()];
		ConstantString key;
		Object value;

		int i = 0;
		for (Enumeration e = mAttributesList.keys(); e.hasMoreElements(); i++) {
			key = (ConstantString)e.nextElement();
			String aStrKey = key.toString();
			value = mAttributesList.get(key);
			String aStrValue = null;
			if (value instanceof String) {
				aStrValue = (String)value;
			} else {
				aStrValue = value.toString();
			}
			result[i] = new String(aStrKey + "\n" + aStrValue);
		}
		return result;
	}
	
	/**
	 * Provides job the specified attribute by the identifier of that attribute.
	 *	@param aAttributeName 	id of the attribute to be fetched
	 *	@return	the Serializable value of the requested attribute.
	 */
	public Object getJobAttribute( ConstantString aAttributeName ) {
		Object attrib = mAttributesList.get( aAttributeName );
		// Listed keys that the constructor does not fill, such as JOB_LOGGED_ON_USER and the queue
		// information, throw here until they are set.
		if(attrib == null) {
			throw( new UnknownJobAttributeException() );
		}
		else {
			return attrib;
		}
	}
	
	/**
	 * Sets the job-level setting object.
	 *	@param aJobSetting the job-level setting object
	 */
	public synchronized void setJobSetting( IJobSetting aJobSetting ) {

		// Read, modify and write happen under the job lock. setJobSettingSet recomputes the delta
		// against the template rather than storing localSet.
		SettingSet localSet = getJobSettingSet();

		// Now set the setting
		localSet.setSetting( aJobSetting );

		// And finally set the job settings again
		setJobSettingSet( localSet );
	}

	/**
	 * Returns the job-level setting object of the specified class.
	 *	@param aJobSettingClass job-level setting class of setting object to be returned
	 *	@return a clone of the job-level setting object
	 */
	public synchronized IJobSetting getJobSetting( Class aJobSettingClass ) {
		IJobSetting aSetting = null;

		try {
			// A lookup failure in the setting set surfaces as UnsupportedJobSettingException.
			aSetting = (IJobSetting) getJobSettingSet().getClonedSetting(new SettingPath( aJobSettingClass ));
		} catch( SettingSetException e ) {
			throw( new UnsupportedJobSettingException( ) );
		}
		return aSetting;
	}

	/**
	 * Sets the delta settings for this job.
	 *	@param aSettingSet the new delta settings
	 */
	public void setJobDeltaSettingSet( SettingSet aSettingSet ) {
		// Stored as given, without diffing against the template.
		mDelta = aSettingSet.getSubSettingSet( SettingPaths.JOB_SETTINGS );
	}

	/**
	 * Returns the delta settings for this job
	 *	@return the delta settings
	 */
	public SettingSet getJobDeltaSettingSet() {
		// Returns a clone, not the stored delta.
		return (SettingSet) mDelta.clone();
	}

	/**
	 * Returns the job-level setting identified by its path 
	 *	@param aPath the string representation of the setting path ("Setting" or "Setting*SubSetting")
	 *	@return the value of the setting as a string, "NOT_VISIBLE" if it is hidden, or "NULL" if not found
	 */
	public String getJobSetting( String aPath ) {
		// Only the first two "*" tokens are used. "Foo*Bar" loads com.syveno.setting_module.Foo, then
		// the sub-setting whose class is exactly com.syveno.setting_module.Bar. An empty path returns
		// "NULL".
		String retVal = new String( "NULL" );
		StringTokenizer st = new StringTokenizer( aPath, "*" );

		try {
			if ( st.hasMoreTokens() ) {

				String tmpStr = st.nextToken();
				String cl = new String( "com.syveno.setting_module." + tmpStr );

				// -- ISetting
				Class sClass = Class.forName( cl );
				ISetting aSetting = getJobSetting( sClass );

				// A hidden parent yields "NOT_VISIBLE" even when a sub-setting was requested.
				if ( !aSetting.isVisible() ) {
					return new String( "NOT_VISIBLE" );
				}

				// -- Add a value
				if ( st.hasMoreTokens() ) {
					tmpStr = st.nextToken();
					cl = new String( "com.syveno.setting_module." + tmpStr );

					// -- Value class
					Class vClass = Class.forName( cl );
					ISetting valueSetting = null;
	
					Enumeration e = aSetting.getSubSettings();
					while( e.hasMoreElements() && retVal.equals( "NULL" ) ) {
						ISetting aValueSetting = (ISetting) e.nextElement();

						// Exact class match, so a subclass of vClass does not count. The loop ends
						// once retVal leaves "NULL".
						if ( vClass.equals( aValueSetting.getClass() ) ) {
							if ( !aValueSetting.isVisible() ) {
								return new String( "NOT_VISIBLE" );
							}
							valueSetting = aValueSetting;
							
							retVal = valueSetting.getValue().toString();
						}
					}
				}
				else {
					retVal = aSetting.getValue().toString();
				}
			}

		} catch( SettingException e ) {
			retVal = new String( "NULL" );
			// Missing classes and setting errors are logged and reported as "NULL". An unsupported
			// setting returns "NULL" silently.
			System.out.println( "getJobSetting could not find " + aPath );
			e.printStackTrace();
		} catch( ClassNotFoundException cnf ) {
			retVal = new String( "NULL" );
			System.out.println( "getJobSetting could not find " + aPath );
			cnf.printStackTrace();
		} catch( UnsupportedJobSettingException ex ) {
			retVal = new String( "NULL" );
		}
		return retVal;
	}
	
	/**
	 * Returns the job-level settings in text format
	 *	@return an array of strings containing the job level settings
	 */
	public String[] getJobSettings( ) {
		Vector strVector = new Vector();
		SettingSet aSettings = null;
		ISetting setSetting = null;
		ISetting valueSetting = null;
		String valueString = null;
		String settingClassString = null;
		String valueClassString = null;
		String tString = null;
		String settingString = null;

		//	a setting is represented as : settingclass=settingvalue
		//	a visible subsetting as : settingclass.subsettingclassname=subsettingvalue
		//	where settingclass is the toString() of the setting's class

		aSettings = getJobSettingSet();

	    for( Enumeration e = aSettings.getElements() ; e.hasMoreElements() ;) {

			setSetting = (ISetting) e.nextElement();
			settingClassString = setSetting.getClass().toString();
			valueString = setSetting.getValue().toString();

			strVector.addElement( new String( settingClassString + "=" + valueString ) );
 
			// One SettingException drops the rest of this setting's sub-settings, but lines
			// already added stay. Top-level settings are always listed; only sub-settings are
			// filtered by visibility.
			try {
				if( setSetting.hasSubSettings() ) {
					Enumeration es = setSetting.getSubSettings();
					while( es.hasMoreElements() ) {
						valueSetting = (ISetting) es.nextElement();
						valueClassString = valueSetting.getClass().toString();
						// Keeps the dot. For a value class "com.x.Bar" the suffix is ".Bar",
						// giving lines like "class com.x.Foo.Bar=value". The "class " prefix comes
						// from Class.toString.
						tString = valueClassString.substring( valueClassString.lastIndexOf( "." ) );
						valueString = valueSetting.getValue().toString();
						settingString =  new String( settingClassString + tString + "=" + valueString );
						if( valueSetting.isVisible() )
							strVector.addElement( settingString );
					}
				}
			} catch( SettingException se ) {}
		}

		String [] settings = new String[strVector.size()];
		for( int i = 0; i < settings.length; i++ ) {
			settings[i] = (String)strVector.elementAt(i);
		}
		return settings;
	}

	/**
	 * Provides a deep clone of the Job.
	 *	@return the deep cloned Job object (or null, if a clone fails).
	 */
	public Object clone() {
		Job clonedJob = null;
		try {
			// shallow copy
			clonedJob = (Job) super.clone();

			// deep copy of the attribute table and the setting sets
			clonedJob.mAttributesList =  (Hashtable) mAttributesList.clone();
			Object changed = mAttributesList.get( IJobAttributes.JOB_SETTINGS_CHANGED );
			if( changed instanceof ArrayList )
				clonedJob.mAttributesList.put( IJobAttributes.JOB_SETTINGS_CHANGED, ((ArrayList) changed).clone() );
			Object values = mAttributesList.get( IJobAttributes.JOB_ACCOUNTING_VALUES );
			if( values instanceof Hashtable )
				clonedJob.mAttributesList.put( IJobAttributes.JOB_ACCOUNTING_VALUES, ((Hashtable) values).clone() );
			clonedJob.mTemplate =  (SettingSet) mTemplate.clone();
			clonedJob.mDelta =  (SettingSet) mDelta.clone();
		} catch ( CloneNotSupportedException e ) {
			// If super.clone fails, null is returned.
			e.printStackTrace();
		}

		return clonedJob;
	}

	/**
	 * The same as clone(), but synchronized for multi-threaded environment.
	 *	@return the refernece to IJob to be cloned.
	 */
	public synchronized IJob getClonedJob()  {
		// Holding the lock keeps the synchronized setters from swapping mTemplate or mDelta during
		// the copy.
		return (IJob) clone();
	}

	/**
	 * For use by the QueueManager. Customizacion optional.
	 *	@param	info	An object containing queuing information.
	 */
	public void setQueueInformation( java.lang.Object info ) {
		mAttributesList.put( JOB_QUEUE_INFORMATION, info );
	}

	/**
	 * For use by the QueueManager. Customizacion optional.
	 *	@return	A reference to the data saved by setQueueInformation.
	 */
	public java.lang.Object getQueueInformation() {
		return ( mAttributesList.get( JOB_QUEUE_INFORMATION ) );
	}

	public void removeNonVisibleSettings() {
		// Remove all the settings not visible from the template and from the delta
		mTemplate.removeNonVisibleSettings();
		// Both sets are pruned, so hidden settings vanish as defaults and as user overrides.
		mDelta.removeNonVisibleSettings();
	}
	
	/**
	 * Provides the logged on user.
	 *	@return String the logged on user.
	 */
	public String  getJobLoggedOnUser(  ) {
		return (String)mAttributesList.get( IJobAttributes.JOB_LOGGED_ON_USER );
	}
	
	/**
	 * Allows the user to set the job logged on user.
	 *	@param	loggedOnUser  Job logged on user.
	 */
	public void setJobLoggedOnUser(String loggedOnUser) {
		mAttributesList.put( IJobAttributes.JOB_LOGGED_ON_USER, loggedOnUser );
	}
	
}
