package com.syveno.peltwin;

import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.module.communication.CxSubmissionPort;
import com.syveno.util.ConstantString;

/**
 * Represents a printer port connected to the server by the centronics
 * communication protocol. Submission is made through the
 * <i>com.syveno.module.communication</i> package.
 */
public class CentronicsPort extends PrinterPort
{

  /**
   * @see com.syveno.peltwin.PrinterPort#getName()
   */
  public String getName()
  {
    // The cast assumes the entity was built around a CxSubmissionPort. Any other submission port
    // type makes this throw ClassCastException.
    return ((CxSubmissionPort)getPortEntity().getSubmissionPort())
        .getPortIdentifier();
  }

  /**
   * @see com.syveno.peltwin.PrinterPort#getConnectionType()
   */
  public ConstantString getConnectionType()
  {
    return PORT_CENTRONICS;
  }

  /**
   * Constructor.
   * 
   * @param entity
   *          an instance of a class implementing IPortEntity
   */
  protected CentronicsPort(IPortEntity entity)
  {
    super(entity);
  }
}
