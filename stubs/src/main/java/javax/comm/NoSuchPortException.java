/*
 * Stand-in for javax.comm.NoSuchPortException (Java Communications API, not served by Maven Central).
 */
package javax.comm;

public class NoSuchPortException extends Exception
{
	public NoSuchPortException(String pMessage)
	{
		super(pMessage);
	}
}
