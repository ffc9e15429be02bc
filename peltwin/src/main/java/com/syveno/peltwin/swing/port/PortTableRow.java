/*
 * Pairs a port entity with its submission port. An LPRSubmissionPort is cloned, so the row keeps
 * its own object, while any other port type is kept as the same reference the entity returned.
 */
package com.syveno.peltwin.swing.port;

import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.module.communication.LPRSubmissionPort;
import com.syveno.module.communication.SubmissionPort;

public class PortTableRow
{
	private SubmissionPort mPort;
        private IPortEntity mPortEntity;

	public PortTableRow(IPortEntity portEntity)
	{
            mPortEntity = portEntity;
	    SubmissionPort tempPort = portEntity.getSubmissionPort();
            
            if (tempPort instanceof LPRSubmissionPort)
            {
                mPort = (SubmissionPort)((LPRSubmissionPort)tempPort).clone();
            }
            else
            {
                mPort = tempPort;
            }
	}

	public SubmissionPort getPort()
	{
		return mPort;
	}
        
        public IPortEntity getPortEntity()
        {
            return mPortEntity;
        }
}
