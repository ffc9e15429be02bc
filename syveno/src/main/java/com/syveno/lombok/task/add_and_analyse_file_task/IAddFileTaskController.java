/*
 * Callbacks through which the add-file task reports its phases and its copy or write failures.
 * AddFileTask acts only on the result of beginAddFile, where false aborts the add.
 */
package com.syveno.lombok.task.add_and_analyse_file_task;

public interface IAddFileTaskController
{
	public abstract boolean beginAddFile();
	public abstract boolean endAddFile();
	public abstract boolean beginAnalyseFile();
	public abstract boolean endAnalyseFile();
	public abstract boolean beginCopyFile( String docName );
	public abstract boolean endCopyFile();
	public abstract boolean beginCancel( String cancelReq );
	public abstract boolean endCancel();
	public abstract boolean messageCannotCopyFile();
	public abstract boolean messageCannotWriteFile();
}
