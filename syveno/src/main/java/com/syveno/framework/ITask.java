/*
 * Task contract with init, play, cancel and stop calls, an enabled flag, and adding, removing or
 * clearing ITaskListener registrations.
 */
package com.syveno.framework;

import com.syveno.framework.task_handler.ITaskListener;

public interface ITask extends ILU {
    public void init();

    public void play();

    public void cancel();

    public void stop();

    public void setEnabled(boolean value);

    public boolean isEnabled();

    public void addTaskListener(ITaskListener l);

    public void removeTaskListener(ITaskListener l);

    public void removeAllTaskListeners();
}
