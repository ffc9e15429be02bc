package com.syveno.job_module.lu;

import com.syveno.job_module.IMatrixPrintJob;

/**
 * Base printjob class implementation that the subclasses can reuse.
 * 
 * @see	Job
 */
public abstract class MatrixPrintJob extends Job implements IMatrixPrintJob {

}
