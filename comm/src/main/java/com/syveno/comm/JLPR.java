package com.syveno.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implement an LPR client as per RFC1179; refers to the interface IJCG
 * 
 * To submit an iJFP job via a JCG interface, the following methods
 * must be called in order :
 * 
 * opensession, {setFileinfo, beginoffile, senddata, endoffile, }+,
 * closesession.
 * 
 * Some protocol may choose to ignore some of the invocations of these methods
 * by there implementation.
 */
public class JLPR implements IJCG {

    /* Attributes */
    private Hashtable JobAttributes = new Hashtable(2, (float) 2.0);

    private Hashtable SessionAttributes = new Hashtable(2, (float) 2.0);

    /**
     * Letter offset for data file names, kept in 0..25: 0 gives 'A' and 25 gives 'Z'.
     */
    private char DFIndex = 0;

    private OutputStream Out;

    private InputStream In;

    private Socket Cnx;

    /**
     * Control file text; cleared by init so a new job does not carry the previous job's lines.
     */
    private StringBuffer CF = new StringBuffer("");

    private boolean Debug = false;

    private int DbgIndent = 0;

    /**
     * Local initialization. Cleanup Attribute stores, set default status in
     * JobAttributes.
     */
    private void init() throws java.net.UnknownHostException {
        String LocalHost = java.net.InetAddress.getLocalHost().getHostName();

        String LocalAdd = java.net.InetAddress.getLocalHost().toString();

        SessionAttributes.clear();

        JobAttributes.clear();

        // Default so sendDFRequest always finds FileSize, even when setFileInfo never set it.
        JobAttributes.put("FileSize", "0");

        SessionAttributes.put("LocalHost", LocalHost);

        SessionAttributes.put("LocalAddress", LocalAdd);

        // Data file names; createCF writes one "f" line for each.
        SessionAttributes.put("Files", new Vector());

        DFIndex = 0;

        CF.setLength(0);
    }

    /* Close logical connection to LPD */
    private void terminate() throws IOException {
        // Requires a prior openConnection, because the streams and socket are null until then.
        Out.close();
        In.close();
        Cnx.close();
    }

    // Debug message
    private void debug(String msg) {
        // Holds 80 spaces, so DbgIndent must stay within 0..80 or substring throws.
        String Ind = "                                        "
                + "                                        ";

        if (Debug == true) {
            // "<" exit lines are dedented before printing and ">" entry lines indent afterwards,
            // so each pair lines up.
            if (msg.startsWith("<")) {
                DbgIndent -= 2;
            }

            System.out.println(Ind.substring(0, DbgIndent) + msg);

            if (msg.startsWith(">")) {
                DbgIndent += 2;
            }
        }

    }

    // Open the connection using last used source port if possible
    private void openSocket(InetAddress hostAddress, InetAddress LocalAddress)
            throws IOException, PortException {
        debug(">openSocket (HostAddress=" + hostAddress.toString() + ")");

        if (LocalAddress != null) {
            debug(">openSocket (LocalAddress=" + LocalAddress.toString() + ")");
        }

        try {
            // Port 515 is the LPD port. Local port 0 lets the system choose one.
            Cnx = new Socket(hostAddress, 515, LocalAddress, Port);

            if (LocalAddress == null) {
                LocalAddress = Cnx.getLocalAddress();
            }

            // Kept on the instance, so later sessions try the same source port first.
            if (Port == 0) {
                Port = Cnx.getLocalPort();
            }

        } catch (BindException e) {
            debug("Got BindException, cannot connect on port " + Port);

            // Walks the ports MinPort..MaxPort. With Port 0 the next try is 720+1=721; after 731
            // fails, Port resets to 721 and PortException is thrown. This caps the recursion at 11
            // attempts.
            if (Port == 0) {
                Port = MinPort - 1;
            }

            if (Port == MaxPort) {
                Port = MinPort;
                throw new PortException();
            } else {
                Port++;
            }

            openSocket(hostAddress, LocalAddress);
        } catch (ConnectException e) {
            debug("Got ConnectException, cannot connect to server");
            throw new IOException();
        } catch (IOException e) {
            debug("Unknown error");
            throw new IOException();
        }

        debug("<openSocket");
    }

    /* Open Connection to LPD */
    private void openConnection() throws IOException, MissingAttributeException,
            PortException {

        debug(">openConnection");
        openSocket(InetAddress.getByName(getSessionInfo("HostName")), null);
        Out = Cnx.getOutputStream();
        In = Cnx.getInputStream();
        debug("<openConnection ");
    }

