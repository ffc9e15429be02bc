/*
 * Writes a print job to an output stream and lets subclasses supply the framing bytes. encode
 * reads the job's copies, collate and reverse-order settings into the instance fields and may
 * rebuild the job so repeated copies become separate document entries. It then strips the
 * job-level copies and collate settings and writes the output: job header, then per pass and per
 * document a plot header, the raw document bytes and a plot trailer, then the job end. The four
 * byte hooks return empty arrays here and are meant to be overridden.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.framework.lu.AEntity;
import com.syveno.framework.util.FileException;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.lu.Document;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_encoder.IJobEncoderEntity;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.lu.JobEntity;
import com.syveno.setting_module.ASetting;
import com.syveno.setting_module.IntegerValueRange;
import com.syveno.setting_module.SettingException;
import com.syveno.setting_module.SettingPath;
import com.syveno.setting_module.SettingSet;
import com.syveno.setting_module.SettingSetException;
import com.syveno.setting_module.general.Copies;
import com.syveno.setting_module.job_settings.JobCollate;
import com.syveno.setting_module.job_settings.JobCopies;
import com.syveno.setting_module.job_settings.JobReverseOrder;
import com.syveno.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class is an abstraction of an Job Encoder Entity.
 *
 * Job Encoder Entities have the responsibility of coding the Jobs, in order
 * to be able to be submitted to the corresponding printing devices.
 */
 public abstract class AJobEncoderEntity extends AEntity implements IJobEncoderEntity {

    /**
     * The job copies
     */
    protected int mJobCopies = 1;

    /**
     * The job collate
     */
    protected boolean mJobCollate = true;

    /**
     * The job reverse
     */
    protected boolean mJobReverseOrder = false;

    /* (non-Javadoc)
     * @see com.syveno.lombok.job_encoder.IJobEncoderEntity#encode(
     *                                              com.syveno.lombok.job_handler.IJobEntity, java.io.OutputStream)
     */
	public void encode(IJobEntity _job, OutputStream _out) throws EncodingException {

        Log.logDebug(this,
        "Starting Generic Encoding");

        int documentNumber = 0;
        InputStream documentStream = null;

        // Retrieve the Job
        NormalPrintJob job = (NormalPrintJob)((JobEntity)_job).getJob();

        int nDocs = job.getNumberOfDocuments();
        ASetting js_copies = (JobCopies)job.getJobSetting(JobCopies.class);
        ASetting js_collate = (JobCollate)job.getJobSetting(JobCollate.class);
        // Reverse order is honoured only when the setting exists in the default setting set;
        // otherwise the field keeps its current value.
        if (job.getDefaultSettingSet().isSettingInSet(JobReverseOrder.class))
        {
            if (((JobReverseOrder)job.getJobSetting(JobReverseOrder.class)).getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_ON))
            {
                mJobReverseOrder = true;
            }
        }

        // The copies value is read as an Integer; this count drives both the document split below
        // and the number of collated passes.
        mJobCopies = ((Integer)js_copies.getValue()).intValue();

        // Three cases: one copy needs no change; collate ON, or collate OFF with a single
        // document, keeps the job as is; collate OFF with several documents and several copies
        // rebuilds the job.
        if (mJobCopies == 1)
        {
            Log.logDebug(this,
            "JobCopies=1");
        }
        else if ((js_collate.getValue().equals(JobCollate.COLLATE_OFF) && nDocs == 1) ||
                js_collate.getValue().equals(JobCollate.COLLATE_ON))
        {
            Log.logDebug(this, "Set JobCollate = ON, JobCopies=" + mJobCopies);
        }
        else
        {
            Log.logDebug(this,"Set JobCollate = OFF, JobCopies=" + mJobCopies);
            // 99 is kept as the cap when document 0 has no Copies setting.
            int maxCopies = 99;
            int docs = nDocs;
            try {
                // The cap comes from the value domain of document 0's Copies setting and is
                // applied to every document.
                maxCopies = ((IntegerValueRange)((Copies)job.getDocumentSettingSet(0).getSetting(new SettingPath(Copies.class))).getValueDomain()).getMax();
            } catch (SettingSetException dssetexc) {
                Log.logWarning(this,
                "Copies Setting not present for the document !");
            }
            // The new job gets the listed attributes and a clone of the default setting set, so
            // the original job is not modified.
            NormalPrintJob job1 = new NormalPrintJob();
            job1.setJobAttribute(IJobAttributes.JOB_USER_NAME, job.getJobAttribute(IJobAttributes.JOB_USER_NAME));
            job1.setJobAttribute(IJobAttributes.JOB_ACCOUNT_NAME, job.getJobAttribute(IJobAttributes.JOB_ACCOUNT_NAME));
            job1.setJobAttribute(IJobAttributes.JOB_CLASS, job.getJobAttribute(IJobAttributes.JOB_CLASS));
            job1.setJobAttribute(IJobAttributes.JOB_CREATION_DATE, job.getJobAttribute(IJobAttributes.JOB_CREATION_DATE));
            job1.setJobAttribute(IJobAttributes.JOB_ENABLE_ACCOUNTING, job.getJobAttribute(IJobAttributes.JOB_ENABLE_ACCOUNTING));
            job1.setJobAttribute(IJobAttributes.JOB_NAME, job.getJobAttribute(IJobAttributes.JOB_NAME));
            job1.setJobAttribute(IJobAttributes.JOB_HOST_NAME, job.getJobAttribute(IJobAttributes.JOB_HOST_NAME));
            SettingSet jobSettingSet = (SettingSet)job.getDefaultSettingSet().clone();
            job1.setDefaultSettingSet(jobSettingSet);
            // nDocs is reset and counts the entries added to the new job, so the write loop below
            // uses the rebuilt document count.
            nDocs = 0;
            ASetting copiesSetting = null;
            SettingSet docSettingSet = null;
            int actualCopies = 0;
            // Split each document so that each copy count stays within the allowed maximum
            for (int j = 0; j < docs; j++)
                try {
                    docSettingSet = (SettingSet)job.getDocumentSettingSet(j).clone();
                    copiesSetting = (Copies)docSettingSet.getSetting(new SettingPath(Copies.class));
                    // Example: a document with Copies=2, job copies 60 and a cap of 99 gives 120,
                    // which the loop splits into entries of 99 and 21 copies.
                    actualCopies = ((Integer)copiesSetting.getValue()).intValue() * mJobCopies;
                    while (actualCopies > 0)
                    {
                        // Each entry gets its own cloned document, setting set and Copies setting,
                        // so changing one entry's copies leaves the others alone.
                        ASetting actualCopiesSetting = (Copies)copiesSetting.clone();
                        SettingSet actualDocSS = (SettingSet)docSettingSet.clone();
                        int index = job1.addDocument((Document)job.getDocument(j).clone());
                        if (actualCopies > maxCopies)
                        {
                            actualCopiesSetting.setValue(new Integer(maxCopies));
                            actualCopies -= maxCopies;
                        }
                        else
                        {
                            actualCopiesSetting.setValue(new Integer(actualCopies));
                            actualCopies = 0;
                        }
                        actualDocSS.setSetting(actualCopiesSetting);
                        job1.setDocumentSettingSet(index, actualDocSS);
                        nDocs++;
                    }
                } catch (SettingSetException ssexc) {
                    // A document without a Copies setting fails before any entry is added, so it
                    // is left out of the rebuilt job.
                    Log.logWarning(this, "Copies Setting not present for the document !");
                } catch (SettingException pexc) {
                    Log.logDebug(this, "Out of range value when Setting Copies for the document !");
                }
            // From here on the rebuilt job replaces the original.
            job = job1;
        }
        SettingSet jobSet = job.getJobSettingSet();
        SettingSet defaultSettingSet = job.getDefaultSettingSet();
        // Both the job and default setting sets are checked; a remove failure only logs a warning
        // and encoding continues.
        try
        {
            if (jobSet.isSettingInSet(JobCopies.class))
            {
                jobSet.removeSetting(js_copies);
            }
            if (jobSet.isSettingInSet(JobCollate.class))
            {
                jobSet.removeSetting(js_collate);
            }
            if (defaultSettingSet.isSettingInSet(JobCopies.class))
            {
                defaultSettingSet.removeSetting(js_copies);
            }
            if (defaultSettingSet.isSettingInSet(JobCollate.class))
            {
                defaultSettingSet.removeSetting(js_collate);
            }
        }
        catch (SettingSetException setexc)
        {
            Log.logWarning(this, "Trying to remove a Job Setting not present in the Job SettingSet");
        }

        documentStream = null;
        try {
            Log.logDebug(this,
	            "Default encoder perform no DLL call");
            _out.write(getJobHeader());

            // With collate ON the whole document sequence is written mJobCopies times, e.g. 3
            // copies of 2 documents gives 6 plots; otherwise there is a single pass.
            int c = 1, lastLimit = 1;
            if (js_collate.getValue().equals(JobCollate.COLLATE_ON))
            {
                mJobCollate = true;
                lastLimit = mJobCopies;
            }
            for (int copies = c; copies <= lastLimit; copies++)
            {
                Log.logDebug(this,
        		        "JOB COLLATE ON, Writing  files in pass " + copies + " of " + lastLimit);
                int i = 0;
                int limit = nDocs;
                int iiii = 1;
                // In reverse order the index runs from nDocs-1 down to 0, with -1 as the stop
                // value; for 3 documents that is 2, 1, 0.
                if (mJobReverseOrder)
                {
                    i = nDocs - 1;
                    limit = -1;
                    iiii = -1;
                }
                for (; i != limit; i += iiii)
                {

                	// documentNumber is the position in the job being written, which is the
                	// rebuilt job when a split happened.
                	documentNumber = i;
                	// write the plot file header
                    _out.write(getPlotHeader(i));

                	// Retrieve the document file, keep a reference
                	// to the document stream
                    documentStream = job.getDocumentFileStream(documentNumber).getFileInputStream();

                	// Read/Write data.
                	int read=0;
                	// Document bytes are copied through a 32 KB buffer until read returns -1.
                	final byte[] buffer=new byte[32768];
                	while(read!=-1){
                		try{
                			read=documentStream.read(buffer,0, buffer.length);
                		}catch(IOException _e){
                			// Close stream AFTER error
                			try{
                     		   // The document stream is closed before a read failure is reported,
                     		   // so it is not left open.
                     		   documentStream.close();
                     		} catch(IOException _e2){
                     		}
                			throw new EncodingException(EncodingException.STREAM_READ, _e);
                		}

                		// The -1 end marker must not reach write as a length.
                		if(read!=-1){
                			_out.write(buffer, 0, read);
                		}
                	}

                	// write the plot file trailer
                    _out.write(getPlotEnd(i));

                	// Close document stream
                	documentStream.close();

                	// Flush output stream
                	_out.flush();
                }
            }
            // The job trailer goes after all passes, and the output stream is then closed by this
            // method, not by the caller.
            _out.write(getJobEnd());
            _out.close();
            Log.logDebug(this, "End of Generic encoding");
        } catch (FileException _fe) {

        	// A failure opening a document's file stream is reported as a read error.
        	throw new EncodingException(EncodingException.STREAM_READ,_fe);

        } catch (IOException _e1) {

            // Any IOException from writing, flushing or closing lands here; the last opened
            // document stream is closed, if there is one, before STREAM_WRITE is thrown.
            try{
            	// Close stream AFTER error
            	if(documentStream!=null){
            		documentStream.close();
            	}
         	} catch(IOException _e){

         	}
        	throw new EncodingException(EncodingException.STREAM_WRITE, _e1);

        } catch(RuntimeException r) {

        	r.printStackTrace();
        	// Runtime failures are wrapped as UNKNOWN.
        	throw new EncodingException(EncodingException.UNKNOWN, r);
        } catch (EncodingException _ee) {
        	// This catch keeps the STREAM_READ exception thrown inside the copy loop from being
        	// rewrapped as UNKNOWN by the generic catch below.
        	throw _ee;
        } catch (Exception _e2) {
        	System.out.println("GENERIC EXCEPTION");
        	_e2.printStackTrace();
        	throw new EncodingException(EncodingException.UNKNOWN, _e2);
        }

        try
        {
            // Reached only after success; the stream was already closed above and any error from
            // this second close is ignored.
            _out.close();
        }
        catch (Exception exc) {}

	}

    /* (non-Javadoc)
     * Default implementation returns an empty array
     */
    public byte[] getPlotHeader(int plot_index) {
        // Called once per written document with its index; the empty default puts nothing before
        // the document bytes.
        return(new byte[] {});
    }

    /* (non-Javadoc)
     * Default implementation returns an empty array
     */
    public byte[] getPlotEnd(int plot_index) {
        // Called after each document's bytes; empty by default.
        return(new byte[] {});
    }

    /* (non-Javadoc)
     * Default implementation returns an empty array
     */
    public byte[] getJobHeader() {
        // Written once before the first pass; empty by default.
        return(new byte[] {});
    }


	/* (non-Javadoc)
     * Default implementation returns an empty array
     */
	public byte[] getJobEnd() {
        // Written once after the last pass, just before the output stream is closed.
        return(new byte[] {});
    }

}
