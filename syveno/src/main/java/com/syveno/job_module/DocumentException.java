/*
 * Abstract checked exception that cannot be thrown directly; subclasses choose whether to pass a
 * message.
 */
package com.syveno.job_module;

public abstract class DocumentException extends Exception
{
  public DocumentException()
  {
  }

  public DocumentException(String message)
  {
    super(message);
  }
}
