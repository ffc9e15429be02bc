package com.syveno.comm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * This interface represent a JobCommunication Gateway.
 *
 * To submit an iJFP job via a JCG interface, the following methods
 * must be called in order :
 *
 * opensession, {setFileinfo, beginoffile, senddata, endoffile, }+, closesession.
 *
 * Some protocol may choose to ignore some of the invocations of these 
 * methods by there implementation.
 */
public interface IJCG {

    /**
     * Pass generic session information to the protocol.
     * This may be hosts, account, userids, protocol options, etc
     *
     * This information shall be passed before openSession is being called
     *
     */
     void	setSessionInfo(Hashtable SessionInfo)
                                throws InvalidAttributeException;

     /** 
      * Returns session info for a given attribute name;
      */               
     String getSessionInfo(String AttrName) throws MissingAttributeException;


    /**
     * Pass file/job specific information to the protocol.
     * This may be the file name to create, file path/disposition, jobs options, etc
     *
     * @param FileInfo	The list of attributes and Values to be passed to the JCG,
     *			such as jobname, filename
     */
     void       setFileInfo(Hashtable FileInfo) 
                                throws InvalidAttributeException;

     /** 
      * Returns file info for a given attribute name;
      */               
     String getFileInfo(String AttrName) throws MissingAttributeException;

    /** 
     * Sends the given number of bytes from the buffer as data of the
     * current file.
     */
     void	sendData(byte[] buffer, int bytes)
                                throws IOException, JCGException;

    /** 
     * Sends the data read from the InputStream as data of the
     * current file.
     */
     void	sendData(InputStream in)
                                throws IOException, JCGException;

    /**
     * Creates connections to remote receiver. All the information for the
     * Job submission must have been set with previous setSessionInfo/setFileInfo calls.
     *
     */
     void 	openSession() throws Exception, JCGException;

    /**
     * Terminate current connection to remote receiver.
     */
     void closeSession() throws Exception, JCGException;

     /**
      * Ends the session without sending a control file. It declares no checked exceptions, so it
      * can be used on error paths. JLPR ignores close and reinitialization failures here and
      * resets all stored attributes, so HostName, QueueName and the other session values must be
      * set again before the next openSession.
      */
     void abortSession();

    /**
     * Initiate the transmission of a new file
     */
     void beginOfFile() throws IOException, JCGException;

    /**
     * Terminate the transmission of a file
     */
     void endOfFile() throws IOException, JCGException;

}
