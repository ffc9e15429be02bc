/*
 * Simulates an LPR print port for demo use, with two job paths. In the first, submitData reads a
 * text ticket from the stream, builds a job with queue attributes, and appends it to the main
 * queue (runnable) or the inbox queue (held), then drains the remaining data. In the second, a
 * thread started by the constructor takes the head of the main queue, marks it printing if its
 * schedule is runnable, waits PRINTING_TIME and removes it. Both Vectors come from the caller and
 * are guarded by locking on the Vector itself, and mSync wakes the thread when a runnable job
 * arrives.
 */
package com.syveno.module.communication;

import com.syveno.comm.IProtocolTypes;
import com.syveno.job_module.IJob;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.IJobTypes;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.QueueAttributes;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;
import com.syveno.util.Synchronizer;

import java.io.InputStream;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Demo implementation of the LPR Submission Port: it reads the job tickets,
 * queues the jobs and simulates their printing.
 */
public class DemoLPRSubmissionPort extends LPRSubmissionPort implements Runnable {
	
	private Vector mMainQueue;
	private Vector mInboxQueue;
	private Thread mThread;
	private Synchronizer mSync;
	private boolean mStopRequested = false;
	public static String USER_NAME = "username";
	public static String JOB_NAME = "jobname";
	public static String JOB_HOLD = "jobtype";
	/**
	 * Milliseconds passed to Thread.sleep, so each simulated print lasts 20 seconds.
	 */
	public static final int PRINTING_TIME = 20000;

	public DemoLPRSubmissionPort(Vector mainQueue, Vector inboxQueue) {
		super("localhost","queue");
		mMainQueue = mainQueue;
		mInboxQueue = inboxQueue;
		mSync = new Synchronizer();
		mThread = new Thread(this);
		// The thread starts last, so the queues and mSync are already assigned when run begins.
		mThread.start();
	}
	
	public void stop() {
	}
	
	/**
	 * Any two instances are equal whatever queues they hold, while null and other types give
	 * false.
	 */
	public boolean equals(Object o) {
		if(o instanceof DemoLPRSubmissionPort)
			return true;
		else return false;
	}
	
	public void run() {
		Vector completedJobs = new Vector();
		while(mStopRequested == false) {
			// Any exception here is swallowed and the loop starts again.
			try {
				// wait for an event
				boolean vectorIsEmpty = false;
				synchronized (mMainQueue) {
					if(mMainQueue.isEmpty())
						vectorIsEmpty = true;
				}
				// The wait happens outside the queue lock, so submitData can still append and
				// signal mSync.
				if(vectorIsEmpty) {
					// there is nothing to print
					mSync.waitEvents();
				}
				// send the first job to print
				printFirstJob();
			}
			catch(Exception e) {
			}
		}
	}
	
	private void printFirstJob() {
		boolean hasSentOneJob = false;
		synchronized (mMainQueue) {
			if(mMainQueue.isEmpty())
				return;
			IJob job = (IJob)mMainQueue.elementAt(0);
			if(job != null) {
				QueueAttributes queueAtt = (QueueAttributes)job.getQueueInformation();
				// A head job whose schedule is not runnable is neither marked nor removed, so it
				// stays at index 0.
				if(queueAtt.getJobSchedule().equals(QueueAttributes.JOB_SCHEDULE_RUNNABLE)) {
					queueAtt.setJobStatus(QueueAttributes.JOB_STATUS_PRINTING);
					hasSentOneJob = true;
				}
			}							
		}
		// The lock is released during the sleep, so new jobs can still be appended meanwhile.
		if(hasSentOneJob) {
			try {
				// 20 sec. of "printing..."
				Thread.sleep(PRINTING_TIME);
			}
			catch(Exception e) {
			}
			// remove the printed job
			synchronized (mMainQueue) {
				mMainQueue.removeElementAt(0);
			}
		}
	}

