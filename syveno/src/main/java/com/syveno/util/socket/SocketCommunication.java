package com.syveno.util.socket;

import com.syveno.util.Log;
import com.syveno.util.socket.message.DecodingMessageException;
import com.syveno.util.socket.message.MessageAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * This class aims to deal with the communication between the socket client
 * of the launcher and the socket server of the client.
 */

public class SocketCommunication {
    /**The port used to open a connection between the client and the launcher.*/
    private static int mSocketPort = -1;
    /**The server socket use by the client to accept the connection from the launcher.*/
    private static ServerSocket mServerSocket = null;
    /**The state of the connection between the client and the launcher.*/
    private static boolean mIsAlreadyLaunched = false;
    /**The client socket which gets the connection from the launcher.*/
    private static Socket mClientSocket = null;
    /**The output stream to send data by the socket.*/
    private static PrintWriter mOut = null;
    /**The buffer of character input stream which is used for receiving data from the launcher.*/
    private static BufferedReader mIn = null;
    /**The ack message sent to the ack.*/
    private static String mAck = null;
    /**The real state of the daemon (ie. launcher).*/
    private static boolean mDaemonState = false;
    /**The client thread which is used for communication between the client and the daemon.*/
    private ClientSocket mClientSocketThread = null;
    /**The timeout for accept() socket method.*/
    private static int mTimeout = -1;
    /**The thread responsible for the timer of the accept socket method.*/
    private static TimerThread mTimerThread = null;


    /**
    * Closes all physical links of streams and socket.
    * This method is called during the shutdown procedure.
    */
     public static void close(){

         if(mIn != null){
            try{
                mIn.close();
                // mOut is closed under the mIn check because both streams are always created
                // together when a connection is accepted.
                mOut.close();
            }catch(IOException e){
                // The Class object is looked up by name only on the first log call and cached in
                // socketCommunicationClass for every later call.
                Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "BufferReader not correctly closed");
            }
        }


