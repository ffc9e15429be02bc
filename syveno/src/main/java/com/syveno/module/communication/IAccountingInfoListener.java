package com.syveno.module.communication;

/**
 * Listener that will receive notification that accounting
 * information on the MFP have changed.
 */
public interface IAccountingInfoListener
{
    /**
     * This method is called when the device accounting information changes
     */
    public void deviceAccountingChanged();
}