	public synchronized void submitData(InputStream is, long dataLength) throws NetworkException {
		// the print data following the ticket is read and discarded
		byte[] buffer = new byte[1024];
		try {
			// analyse the data we received
			JobDescriptor jobDescr = analyse(is);
			// create a new job and set the information
			IJob job = JobModule.createJob(IJobTypes.SIMPLE_JOB);
			QueueAttributes qinfo = new QueueAttributes();
			qinfo.setJobStatus(QueueAttributes.JOB_SCHEDULE_RUNNABLE);
			qinfo.setJobType(QueueAttributes.JOB_TYPE_PRINTJOB);
			// A ticket whose jobtype value is "interactive" sets mOnHold in analyse.
			if(jobDescr.mOnHold) {
				qinfo.setJobSchedule(QueueAttributes.JOB_SCHEDULE_ONHOLD);
				qinfo.setJobReason(QueueAttributes.JOB_REASON_USER_REQUEST);
			}
			else {
				qinfo.setJobSchedule(QueueAttributes.JOB_SCHEDULE_RUNNABLE);
				qinfo.setJobReason(QueueAttributes.JOB_REASON_OK);
			}
			qinfo.setJobUsesManFeed(OciToLbkConstants.OCI_FALSE);
			job.setQueueInformation(qinfo);
			job.setJobName(jobDescr.mJobName);
			job.setJobAttribute(IJobAttributes.JOB_USER_NAME,
					jobDescr.mUserName);
			job.setJobAttribute(IJobAttributes.JOB_CREATION_DATE, new Date(System.currentTimeMillis()));
			// Held jobs go to the inbox without a notifyEvent, so the print thread never picks
			// them up.
			if(!jobDescr.mOnHold) {
				// add it to the main queue
				synchronized (mMainQueue) {
					mMainQueue.addElement(job);
				}
				// notify the sender thread
				mSync.notifyEvent();
			}
			else {
				// add it to the inbox
				synchronized (mInboxQueue) {
					mInboxQueue.addElement(job);
				}
			}

			// receive the stream
			while(is.read(buffer) > -1) {
			}
			Log.logDebug(this,"end of stream");
		}
		catch(Exception e) {
			// Every failure, including a failure while draining the data, surfaces with this fixed
			// message.
			throw new NetworkException("Error while reading the input stream within the fake submission port");
		}
	}
	
	/**
	 * Reads the ticket text, then checks each newline-separated line for username, else jobname,
	 * else jobtype. The value runs from one character after the key to one before the line end, so
	 * "username=bob;" gives substring(9,12) = "bob".
	 */
	private JobDescriptor analyse(InputStream inputStream) {
		JobDescriptor jobDescr = new JobDescriptor();
		try {
			byte[] b = new byte[1];
			int r = 0;
			boolean end = false;
			StringBuffer ticket = new StringBuffer();
			// read the stream
			while((end==false) && 
					(r = inputStream.read(b)) > -1) {
				// Zero bytes are skipped, and reading stops once "EndTicket" has been read,
				// leaving the print data in the stream for submitData.
				if(b[0] != 0) {
					ticket.append(new String(b));
					if(ticket.indexOf("EndTicket") > -1) { 
						// end of the ticket
						end = true;
					}
				}
			}
			// search the job information
			StringTokenizer tokenizer = new StringTokenizer(ticket.toString(),"\n");
			while(tokenizer.hasMoreElements()){
				String s = tokenizer.nextToken();
				// name of the user
				int pos = s.indexOf(USER_NAME); 
				if(pos > -1) 
					jobDescr.mUserName = s.substring(pos+USER_NAME.length()+1,s.length()-1);
				// name of the job
				else {
					pos = s.indexOf(JOB_NAME); 
					if(pos > -1) {
						jobDescr.mJobName = s.substring(pos+JOB_NAME.length()+1,s.length()-1);
						// A quoted name such as "a b" loses its first and last characters, giving
						// a b.
						if(jobDescr.mJobName.startsWith("\""))
							jobDescr.mJobName = jobDescr.mJobName.substring(1,jobDescr.mJobName.length()-1);
					}
					// job hold indicator
					else {
						pos = s.indexOf(JOB_HOLD); 
						if(pos > -1) {
							String ticketOnHold = s.substring(pos+JOB_HOLD.length()+1,s.length()-1);
							if(ticketOnHold.equals("interactive"))
								jobDescr.mOnHold=true;
						}							
					}
				}

			}
		}
		catch(Exception e) {
			// On error, the fields parsed so far are kept and the others stay at their defaults.
			Log.logError(this,"error while reading the ticket: "+e.toString());
		}
		
		return jobDescr;
	}
	
	public ConstantString getSubmissionType() {
		return IProtocolTypes.FS;
	}
	
	/**
	 * Defaults are "unknown" names and not on hold, which analyse keeps when a key is missing.
	 */
	private class JobDescriptor {
		public JobDescriptor() {
		}
		public String mUserName = "unknown";
		public String mJobName = "unknown";
		public boolean mOnHold = false;
	}

}
