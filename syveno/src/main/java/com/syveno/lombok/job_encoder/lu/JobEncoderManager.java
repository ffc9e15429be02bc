/*
 * Keeps one encoder entity per ticket format in a table and drives job encoding through the
 * Extraprint_JobEncoderEntity coordinator. startService fills the table and stopService empties it
 * and sets it to null, so the lookup methods need startService to have run first. For each
 * encodeJob or prepareJob call, the encoder for the requested format is set as the delegate on the
 * single shared coordinator, which then transforms or encodes the job. The size methods add up the
 * ticket bytes returned by the format's encoder and the document file lengths.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.framework.lu.AService;
import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_encoder.IJobEncoderEntity;
import com.syveno.lombok.job_encoder.IJobEncoderManager;
import com.syveno.lombok.job_encoder.ITicketFormats;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.setting_module.job_settings.JobCopies;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.stream.IFileStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Main job encoder service: it keeps the concrete job encoder entities keyed by
 * ticket format and coordinates the encoding process of a job through them.
 */
public class JobEncoderManager	extends AService
										implements IJobEncoderManager 	{


	/**
	 * The lookup methods (encodeJob, prepareJob, getTicketSize, getJobEncoderEntity) all read this
	 * table, so it is only usable between startService and stopService.
	 */
	private Hashtable					mJobEncoderEntityCollection = null;

	public JobEncoderManager()	{
		super();
		
		// Collection of encoder entities. The key is the ticket format.
		mJobEncoderEntityCollection = new Hashtable(10);
	}

	/**
	 * We define the list of available encoders provided by the process
	 */
	public void startService() {											
		
		// stopService sets the table to null, so it is recreated here to let the service start
		// again after a stop.
		if (mJobEncoderEntityCollection == null)
			mJobEncoderEntityCollection = new Hashtable(10);
		
		// First initiate the encoder entities...
		IJobEncoderEntity	entityNoTicket = new NO_TICKET_JobEncoderEntity();
		IJobEncoderEntity	entity2_0_data = new OJT_2_0_DATA_JobEncoderEntity();
		IJobEncoderEntity	entity2_1_data = new OJT_2_1_DATA_JobEncoderEntity();
		IJobEncoderEntity	entityRCF2_5 = new RCF_2_5_JobEncoderEntity();
		IJobEncoderEntity	entityCS50XX = new CS_50XX_JobEncoderEntity();
		IJobEncoderEntity	entityOjtUnicode2_1_data = new OJT_UNICODE_2_1_DATA_JobEncoderEntity();
		IJobEncoderEntity	entityOjtUnicode2_2_data = new OJT_UNICODE_2_2_DATA_JobEncoderEntity();
		IJobEncoderEntity	entityOjtUnicode2_4_data = new OJT_UNICODE_2_4_DATA_JobEncoderEntity();
		IJobEncoderEntity	entityRCFSETJOB2_5 = new RCF_SETJOB_2_5_JobEncoderEntity();
		
		// This entity is not an encoder for one format; it forwards to whichever registered
		// encoder encodeJob or prepareJob sets on it.
		IJobEncoderEntity 	entityExtraprint = new Extraprint_JobEncoderEntity();
		
		// Register all the supported ticket formats
		mJobEncoderEntityCollection.put(ITicketFormats.NO_TICKET, entityNoTicket);
		mJobEncoderEntityCollection.put(ITicketFormats.OJT_2_0_DATA, entity2_0_data);
		mJobEncoderEntityCollection.put(ITicketFormats.OJT_2_1_DATA, entity2_1_data);
		mJobEncoderEntityCollection.put(ITicketFormats.RCF_2_5, entityRCF2_5);
		mJobEncoderEntityCollection.put(ITicketFormats.CS_50XX, entityCS50XX);
		mJobEncoderEntityCollection.put(ITicketFormats.OJT_UNICODE_2_1_DATA, entityOjtUnicode2_1_data);
		mJobEncoderEntityCollection.put(ITicketFormats.OJT_UNICODE_2_2_DATA, entityOjtUnicode2_2_data);
		mJobEncoderEntityCollection.put(ITicketFormats.OJT_UNICODE_2_4_DATA, entityOjtUnicode2_4_data);
		mJobEncoderEntityCollection.put(ITicketFormats.RCF_SETJOB_2_5, entityRCFSETJOB2_5);
		
		// The coordinator is registered under its own key so encodeJob and prepareJob can fetch
		// it; calling startService again replaces every instance, because put overwrites existing
		// keys.
		mJobEncoderEntityCollection.put(ITicketFormats.EXTRAPRINT, entityExtraprint);
		


	}

	/**
	 * Unregister the encoders and release the collection
	 */
	public void stopService() {	
		mJobEncoderEntityCollection.remove(ITicketFormats.NO_TICKET);
		mJobEncoderEntityCollection.remove(ITicketFormats.OJT_2_0_DATA);
		mJobEncoderEntityCollection.remove(ITicketFormats.OJT_2_1_DATA);
		mJobEncoderEntityCollection.remove(ITicketFormats.RCF_2_5);
		mJobEncoderEntityCollection.remove(ITicketFormats.CS_50XX);
		mJobEncoderEntityCollection.remove(ITicketFormats.OJT_UNICODE_2_1_DATA);
		mJobEncoderEntityCollection.remove(ITicketFormats.OJT_UNICODE_2_2_DATA);
		mJobEncoderEntityCollection.remove(ITicketFormats.RCF_SETJOB_2_5);
		
		mJobEncoderEntityCollection.remove(ITicketFormats.EXTRAPRINT);
		
		// Until startService runs again, any lookup through the table throws a
		// NullPointerException.
		mJobEncoderEntityCollection = null;
	}
	
	public void encodeJob(IJobEntity jobEntity, ConstantString encodingFormat, OutputStream os)
	throws EncodingException
	{
		
		// Both the requested format and the coordinator must be registered; otherwise nothing is
		// written and only an error is logged, with no exception to the caller.
		if(this.mJobEncoderEntityCollection.containsKey(encodingFormat) && this.mJobEncoderEntityCollection.containsKey(ITicketFormats.EXTRAPRINT)) {
			
			Extraprint_JobEncoderEntity entityExtraprint = (Extraprint_JobEncoderEntity)mJobEncoderEntityCollection.get(ITicketFormats.EXTRAPRINT);
			// The delegate is stored on the one shared coordinator and stays set until the next
			// encodeJob or prepareJob call replaces it.
			entityExtraprint.setJobEncoderEntity( (IJobEncoderEntity)mJobEncoderEntityCollection.get(encodingFormat));
			
			// The ticket is written first and the document data follows on the same stream; the
			// ticket size returned here is not used.
			entityExtraprint.encodeTicket(jobEntity, os);
		
			entityExtraprint.encodeDocumentsInJob(jobEntity, os);			
		
		} else {
			
			Log.logError(this, "SEVERE : Undefined Job Encoder demanded !!!");		
	
		}
	}
	
	
	public IJobEntity prepareJob(IJobEntity jobEntity, ConstantString encodingFormat) throws EncodingException {
				
		// A format that is not registered leaves the job as it is, and the caller gets back the
		// same entity.
		if(this.mJobEncoderEntityCollection.containsKey(encodingFormat) && this.mJobEncoderEntityCollection.containsKey(ITicketFormats.EXTRAPRINT)) {
			
			Extraprint_JobEncoderEntity entityExtraprint = (Extraprint_JobEncoderEntity)mJobEncoderEntityCollection.get(ITicketFormats.EXTRAPRINT);
			entityExtraprint.setJobEncoderEntity( (IJobEncoderEntity)mJobEncoderEntityCollection.get(encodingFormat));
						
			// The result can be a new entity built for flagsheet or collate handling, or the input
			// itself when no transform applies.
			return entityExtraprint.transformJobEntity(jobEntity);
						
		} 
		else
			return jobEntity;
		
	
				
	}
	
	public int getTicketSize(IJobEntity ijentity, ConstantString ticketFormat) {
		
			int ticketSize = 0;
			
			// Returns the number of bytes for the encoding of the ticket of the current job.
			
			try {
				Integer copies = (Integer) ijentity.getJobEntitySetting(JobCopies.class).getValue();
				int maxTicketSize = 2500; // Just a "big number of bytes" ...
					
				// The size is only the starting capacity: 3 documents give 7500 bytes, and the
				// buffer grows past that if the ticket is larger.
				ByteArrayOutputStream aos = new ByteArrayOutputStream(ijentity.getNumberOfDocuments() * maxTicketSize);
				IJobEncoderEntity ijencoder=(IJobEncoderEntity) this.mJobEncoderEntityCollection.get(ticketFormat);
							
				// The size comes from the encoder's return value, not from the buffer; the ticket
				// bytes written to aos are discarded.
				ticketSize = ijencoder.encodeTicket(ijentity, aos);
						
			} catch (EncodingException e) {				
				// On failure the size stays 0, so getJobSize then counts only the plot bytes.
				Log.logDebug(this, "error when getting the ticket size " + e.toString());	
			}	

			Log.logDebug(this, "Ticket Size size is: " + ticketSize);	
			return ticketSize;		
	}
	

	
	/**
	 * We return the total size of the document files, multiplied by the
	 * number of copies for the RCF_2_5 format
	 */

	public int getPlotsSize(IJobEntity ijentity, ConstantString ticketFormat) {

	
		InputStream is = null;
			
		IFileStream iostream = null;
		
		int plotSize = 0;
			
		int copies=((Integer)ijentity.getJobEntitySetting(JobCopies.class).getValue()).intValue();
		
		INormalPrintJobEntity normalPrintEntity=null;
		
		// Only normal print jobs have document file streams; any other entity counts as 0 plot
		// bytes.
		if(ijentity instanceof INormalPrintJobEntity)
			normalPrintEntity=(INormalPrintJobEntity)ijentity;
		else
			return 0;
		
	
			for (int i=0;i<ijentity.getNumberOfDocuments();i++) {

				is = null;

				iostream=normalPrintEntity.getDocumentFileStream(i);
				
				try {
					is = iostream.getFileInputStream();				
					
				
				} catch (IOException e) {
				
					Log.logDebug(this, "error when getting the document file stream " + e.toString());
				}
		
				// If any document's input stream cannot be opened, the whole result is 0 rather
				// than the sum of the documents read so far.
				if (is == null)
					return 0;
					
				// The length comes from the file stream object; the input stream is opened only to
				// check the file can be read, and is closed right after.
				plotSize+=iostream.length(); 
			
			
				try {				
					is.close();
				
				} catch (IOException ioExc) {
				
					Log.logError(this, "It's very bad... In getPlotSize method the inputStream could not be closed.");				
				}	
		
			
			}
			
		// Only RCF_2_5 counts every copy: documents of 1000 and 500 bytes with 3 copies give 4500,
		// while any other format returns 1500.
		if (ticketFormat.equals(ITicketFormats.RCF_2_5)) 
				return (plotSize * copies);
			else
			{
				Log.logDebug(this, "Plot Size size is: " + plotSize);	
				return plotSize;
			}
	}

	public int getJobSize(IJobEntity ijentity, ConstantString ticketFormat) {
		
		// Ticket and plot sizes are computed on their own, so a ticket of 300 bytes plus plots of
		// 4500 gives 4800.
		return getTicketSize(ijentity, ticketFormat) + getPlotsSize(ijentity, ticketFormat);
	}
	
	
	
	/**
	 * Returns null for a format that is not registered.
	 */
	public IJobEncoderEntity getJobEncoderEntity(ConstantString ticketFormat) {
		
		return(IJobEncoderEntity) this.mJobEncoderEntityCollection.get(ticketFormat);
		
	}
	
	
}