    /* Wait for an ack from LPD */
    private void getAck() throws NoAckException, IOException {
        debug(">getAck");

        // The ack is a single zero byte. End of stream (-1) casts to 0xFF and also fails.
        if ((byte) In.read() != 0) {
            throw new NoAckException();
        }

        debug("<getAck ");
    }

    /* Send an LPR Request to LPD */
    private void SendRequest(int Code, String Text) throws IOException,
            NoAckException {

        // The request is one command byte followed by the text. For example, code 2 with "lp\n"
        // sends 0x02 'l' 'p' '\n'.
        byte[] bytes = Text.getBytes();
        byte[] Buffer = new byte[bytes.length + 1];
        int n = 1;

        Buffer[0] = (byte) Code;

        for (int i = 0; i < bytes.length; i++) {
            Buffer[n] = bytes[i];
            n++;
        }

        Out.write(Buffer, 0, n);

        getAck();
    }

    /*
     * Submit Job to LPD without job number as per RFC 1179
     */
    private void sendJobSubmitRequest() throws IOException,
            MissingAttributeException, NoAckException {

        debug(">sendJobSubmitRequest");
        // RFC 1179 command 2: receive a printer job for the named queue.
        SendRequest(2, (getSessionInfo("QueueName") + "\n"));
        debug("<sendJobSubmitRequest ");
    }

    /* Send Control file to LPD */
    private void sendCFRequest() throws IOException, MissingAttributeException,
            NoAckException {

        debug(">sendCFRequest");

        // Subcommand 2: receive control file, as "count SP name LF".
        SendRequest(2, (getSessionInfo("CFSize") + " " + getSessionInfo("CFName") + "\n"));

        debug("<sendCFRequest ");
    }

    /* Send Data file to LPD */
    private void sendDFRequest() throws IOException, MissingAttributeException,
            NoAckException {

        debug(">sendDFRequest");

        // Subcommand 3: receive data file. FileSize is sent as given and is never checked against
        // the bytes sent.
        SendRequest(3, (getFileInfo("FileSize") + " "
                + getFileInfo("FileName") + "\n"));

        debug("<sendDFRequest ");
    }

    /* Create Control file */
    private void createCF() throws MissingAttributeException {

        debug(">createCF");

        // The H (host) and P (user) lines. UserName must have been set through setSessionInfo.
        CF.append("H" + getSessionInfo("LocalHost") + "\n");
        CF.append("P" + getSessionInfo("UserName") + "\n");

        Enumeration files = ((Vector) SessionAttributes.get("Files")).elements();

        while (files.hasMoreElements()) {
            CF.append("f" + (String) files.nextElement() + "\n");
        }

        debug("<createCF");
    }

    // Interleave position number for job file name according to RF1179
    private String interleave(int x) {
        // Pads to three digits: 7 gives "00" for "007", 42 gives "0", and 123 gives "". Values of
        // 1000 and above stay longer than three digits.
        if (x < 10) {
            return "00";
        }

        if (x < 100) {
            return "0";
        }

        return "";
    }

    // Create Job file name according to RFC1179
    private String makeDFName() throws MissingAttributeException {

        debug(">makeDFName");

        String sJobNum = getSessionInfo("JobNumber");

        // For example, index 0, JobNumber "7" and host "myhost" give "dfA007myhost". JobNumber
        // must parse as an int.
        String DFName = "df" + ((new Character((char) ('A' + DFIndex))))
                + (interleave((new Integer(sJobNum)).intValue())) + sJobNum
                + getSessionInfo("LocalHost");

        DFIndex++;

        // Wraps after 'Z', so the 27th file reuses 'A'.
        if (DFIndex == 26) {
            DFIndex = 0;
        }

        getSessionInfo("LocalHost");

        debug("<makeDFName " + DFName);

        return DFName;
    }

    // Create Control file name according to RFC1179
    private String makeCFName() throws MissingAttributeException {

        debug(">makeCFName");

        String sJobNum = getSessionInfo("JobNumber");

        // The control file letter is always A, for example "cfA007myhost".
        String CFName = "cfA" + (interleave((new Integer(sJobNum)).intValue()))
                + sJobNum + getSessionInfo("LocalHost");

        debug("<makeCFName " + CFName);

        return CFName;
    }

    // Min and max source port which may be used
    private static int MinPort = 721;

    private static int MaxPort = 731;

    // Readtimeout to wait for ack from LPD after closing connection
    private static int ReadTimeOut = 2000;

    /**
     * Stays 0 until the first connection, then holds the last bound source port.
     */
    private int Port = 0;

