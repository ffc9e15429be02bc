package com.syveno.job_module.lu;

import com.syveno.job_module.INormalScanJob;

/**
 * scanjob abstract class.
 *
 * @see		Job
 */
public abstract class NormalScanJob extends Job implements INormalScanJob {

}
