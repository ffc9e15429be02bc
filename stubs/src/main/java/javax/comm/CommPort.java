/*
 * Stand-in for javax.comm.CommPort (Java Communications API, not served by Maven Central).
 * Only the members the project calls.
 */
package javax.comm;

import java.io.IOException;
import java.io.OutputStream;

public abstract class CommPort
{
	public abstract OutputStream getOutputStream() throws IOException;

	public abstract void close();
}