    /**
     * Create and initialize a JLPR instance. A JLPR instance must be
     * initialized with all required session information with the
     * "setSessionInfo" before the creation of a session is attempted. Session
     * and file information can be changed, by calling the "setFileInfo" and
     * "setSessionInfo" methods. The method "openSession" can then be invoked
     * to create a connection to the remote protocol module.
     * 
     */
    public JLPR() throws java.net.UnknownHostException {
        // Resolves the local host name, which can throw UnknownHostException.
        init();
    }

    /**
     * Changes the debug flag to a new value. Should NOT be used in production
     * environment.
     */
    public void setDebug(boolean s) {
        Debug = s;
    }

    /**
     * Pass job specific information to the protocol. This may be the file name
     * to create, file path/disposition, jobs options, etc
     * 
     * @param FileInfo
     *            The list of attributes and Values to be passed to the JCG,
     *            such as jobname, filename
     */
    public void setFileInfo(Hashtable FileInfo) throws InvalidAttributeException {
        debug(">setFileInfo");

        // Only FileSize is taken. Other keys are ignored and nothing raises
        // InvalidAttributeException.
        if (FileInfo.containsKey("FileSize") == true) {
            JobAttributes.put("FileSize", FileInfo.get("FileSize"));
        }

        debug("<setFileInfo");
    }

    /**
     * Pass session specific information to the protocol. This may be printer
     * host, port, protocol options, etc. The first call to this method after
     * the instantiation of a JLPR object should set the "HostName" and
     * "QueueName" attributes.
     * 
     * This information should be passed before a call to "openSession"
     * 
     * @param SessionInfo
     *            A hashtable with the list of Attributes and Values to be passed to
     *            the JCG, such as the host name.
     */
    public void setSessionInfo(Hashtable SessionInfo)
            throws InvalidAttributeException {

        debug(">setSessionInfo");

        Enumeration e = SessionInfo.keys();

        String Key;

        while (e.hasMoreElements()) {
            Key = (String) e.nextElement();

            // Overwrites existing entries, including LocalHost and Files. Keys must be Strings,
            // values read by getSessionInfo must be Strings, and Files must stay a Vector, or
            // later casts fail.
            SessionAttributes.put(Key, SessionInfo.get(Key));

            debug("Setting " + Key + " to " + SessionInfo.get(Key));
        }

        debug("<setSessionInfo");
    }

    /**
     * Returns string containing value of the given Session attribute.
     * 
     * @param AttrName
     *            Name of the Attribute for which the value is requested.
     * @return String value of the session attribute AttrName.
     *
     */
    public String getSessionInfo(String AttrName)
            throws MissingAttributeException {

        debug(">getSessionInfo (AttrName = " + AttrName + ")");

        if (SessionAttributes.containsKey(AttrName) == true) {
            String AttrValue = (String) SessionAttributes.get(AttrName);

            debug("<getSessionInfo " + AttrValue);

            return AttrValue;
        } else {
            debug("<getSessionInfo");
            throw new MissingAttributeException(AttrName);
        }
    }

    /**
     * Returns string containing value of the given File attribute.
     * 
     * @param AttrName
     *            Name of the Attribute for which the value is requested.
     * @return String value of the File attribute AttrName.
     *
     */
    public String getFileInfo(String AttrName) throws MissingAttributeException {

        debug(">getFileInfo (AttrName = " + AttrName + ")");

        if (JobAttributes.containsKey(AttrName) == true) {
            String AttrValue = (String) JobAttributes.get(AttrName);

            debug("<getFileInfo " + AttrValue);

            return AttrValue;
        } else {
            debug("<getFileInfo");
            // Unlike getSessionInfo, this carries no attribute name.
            throw new MissingAttributeException();
        }
    }

    /**
     * Signals the start of a new Job, or File to the protocol. Any
     * Job/File-related attributes shall be valid when beginoffile is being
     * called.
     */
    public void beginOfFile() throws IOException, MissingAttributeException,
            NoAckException {
        debug(">beginOfFile");

        // Registers the name in Files so the control file sent later by closeSession lists this
        // data file.
        String DFName = makeDFName();

        ((Vector) SessionAttributes.get("Files")).addElement(DFName);

        JobAttributes.put("FileName", DFName);

        sendDFRequest();

        debug("<beginOfFile ");
    }

    /**
     * Sends the given number of bytes from the buffer to the wire. This should
     * only be invoked once beginoffile has been called.
     */
    public void sendData(byte[] Buffer, int NumBytes) throws IOException {
        debug(">sendData (byte mode)");

        // Raw bytes with no framing; the total must match the announced FileSize.
        Out.write(Buffer, 0, NumBytes);

        debug("<sendData");
    }

