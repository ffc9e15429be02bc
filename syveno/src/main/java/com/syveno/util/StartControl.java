package com.syveno.util;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 *  The StartControl is a utility class which should prevent
 *  a process to be started multiple times simultaniously.
 *  This class uses a ServerSocket to prevent multiple sockets.
 *
 */

public final class StartControl
{

    /**
     *  Constructor.
     *  (Use {@link #canStartSession()} and {@link #endSession()} to control a session)
     */
    public StartControl()
    {
        super();
    }


    /**
     *  Allows to set the SocketPort used.
     *  Change default value if there is already an
     *  other process listening on this port.
     *
     *  @param port     The port value used.
     */
    public void setSocketPort(int port)
    {
        // The port is static, so this affects every instance and the static methods; it must be
        // set before canStartSession to take effect.
        sSocketPort = port;
    }


    /**
     *  This method should be called at startup to
     *  check if a session is already running.
     *
     *  @return  true if no other session is running and this one may start
     */
    public static boolean canStartSession() throws StartControlException
    {
        boolean canStart = false;
        Socket socket = null;
        InetAddress addr;

        try
            {
            addr = InetAddress.getLocalHost();
            }
        catch (UnknownHostException unknownHostExc)
            {
            System.out.println(unknownHostExc.toString());
            throw new StartControlException();
            }

        try
            {
            // a successful connection means another session is listening
            socket = new Socket(addr, sSocketPort);
            }
        catch (UnknownHostException unknownHostExc)
            {
            System.out.println(unknownHostExc.toString());
            throw new StartControlException();
            }
        catch (IOException e)
            {
            // Nothing listened, so try to claim the port. Keeping this ServerSocket open is what
            // makes later probes connect.
            canStart = true;
            try
                {
                sServerSocket = new ServerSocket(sSocketPort);
                }
            catch (IOException iOExc)
                {
                // A BindException means some process already holds the port, treated as another
                // session running; other I/O errors are raised.
                if (iOExc instanceof BindException)
                    canStart = false;
                else
                    throw new StartControlException();
                }
            }
        if (socket != null)
            {
            try
                {
                socket.close();
                }
            catch (IOException closeExc)
                {
                System.out.println(closeExc.toString());
                }
            }
        return canStart;
    }


    /**
     *  @see #canStartSession()
     */
    public static void endSession() throws StartControlException
    {
        // Nothing to close when canStartSession did not bind the port.
        if (sServerSocket != null)
            {
            try
                {
                sServerSocket.close();
                }
            catch (IOException e)
                {
                throw new StartControlException();
                }
            }
    }


    /**
     *  Port used to check if process if already running.
     */
    private static int sSocketPort = 999;
    /**
     *  Allows to check if a session is already running.
     */
    private static java.net.ServerSocket sServerSocket = null;
}
