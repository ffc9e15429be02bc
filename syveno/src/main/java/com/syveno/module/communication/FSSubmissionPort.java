/*
 * Submission port whose submitData accepts a stream and sends nothing, reporting the FS protocol
 * type and "file" as its name.
 */
package com.syveno.module.communication;

import com.syveno.comm.IProtocolTypes;
import com.syveno.util.ConstantString;

import java.io.InputStream;

public class FSSubmissionPort implements SubmissionPort
{
	/**
	 * The stream is neither read nor closed here, so closing it stays with the caller.
	 */
	public void submitData (InputStream is, long size) throws NetworkException
	{
		// file system ports submit nothing
	}

	public ConstantString getSubmissionType ()
	{
		return IProtocolTypes.FS;
	}
	
	public String toString()
	{
		return "file";
	}
}
