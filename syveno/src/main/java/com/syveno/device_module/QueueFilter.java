package com.syveno.device_module;

import com.syveno.job_module.IJob;

/** Specifies a predicate class to evaluate if a {@link IJob} is addmitted to an outqueue or not.
 * @see com.syveno.job_module.IJob
 */
public interface QueueFilter {
	/** Tests if a given {@link IJob} maches this filters predicate.
	 * @param job The {@link IJob} to check.
	 * @return <code>true</code> if the {@link IJob} maches this filters predicate, otherwise <code>false</code>.
	 */
	public boolean isJobValid(IJob job);
}
