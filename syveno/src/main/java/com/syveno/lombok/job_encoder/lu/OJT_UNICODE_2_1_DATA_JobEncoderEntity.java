/*
 * Wraps each inherited encoding entry point by setting mUnicode to true before delegating and
 * clearing it afterwards. The flag is shared instance state, so calls on one instance must not
 * overlap.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_handler.IJobEntity;

import java.io.OutputStream;

/**
 * Runs the inherited encoders with mUnicode set, so whatever native entry point a subclass chooses
 * receives the unicode flag.
 */
public class OJT_UNICODE_2_1_DATA_JobEncoderEntity extends OJT_2_1_DATA_JobEncoderEntity {

	public void encode(IJobEntity jobEntity, OutputStream outStream) throws EncodingException 
	{
		// The field must be set before super.encode, because the parent's native call reads
		// mUnicode rather than any argument.
		mUnicode = true;
		try 
		{
			super.encode(jobEntity, outStream);
		} 
		catch (EncodingException e) 
		{
			// Cleared before rethrowing so a failed unicode encode does not leak the mode into
			// later plain encodes.
			mUnicode = false;
			throw e;
		}
		mUnicode = false;
	}
	
	  public int encodeTicket(IJobEntity jobEntity, OutputStream outStream) throws EncodingException {
	    int returnValue = 0;
	    // The parent reads this flag both in the optimized single-document ticket and in the full
	    // fallback encode.
	    mUnicode = true;
	    try {
	      returnValue = super.encodeTicket(jobEntity, outStream);
	    } catch (EncodingException e) {
	    	throw e;
	    }
	    mUnicode = false;
	    return returnValue;
	  }
	  
	  public void encodeDocumentsInJob(IJobEntity jobEntity, OutputStream outStream) throws EncodingException
	  {
		  mUnicode = true;
		  try
		  {
			  super.encodeDocumentsInJob(jobEntity, outStream);
		  }catch(EncodingException e)
		  {
			  throw e;
		  }
		  mUnicode = false;
	  }
}
