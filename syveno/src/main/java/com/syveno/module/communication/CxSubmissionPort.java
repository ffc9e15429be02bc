package com.syveno.module.communication;

import com.syveno.comm.IProtocolTypes;
import com.syveno.comm.InvalidAttributeException;
import com.syveno.comm.JCX;
import com.syveno.comm.MissingAttributeException;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;

/**
 * This class implements a CX submission port.
 * It requires the JavaComm and JCX client libraries.
 * 
 */
public class CxSubmissionPort implements SubmissionPort {

	private String mPortIdentifier = null;
	
	/**
	 * Creates a new Submission port of type CX. The portIdentifier is
	 * a platform dependant name, usually one of the ports enumerated by JCX.
	 *
	 * @param portIdentifier Identifier for the platform dependant Comm. port.
	 */
	public CxSubmissionPort( String portIdentifier ) {
		mPortIdentifier = portIdentifier;
	}
	
	/**
	 * Get the port identifier.
	 *
	 * @return the identifier of this port
	 */
	public String getPortIdentifier() {
		return mPortIdentifier;
	}

	/**
	 * Retrieves the submission type for this port
	 * In this case this will return IProtocolTypes.CX.<br><br>
	 * 
	 * @return Constant indicating the submission type
	 */
	public ConstantString getSubmissionType() {
		return IProtocolTypes.CX;
	}	

	/**
	 * Tries to send data through this port.
	 * 
	 * @param is the inputstream to send
	 * @param size The number of bytes to send. 
	 * 
	 * @throws NetworkException if the session cannot be opened, the data cannot be sent
	 *   or the session cannot be closed.
	 */
	public void submitData( InputStream is, long size ) throws NetworkException {

		// File markers bracket the data only for a positive size; a size of zero sends the stream
		// without beginOfFile and endOfFile.
		boolean sendFileMarkers = (size > 0);

		String portName = null;

		// JCX
		JCX queryJCX = new JCX();

		Hashtable info = new Hashtable();

		info.put("Port", getPortIdentifier());

		try {
			// The local host name is sent as the session user name; if it cannot be resolved, no
			// session is opened.
			info.put( "UserName", InetAddress.getLocalHost().getHostName() );
		} catch (UnknownHostException uhe) {
			throw new NetworkException( NetworkException.LOCAL_HOST_NOT_RESOLVED );
		}

		// Every submission uses job number 1.
		info.put("JobNumber", new Integer(1).toString());

		try { 
			// A rejected attribute is logged and reported; no session is opened.
			queryJCX.setSessionInfo( info );
		}  catch (InvalidAttributeException iae) {  
			Log.logDebug( this, "an attribute is invalid in jcx.setSessionInfo"); 
			throw new NetworkException( NetworkException.DEFAULT_TYPE );
		}

		// Port lookup, port busy and I/O failures map to CANNOT_CONNECT; a missing session
		// attribute maps to DEFAULT_TYPE.
		try { 
			if ( sendFileMarkers ) {
				queryJCX.openSession();
			} else {
				queryJCX.openSession();
			}
		} catch (NoSuchPortException nspe) { 
			Log.logDebug( this, nspe );
			throw new NetworkException( NetworkException.CANNOT_CONNECT );
		} catch (PortInUseException piue) { 
			Log.logDebug( this, piue );
			throw new NetworkException( NetworkException.CANNOT_CONNECT );
		} catch (MissingAttributeException mae) {
			// some protocol error has occured
			Log.logDebug( this, mae );
			throw new NetworkException( NetworkException.DEFAULT_TYPE );
		} catch (IOException ioe) { 
			Log.logDebug( this, ioe );
			throw new NetworkException( NetworkException.CANNOT_CONNECT );
		}
		// The same table is reused for the file info, so the session keys are cleared first.
		info.clear();

		// A negative size still sets FileSize, but no file markers are sent for it. For example, a
		// size of 2048 gives FileSize "2048".
		if ( size != 0 ) {
			info.put( "FileSize", new Long( size ).toString() );
			queryJCX.setFileInfo( info );
		} 		

		if ( sendFileMarkers ) {
			queryJCX.beginOfFile();
		}

		try {
			queryJCX.sendData( is );
		} catch (IOException ioe) {
			// A failed send aborts the session before SOCKET_CLOSED is reported.
			queryJCX.abortSession();
			throw new NetworkException( NetworkException.SOCKET_CLOSED );
		} 
		// close the inputstream as soon as possible
		try {
			// The stream is closed before the end marker and the session close. A failure to close
			// is ignored because the data has already been sent.
			is.close();
		} catch(IOException ioe){ 
		}

		if ( sendFileMarkers ) { 
			queryJCX.endOfFile();
		}

		try { 
			if ( sendFileMarkers ) {
				queryJCX.closeSession();
			} else {
				queryJCX.closeSession();
			}
		} catch (IOException ioe) {
			queryJCX.abortSession();
			throw new NetworkException( NetworkException.SOCKET_CLOSED );
		}	
	} 

	/**
	 * Allows the comparison to entries in lists (or dictionaries) ...
	 * 
	 * @param o Object to be compared to this
	 * 
	 * @return boolean <CODE>true</CODE> if equal, <CODE>false</CODE> otherwise
	 */
	public boolean equals(Object o) {

		if( o == null ) {
			return false;
		}

		if (o instanceof CxSubmissionPort ) {
			CxSubmissionPort cx = (CxSubmissionPort)o;

			// for comparison, just compare the port
			return cx.getPortIdentifier().equals( this.getPortIdentifier() );
		} else {
			return false;
		}
	}

	/**
	 * Returns a hash code consistent with equals, based on the port identifier.
	 *
	 * @return hash code of the port identifier
	 */
	public int hashCode() {
		return mPortIdentifier == null ? 0 : mPortIdentifier.hashCode();
	}

	/**
	 * Return a String representation of the port object.
	 *
	 * @return String port name
	 */
	public String toString() {
		return mPortIdentifier;
	}

	/**
	 * Enumerates the ports available through JCX.
	 * 
	 * @return Enumeration of the available ports
	 */
	public static Enumeration getAvailablePorts() {
		return JCX.enumeratePorts();
	}
}
