/*
 * Callback interface for receiving LombokEvent notifications, on top of the general listener
 * contract.
 */
package com.syveno.lombok;

import com.syveno.util.IListener;

public interface ILombokListener extends IListener {

    public abstract void onLombokEvent(LombokEvent lombokevent);
}
