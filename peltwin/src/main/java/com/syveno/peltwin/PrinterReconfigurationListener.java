/*
 * Declares three listener callbacks: started, progressed with an integer percentage, and
 * completed.
 */
package com.syveno.peltwin;

public interface PrinterReconfigurationListener {
    public void reconfigurationStarted();
    public void reconfigurationProgressed(int percentage);
    public void reconfigurationCompleted();
}
