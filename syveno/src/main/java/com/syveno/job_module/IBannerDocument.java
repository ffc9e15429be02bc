/*
 * A document contract that restates the dispose and clone methods of IDocument without adding new
 * members.
 */
package com.syveno.job_module;

public abstract interface IBannerDocument extends IDocument
{
  public abstract void dispose();
  
  public abstract Object clone();
}
