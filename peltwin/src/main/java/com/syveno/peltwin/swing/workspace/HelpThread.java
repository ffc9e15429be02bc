package com.syveno.peltwin.swing.workspace;

import com.syveno.peltwin.swing.MonitorableThread;
import com.syveno.util.Log;

import java.io.IOException;
import java.io.InputStream;

//==================================================
public 
class HelpThread extends MonitorableThread {
	
	/**
	 * Stays null when exec fails, which is how run detects a failed launch.
	 */
	private Process mProcess;
	
	// =========================================================================
	public 
	HelpThread() {
		// Launches Help.exe and waits for it, so the thread lives as long as the help process.
		setName("Help thread");
	}
	
	// =========================================================================
	// Monitorable overriders
	// =========================================================================
	public 
	void run() {
		try {
			// this should define the relative location to the Help.exe program
			String command = "Help.exe";
			
			if (isCanceled()) {
				return;
			}
			
			try {
				// Help.exe is named without a path, so where it is found depends on the process
				// environment.
				mProcess = Runtime.getRuntime().exec(command);
			}
			catch (IOException exception1) {
				Log.logDebug(this, exception1);    
			}
			
			if (mProcess != null) {
				// Checked again after launch. Returning here leaves the started process running
				// and not waited for.
				if (isCanceled()) {
					return;
				}
				
				// drain the process output streams on their own threads
				new InputStreamConsumer(mProcess.getInputStream()).start();
				// Each consumer runs on its own thread and reads until its stream ends, then
				// closes its stream.
				new InputStreamConsumer(mProcess.getErrorStream()).start();
				
				// ok now, we wait!
				try {
					// Blocks until help exits. An interrupt ends the wait and the thread but not
					// the process.
					mProcess.waitFor();
				}
				catch (InterruptedException exception2) {
					Log.logDebug(HelpThread.class, "HealpThread canceled");
				}
			}
			else {
				Log.logDebug(HelpThread.class, "couldn't launch help");
			}
		}
		catch (Throwable throwable) {
			Log.logDebug(HelpThread.class, throwable);
		}
	}
	
	// =========================================================================
	// helper methods
	// =========================================================================
	private 
	boolean isCanceled() {
		int status = getStatus();
		
		// Statuses 3 and 4 both count as cancelled.
		return status == 3 || status == 4;
	}
	
	// =========================================================================
	// inner classes
	// =========================================================================
	class InputStreamConsumer extends Thread {
		
		InputStream mInput;
		
		// =========================================================================
		public 
		InputStreamConsumer(InputStream input) {
			mInput = input;
		}
		
		// =========================================================================
		// Thread overriders
		// =========================================================================
		public 
		void run() {
			byte[] buffer = new byte[1024];
			try {
				while (true) {
					// Reads until the end of the stream, blocking while the process runs. Each read
					// takes at most 1024 bytes.
					int returned = mInput.read(buffer, 0, buffer.length);
					if (returned < 0) {
						break;
					}
				}
			}
			catch (IOException exception) {
				// ignored
			}    
			// The stream is closed whatever happened while reading.
			try {
				mInput.close();
			}
			catch (IOException exception) {
				// ignored
			}
		}
		
	}
	
}
