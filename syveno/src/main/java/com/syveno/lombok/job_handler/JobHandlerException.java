package com.syveno.lombok.job_handler;

import com.syveno.framework.util.AException;

/**
 * Offers only a no-argument constructor and a message constructor; no cause can be attached.
 */
public class JobHandlerException extends AException {

   /** Constructor */
   public JobHandlerException() {
        super();
   }

  /** Constructor with the error message */
  public JobHandlerException(String str) {
        super(str);
  }
}
