/*
 * Stand-in for javax.comm.PortInUseException (Java Communications API, not served by Maven Central).
 */
package javax.comm;

public class PortInUseException extends Exception
{
	public PortInUseException(String pMessage)
	{
		super(pMessage);
	}
}
