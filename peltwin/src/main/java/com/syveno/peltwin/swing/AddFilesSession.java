/*
 * Runs a worker thread that adds a list of files to a job one at a time. It stops when the files
 * run out, the job's document limit is reached, or a cancel request arrives. start() creates the
 * worker only once. cancel() sets a canceling status and blocks on the session monitor until the
 * worker removes the documents it added and calls notifyAll.
 */
package com.syveno.peltwin.swing;

import com.syveno.lombok.task.add_and_analyse_file_task.IAddFileTaskController;
import com.syveno.peltwin.PeltDoc;
import com.syveno.peltwin.PeltJob;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class represents a session for adding files to a job 
 * It must be called sequentially
 * 1) new AddFilesSession(files, job)
 * 2) start() to add files and analyze them
 * (from now onwards if getStatus() returns STATUS_MAX_DOCUMENTS_REACHED then files must not be added anymore)
 * 3) if needed cancel() to stop all
 *
 */
public class AddFilesSession  {
	public static final int STATUS_NOT_STARTED		    = 0;
	public static final int STATUS_RUNNING			= 1;
	public static final int STATUS_DONE			    = 2;
	public static final int STATUS_MAX_DOCUMENTS_REACHED   = 3;
	public static final int STATUS_CANCELING		= 4;
	public static final int STATUS_CANCELLED		= 5;
	
	/**
	 * Advanced only while running and another file remains, so getCurrentFile stays within the
	 * list; with three files the index stops at 2.
	 */
	private volatile int mCurrentFileIndex;
	/**
	 * Volatile so other threads can poll progress, and so the worker loop sees a cancel request
	 * without taking the lock.
	 */
	private volatile int mStatus;
	
	private PeltJob mJob							= null;
	private List mFiles;
	private AddFilesThread mThread;
	
	public AddFilesSession(List files, PeltJob job) {
		mFiles				= files;
		mJob				= job;
		mThread				= null;
		mStatus				= STATUS_NOT_STARTED;
	}

	public int getNumberOfFiles() {
		return mFiles.size();
	}
	
	public int getCurrentFileIndex() {
		return mCurrentFileIndex;
	}
	
	public File getCurrentFile() {
		return (File)mFiles.get(mCurrentFileIndex);
	}
	
	public int getStatus() {
		return mStatus;
	}
	
	public void start() {
		synchronized(this) {
			if(mThread==null) {
				mThread	= new AddFilesThread();
				mStatus	= STATUS_RUNNING;
				mThread.start();		
			}
		}						
	}

	public void cancel() {
		synchronized(this) {
			if(mThread!=null) {
				// Only a running session can be cancelled; when done or at the document limit,
				// cancel returns at once.
				switch(mStatus) {
					case STATUS_RUNNING : {
						mStatus		= STATUS_CANCELING;
						try {
							// wait until the worker thread has removed the added documents
							while(mStatus==STATUS_CANCELING) {
								wait();						
							}
						} catch(InterruptedException e) {
						}				
						break;
					}					
				}									
			}
		}		
	}
	
	/**
	 * Every controller callback returns true, so the job is never told to stop from here.
	 */
	private final class AddFilesThread extends Thread implements IAddFileTaskController {
		public AddFilesThread() {
			super();
		}
		
		///////////////////////////////////////////////////////////////////////////
		//
		// IAddFileTaskController implementation
		//
		///////////////////////////////////////////////////////////////////////////
		public boolean beginAddFile() {
			return true;
		}
		
		public boolean endAddFile() {
			return true;
		}
		
		public boolean beginAnalyseFile() {
			return true;
		}
		
		public boolean endAnalyseFile() {			
			return true;
		}
		
		public boolean beginCopyFile(String p_filename) {
			return true;
		}
		
		public boolean endCopyFile() {
			return true;
		}

		public boolean beginCancel(String p_filename) {
			return true;			
		}

		public boolean endCancel() {
			return true;
		}		

		public boolean messageCannotCopyFile() {
			return true;
		}
		
		public boolean messageCannotWriteFile() {
			return true;
		}
				
		public void run() {
			synchronized(AddFilesSession.this) {
				if(mStatus==STATUS_NOT_STARTED) {
					mStatus		= STATUS_RUNNING;				   
				}
			}
			
			List l	= addAllFiles();
			
			// The rollback runs under the monitor, so every document added by this session is
			// removed before CANCELLED is published.
			synchronized(AddFilesSession.this) {
				if(mStatus==STATUS_CANCELING) {
					for(Iterator i=l.iterator();i.hasNext();) {
						mJob.removeDocument((PeltDoc)i.next());
					}
					mStatus		= STATUS_CANCELLED;
					AddFilesSession.this.notifyAll();
				}
			}
			
			l.clear();
		}
		
		private final List addAllFiles() {
			int maxNumberOfDocuments	= mJob.getMaxDocumentCount();
			int numberOfDocuments		= mJob.getDocumentCount();
			List l				   		= new LinkedList();			
			Iterator i					= mFiles.iterator();
			// Each pass re-reads status and the job's count; the count is refreshed only when
			// addDocument returns a document.
			for(;i.hasNext() && numberOfDocuments<maxNumberOfDocuments && mStatus==STATUS_RUNNING;) {
				File file			= (File)i.next();
				PeltDoc doc			= mJob.addDocument(file,this);
				if(doc!=null) {
					l.add(doc);
					numberOfDocuments	   = mJob.getDocumentCount();
				}		
	
				if(mStatus==STATUS_RUNNING && i.hasNext())
					++mCurrentFileIndex;
			}
			
			synchronized(AddFilesSession.this) {
				if(mStatus==STATUS_RUNNING) {
					// If files remain, the limit stopped the loop: with max 10, 8 held and five
					// files, two are added and three remain.
					if(i.hasNext()) {
						mStatus		= STATUS_MAX_DOCUMENTS_REACHED;
					} else {
						mStatus		= STATUS_DONE;				   
					}
				}
			}
			
			return l;
		}
	}	
}
