/*
 * Runs the closing steps of an LPR job off the caller's thread. It calls endOfFile, then
 * closeSession or closeStreamSession on the shared JLPR session, and aborts the session on any
 * failure. LPRSubmissionPort starts it, waits up to 5 seconds with join, calls finished, and reads
 * ne for the outcome; ne stays null on success.
 */
package com.syveno.module.communication;

import com.syveno.comm.JLPR;
import com.syveno.comm.MissingAttributeException;
import com.syveno.comm.NoAckException;
import com.syveno.util.Log;

import java.io.IOException;

class LprSessionThread extends Thread {
		private final LPRSubmissionPort submissionPort;
		JLPR lpr = null ;
		NetworkException ne = null ;
		final boolean knownFileSize ;
		
		LprSessionThread (final LPRSubmissionPort aSubmissionPort, JLPR lpr,boolean knownFileSize){
			super();
			submissionPort = aSubmissionPort;
			this.lpr = lpr ;
			this.knownFileSize = knownFileSize ;
		}
		
		/**
		 * Must follow the timed join. A thread that is still alive means no acknowledgement
		 * arrived in time, so the session is aborted and ne becomes NO_ACKNOLEDGE.
		 */
		public void finished(){
			if (this.isAlive())
			{
				Log.logDebug(this, "Lpr session aborted because no ack received after 5s.");
				lpr.abortSession();
				ne = new NetworkException(NetworkException.NO_ACKNOLEDGE);
			}
		}
		
		public void run(){
			try {
				lpr.endOfFile();
			} catch (IOException ioex) {
				lpr.abortSession();
				ne = new NetworkException(NetworkException.SOCKET_CLOSED);
			} catch (NoAckException nae){
				lpr.abortSession();
				ne = new NetworkException(NetworkException.NO_ACKNOLEDGE);
			}

			// A failed endOfFile has already aborted the session, so the close step is skipped.
			if (ne != null)
				return;

			/*
			 * Close lpr session
			 */
			try {
				if (knownFileSize)
					lpr.closeSession();
				else
					lpr.closeStreamSession();
			} catch (IOException ioex) {
				//means possible problem sending command to the server
				lpr.abortSession();
				ne = new NetworkException(NetworkException.SOCKET_CLOSED);
			} catch (NoAckException nae){
				// Stop the lpr session gracefully
				lpr.abortSession();
				ne = new NetworkException(NetworkException.NO_ACKNOLEDGE);
			} catch (MissingAttributeException mse) {
			// means a mendatory attribute is not set
				System.out.println("an attribute is missing");
                                // Stop the lpr session gracefully
				lpr.abortSession();
				ne = new NetworkException(NetworkException.DEFAULT_TYPE);
                        }           
		}
}
