package com.syveno.lombok.job_handler.lu;

import com.syveno.device_module.ADevice;
import com.syveno.framework.persistence_service.PersistenceException;
import com.syveno.framework.persistence_service.PersistentData;
import com.syveno.framework.storage.StorageException;
import com.syveno.framework.storage.TmpObjectRef;
import com.syveno.framework.util.NullParameterException;
import com.syveno.job_module.IBannerDocument;
import com.syveno.job_module.IDocument;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.job_module.IJob;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.INormalPrintJob;
import com.syveno.job_module.IOptimizationMode;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.NotAllowedTypeOfJobException;
import com.syveno.job_module.lu.BannerDocument;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.job_handler.DocumentAddedEvent;
import com.syveno.lombok.job_handler.DocumentAttributeEvent;
import com.syveno.lombok.job_handler.DocumentMovedEvent;
import com.syveno.lombok.job_handler.DocumentRemovedEvent;
import com.syveno.lombok.job_handler.DocumentSettingSetEvent;
import com.syveno.lombok.job_handler.DocumentSettings;
import com.syveno.lombok.job_handler.FileStreamAlreadySetException;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.job_handler.IPersistentNormalPrintJobEntity;
import com.syveno.lombok.job_handler.JobEntityException;
import com.syveno.lombok.job_handler.MaxNumberOfDocumentsException;
import com.syveno.lombok.template_handler.ITemplateEntity;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.SettingDescription;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPaths;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.stream.IFileStream;

import java.io.File;
import java.util.Enumeration;

/**
 * Job entity wrapping an INormalPrintJob. Document operations are forwarded to the internal job,
 * and each change is followed by an event sent through the distributor. Per-document settings are
 * recomputed by the device of the associated destination.
 */
