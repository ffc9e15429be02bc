package com.syveno.data_recognition;

/** Class to define the exception for the data file recognizer
 */
public class FileRecognizerException extends Exception {
	/**constants to define the module*/
    public static String CREATION_ERROR 	= new String("data_recognition.exc.creation_error");
    public static String DETECTION_ERROR	= new String("data_recognition.exc.detection_error");
    public static String BS_ERROR             = new String("data_recognition.exc.burster_error");
    public static String TICKET_ONLY_ERROR  = new String("data_recognition.exc.ticket_only_error");
    public static String STATE_ERROR		= new String("data_recognition.exc.recognizer_state_error");
    public static String STREAM_END_ERROR	= new String("data_recognition.exc.stream_end_error");
    
    /**
     * DefaultConstructor calls super construct
     */
    public FileRecognizerException(){
		super();
	}
    /**
     * Default constructor to set message
     * @param message the message of the error
     */
    public FileRecognizerException(String message){
		// Callers may pass one of the codes above as the message. Each code is a separate String
		// object made with new String, so compare getMessage() with equals, not ==.
		super(message);
	}
}
