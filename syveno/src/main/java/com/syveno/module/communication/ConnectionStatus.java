package com.syveno.module.communication;

/**
 * This interface contains the status related to the connection
 * retrieved during the setup of the communication.
 */
public interface ConnectionStatus extends Status {

}
