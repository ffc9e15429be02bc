package com.syveno.lombok.job_encoder;

import com.syveno.lombok.job_handler.IJobEntity;

import java.io.OutputStream;

/**
 * One encoder is obtained per ticket name from IJobEncoderManager.getJobEncoderEntity. encode
 * writes a complete stream, while encodeTicket and encodeDocumentsInJob cover parts of it.
 * Implementations may hold per-job values in fields while encoding, so an instance should serve
 * one job at a time.
 */
public interface IJobEncoderEntity {

    /**
     * Create an encoded JOB, which can be properly sent to the right printing
     * device
     *
     * @param _job
     *            The user job, in DB format
     * @param _out
     *            The output stream
     * @throws EncodingException
     *             Internal error, or error in input/output stream
     */
    public void encode(IJobEntity _job, OutputStream _out) throws EncodingException;

    /**
     *
     * Create the ticket, without any job inside. Assume that each
     * document inside the job has the same number of pages, and the
     * indicated copies... <br>
     * NOTE: the ticket is <b>not</b> readed from file/description file, but
     * it is built using the passed job, using class fields.
     *
     * @param _job
     *            The user job, in DB format
     * @param _out
     *            The output stream
     * @return
     *            The number of pages for each copy of the job
     * @throws EncodingException
     *             Internal error, or error in input/output stream
     */
    public int encodeTicket(IJobEntity _job, OutputStream _out) throws EncodingException;

    /**
     * Add all plott data to the stream, using the job. The stream do not
     * contain any prefixes, ticket, or stream footer.
     * NOTE : for integration of job from different sources, it could be
     * necessary to apply attributes to the created document, using user job
     * information; to do this, this "virtual" job header should be overloaded.
     * The simpler, and sufficient way, for add new attributes to the job
     * header, is by overloading the sourceID field, and returning the
     * "ID + Attribute" sequence. This will be correctly decoded by the
     * overloaded decoder, and attributes applied to the document.
     * ********NOTE: NEW ATTRIBUTES APPLIED TO DOCUMENT SHOULD BE STRING!!!!
     *
     * @param _job
     *           The user job, in DB format
     * @param _out
     *          The output stream
     * @throws EncodingException
     *            Internal error, or error in input/output stream
     */
    public void encodeDocumentsInJob(IJobEntity _job, OutputStream _out) throws EncodingException;

}