    /**
     * Sends the data from the inputstream to the wire. This should only be
     * invoked once beginoffile has been called.
     */
    public void sendData(InputStream In) throws IOException {
        debug(">sendDataBuffer (stream mode)");

        byte[] Buffer = new byte[1024];

        int NumBytes = 0;

        // The parameter In hides the socket input field. This copies in 1024-byte chunks until end
        // of stream and does not close the source.
        while ((NumBytes = In.read(Buffer, 0, 1024)) > 0) {
            Out.write(Buffer, 0, NumBytes);
        }

        debug("<sendDataBuffer ");
    }

    /**
     * Signals the end of a File to the protocol. Normal operation should not
     * return IOExceptions.
     */
    public void endOfFile() throws IOException, NoAckException {
        debug(">endOfFile");

        // A trailing zero byte ends the data file before the server acks. FileSize then resets to
        // "0", so each file must set its own size.
        Out.write(0);

        getAck();

        JobAttributes.clear();

        JobAttributes.put("FileSize", "0");

        debug("<endOfFile ");
    }

    /**
     * Terminate the session with the printer. This implementation does not
     * expect any confirmation of the closure of the session.
     */
    public void abortSession() {
        debug(">abortSession");

        // Errors are ignored so the reset below always runs. Port survives the reset.
        try {
            terminate();
        } catch (IOException e) {
        }

        try {
            init();
        } catch (java.net.UnknownHostException e) {
        }

        debug("<abortSession");
    }

    /**
     * Implements the protocol-related steps to open a session with the
     * receiver. The implementation of this method depends on the nature of the
     * protocol that is being used. Normal operation should not return
     * IOExceptions.
     */
    public void openSession() throws IOException, PortException,
            MissingAttributeException, NoAckException {

        debug(">openSession");
        // Only submits the job. The control file follows in closeSession, because it must list
        // every data file.
        openConnection();
        sendJobSubmitRequest();
        debug("<openSession ");
    }

    /**
     * Opens a session, sends the control file first and then starts a single
     * data file whose data follows through sendData.
     */
    public void openStreamSession() throws IOException, PortException,
            MissingAttributeException, NoAckException {

        debug(">openStreamSession");

        openConnection();

        sendJobSubmitRequest();

        // Stream mode sends the control file first, so the single data file is named and listed in
        // advance.
        String CFName = makeCFName();

        String DFName = makeDFName();

        ((Vector) SessionAttributes.get("Files")).addElement(DFName);

        SessionAttributes.put("CFName", CFName);

        createCF();

        // A byte count, as sent below.
        SessionAttributes.put("CFSize", (new Integer(CF.toString().getBytes().length)).toString());

        sendCFRequest();

        Out.write(CF.toString().getBytes());

        Out.write(0);

        getAck();

        // FileSize must be set through setFileInfo before this call.
        JobAttributes.put("FileName", DFName);

        sendDFRequest();

        debug("<openStreamSession ");
    }

    /**
     * Implements the protocol-related steps to terminate a stream session
     * with the receiver. A missing acknowledgement from the receiver is only
     * reported in the debug output.
     */
    public void closeStreamSession() throws MissingAttributeException,
            NoAckException, IOException {

        debug(">closeStreamSession");

        // Half-closes the socket to mark the end of data; no trailing zero byte is sent.
        Cnx.shutdownOutput();

        Cnx.setSoTimeout(ReadTimeOut);

        // A missing ack or a read timeout (an IOException) is tolerated; the connection is still
        // closed.
        try {
            getAck();
        } catch (NoAckException e) {
            debug("Warning: Not LPR ack message receive from LPD server");
        } catch (IOException e) {
            debug("Warning: Not LPR ack message receive from LPD server");    
        }

        terminate();
        // Clears HostName, QueueName and the other session values, which must be set again.
        init();

        debug("<closeStreamSession ");
    }

    /**
     * Implements the protocol-related steps to close session with the
     * receiver. The implementation of this method depends on the nature of the
     * protocol that is being used. Normal operation should not return
     * IOExceptions.
     */
    public void closeSession() throws MissingAttributeException,
            NoAckException, IOException {

        debug(">closeSession");

        // Built after all data files, so Files already holds each name.
        String CFName = makeCFName();

        SessionAttributes.put("CFName", CFName);

        createCF();

        SessionAttributes.put("CFSize", (new Integer(CF.toString().getBytes().length)).toString());

        sendCFRequest();

        Out.write(CF.toString().getBytes());

        Out.write(0);

        getAck();

        terminate();

        init();

        debug("<closeSession ");
    }

}
