package com.syveno.peltwin;

import com.syveno.comm.IProtocolTypes;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.util.ConstantString;

/**
 * Represents a printer port connected to the server by the <b>line printer</b>
 * communication protocol. Submission is made through the
 * <i>com.syveno.module.communication</i> package.
 */
public class LinePrinterPort extends PrinterPort
{

  /**
   * Constructor.
   * 
   * @param hostName
   *          the host name
   * @param queueName
   *          the queue name on the host
   */
  public LinePrinterPort(String hostName, String queueName)
  {
    // The entity must be built in a static helper because the call to this() has to be the first
    // statement.
    this(createPortEntity(hostName, queueName));
  }

  /**
   * Returns the host name of this port.
   * 
   * @return the host name as a string
   */
  public String getHostName()
  {
    // The cast holds for entities built by createPortEntity, which always wraps an
    // LPRSubmissionPort.
    return ((LPRSubmissionPort) getPortEntity().getSubmissionPort())
        .getServerName();
  }

  /**
   * Returns the queue name of this port.
   * 
   * @return the queue name as a string
   */
  public String getQueueName()
  {
    return ((LPRSubmissionPort) getPortEntity().getSubmissionPort())
        .getQueueName();
  }

  /**
   * @see com.syveno.peltwin.PrinterPort#getConnectionType()
   */
  public ConstantString getConnectionType()
  {
    return PORT_LINE_PRINTER;
  }

  /**
   * @see com.syveno.peltwin.PrinterPort#getName()
   */
  public String getName()
  {
    StringBuffer buf = new StringBuffer();
    String hostName = getHostName();
    String queueName = getQueueName();

    buf.append(hostName);
    // An empty queue name leaves only the host. For example, host "srv" with queue "lp" gives
    // "srv:lp", and with queue "" gives "srv". A null queue name throws here.
    if (queueName.length() != 0)
    {
      buf.append(":");
      buf.append(queueName);
    }
    return buf.toString();
  }

  /**
   * Constructor.
   * 
   * @param entity
   *          an instance of a class implementing IPortEntity
   */
  protected LinePrinterPort(IPortEntity entity)
  {
    super(entity);
  }

  /** Create an IPortEntity with the given port parameters. */
  private static final IPortEntity createPortEntity(String hostName,
      String queueName)
  {
    LPRSubmissionPort lpr = new LPRSubmissionPort(hostName, queueName);

    // Create the PortEntity for lpr.
    return sPortManager.createPortEntity(IProtocolTypes.LPR, lpr, null, null);
  }
}
