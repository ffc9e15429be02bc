/*
 * Encodes through the generic JobModule data entry point, which takes a numeric format argument,
 * here 9, plus the mUnicode flag; all other behaviour comes from the Unicode 2.2 encoder.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.job_module.DLLErrorException;
import com.syveno.job_module.DLLWarningException;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.lu.NormalPrintJob;

import java.io.OutputStream;

public class OJT_UNICODE_2_4_DATA_JobEncoderEntity extends
		OJT_UNICODE_2_2_DATA_JobEncoderEntity {

	@Override
	public void encodeNormalPrintJob(NormalPrintJob job, OutputStream outStream, boolean unicode) throws DLLErrorException, DLLWarningException, UnsatisfiedLinkError {
		JobModule.OJT_Data_EncodeNormalPrintJob(job, outStream, 9, mUnicode);
	}

}
