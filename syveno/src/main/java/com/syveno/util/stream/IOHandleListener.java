/*
 * Declares a callback that receives the ObjectUID of a closed output stream.
 */
package com.syveno.util.stream;

import com.syveno.util.IListener;
import com.syveno.util.ObjectUID;

public interface IOHandleListener extends IListener
{
	void outputStreamClosed(ObjectUID uid);
}
