/*
 * Empty marker interface that, unlike INormalPrintJob, does not extend IJob.
 */
package com.syveno.job_module;

public abstract interface INormalScanJob
{
}
