/*
 * Describes a port named by one identifier string. Equality and hash code both come from that
 * string, so two instances with the same identifier match each other as hash keys.
 */
package com.syveno.comm;

import com.syveno.util.ConstantString;

public class CxPort extends Port {
	
	
	/**
	 * Set only by the constructor; no setter exists.
	 */
	private String mPortIdentifier = null;
	
	public ConstantString getType(){ return IProtocolTypes.CX; }
	
	public boolean equals(Object obj) {
		
		if ( obj == null ){
			return false;
		}
		
		if (obj instanceof CxPort) {
			return (((CxPort) obj).getPortIdentifier().equals(this.getPortIdentifier())); 
		} 
		else { 
			return false; 
		}
	}
	
	public CxPort(String portIdentifier){
		mPortIdentifier = portIdentifier;
	}
	
	public String getPortIdentifier(){ return mPortIdentifier; }

	public int hashCode(){
		// Consistent with equals: built from the identifier string.
		return (mPortIdentifier == null) ? 0 : mPortIdentifier.hashCode();
	}

}
