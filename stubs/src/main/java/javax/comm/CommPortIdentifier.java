/*
 * Stand-in for javax.comm.CommPortIdentifier (Java Communications API, not served by Maven
 * Central). Only the members the project calls. This machine has no parallel port driver: the
 * parallel ports are the files named by the system property parallel.ports or, when it is not
 * set, by the environment variable PARALLEL_PORTS, separated by ':'. A port's name is its file
 * name as given; what is sent to the port is appended to that file. With none named the list of
 * ports is empty and every lookup by name throws NoSuchPortException.
 */
package javax.comm;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

public class CommPortIdentifier
{
	public static final int PORT_PARALLEL = 2;

	private final String mName;
	private final int mPortType;

	private CommPortIdentifier(String pName, int pPortType)
	{
		mName = pName;
		mPortType = pPortType;
	}

	/** The ports named by the setting, read at each call. */
	private static Vector ports()
	{
		Vector lPorts = new Vector();
		String lNames = System.getProperty("parallel.ports", System.getenv("PARALLEL_PORTS"));
		if (lNames != null)
			for (String lName : lNames.split(":"))
				if (lName.length() > 0)
					lPorts.addElement(new CommPortIdentifier(lName, PORT_PARALLEL));
		return lPorts;
	}

	public static Enumeration getPortIdentifiers()
	{
		return ports().elements();
	}

	public static CommPortIdentifier getPortIdentifier(String pPortName) throws NoSuchPortException
	{
		Vector lPorts = ports();
		for (int i = 0; i < lPorts.size(); i++)
		{
			CommPortIdentifier lPort = (CommPortIdentifier) lPorts.elementAt(i);
			if (lPort.mName.equals(pPortName))
				return lPort;
		}
		throw new NoSuchPortException("No such port: " + pPortName);
	}

	public String getName()
	{
		return mName;
	}

	public int getPortType()
	{
		return mPortType;
	}

	/**
	 * Opens the port: its output stream appends to the port's file.
	 */
	public CommPort open(String pAppName, int pTimeout) throws PortInUseException
	{
		return new ParallelPort()
		{
			private OutputStream mOut;

			public OutputStream getOutputStream() throws IOException
			{
				if (mOut == null)
					mOut = new FileOutputStream(mName, true);
				return mOut;
			}

			public void close()
			{
				try
				{
					if (mOut != null)
						mOut.close();
				}
				catch (IOException e)
				{
					// nothing more to close
				}
			}
		};
	}
}
