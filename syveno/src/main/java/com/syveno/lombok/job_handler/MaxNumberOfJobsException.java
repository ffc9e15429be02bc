package com.syveno.lombok.job_handler;

/**
 * Unchecked, so the throws clause on addJobEntity does not force callers to catch it.
 */
public class MaxNumberOfJobsException extends RuntimeException {

  /** Constructor */
  public MaxNumberOfJobsException() {
  }

 /** Constructor with the message of the exception*/
 public MaxNumberOfJobsException(String str) {
    super(str);
 }
}
