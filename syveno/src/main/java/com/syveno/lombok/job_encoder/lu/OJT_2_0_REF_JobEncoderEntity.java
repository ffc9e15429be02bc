/*
 * Implements the encoder operations so that none of them writes to the given stream or reads the
 * job, and the ticket encoding reports a length of zero.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;

import java.io.OutputStream;

public class OJT_2_0_REF_JobEncoderEntity extends AJobEncoderEntity {
  public OJT_2_0_REF_JobEncoderEntity() {
  }

  public void encode(IJobEntity ijobEntity, OutputStream outputstream)
      throws EncodingException {
  }

  public void encodeDocument(INormalPrintJobEntity normalprintjobentity,
                             OutputStream outputstream, int i) {
  }

  /**
   * Reports zero bytes because no ticket or document data is written.
   */
  public int encodeTicket(IJobEntity jobEntity, OutputStream outputStream) {
    return 0;
  }

  public void encodeDocumentsInJob(IJobEntity jobEntity, OutputStream outputStream) throws EncodingException {
  }
}
