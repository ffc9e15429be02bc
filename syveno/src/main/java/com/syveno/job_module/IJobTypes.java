/*
 * ConstantString identifiers for the four job kinds, each created with the constructor and
 * inherited by IJob.
 */
package com.syveno.job_module;

import com.syveno.util.ConstantString;

public abstract interface IJobTypes
{
  public static final ConstantString SIMPLE_JOB = new ConstantString("SIMPLE_JOB");
  public static final ConstantString NORMAL_PRINT_JOB = new ConstantString("NORMAL_PRINT_JOB");
  public static final ConstantString NORMAL_SCAN_JOB = new ConstantString("NORMAL_SCAN_JOB");
  public static final ConstantString MATRIX_PRINT_JOB = new ConstantString("MATRIX_PRINT_JOB");
}