        if(mClientSocket != null){
            try{
                mClientSocket.close();
            }catch(IOException e){
                Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "Cannot close the client socket!");
            }
        }

        if(mServerSocket != null){

            try{
                mServerSocket.close();
            }catch(IOException e){
                Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "Cannot close the socket server!");
            }
        }
    }

    /**
    * Initialize the communication link between the client and the launcher.
    * This allows the client to be the server.
    * The socket port does not have to be blocked (ie. another session is already launched);
    * @param the port to open the link for TCP connection
    */
     public static void init(int socketPort) throws UnknownHostException, AlreadyLaunchedException{
        mSocketPort = socketPort;
        mAck = new String();

        try{
            // Resolving the local host first makes init fail with UnknownHostException before any
            // port is bound.
            InetAddress addr = InetAddress.getLocalHost();
        }catch(UnknownHostException e){
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "Unknown host");
            throw e;
        }

        try{
            // The server listens on the loopback address only, with a backlog of 50. A bind
            // failure is taken to mean another session already holds the port.
            mServerSocket = new ServerSocket(mSocketPort, 50, InetAddress.getByName("localhost"));
        }catch(IOException e){
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "Another session is already launched");
            // Once init has returned or thrown AlreadyLaunchedException, isAlreadyLaunched reports
            // true either way.
            mIsAlreadyLaunched = true;
            throw new AlreadyLaunchedException();
        }

        mIsAlreadyLaunched = true;
    }

    /**
    * Returns a flag which indicates whether an other application of the image viewer is already launched or not.
    * @return the state of the application (ie. already launched).
    */
    public static boolean isAlreadyLaunched(){
        return mIsAlreadyLaunched;
    }

    /**
     * Sends message for a specific destination.
     * @param the destination
     * @param the content of the message
     */
     public static boolean sendMessage(String dest, String content) throws IOException{
        boolean ackValidity = false;
        int timeout = 0;
        String message = MessageAPI.createMessage(dest, content);
        // Requires a prior successful acceptDaemonConnection, since mOut and mIn are only created
        // there or in ClientSocket.run.
        mOut.println(message);

        String ack;
        try{
            // This blocks until the launcher answers with a full line. At end of stream ack is
            // null.
            ack = mIn.readLine();
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "ack");
        }catch(IOException e){
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "IOException when receiveing messages");
            throw e;
        }
        // False means the message was written but the reply was not a consistent ACK.
        ackValidity = MessageAPI.checkConsistency(ack, IMessageAPI.ACK);

        Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "ackValidity = " + ackValidity);

        return ackValidity;
     }
    /**
     * Indicates whether the connection with the daemon has been established.
     * @return the state of the daemon connection
     */
     public static boolean isDaemonConnected(){
        return mDaemonState;
     }

    /**
    * Creates a client socket which is in a listening mode.
    * It accepts an incomming connection attempt.
    * It allows to receive/send informations and messages from/to the
    * image viewer.
    * @param the timeout waiting for a response from the launcher
    * @exception  the operation blocked more than the timeout
    */
    public static void acceptDaemonConnection(int timeout) throws TimeoutException{
        // Only one launcher connection is kept, so any earlier client socket is closed before a
        // new one is accepted.
        if(mClientSocket != null){
            try{
                mClientSocket.close();
                mClientSocket = null;
                Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "The socket was closed");
            }catch(IOException e) {
                Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "The socket cannot be closed");
            }
        }
        // The timeout is given in seconds and stored in milliseconds, e.g. 5 becomes 5000. A value
        // of 0 makes accept wait with no limit.
        mTimeout = timeout*1000;

        try{
            // If setting the timeout fails, accept still runs with whatever timeout the server
            // socket already had.
            mServerSocket.setSoTimeout(mTimeout);
        }catch (SocketException e){
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "error in the underlying protocol, such as a TCP error");
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, e);
        }

        try{
            // An expired accept timeout raises SocketTimeoutException, a subclass of
            // InterruptedIOException, so it is handled by the first catch.
            mClientSocket = mServerSocket.accept();
            // Auto-flush is on, so each println is sent at once without an explicit flush.
            mOut = new PrintWriter(mClientSocket.getOutputStream(), true);
            mIn = new BufferedReader(new InputStreamReader(mClientSocket.getInputStream()));
            mDaemonState = true;
        }catch(InterruptedIOException e){
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "Timeout expired");
            throw new TimeoutException();
        } catch (IOException e){
            // Other I/O errors are only logged, and mDaemonState keeps its previous value.
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "Unknown exception");
        }
    }

    /**
    * Waits for a message for a launcher.
    * @param the destination
    * @return the content of the message
    * @exception  the respons message is not valid.
    */
    public static String receiveMessage(String dest) throws ReceiveMessageException{
        boolean ready = false;
        String message = null;
        String answer = null;
        try{
            // Waits until characters are buffered; the end of the stream raises an IOException.
            // This loop has no time limit.
            while(!mIn.ready()){
                mIn.mark(1);
                if(mIn.read() == -1){
                    throw new IOException("End of stream");
                }
                mIn.reset();
                Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "Buffer is ready = " + mIn.ready());
                Thread.sleep(1000);
            }

            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "Buffer is ready before readline= " + mIn.ready());
            message = mIn.readLine();
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "message = " + message);
         }catch(IOException e){
             Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "IOException when receiveing messages");
             Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, e);
             throw new ReceiveMessageException();
         }catch(InterruptedException e){
             Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "interrupet ex");
         }

         try{
            // Decoding errors are rethrown as ReceiveMessageException, so callers see one
            // exception type for both I/O and format failures.
            answer =  MessageAPI.decodeMessage(message, dest);
         }catch(DecodingMessageException e){
            throw new ReceiveMessageException();
         }

        return answer;
    }

    /**
    * Sends acknowledge message after a message is received.
    */
    public static void sendAck(){
        // The acknowledgement carries destination "ack" and content "0".
        String ack = MessageAPI.createMessage("ack", "0");
        Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "ack = " + ack);
        mOut.println(ack);
        Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "after sending");
    }

/**
 * This is a thread class. Its function is the same as a timer.
 * Each second, the value of the timer is incremented.
 * When the value of the timer is greater than the timeout,
 * the timer finishes.
 * The timeout is a member variable of the socket communication.
 */
