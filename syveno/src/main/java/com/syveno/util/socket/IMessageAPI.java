/*
 * Shared tag tokens and an ack string for framing socket messages; each StringBuffer field is one
 * object shared by every user.
 */
package com.syveno.util.socket;

public interface IMessageAPI
{
	// Markup tokens used to build and parse socket messages
	public final static StringBuffer MESSAGE_BEGIN     = new StringBuffer("<message>");
	public final static StringBuffer KEY_BEGIN_START   = new StringBuffer("<");
	public final static StringBuffer KEY_END           = new StringBuffer(">");
	public final static StringBuffer KEY_BEGIN_STOP    = new StringBuffer("</");
	public final static StringBuffer ID_BEGIN          = new StringBuffer("<id>");
	public final static StringBuffer ID_END            = new StringBuffer("</id>");
	public final static StringBuffer MESSAGE_END       = new StringBuffer("</message>");
	/**
	 * Built with new String, so compare with equals: == against an "ack" literal is false.
	 */
	public final static String ACK                   = new String("ack");
}
