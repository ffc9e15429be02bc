package com.syveno.lombok.job_encoder;

import com.syveno.framework.IService;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.util.ConstantString;

import java.io.OutputStream;

/**
 * Encoders are selected by passing one of the ITicketFormats names. Since prepareJob returns the
 * job to work on, callers should pass that returned job, not the raw one, on to encodeJob.
 */
public interface IJobEncoderManager extends IService, ITicketFormats {

   /**
    * Create a new object encoder, which will manage a job with the required ticket
    *
    * @param _ticket
    *       The ticket (logical name), to be used
    * @return
    *       The new encoder object
    */
   public IJobEncoderEntity getJobEncoderEntity(ConstantString _ticket);

   /**
    * Realize the required modification in the job, in order for the underlying
    * modules to be able to deal with them.
    *
    * Note this function can involve a plot in the job.
    *
    * @param _job
    *       The (raw) job to be modified
    * @param _ticket
    *       The logical name of the target ticket, in which the job will be put
    *       inside
    * @return
     *      The prepared job
    * @throws EncodingException
    *       Internal error
    */
   public IJobEntity prepareJob(IJobEntity _job, ConstantString _ticket) throws EncodingException;

   /**
    * Create an encoded JOB, which can be properly sent to the right printing
    * device
    *
    * @param _job
    *       The user job, in DB format
    * @param _ticket
    *       The logical name of the ticket to build
    * @param _out
    *       The output stream
    * @throws EncodingException
    *       Internal error, or error in input/output stream
    */
   public void encodeJob(IJobEntity _job, ConstantString _ticket, OutputStream _out) throws EncodingException;

}