public static class TimerThread extends Thread{
    /**The reference to the socket communication.*/
    private final SocketCommunication mSocketCommunication;
    /**
    * The constructor.
    * @param the reference of the current instance of the socket class
    */
    public TimerThread(SocketCommunication socketCommunication){
        mSocketCommunication = socketCommunication;
    }
    /**
    * Main method of the timer thread.
    */
    public void run(){
        // Counts completed one-second sleeps, so with mTimeout 3 the loop sleeps for i = 1, 2 and
        // 3, about 3 s in all.
        int i = 1;
        while(i<=mTimeout){
            try{
                sleep(1000);
                // only a completed sleep counts as an elapsed second
                i++;
            }catch (InterruptedException e){
                // An interruption does not end the loop. The interrupted second is simply not
                // counted.
                Log.logDebug(timerThreadClass == null ? timerThreadClass = loadClass("com.syveno.util.socket.SocketCommunication$TimerThread") : timerThreadClass, "Interrupted exception in timer");
            }
        }
    }
}
/**
 * The client thread class in the case of there is no communication between
 * the client and the daemon.
 */
private static class ClientSocket extends Thread{
    String test;
    /**Reference of the socket class itself.*/
    private final SocketCommunication mSocketCommunication;
    /**
    * The constructor.
    * @param the reference of the current instance of the socket class
    */
    private ClientSocket(SocketCommunication socketCommunication){
        mSocketCommunication = socketCommunication;
        test = new String();
    }

    /**
    * The thread main method.
    */
    public void run(){
        try{
            // This rebinds the shared static streams to mClientSocket, which must already hold an
            // accepted connection.
            mOut = new PrintWriter(mClientSocket.getOutputStream(), true);
            mIn = new BufferedReader(new InputStreamReader(mClientSocket.getInputStream()));
            mDaemonState = true;
            try{
                // Waits up to about 3 seconds for the daemon's first message. A timeout is only
                // logged.
                test = waitForMessage(3);
                Log.logDebug(this, "Message " + test);
            }catch(TimeoutException e){
                Log.logDebug(this, "Timeout exception");
            }

        }catch (IOException e){
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, "Accepted failed");
            Log.logDebug(socketCommunicationClass == null ? socketCommunicationClass = loadClass("com.syveno.util.socket.SocketCommunication") : socketCommunicationClass, e);
        }
    }

    /**
    * Receives messages from the daemon.
    * This method implies a reading waiting on the mIn Object.
    * So this thread waits until a message is received.
    * @return the content of the message
    */
    public String waitForMessage(){
        String input = null;
        boolean cond = true;

        try{
            while(cond){
                input = mIn.readLine();
                if(input != null){
                    cond = false;
                }
                if(input == null){
                    break;
                }
            }
        }catch(IOException e){
        }

        return input;
    }
        /**
    * Receives messages from the daemon.
    * This method implies a reading waiting on the mIn Object.
    * So this thread waits until a message is received.
    * @param the timeout waiting for a response from the launcher
    * @exception  the operation blocked more than the timeout
    */
    public String waitForMessage(int timeout) throws TimeoutException{
        String input = null;
        int cpt = 0;
        try{
            while(!mIn.ready()){
                cpt++;
                try{
                    Log.logDebug(this, "before sleep");
                    sleep(1000); // time buffer
                    Log.logDebug(this, "after sleep");
                }catch(InterruptedException e){
                    Log.logDebug(this, "Interrupted exception when sleep()");
                }

                // The check runs after each sleep, so a timeout of 3 throws after the fourth
                // sleep, about 4 s.
                if(cpt>timeout){
                    Log.logDebug(this, "timeout expired");
                    throw new TimeoutException();
                }
            }

            // ready() only means some characters are buffered, so readLine can still block until
            // the line is complete.
            input = mIn.readLine();
        }catch(IOException e){
        }
        return input;
    }

    /**
    * Sends acknowledge message after a message is received.
    * @param the content of the message
    * @return always true
    */
    public boolean sendAck(String input){
        // The acknowledgement content is the current value of MessageAPI.mId, and the created
        // message is also kept in mAck.
        mAck = MessageAPI.createMessage(IMessageAPI.ACK, new Integer(MessageAPI.mId).toString());
        mOut.println(mAck);

        return true;
    }
}
/**
 * These hold the Class objects for log calls. They stay null until the first lookup through
 * loadClass.
 */
static Class socketCommunicationClass;
static Class timerThreadClass;

    /**
     * ClassNotFoundException is wrapped in NoClassDefFoundError so the inline log expressions need
     * no checked-exception handling.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
