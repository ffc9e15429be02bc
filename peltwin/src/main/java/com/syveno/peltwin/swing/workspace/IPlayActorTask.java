/*
 * Task that LombokTask builds by name, then calls init with the framework before play.
 */
package com.syveno.peltwin.swing.workspace;

import com.syveno.framework.IFramework;
import com.syveno.framework.ITask;

public interface IPlayActorTask
	extends ITask
{
	public void init(IFramework framework);
    
}
