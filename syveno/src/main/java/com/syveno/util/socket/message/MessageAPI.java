package com.syveno.util.socket.message;

import com.syveno.util.Log;
import com.syveno.util.socket.IMessageAPI;

/**
 * <p>
 * Title: MessageAPI.java
 * </p>
 * <p>
 * Description: This class aims at creating and decoding <b>OCETUB</b> messages. It also provides methods
 * to check the consistency of a message.
 * </p>
 */
public class MessageAPI {
    /**
     * This variable keeps the next ID to set for a message, one above the last set ID
     */
    public static int mId = 0;
    
    /**
     * This variable keeps the class of this object
     */
    static Class messageApiClass = null;

    /**
     * This method aims at creating a <b>OCETUB</b> message with an ID (mandatory), given a key and a value.
     * @param pKey the key corresponding to the specified value
     * @param pValue the value corresponding to the specified key
     * @return the <b>OCETUB</b> message with ID
     */
    public static String createMessage(String pKey, String pValue) {
        // cValue holds the key and cKey holds the value, despite their names. The body therefore
        // reads KEY_BEGIN_START key KEY_END value KEY_BEGIN_STOP key KEY_END, which is the layout
        // decodeMessage searches for.
        StringBuffer cValue = new StringBuffer(pKey);
        StringBuffer cKey = new StringBuffer(pValue);
        StringBuffer cMessage = new StringBuffer();
        //Create the body of the message
        cMessage.append(IMessageAPI.MESSAGE_BEGIN);
        // The key appears in both the opening and the closing tag, and decodeMessage needs both to
        // bound the value. A value that itself contains the closing tag for its key is cut short
        // when decoded, since decoding stops at the first match.
        cMessage.append(IMessageAPI.KEY_BEGIN_START);
        cMessage.append(pKey);
        cMessage.append(IMessageAPI.KEY_END);
        cMessage.append(cKey);
        cMessage.append(IMessageAPI.KEY_BEGIN_STOP);
        cMessage.append(cValue);
        cMessage.append(IMessageAPI.KEY_END);
        //Append the ID opening marks
        cMessage.append(IMessageAPI.ID_BEGIN);
        //Set the ID
        cMessage.append(new Integer(mId).toString());
        //Append the ID closing marks
        cMessage.append(IMessageAPI.ID_END);
        //Append the message end mark
        cMessage.append(IMessageAPI.MESSAGE_END);
        //Increment the id value
        mId++;
        // Each call uses one ID. The message carries the value mId had on entry, and mId is one
        // higher on return. Example: with mId at 4, the message carries 4 and mId becomes 5.
        return cMessage.toString();
    }

    /**
     * This method aims at creating several messages stored into a single <b>OCETUB</b> message.
     * @param pKey table of keys
     * @param pValue table of values
     * @return <b>OCETUB</b> compliant message.
     * @throws MessageInvalidArgumentException
     */
    public static String createMultipleMessage(String[] pKey, String[] pValue) throws MessageInvalidArgumentException {
        //Find the number of parameters in the string table
        int cLength = pKey.length;
        //If key and value tables do not have the same length, generates and exception
        if (cLength != pValue.length) {
            // messageApiClass is looked up on first use and kept for later log calls.
            Log.logDebug(messageApiClass==null?(messageApiClass = classForName("com.syveno.util.socket.message.MessageAPI")):messageApiClass, "The number of keys and values are different");
            throw new MessageInvalidArgumentException();
        }
        //Create a string buffer
        StringBuffer cBuffer = new StringBuffer();
        //For each parameter do
        for (int cIndex = 0;cIndex < cLength;cIndex++) {
            //Create a new message and append it in the table
            cBuffer.append(createMessage(pKey[cIndex], pValue[cIndex]));
        }
        // Messages are joined in array order, each with its own consecutive ID. Empty arrays give
        // an empty string and use no ID.
        return new String(cBuffer);
    }

    /**
     * This method decodes a <b>OCETUB</b> message
     * 
     * @param message <b>OCETUB</b> message coded
     * @param key key to which the value will correspond (value decoded)
     * @return plain value decoded
     * @throws DecodingMessageException
     */
    public static String decodeMessage(String message, String key) throws DecodingMessageException {
        //Create a string from the given message
        String cMessage = new String(message);
        //Create the string for the beginning of the message
        String cKeyBegin = IMessageAPI.KEY_BEGIN_START.toString() + key + IMessageAPI.KEY_END.toString();
        //Create the string for the end of the message
        String cKeyEnd = IMessageAPI.KEY_BEGIN_STOP.toString() + key + IMessageAPI.KEY_END.toString();
        //Find the indexes of the beginning and end of the value
        int cLength = cKeyBegin.length();
        // Only the first opening tag is used, so a repeated key yields its first value.
        int cBeginIndex = message.indexOf(cKeyBegin);
        // The closing tag is searched only after the opening tag, so a closing tag earlier in the
        // message is ignored. When the opening tag is missing, the search starts at cLength - 1
        // and the check below still rejects the result.
        int cEndIndex = message.indexOf(cKeyEnd, cBeginIndex + cLength);
        //Check that the indexes are valid
        if (cBeginIndex != -1 && cEndIndex != -1) {
            //Extract the value from the string
            cMessage = message.substring(cBeginIndex + cKeyBegin.length(), cEndIndex);
            // The value is empty when the two tags are adjacent.
            return cMessage;
        } else {
            //Throw an exception in case the value cannot be extracted
            throw new DecodingMessageException();
        }
    }

    /**
     * This method aims at checking if a message is correct (versus the id and the message structure).
     * @param pMessage the message to be checked
     * @param pId the id used to check the encoded message
     * @return a boolean value TRUE or false, depending on the result of the check process
     */
    public static boolean checkConsistency(String pMessage, String pId) {
        //Declare a boolean that keeps the result of the message check
        boolean cConsistency = false;
        //Declare a string that will be returned
        String cId = null;
        //Try to do the following
        try {
            //Decode the value
            cId = decodeMessage(pMessage, pId);
        } catch (DecodingMessageException e) {
            //Log a debug for the occurred exception
            Log.logDebug(messageApiClass==null?(messageApiClass = classForName("com.syveno.util.socket.message.MessageAPI")):messageApiClass, "The message cannot be decoded");
            // A message without the tags counts as inconsistent rather than as an error.
            return false;
        }
        //If the returned ID is equal to the last set ID
        if (new Integer(cId).intValue() == mId - 1) {
            //The message is valid, set the result of the check to true
            cConsistency = true;
        } else {
            //The message is invalid, set the result of the check to false
            cConsistency = false;
        }
        // The decoded text is parsed as an Integer; a non-numeric value throws
        // NumberFormatException, which is not caught here. The result is true only when the number
        // equals the last set ID, mId - 1, since each createMessage call raises mId by one after
        // writing its ID.
        return cConsistency;
    }

	/**
	 * This method retrieve the class corresponding to "pClassName"
	 * @param pClassName the class name
	 * @return the corresponding class
	 */
	static Class classForName(String pClassName) {
		//Try to call forName method from Class to the given parameter
		try {
			// A missing class is rethrown as NoClassDefFoundError, so callers get an unchecked
			// error rather than a checked exception.
			return Class.forName(pClassName);
			//If class cannot be found
		} catch (ClassNotFoundException e) {
			//Throw an error
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
