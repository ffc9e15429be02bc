/*
 * IGU extension holding one ITask and a resource id, with icon size codes 0 to 3 for 16 to 48
 * pixels.
 */
package com.syveno.framework;

public interface ITaskGU extends IGU {
    public final static int ICON_16x16 = 0;
    public final static int ICON_24x24 = 1;
    public final static int ICON_32x32 = 2;
    public final static int ICON_48x48 = 3;

    public void setTask(ITask oTask);

    public ITask getTask();

    public String getResourceId();
}
