/*
 * Stand-in for javax.comm.ParallelPort (Java Communications API, not served by Maven Central).
 */
package javax.comm;

public abstract class ParallelPort extends CommPort
{
}
