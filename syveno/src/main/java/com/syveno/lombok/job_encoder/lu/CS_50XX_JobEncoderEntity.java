package com.syveno.lombok.job_encoder.lu;

import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.setting_module.job_settings.JobCopies;

import java.io.OutputStream;

/**
 * This class is for the Job Encoder Entities able to code CS-50XX data in the
 * required format
 *
 */
public class CS_50XX_JobEncoderEntity extends AJobEncoderEntity{

    /* (non-Javadoc)
     * @see com.syveno.lombok.job_encoder.lu.AJobEncoderEntity#encode(
     *      com.syveno.lombok.job_handler.IJobEntity, java.io.OutputStream)
     */
	public void encode(IJobEntity _job, OutputStream _out) throws EncodingException {
		
		super.encode(_job, _out);
	}
	
    /* (non-Javadoc)
     * Returns the CS-50XX plot header bytes
     */
    public byte[] getPlotHeader(int plot_index) {
        // These bytes are written before every document, including each repeated collate pass.
        return(new byte[] {0x1b, 0x25, 0x30, 0x42, 0x3b, 0x0d, 0x0a});
    }

    /* (non-Javadoc)
     * Returns the CS-50XX plot trailer bytes
     */
    public byte[] getPlotEnd(int plot_index) {
        // This trailer is written after each document's data.
        return(new byte[] {0x0d});
    }


    /* (non-Javadoc)
     * @see com.syveno.lombok.job_encoder.IJobEncoderEntity#encodeTicket(
     *          com.syveno.lombok.job_handler.IJobEntity, java.io.OutputStream)
     */
    public int encodeTicket(IJobEntity _job, OutputStream _out) throws EncodingException {
    	
    	// Nothing is written to _out; only the count is returned. For example, 2 documents and 3
    	// job copies give 2 × 8 × 3 = 48. The copies value must be an Integer.
    	int pages = _job.getNumberOfDocuments() * 8 * 
    			 ((Integer) _job.getJobEntitySetting(JobCopies.class).getValue()).intValue();
    	
    	return pages;
    }

    /* (non-Javadoc)
     * @see com.syveno.lombok.job_encoder.IJobEncoderEntity#encodeDocumentsInJob(
     *      com.syveno.lombok.job_handler.IJobEntity, java.io.OutputStream)
     */
    public void encodeDocumentsInJob(IJobEntity _job, OutputStream _out) throws EncodingException{
    	
        // This runs the same full encode as encode, including job and plot framing, and closes
        // _out.
        super.encode(_job, _out);
    	
    }

}