public class NormalPrintJobEntity extends JobEntity
        implements INormalPrintJobEntity {
    /**
     * Contructor.
     * 
     * @param aNormalPrintJob
     *            the internal job
     * @param aDest
     *            associated destination
     * @exception NullParameterException
     *                if any parameter is null
     */
    public NormalPrintJobEntity ( IJob aNormalPrintJob, IDestinationEntity aDest )
            throws NullParameterException {
        setJob( aNormalPrintJob );
        setAssociatedDestination( aDest );
    }

    /**
     * Default contructor creating an INormalPrintJob.
     */
    public NormalPrintJobEntity() {
        // Only NotAllowedTypeOfJobException escapes. Any other failure is printed and swallowed,
        // which leaves the entity without a job.
        try {
            // create a normal print job
            setJob( JobModule.createJob( IJobTypes.NORMAL_PRINT_JOB ) );
        }
        catch ( NotAllowedTypeOfJobException e ) {
            throw e;
        }
        catch ( Exception e ) {
            // should never occurs
            e.printStackTrace();
        }
    }

    /**
     * Removes the referenced document. Invokes the same named method in Job,
     * and distributes a DocumentRemoved event
     * 
     * @param aDocIndx
     *            the index of the document to be removed
     */
    public void removeDocument ( int aDocIndx ) {
        ( ( INormalPrintJob ) mJob ).removeDocument( aDocIndx );
        // distribute removeDocument event
        DocumentRemovedEvent eventRemove = new DocumentRemovedEvent( this,
                aDocIndx );
        // The event follows the removal, so listeners already see the job without that document.
        getDistributor().distribute( eventRemove );
    }

    /**
     * Invokes addDocument from the internal Job and distributes a DocumentAdded
     * event. NOTE : If the maximum of allowed documents has already been
     * reached in the job, throws MaxNumberOfDocumentsException
     * 
     * @param aDocument
     *            the IDocument to be added
     * @return int the index of the added document
     */
    public int addDocument ( IDocument aDocument ) {
        // The limit is checked before the job is touched, so a refused document leaves the job
        // unchanged and sends no event.
        if ( ( ( INormalPrintJob ) getJob() ).getNumberOfDocuments() == mMaxNumberOfDocuments ) {
            throw new MaxNumberOfDocumentsException();
        }
        int addedDocument = ( ( INormalPrintJob ) getJob() )
                .addDocument( aDocument );
        // distribute addDocument event
        DocumentAddedEvent eventAdd = new DocumentAddedEvent( this,
                addedDocument );
        // The event carries the index returned by the job, not one chosen here.
        getDistributor().distribute( eventAdd );

        return addedDocument;
    }

    /**
     * Invokes createDocument() from the internal Job.
     * 
     * @return The newly created document.
     */
    public IDocument createDocument() {
        return ( ( INormalPrintJob ) mJob ).createDocument();
    }

    /**
     * Invokes setDocumentIndex from the internal Job and distributes a
     * DocumentMoved event.
     * 
     * @param aCurrentIndex
     *            the current index of the moved document
     * @param aNewIndex
     *            the new assigned index
     */
    public void setDocumentIndex ( int aCurrentIndex, int aNewIndex ) {
        ( ( INormalPrintJob ) mJob ).setDocumentIndex( aCurrentIndex,
                aNewIndex );
        // distribute setDocumentIndex event
        DocumentMovedEvent eventIndex = new DocumentMovedEvent( this,
                aCurrentIndex, aNewIndex );
        // The event carries both the old and the new index.
        getDistributor().distribute( eventIndex );
    }

    /**
     * Store the specified documentSettings associated to the document indexed
     * by aDocumentIndex to the base object. Performs internally a conversion
     * toward a DocumentSettingSet object.
     * 
     * @param aDocumentIndex
     *            int : the index of the document whose document settings must
     *            be set, in order to store the specified documentSettings.
     * @param aSettings
     *            DocumentSettings : the settings to set.
     */
    public void setDocumentSettings ( int aDocumentIndex,
            DocumentSettings aSettings ) {
        // check if the destination of the settings equals the destination
        // of the entity
        if ( !getAssociatedDestination().equals(
                aSettings.getDestinationEntity() ) ) {
            // Settings from another destination are rejected: the mismatch is logged, then
            // IllegalArgumentException is thrown and nothing is stored.
            String message = "Cannot set document settings that does not match the capabilities of the device";
            Log.logError( this, message );
            throw new IllegalArgumentException( message );
        }
        // Stored as is, unlike setDocumentSetting: there is no device recomputation and no event.
        SettingSet settings = aSettings.toSettingSet();
        ( ( NormalPrintJob ) mJob ).setDocumentSettingSet( aDocumentIndex,
                settings );
    }

    /**
     * Returns a DocumentSettings object for the specified document.
     * 
     * @param index
     *            the index of the document whose settings must be returned
     * @return a DocumentSettings object for the document.
     */
    public DocumentSettings getDocumentSettings ( int index ) {
        // The settings view is tied to the document ID, not to the index.
        String datedDocumentID = getDocumentIDOf( index );
        return new DocumentSettings( this, datedDocumentID );
    }

    /**
     * Sets the specified setting to a document of this Job. The device
     * computes the dependent values, which are merged into the document
     * setting set, and a DocumentSettingSet event is distributed.
     * 
     * @param aDocumentIndex
     *            index of the document to set
     * @param aSetting
     *            the modified setting
     */
    public void setDocumentSetting ( int aDocumentIndex, ISetting aSetting ) {
        SettingDescription settingDescription = new SettingDescription(
                aSetting );
        // The device works on the document's current set and returns only the values that change
        // as a result. Those are merged back and stored, and the event carries just that changed
        // set.
        SettingSet docSettings = ( ( INormalPrintJob ) mJob )
                .getDocumentSettingSet( aDocumentIndex );
        ADevice device = getAssociatedDestination().getDevice();
        SettingSet changedSet = device.onSetDocumentSettingValue( docSettings,
                settingDescription );
        docSettings.mergeWith( changedSet );
        ( ( INormalPrintJob ) mJob ).setDocumentSettingSet( aDocumentIndex,
                docSettings );

        // then we have to fire an event
        DocumentSettingSetEvent dev = new DocumentSettingSetEvent( this,
                aDocumentIndex, changedSet );
        getDistributor().distribute( dev );
    }

    /**
     * Gets the setting of the specified class associated with a document of
     * this Job.
     * 
     * @param aDocumentIndex
     *            index of the document
     * @param aSettingClass
     *            the class of the setting
     * @return the setting
     */
    public ISetting getDocumentSetting ( int aDocumentIndex,
            Class aSettingClass ) {
        return ( ( INormalPrintJob ) mJob ).getDocumentSetting( aDocumentIndex,
                aSettingClass );
    }

    /**
     * Get the document set of the specified document.
     * 
     * @param aDocumentIndx
     *            index of the document
     * @return the document set of the specified document.
     */
    public SettingSet getDocumentSettingSet ( int aDocumentIndx ) {
        return ( ( INormalPrintJob ) mJob )
                .getDocumentSettingSet( aDocumentIndx );
    }

    /**
     * Creates and returns a clone of this entity.
     */
    public Object clone() {
        // Copying is done entirely by the superclass clone; this only narrows the type.
        NormalPrintJobEntity normalPrintJobEntity = ( NormalPrintJobEntity ) super.clone();
        return normalPrintJobEntity;
    }    
    
    /**
     * Creates and returns a downcasted clone of this entity. 
     * Use INormalPrintJobEntity revtype instead of java.lang.Object
     */
    public INormalPrintJobEntity getClonedNormalPrintJobEntity() {
        return ( INormalPrintJobEntity ) clone();
    }    
    
    /**
     * Returns the specified attribute of the corresponding document.
     * 
     * @param aDocumentIndex
     *            the index of the document whose attribute's value must be
     *            returned.
     * @param anAttributeType
     *            the attribute to retrieve value.
     * @return the attribute value. Null if not found.
     */
    public Object getDocumentAttribute ( int aDocumentIndex,
            ConstantString anAttributeType ) {
        return ( ( INormalPrintJob ) mJob ).getDocumentAttribute(
                aDocumentIndex, anAttributeType );
    }

    /**
     * Set the specified attribute of the corresponding document.
     * 
     * @param aDocumentIndex
     *            the index of the document whose attribute's value to be set.
     * @param anAttributeType
     *            the attribute type whose corresponding value is to be set.
     * @param anAttributeValue
     *            the value to set to document's attribute.
     */
    public void setDocumentAttribute ( int aDocumentIndex,
            ConstantString anAttributeType, Object anAttributeValue ) {
        // Set doc attribute :
        ( ( INormalPrintJob ) mJob ).setDocumentAttribute( aDocumentIndex,
                anAttributeType, anAttributeValue );
        // Fire a DocumentAttributeEvent :
        DocumentAttributeEvent lEvent = new DocumentAttributeEvent( this,
                aDocumentIndex, anAttributeType );
        this.getDistributor().distribute( lEvent );
    }

    /**
     * Return the specified document file stream.
     * 
     * @param aDocumentIndex
     *            int : the index of the document.
     * @return IFileStream : the file stream of the corresponding document.
     */
    public IFileStream getDocumentFileStream ( int aDocumentIndex ) {
        return ( ( INormalPrintJob ) mJob )
                .getDocumentFileStream( aDocumentIndex );
    }

    /**
     * Create a clone of self and delete unwanted entries depending of filter 
     * @param aFilter the Keyword of filter to create
     * @return the new filtered job entity.
     */
    public INormalPrintJobEntity createFilteredJob(ConstantString aFilter)
    {
    	// Filtering works on a clone, so this entity keeps all its documents. A filter other than
    	// FILTER_UNKNOWN or FILTER_UNSUPPORTED returns the clone unchanged.
    	NormalPrintJobEntity clonedEntity    = (NormalPrintJobEntity)this.clone();

        // Start from the last document, because removing from the end keeps the indexes of
        // documents not yet visited valid. With 3 documents, removing index 2 leaves indexes 0 and
        // 1 where they were.
        int currIndex = ((INormalPrintJob)this.mJob).getNumberOfDocuments() - 1;
        
    	try
    	{
            if (aFilter.equals(FILTER_UNKNOWN))
            {
                while (currIndex > -1) // backward browsing
                {
                    // retrieve current emulation setting
    				ISetting setting = ((INormalPrintJob)clonedEntity.getJob()).getDocumentSetting(currIndex--, Emulation.class);
    				
    				// currIndex was post-decremented on the line above, so currIndex+1 below is
    				// the document just read.
    				Emulation emulation = (Emulation) setting;
    				if (Emulation.UNKNOWN.equals((ConstantString) emulation.getValue()))
    				{
    					// remove the document in the cloned job 
    					clonedEntity.removeDocument(currIndex+1);
    				}
                }
            }
            else if (aFilter.equals(FILTER_UNSUPPORTED))
            {
                while (currIndex > -1) // backward browsing
                {
                    // retrieve current emulation setting
                    ISetting setting = ((INormalPrintJob)clonedEntity.getJob()).getDocumentSetting(currIndex--, Emulation.class);
					
					Emulation emulation = (Emulation) setting;
					if (Emulation.UNSUPPORTED.equals((ConstantString) emulation.getValue()))
					{
						// remove the document in the cloned job 
    					clonedEntity.removeDocument(currIndex+1);
					}
				}
            }
            
            return clonedEntity;
    	}
    	catch(Exception e)
    	{
    		// Any exception in the loop is printed and rethrown as a RuntimeException without
    		// message or cause.
    		e.printStackTrace();
    		throw new RuntimeException();
    	}
    }

    /**
     * Returns true if one at least document has an "UNKNOWN" emulation,
     * returns false otherwise; false also returned if no document in 
     * the job entity.
     */
    public boolean hasUnknownEmulation()
    {
        boolean found = false;
        int currIndex = 0;
        int maxIndex = ((INormalPrintJob)this.mJob).getNumberOfDocuments();
        
    	try
    	{
            // Stops at the first UNKNOWN document. With no documents the loop never runs and false
            // is returned.
            while (!found && currIndex < maxIndex) {
                // The index is taken before the increment, so documents 0 to maxIndex-1 are
                // checked.
                int indexed = currIndex;
                currIndex += 1;
                // retrieve current emulation setting
				ISetting setting = ((INormalPrintJob)this.mJob).getDocumentSetting(indexed, Emulation.class);
				
				Emulation emulation = (Emulation) setting;
				if (Emulation.UNKNOWN.equals((ConstantString) emulation.getValue()))
				{
					// document found
					found = true;
				}
            }
    	}
    	catch(Exception e)
    	{
    		// Failures are rethrown as a RuntimeException without message or cause, and the
    		// original exception is not logged.
    		throw new RuntimeException();
    	}

    	return found;
    }

    /**
     * Returns true if one at least document has an "UNSUPPORTED" emulation,
     * returns false otherwise; false also returned if no document in 
     * the job entity.
     */
    public boolean hasUnsupportedEmulation()
    {
        boolean found = false;
        int currIndex = 0;
        int maxIndex = ((INormalPrintJob)this.mJob).getNumberOfDocuments();
        
    	try
    	{
            // Same scan as hasUnknownEmulation: it stops at the first UNSUPPORTED document and
            // returns false for an empty job.
            while (!found && currIndex < maxIndex) {
                int indexed = currIndex;
                currIndex += 1;
                // retrieve current emulation setting
				ISetting setting = ((INormalPrintJob)this.mJob).getDocumentSetting(indexed, Emulation.class);
								
				Emulation emulation = (Emulation) setting;
				if (Emulation.UNSUPPORTED.equals((ConstantString) emulation.getValue()))
				{
					// document found
					found = true;
				}
            }
    	}
    	catch(Exception e)
    	{
    		throw new RuntimeException();
    	}

    	return found;
    }
    
    /**
     * Set the specified document file stream.
     * 
     * @param aDocumentIndex
     *            int : the index of the document.
     * @param aStream
     *            IFileStream : the file stream to set.
     */
    public void setDocumentFileStream ( int aDocumentIndex,
            IFileStream aStream ) {
        // A document's stream can be set only once. A second call throws
        // FileStreamAlreadySetException and keeps the first stream.
        if ( getDocumentFileStream( aDocumentIndex ) == null ) {
            ( ( INormalPrintJob ) mJob ).setDocumentFileStream(
                    aDocumentIndex, aStream );
        }
        else {
            throw new FileStreamAlreadySetException();
        }
    }

    /**
     * The optimization mode cannot be changed; the value is ignored.
     */
    public void setOptimizationMode(ConstantString aOptimizationMode) 
    {
        // to be implemented 
    }    
    
    /**
     * Always returns IOptimizationMode.OPT_SPEED.
     */
    public ConstantString getOptimizationMode()
    {
        return IOptimizationMode.OPT_SPEED;
    }
    
    /**
      Return the version of the current object.
      
      @return String : the version of the current object
      */
     public String getObjectVersion() 
     {
         return "1.1";
     }
     
    /**
     * Returns the ID of the document of index aDocumentIndex.
     * 
     * @param aDocumentIndex
     *            the index of the document in the job entity
     * @return the document ID.
     */
    public String getDocumentIDOf ( int aDocumentIndex ) {
        return ( ( INormalPrintJob ) mJob ).getDocumentID( aDocumentIndex );
    }

    /**
     * Returns the document index corresponding to its document ID in this NPJ's
     * document collection
     * 
     * @param aDocumentID
     *            the ID of the document whose index is returned
     * @return the index of the document
     */
    public int getDocumentIndexOf ( String aDocumentID ) {
        return ( ( INormalPrintJob ) mJob ).getDocumentIndex( aDocumentID );
    }

    /**
     * Returns a list of document's Id (see getDocumentIDOf(int)) included in
     * this job entity.
     * 
     * @return list of document's id
     */
    public String[] getDocumentIDList() {
        return ( ( INormalPrintJob ) mJob ).getDocumentIDList();
    }

    /**
     * Returns a list of document's index whose attribute matches the given
     * value.
     * 
     * @param aAttributes
     *            the IDocumentAttributes's atttibute to be used for the
     *            selection (DOC_NAME for instance)
     * @param aValue
     *            the value of the attribute used for the selection
     * @return the indexes of the matching documents
     */
    public int[] getDocumentList ( ConstantString aAttributes, Object aValue ) {
        return ( ( INormalPrintJob ) mJob ).getDocumentList( aAttributes,
                aValue );
    }

    /**
     * Returns a list of document's index corresponding to a known setting
     * value.
     * 
     * @param aSettingClass
     *            the matching setting class to be applied in the selection of
     *            the Documents
     * @param aValue
     *            the value(s) checked against the selected setting class.
     * @return the indexes of the matching documents
     */
    public int[] getDocumentList ( Class aSettingClass, Object aValue ) {
        return ( ( INormalPrintJob ) mJob ).getDocumentList( aSettingClass,
                aValue );
    }

    /**
     * Rebuilds every document's settings for the new device. Each document keeps only its delta
     * from the job defaults. The device adapts that delta against the default document settings,
     * and the result is laid over a fresh copy of those defaults.
     */
    protected void adaptToDevice ( ADevice aDevice ) {
        super.adaptToDevice( aDevice );
        // Update documents
        int i;
        NormalPrintJob normalPrintJob = ( NormalPrintJob ) mJob;
        // The defaults are read once and shared by all documents in the loop.
        SettingSet defaultDocumentSS = normalPrintJob.getDefaultSettingSet()
                .getSubSettingSet( SettingPaths.DOCUMENT_SETTINGS );
        int numberOfDocs = normalPrintJob.getNumberOfDocuments();
        for ( i = 0; i < numberOfDocs; i++ ) {
            SettingSet delta = normalPrintJob.getDocumentDeltaSettingSet( i );
            // let the device adapt the document's delta settings
            SettingSet brandedDelta = aDevice.onSetDocumentSettingValues(
                    defaultDocumentSS, delta.toSettingDescriptions() );
            // Device-adapted values override the document's own delta entries.
            delta.putAll( brandedDelta );
            // Cloned so that overlaying this document's delta does not change the shared defaults
            // used for the next document.
            SettingSet brandedChangedSettingSet = ( SettingSet ) defaultDocumentSS
                    .clone();
            brandedChangedSettingSet.putAll( delta );
            normalPrintJob.setDocumentSettingSet( i,
                    brandedChangedSettingSet );
        }

        // Runs after all settings are rebuilt, since it reads each document's new Emulation
        // setting.
        updateAllDocumentEmulationSetting();
    } // end adaptToDevice

    /**
     * @see com.syveno.framework.persistence_service.IPersistent#getInternalData()
     */
    protected PersistentData getInternalData() throws PersistenceException {
        // The limit is stored here as an Integer, while setInternalData reads it back as a String
        // and parses it.
        PersistentData data = new PersistentData( "NormalPrintJobEntity" );

        // store maximum number of documents
        data.addData( IPersistentNormalPrintJobEntity.MAX_NB_DOCS, new Integer( 
            mMaxNumberOfDocuments ) );
        
        // store internal job
        data.addData( IPersistentNormalPrintJobEntity.GEN_JOB, mJob );

        // store the associated destination
        data.addData( IPersistentNormalPrintJobEntity.ASSOCIATED_DEST,
                mAssociatedDestination );

        return data;
    }

    /**
     * @see com.syveno.framework.persistence_service.IPersistent#setInternalData(com.syveno.framework.persistence_service.PersistentData)
     */
    protected void setInternalData ( PersistentData aData )
            throws PersistenceException {
        String maxNumberOfDocumentsString = ( String ) aData
                .getData( IPersistentNormalPrintJobEntity.MAX_NB_DOCS );
        // Parsing throws NumberFormatException if the stored text is not a number, and a
        // non-String value fails the cast.
        mMaxNumberOfDocuments = new Integer( maxNumberOfDocumentsString );
        
        // The job is assigned directly, while the destination goes through its setter.
        mJob = ( INormalPrintJob ) aData
                .getData( IPersistentNormalPrintJobEntity.GEN_JOB );

        // recover the specified destinationEntity
        setAssociatedDestination( ( IDestinationEntity ) aData
                .getData( IPersistentNormalPrintJobEntity.ASSOCIATED_DEST ) );
    }

    /**
     * Implementation of the dispose routine.
     */
    protected void disposeObject() {
        ( ( NormalPrintJob ) mJob ).dispose();

        // free the referenced banner files

        int numberOfDocuments = ( ( INormalPrintJob ) mJob )
                .getNumberOfDocuments();
        // Banner streams are reference counted through TmpObjectRef. Each disposal drops one
        // reference, and the file is deleted only when the count reaches zero. Failures are only
        // logged.
        for ( int i = 0; i < numberOfDocuments; i++ ) {
            if ( mJob instanceof NormalPrintJob ) {
                IDocument tmpDoc = ( ( NormalPrintJob ) mJob ).getDocument( i );
                IFileStream fileStream = tmpDoc.getFileStream();

                if ( tmpDoc instanceof BannerDocument ) {
                    // The File is built from the original reference before that reference is
                    // released.
                    File fileBanner = new File( fileStream.getOrigRef() );
                    try {
                        ( ( TmpObjectRef ) fileStream ).removeObjectRef();
                    }
                    catch ( StorageException except ) {
                        Log.logDebug( this, "exception " + except );
                    }

                    // if there are no more reference of some storage
                    // it must be deleted
                    if ( ( ( TmpObjectRef ) fileStream ).getCounter() == 0 ) {
                        // A failed deletion is logged at debug level and otherwise ignored.
                        if ( !fileBanner.delete() ) {
                            Log
                                    .logDebug( this,
                                            "error when deleting file "
                                                    + fileBanner.getName() );
                        }
                    }
                }
            }
        }
    }

    /**
     * Setting the JobEntityID is not allowed; this method always throws.
     * 
     * @param aHashedStringID :
     *            the hashedString ID.
     * @throws JobEntityException :
     *             always.
     */
    private void setJobEntityID ( int aHashedStringID )
            throws JobEntityException {
        // This method should never be called for an already stored JobEntity.
        // We throw an exception to check it.
        throw new JobEntityException();
    }

    /**
     * set the emulation to unknow if not compatible with current selected
     * destination for each document.
     */
    private final void updateAllDocumentEmulationSetting() {
        // Each document is rechecked against the current destination.
        for ( int i = getNumberOfDocuments() - 1; i >= 0; --i ) {
            updateDocumentEmulationSetting( i );
        }
    }

    /**
     * revaluate the emulation of document if it used an if not possible to the
     * current selected destination.
     * 
     * @param awhichDocument
     *            index of the document
     */
    private final void updateDocumentEmulationSetting ( int awhichDocument ) {
        // Only documents whose Emulation setting is UNSUPPORTED or UNKNOWN are revisited; any
        // other value is left as is. docEmul is the emulation recorded on the document itself.
        ISetting emulSettingTmp = getDocumentSetting( awhichDocument,
                Emulation.class );

        // get the document's emulation
        ConstantString docEmul = ( ConstantString ) getDocumentAttribute(
                awhichDocument, IDocumentAttributes.DOC_EMULATION );

        // first case:
        // the current emulation is not recognised or not supported.
        if ( emulSettingTmp.getValue().equals( Emulation.UNSUPPORTED )
                || emulSettingTmp.getValue().equals( Emulation.UNKNOWN ) ) {
            try {
                // the document can now be sent to the destination
                if ( emulSettingTmp.isValueAllowed( docEmul ) ) {
                    // The emulation is now allowed, so the value goes through setDocumentSetting:
                    // the device recomputes dependent settings and an event is sent.
                    emulSettingTmp.setValue( docEmul );
                    setDocumentSetting( awhichDocument, emulSettingTmp );
                }
                // the document still can't be sent to the destination
                // but we know that its emulation is not recognised..
                else if ( docEmul.equals( Emulation.NOT_ANALYZED ) ) {
                    // Documents that are not yet analysed stay UNKNOWN. This branch and the next
                    // only change the setting object and send no event.
                    emulSettingTmp.setValue( Emulation.UNKNOWN );
                }
                // the document still can't be sent to the destination
                // and we know that its emulation is at least identifed
                else {
                    emulSettingTmp.setValue( Emulation.UNSUPPORTED );
                }
            }
            catch ( SettingException except ) {
                // A SettingException is logged, not rethrown.
                Log
                        .logWarning( this,
                                "An exception occured while trying to change document emulation" );
                Log.logDebug( this, except );
            }
        }
    }

    /**
     * removes all non visible settings from all document setting sets.
     */
    public void removeNonVisibleSettings() {
        // job entity's settings
        super.removeNonVisibleSettings();
        // Job-level settings are cleaned by the superclass first, then each document's set is
        // cleaned in place.
        int numberOfDocuments = ( ( INormalPrintJob ) mJob )
                .getNumberOfDocuments();

        // documents' settings
        for ( int ii = 0; ii < numberOfDocuments; ii++ ) {
            SettingSet curSSet = getDocumentSettingSet( ii );
            curSSet.removeNonVisibleSettings();
        }
    }

    /**
     * Set the specified document of the job with the document template settings
     * given in parameter. An UNKNOWN or UNSUPPORTED emulation and the PJL
     * setting of the template are not applied, and the document's resolution
     * is kept.
     * 
     * @param aDocumentIndex
     *            the index of the document
     * @param aTemplateEntity
     *            the corresponding document template settings
     */
    public void applyTemplateEntity ( int aDocumentIndex,
            ITemplateEntity aTemplateEntity ) {
        // check if the associated destination are equal
        if ( !aTemplateEntity.getAssociatedDestinationEntity().equals( mAssociatedDestination ) ) {
            // A template from another destination is only logged, and applying continues.
            Log
                    .logDebug( this,
                            "The template that will be applied has a destination entity different "
                                    + "from the job destination" );
        }
        // get internal settings from the ITemplateEntity object
        SettingSet aSettingSet = aTemplateEntity.browseDocumentSettings()
                .toSettingSet();
        // The document's resolution is captured before the template is applied and put back
        // afterwards, so the template does not change it.
        ISetting currentResolution = null;

        // Do not affect emulation. Remove the emulation settings
        // from the default settings set if one of them is UNKNOWN or
        // UNSUPPORTED.
        try {
            // get current emulation and PJL settings
            ISetting currentEmulation = aSettingSet
                    .getSetting( SettingPaths.SP_EMULATION_EMULATION );

            // current emulation must not be affected by emulation changes.
            if ( currentEmulation != null ) {
                // An UNKNOWN or UNSUPPORTED template emulation is dropped so that it cannot
                // overwrite the document's emulation. Any other emulation value is applied.
                if ( currentEmulation.getValue().equals(
                        Emulation.UNSUPPORTED )
                        || currentEmulation.getValue().equals(
                                Emulation.UNKNOWN ) ) {
                    aSettingSet.removeSetting( SettingPaths.SP_EMULATION_EMULATION );
                }
            }

            // The template's PJL setting is not applied to documents.
            if ( aSettingSet.getSetting( SettingPaths.SP_EMULATION_PJL ) != null ) {
                aSettingSet.removeSetting( SettingPaths.SP_EMULATION_PJL );
            }
            // get current resolution
            currentResolution = getDocumentSettingSet( aDocumentIndex )
                    .getSetting( SettingPaths.SP_EMULATION_RESOLUTION );
        }
        catch ( SettingSetException e ) {
            // On SettingSetException the rest of the try block is skipped: PJL may still be
            // present and resolution is not forced, yet the template is still applied.
            Log
                    .logDebug( this,
                            "SettingSetException in applyTemplate(int documentIndex, ITemplateEntity templateEntity)" );
        }
        // set the settings inter the document entity
        DocumentSettings currentSettings = getDocumentSettings( aDocumentIndex );
        // Template values go in first, and the resolution is set afterwards so that it wins.
        currentSettings.setValues( aSettingSet.toSettingDescriptions() );

        // Force resolution
        if ( currentResolution != null ) {
            currentSettings.setValue( new SettingDescription(
                    currentResolution ) );
        }

        // setDocumentSettings rejects the result if its destination differs from this entity's.
        setDocumentSettings( aDocumentIndex, currentSettings );

    }

    /**
     * Set all documents of the job entity to the document template settings
     * given in parameter. An UNKNOWN or UNSUPPORTED emulation and the PJL
     * setting of the template are not applied.
     * 
     * @param templateEntity
     *            the corresponding document template settings
     */
    public void applyTemplateEntity ( ITemplateEntity templateEntity ) {
        // The job-level part of the template is applied by the superclass before the documents.
        super.applyTemplateEntity( templateEntity );
        // get internal settings from the ITemplateEntity object
        SettingSet aSettingSet = templateEntity.browseDocumentSettings()
                .toSettingSet();
        // Do not affect emulation. Remove the emulation settings
        // from the default settings set if one of them is UNKNOWN or
        // UNSUPPORTED.
        try {
            // get current emulation and PJL settings
            ISetting currentEmulation = aSettingSet
                    .getSetting( SettingPaths.SP_EMULATION_EMULATION );

            // current emulation must not be affected by emulation changes.
            if ( currentEmulation != null ) {
                if ( currentEmulation.getValue().equals(
                        Emulation.UNSUPPORTED )
                        || currentEmulation.getValue().equals(
                                Emulation.UNKNOWN ) ) {
                    aSettingSet.removeSetting( SettingPaths.SP_EMULATION_EMULATION );
                }
            }

            if ( aSettingSet.getSetting( SettingPaths.SP_EMULATION_PJL ) != null ) {
                aSettingSet.removeSetting( SettingPaths.SP_EMULATION_PJL );
            }

        }
        catch ( SettingSetException e ) {
            Log.logDebug( this, "SettingSetException in applyTemplate("
                    + "ITemplateEntity templateEntity)" );
        }
        // Every document receives the same filtered template values. Document resolutions are not
        // preserved here, unlike in the single-document overload.
        int numberOfDocuments = getNumberOfDocuments();
        for ( int i = 0; i < numberOfDocuments; i++ ) {
            // set the settings inter the document entity
            DocumentSettings currentSettings = getDocumentSettings( i );
            currentSettings.setValues( aSettingSet.toSettingDescriptions() );
            setDocumentSettings( i, currentSettings );
        }

    }

    /**
     * Invokes addDocument from the internal Job at the given position and
     * distributes a DocumentAdded event. NOTE : If the maximum of allowed
     * documents has already been reached in the job, throws
     * MaxNumberOfDocumentsException
     * 
     * @param aDocument
     *            the IDocument to be added
     * @param aPosition
     *            the position where the document is added
     * @return int the index of the added document
     */
    public int addDocument ( IDocument aDocument, int aPosition ) {
        // Same limit check as addDocument(IDocument): the document is refused before the job is
        // modified.
        if ( ( ( INormalPrintJob ) getJob() ).getNumberOfDocuments() == mMaxNumberOfDocuments ) {
            throw new MaxNumberOfDocumentsException();
        }
        int addedDocument = ( ( INormalPrintJob ) getJob() ).addDocument(
                aDocument, aPosition );
        // distribute addDocument event
        DocumentAddedEvent eventAdd = new DocumentAddedEvent( this,
                addedDocument );
        getDistributor().distribute( eventAdd );

        return addedDocument;
    }

    /**
     * Applies the setting at job level, then lets the device recompute each document's set with
     * it. No document events are distributed here.
     */
    public void setJobEntitySetting ( IJobSetting aSetting ) {
        super.setJobEntitySetting( aSetting );

        SettingDescription lSetDesc = new SettingDescription( aSetting );

        ADevice device = mAssociatedDestination.getDevice();

        for ( int ii = 0; ii < getNumberOfDocuments(); ++ii ) {
            // update each document setting
            SettingSet docSet = ( ( INormalPrintJob ) mJob )
                    .getDocumentSettingSet( ii );
            SettingSet lSet = device.onSetDocumentSettingValue( docSet, lSetDesc );

            docSet.mergeWith( lSet );
            ( ( INormalPrintJob ) mJob )
                    .setDocumentSettingSet( ii, docSet );
        }
    }

    /**
     * Sets the specified setting, and then each of its sub settings, to a
     * document of this job. For each of them the device computes the
     * dependent values, which are merged into the document setting set, and a
     * DocumentSettingSet event is distributed.
     * 
     * @param aDocumentIndex
     *            index of the document to set
     * @param aSetting
     *            the modified setting
     */
    public void setExtraprintDocumentSetting ( int aDocumentIndex,
            ISetting aSetting ) {
        // The parent setting is applied first, then each sub setting in enumeration order. Each
        // one is computed against the set already updated by the previous ones. One
        // DocumentSettingSet event is sent per step, and the job gets the final set once at the
        // end.
        SettingSet lOldSet = null;
        SettingSet lDelta = null;

        lOldSet = ( ( INormalPrintJob ) mJob )
                .getDocumentSettingSet( aDocumentIndex );

        ADevice device = this.getAssociatedDestination().getDevice();

        // first we compute changedSet
        lDelta = device.onSetDocumentSettingValue( lOldSet,
                new SettingDescription( aSetting ) );

        // we update the job settingSet to the current state
        lOldSet.mergeWith( lDelta );

        // then we have to fire an event
        DocumentSettingSetEvent dev = new DocumentSettingSetEvent( this,
                aDocumentIndex, lDelta );
        // The event is sent before the merged set is stored back into the job.
        getDistributor().distribute( dev );

        try {
            // then subSettings
            if ( aSetting.hasSubSettings() ) {
                Enumeration eK = aSetting.getSubSettings();
                while ( eK.hasMoreElements() ) {
                    ISetting tmpSet = ( ISetting ) eK.nextElement();

                    // compute the changes of the sub setting
                    lDelta = device.onSetDocumentSettingValue( lOldSet,
                            new SettingDescription( tmpSet ) );

                    // we update the job settingSet to the current state
                    lOldSet.mergeWith( lDelta );

                    // then we have to fire an event
                    dev = new DocumentSettingSetEvent( this, aDocumentIndex,
                            lDelta );
                    getDistributor().distribute( dev );
                }
            }
        }
        catch ( SettingException except ) {
            // If the sub settings cannot be read, the parent's changes are still stored below.
            Log.logWarning( this,
                    "could not retrieve subsettings for setting "
                            + aSetting.getType() );
        }
        // push back computed values into the job
        ( ( INormalPrintJob ) mJob )
                .setDocumentSettingSet( aDocumentIndex, lOldSet );
    }

    public IBannerDocument createBannerDocument() {
        return ( ( INormalPrintJob ) mJob ).createBannerDocument();
    }
}
