package com.syveno.module.accounting;

import com.syveno.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * This class is for creating MD5 hash values and validating passwords.
 */
public final class AccountPassword {
	static final String AL_ENCODING_UTF_16 = "utf-16";
	static final String AL_ENCODING_ISO_8859_1 = "iso-8859-1";
	private static AccountPassword mInstance = null;
	
	/**
	 * This method converts a password string depending on an encoding.
	 * @param aPassword - this is the password which has to be translated.
	 * @param aEncoding - this is the encoding of the password.
	 * @return the byte array of the password
	 */
	private byte[] getBytes(String aPassword , String aEncoding) 
	throws UnsupportedEncodingException{
		byte[] byteArray = new byte[0];
		// UTF-16 conversion.
		if(AL_ENCODING_UTF_16.equals(aEncoding)){
			try {
				byteArray = aPassword.getBytes("UTF-16LE");  
			} catch (Exception ex) {
				Log.logDebug(this, "getBytesUTF16LE");
				byteArray = getBytesUTF16LE(aPassword);
			}
		}
		// ISO 8859-1 conversion.
		else if(AL_ENCODING_ISO_8859_1.equals(aEncoding) ){
			int nbChars = aPassword.length();
			byteArray = new byte[nbChars];
			for(int i=0;i<nbChars;++i){
				byteArray[i] = (byte)(aPassword.charAt(i)&0xFF);
			}
		}
		else{
			throw new UnsupportedEncodingException(aEncoding);
		}
		return byteArray;
	}
	
	/**
	 * Get the String in UTF-16LE format bytes. 
	 * Used when the platform does not support the "UTF-16LE" encoding.
	 * @param aString the string to convert
	 */
	private byte[] getBytesUTF16LE(String aString){
		// Create a byte array with enough room
		int len = aString.length();
		byte [] bytes = new byte [len*2];
		int offset = 0;
		for (int i=0; i<len; i++) {
			bytes[i*2] = (byte)(aString.charAt(i)&0xFF); //low byte first
			bytes[i*2+1] = (byte)((aString.charAt(i)>>8)&0xFF);
		}
		
		return bytes;
	}
		

	/**
	 * Gets the MD5 hash value for the entered password in the defined encoding. 
	 * @param aPassword - The password to hash
	 * @param aEncoding - AccountPassword.AL_ENCODING_UTF_16 or AccountPassword.AL_ENCODING_ISO_8859_1
	 * @return the hash encoded as a string
	 */	
	public synchronized String getHashCode(String aPassword , String aEncoding){
		byte[] encryptBytes = null;
		try{
			byte[] tmpEncryptBytes = getBytes(aPassword, aEncoding);

			// Hash it and get the result
			MessageDigest digest = MessageDigest.getInstance("MD5");                                         
			digest.update(tmpEncryptBytes);
			encryptBytes = digest.digest();
			// Reset ...
			digest.reset();
			
		} catch(Throwable aExc){
			// Only log the failure.
			Log.logDebug(this, aExc.toString());
		}

		String hexEncode = new String("");
		if (encryptBytes == null) {
			return hexEncode;
		}
		// Convert the value in a String
		for(int i=0; i<encryptBytes.length; i++){
			// Convert the byte of the hash into a positive int
			int sByte = encryptBytes[i];
			if (sByte < 0) {
				sByte+=256;
			}

			String sCode = Integer.toString(sByte , 16);
			if(sCode.length() < 2){
				// Add a 0 at the beginning of the string
				hexEncode += "0";
			}
			hexEncode += sCode;
		}
		return hexEncode;
		}


	/**
	 * Get the AccountPassword instance.
	 * This method is synchronized to prevent multi-thread
	 * to create two instance.
	 * @return The AccountPassword instance
	 */
	public synchronized static AccountPassword getInstance(){
		if(mInstance==null){
			mInstance = new AccountPassword();
		}
		return mInstance;
	}
	
	/**
	 * This method test if a password match the hashcode
	 * according to the specified character encoding
	 * 
	 * @param aPassword - The password
	 * @param aEncoding - AL_ENCODING_UTF_16 or AL_ENCODING_ISO_8859_1 
	 * @param aHashCode - The String representing the hash
	 * @return true if the password matches the expected hash code.
	 */
	public boolean checkHashCode(String aPassword , String aEncoding , String aHashCode){
		String myHashCode = getHashCode(aPassword, aEncoding);
		return aHashCode.equals(myHashCode);
	}

	/**
	 * This main can be used for testing this class.
	 * @param args if given, they replace the three predefined inputs;
	 * the results are checked against the predefined expected outputs.
	 */
	public static void main(String[] args)
	{
		String[] inputs = new String[3];
		inputs[0] = "123";
		inputs[1] = "234";
		inputs[2] = "345";

		// Expected outputs for above inputs.
		String[] outputs = new String[3];
		outputs[0] = "202cb962ac59075b964b07152d234b70";
		outputs[1] = "289dff07669d7a23de0ef88d2f7129e7";
		outputs[2] = "d81f9c1be2e08964bf9f24b15f0e4900";

		if (args.length != 0)
		{
			inputs = args;
		}

		for(int i=0;i<inputs.length;++i)
		{
			boolean check = i < outputs.length && AccountPassword.getInstance().checkHashCode(inputs[i], AL_ENCODING_ISO_8859_1, outputs[i]);
			String out = AccountPassword.getInstance().getHashCode(inputs[i], new String(AL_ENCODING_ISO_8859_1));
			System.out.println("iso-8859-1: " + inputs[i] + " gives " + out + " Check = " + check);

			// UTF-16 = UTF-16BE, UTF-16LE (BE is big endian, LE is little endian, UTF-16 is optional with BOM FEFF first)
			out = AccountPassword.getInstance().getHashCode(inputs[i], AL_ENCODING_UTF_16);
			System.out.println("utf-16: " + inputs[i] + " gives " + out);
		}
	}

}
