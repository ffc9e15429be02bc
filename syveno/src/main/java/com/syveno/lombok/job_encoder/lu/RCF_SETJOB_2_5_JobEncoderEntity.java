/*
 * Runs the inherited RCF 2.5 encode and encodeTicket with the inherited mSetJob flag set to true,
 * and resets it after success or EncodingException so later calls on this instance run without it.
 * encodeDocumentsInJob only delegates, so the document pass runs with mSetJob false.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_handler.IJobEntity;

import java.io.OutputStream;

public class RCF_SETJOB_2_5_JobEncoderEntity extends RCF_2_5_JobEncoderEntity {

	@Override
	public void encode(IJobEntity jobEntity, OutputStream outStream) throws EncodingException {
		// The flag is set before delegating so the parent's encoding reads it throughout the call.
		mSetJob = true;
		try {
			super.encode(jobEntity, outStream);
		} catch (EncodingException e) {
			mSetJob = false;
			throw e;
		}
		mSetJob = false;
	}

	@Override
	  public int encodeTicket(IJobEntity jobEntity, OutputStream outStream) throws EncodingException {
	    int returnValue = 0;
	    mSetJob = true;
	    try {
	      returnValue = super.encodeTicket(jobEntity, outStream);
	    } catch (EncodingException e) {
	    	mSetJob = false;  // reset the flag before rethrowing
	    	throw e;
	    }
	    mSetJob = false;
	    
	    return returnValue;
	  }
	
	  public void encodeDocumentsInJob(IJobEntity jobEntity, OutputStream outStream) throws EncodingException {
		  super.encodeDocumentsInJob(jobEntity, outStream);
	  }
}
