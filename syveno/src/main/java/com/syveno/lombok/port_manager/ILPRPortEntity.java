package com.syveno.lombok.port_manager;

/**
 * LPR port entity interface.
 */
public interface ILPRPortEntity extends IPortEntity
{
	/** 
	 * Used to get the special queue property from Port Entity.
	 */
	public static final String PLC_SPECIAL_QUEUE_NAME =
		"PlcSpecialQueueName";
		
	/**
	 * Get the information about the validity of the queue name associated
	 * to the Port entity.
	 * 
	 * @return true if the information about the queue name are valid, false
	 * 			otherwise
	 */
	public boolean isServerValid();
	
	/**
	 * Get the name of the server from the port entity
	 * 
	 * @return the server name of the lpr server
	 */
	public String getServerName();
	
	/**
	 * Get the name of the queue requested when submitting data to the lpr 
	 * server 
	 * 
	 * @return the name of the queue of the lpr server
	 */
	public String getQueueName();
	
}
