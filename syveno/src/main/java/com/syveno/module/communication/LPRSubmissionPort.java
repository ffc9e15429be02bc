package com.syveno.module.communication;

import com.syveno.comm.IProtocolTypes;
import com.syveno.comm.InvalidAttributeException;
import com.syveno.comm.JLPR;
import com.syveno.comm.MissingAttributeException;
import com.syveno.comm.NoAckException;
import com.syveno.comm.PortException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

/**
 * LPR submission port implementation.
 * 
 * @see com.syveno.module.communication.SubmissionPort
 */
public class LPRSubmissionPort implements SubmissionPort 
{
	private String mServerName;
	private String mQueueName;
	/**
	 * This is the resolved form of mServerName. It is filled lazily on the first getServerName
	 * call.
	 */
	private String mChangedServerName = null;
	public static final String PLC_SPECIAL_QUEUE_NAME = "PlcSpecialQueueName";
	
	/**
	 *  Constructor. Note that server should be resolved if it is "localhost"
	 * @param server String the server/MFP IP address
	 * @param queue String the LPR queue name
	 */
	public LPRSubmissionPort(String server, String queue){
		mServerName = server;
		mQueueName = queue;
	}
	
	/**
	 *  Returns the IP address of the server. Note that it will return localhost IP address if 
	 *  server name is "localhost".   
	 *  @return String the server IP address
	 */	
	public String getServerName() 
	{
		// Resolution happens only once. If "localhost" cannot be resolved, the literal name is
		// cached and never retried. The match is case-insensitive.
		if (mChangedServerName == null)
		{
			// only once
			mChangedServerName = mServerName;
			if (mServerName.toLowerCase().equals("localhost"))
			{
				try
				{
					mChangedServerName = InetAddress.getLocalHost().getHostAddress();
					Log.logDebug(this, "Changing <localhost> to <" + mChangedServerName + ">");
				}
				catch (UnknownHostException ex)
				{
					Log.logWarning(this, "Could not change <localhost> to the IP address of the machine");
					Log.logDebug(this, ex);
				}
			}
		}
		return mChangedServerName;
	}

	/**
	 * Returns the original name of the server
	 * @return String the initial server name
	 */
	public String getOriginalServerName() 
	{
		return mServerName;
	}
	
	/**
	 * Returns the LPR queue name used when submitting jobs
	 * @return String the LPR queue name
	 */
	public String getQueueName() 
	{
		return mQueueName;
	}
	
	/**
	 * Check if server is valid, i.e if the setted server name can be resolved.
	 * @return boolean if the server is valid, i.e. resolvable 
	 */
	public boolean isServerValid() 
	{
		try 
		{
			synchronized (this) 
			{
				// This only checks that the name resolves. It does not contact the LPR server.
				InetAddress.getByName(this.getServerName());
			}
			return true;
		}
		catch (UnknownHostException ex) 
		{
			//means it cannot be found on the network
			return false;
		}
	}

	/**
	 * Return the type of submission port implementation (i.e. LPR)
	 * @return ConstantString the submission protocol type
	 */
	public ConstantString getSubmissionType() 
	{
		return IProtocolTypes.LPR;
	}
	
	/**
	 * Shallow copy. The clone keeps the resolved-name cache as it was at cloning time.
	 */
	public Object clone()
	{
		LPRSubmissionPort lprSubmissPort = null;

		try
		{
			lprSubmissPort = (LPRSubmissionPort) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			ex.printStackTrace();
		}

		return lprSubmissPort;
	}	

	public boolean equals(Object obj)
	{
		if (obj instanceof LPRSubmissionPort) {
			// This compares resolved names, case-insensitively. "localhost" therefore equals this
			// machine's IP address with the same queue, and calling it triggers resolution on both
			// objects.
			if (((LPRSubmissionPort) obj).getQueueName().toLowerCase().equals(getQueueName().toLowerCase()) &&
				((LPRSubmissionPort) obj).getServerName().toLowerCase().equals(getServerName().toLowerCase())){

				return true;
			}else
				return false;
		} else 
			return false;
	}
	
	public int hashCode()
	{
		return getQueueName().toLowerCase().hashCode() * 31 + getServerName().toLowerCase().hashCode();
	}

