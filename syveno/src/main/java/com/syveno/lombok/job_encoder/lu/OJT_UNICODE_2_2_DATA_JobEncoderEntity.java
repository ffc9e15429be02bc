/*
 * Encodes with the 2.2 data ticket format: everything is inherited from the Unicode 2.1 encoder
 * except the native call, which receives the mUnicode field as its Unicode flag.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.job_module.DLLErrorException;
import com.syveno.job_module.DLLWarningException;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.lu.NormalPrintJob;

import java.io.OutputStream;

public class OJT_UNICODE_2_2_DATA_JobEncoderEntity  extends
		OJT_UNICODE_2_1_DATA_JobEncoderEntity {

	public void encodeNormalPrintJob(NormalPrintJob job, OutputStream outStream, boolean unicode) throws DLLErrorException, DLLWarningException, UnsatisfiedLinkError {
		JobModule.OJT_2_2_Data_EncodeNormalPrintJob(job, outStream, mUnicode);
	}
}
