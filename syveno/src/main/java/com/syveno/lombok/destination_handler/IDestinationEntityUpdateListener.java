/*
 * Receives update progress as a current position out of end.
 */
package com.syveno.lombok.destination_handler;

import com.syveno.util.IListener;

public interface IDestinationEntityUpdateListener
    extends IListener
{
    void updateProgress(int current, int end);    
}