	// Submit raw data using the lpr protocol
	public void submitData(InputStream inputStream,long dataLen) throws NetworkException 
	{
		// A dataLen of 0 or less means the size is unknown. The job is then sent as a stream
		// session without FileSize.
		boolean knownFileSize = dataLen > 0 ? true : false ;
		JLPR lpr = null ;
		try
		{
			lpr = new JLPR();  
		}
		catch (UnknownHostException uhe){
			throw new NetworkException(NetworkException.LOCAL_HOST_NOT_RESOLVED);
		} 
		Hashtable h  = new Hashtable();
		h.put("HostName", getServerName());

		try{
			h.put("UserName", InetAddress.getLocalHost().getHostName()); 
		}
		catch(UnknownHostException e){
			throw new NetworkException(NetworkException.LOCAL_HOST_NOT_RESOLVED);
		}

		h.put("QueueName",getQueueName());
		// Every job is submitted with job number 1.
		h.put("JobNumber",(new Integer(1)).toString());

		try {
			lpr.setSessionInfo(h); 
		} catch (InvalidAttributeException iae)
		{
			System.out.println("an attribute is invalid");
			throw new NetworkException(NetworkException.DEFAULT_TYPE);
		}
		try {
			if (knownFileSize) 
				lpr.openSession();
			else 
				lpr.openStreamSession(); 
		} catch (MissingAttributeException mse) {
			Log.logDebug(this,mse);
			// means theHostName and/or theQueueName are not set.Call setSessionInfo() before openSession().
			throw new NetworkException(NetworkException.DEFAULT_TYPE) ;
		} catch (IOException ioex) {
			Log.logDebug(this,ioex);
			// means problem to sening a request to the server.
			throw new NetworkException(NetworkException.CANNOT_CONNECT) ;
		} catch (PortException pe) {
			Log.logDebug(this,pe);
			//means cannot connect to the server or the server is down
			throw new NetworkException(NetworkException.NO_PORT_AVAILABLE) ;
		} catch (NoAckException nae){
			Log.logDebug(this,nae);
			throw new NetworkException(NetworkException.NO_ACKNOLEDGE) ;
		}

		// The table is reused for file attributes, since the session attributes have already been
		// passed to setSessionInfo.
		h.clear();

		if (knownFileSize)
		{
			h.put("FileSize",(new Long(dataLen)).toString());
			try {
				lpr.setFileInfo(h); 
			} catch (InvalidAttributeException iae)
			{
				System.out.println("an attribute is invalid");
				// Stop the lpr session gracefully
				lpr.abortSession();
				throw new NetworkException(NetworkException.DEFAULT_TYPE);
			}
		}
		if (knownFileSize)
		{
			try {
				lpr.beginOfFile(); 
			} catch (MissingAttributeException mse) {
				// means a mendatory attribute is not set
				System.out.println("an attribute is missing");
				// Stop the lpr session gracefully
				lpr.abortSession();
				throw new NetworkException(NetworkException.DEFAULT_TYPE);
			} catch (IOException ioex) {
				//means possible problem sending command to the server
				// Stop the lpr session gracefully
				lpr.abortSession();
				throw new NetworkException(NetworkException.SOCKET_CLOSED);
			} catch (NoAckException nae){
				// Stop the lpr session gracefully
				lpr.abortSession();
				throw new NetworkException(NetworkException.NO_ACKNOLEDGE);
			}
		}
		try {
			lpr.sendData(inputStream); 
		} catch (IOException ioex) {
			// Stop the lpr session gracefully
			lpr.abortSession();
			throw new NetworkException(NetworkException.SOCKET_CLOSED) ;
		}


		// Close inputstream
		try {
			// The stream is closed only on paths that reach this point. The exceptions thrown
			// above leave it open for the caller.
			inputStream.close(); 
		} catch (IOException ise)  {
			//ignore
		}

		NetworkException ne = null ;
		if (knownFileSize)
		{
			// Finish the session in a separate thread so a missing ack cannot block for more than 5s
			final LprSessionThread lproutput = new LprSessionThread (this,lpr,knownFileSize);
			lproutput.start();

			try
			{
				// finished() runs after the wait even when the join is interrupted. It aborts a
				// session that is still alive.
				lproutput.join(5000);
				lproutput.finished();
			}
			catch (InterruptedException be)
			{
				Log.logDebug(this, "join interrupted");
			}

			// This is read only after finished(), so a timeout shows up here as NO_ACKNOLEDGE.
			ne = lproutput.ne ;

			if (ne != null)
			{
				throw ne ;
			}
		}
		else
		{
			// Unknown-size sessions close on this thread, with no 5 s limit.
			try {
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
			if (ne != null)
			{
				throw ne ;
			}
		}

	}    
	
	public String toString()
	{
		// With the special queue name, only the server is shown. Otherwise server "printer1" and
		// queue "raw" give "printer1:raw".
		if(getQueueName().equals(PLC_SPECIAL_QUEUE_NAME))
		{
			return getServerName();
		}
		else
		{
			return getServerName()+":"+getQueueName();
		}
	}

}
