/*
 * Describes a network print-queue port by server host name and queue name, both mutable. Equality
 * and hash code combine the two names, so changing either one while the object sits in a
 * hash-based collection leaves it stored under the wrong hash.
 */
package com.syveno.comm;

import com.syveno.util.ConstantString;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class LPRPort extends Port {


	private String mServerName;
	private String mQueueName;
	
	public LPRPort(String serverName, String queueName){
		
		mServerName = serverName;
		mQueueName = queueName; 
	}
	
	public String getServerName(){ return mServerName; }
	public String getQueueName(){ return mQueueName; }
	
	public void setServerName(String serverName){ 
		mServerName = serverName;
	}
	
	public void setQueueName(String queueName){
		mQueueName = queueName;
	}
	
	/**
	 * Resolves the server name with a DNS lookup and reports false only for UnknownHostException.
	 * The resolved address is discarded.
	 */
	public boolean isServerValid(){
		
		try {
			
			synchronized(this){
				InetAddress.getByName(this.mServerName);
			}
			
			return true;
			
		} catch (UnknownHostException e) {
			return false;
		}		
	}

	public ConstantString getType(){
		return IProtocolTypes.LPR;
	}
	
	/**
	 * Shallow copy via Object.clone. Port implements Cloneable, so the catch branch and its null
	 * result are not reached.
	 */
	public Object clone(){
		
		LPRPort obj = null;
		
		try {

			obj = (LPRPort) super.clone();

		} catch (CloneNotSupportedException e) {			
			e.printStackTrace();
		}	
		
		return obj;
	}
	
	public boolean equals(Object obj) {
		
		if (obj instanceof LPRPort) {			
			if ( !((LPRPort) obj).getQueueName().equals(this.getQueueName()) ||
			!((LPRPort) obj).getServerName().equals(this.getServerName()) ){
				return false; 
			}
			else return true; 
		} 
		else { 
			return false; 
		}
	}

	public int hashCode() {
		
		// Consistent with equals: built from the queue name and the server name.
		int h = (getQueueName() == null) ? 0 : getQueueName().hashCode();
		// Example: a queue hash of 5 and a server hash of 7 give 31*5+7 = 162. A null name
		// contributes 0.
		return 31 * h + ((getServerName() == null) ? 0 : getServerName().hashCode());
	}

}
