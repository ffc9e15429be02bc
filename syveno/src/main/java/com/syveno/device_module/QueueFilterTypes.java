/*
 * Five int codes, 0 through 4, select a predefined queue filter: all, print, history, error or
 * inbox jobs.
 */
package com.syveno.device_module;

/** Constant values for predefined queue types
 */
public interface QueueFilterTypes {
	public static final int QUEUE_FILTER_ALL_JOBS = 0;
	public static final int QUEUE_FILTER_PRINT_JOBS = 1;
	public static final int QUEUE_FILTER_HISTORY_JOBS = 2;
	public static final int QUEUE_FILTER_ERROR_JOBS = 3;
	public static final int QUEUE_FILTER_INBOX_JOBS = 4;
}
