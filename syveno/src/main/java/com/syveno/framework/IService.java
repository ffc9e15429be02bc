/*
 * Service that can be started and stopped, reports started state, exposes its framework.
 */
package com.syveno.framework;

public interface IService extends ILU {
    public void start() throws StartServiceException;

    public void stop();

    public IFramework getFramework();

    public boolean isStarted();
}
