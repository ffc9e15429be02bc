/*
 * Stand-in for javax.comm.CommPortIdentifier (Java Communications API, not served by Maven
 * Central). Only the members the project calls. This machine has no parallel or serial port
 * driver: the list of ports is empty and every lookup by name throws NoSuchPortException.
 */
package javax.comm;

import java.util.Enumeration;
import java.util.Vector;

public class CommPortIdentifier
{
	public static final int PORT_PARALLEL = 2;

	/** The ports of this machine: none. */
	private static final Vector sPorts = new Vector();

	private final String mName;
	private final int mPortType;

	private CommPortIdentifier(String pName, int pPortType)
	{
		mName = pName;
		mPortType = pPortType;
	}

	public static Enumeration getPortIdentifiers()
	{
		return sPorts.elements();
	}

	public static CommPortIdentifier getPortIdentifier(String pPortName) throws NoSuchPortException
	{
		for (int i = 0; i < sPorts.size(); i++)
		{
			CommPortIdentifier lPort = (CommPortIdentifier) sPorts.elementAt(i);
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
	 * No port driver is present, so no port can be opened.
	 */
	public CommPort open(String pAppName, int pTimeout) throws PortInUseException
	{
		throw new PortInUseException("Port " + mName + " cannot be opened");
	}
}
