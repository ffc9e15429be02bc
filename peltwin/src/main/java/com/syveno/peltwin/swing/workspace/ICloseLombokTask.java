/*
 * Task contract for the close step, adding framework initialization to ITask.
 */
package com.syveno.peltwin.swing.workspace;

import com.syveno.framework.IFramework;
import com.syveno.framework.ITask;

//==================================================
public
interface ICloseLombokTask extends ITask {

	void init(IFramework framework);
}
