/*
 * Abstract checked exception base type whose subclasses may pass a message or none.
 */
package com.syveno.job_module;

public abstract class JobException extends Exception
{
  public JobException()
  {
  }

  public JobException( String message )
  {
    super(message);
  }
}
