/*
 * Writes a print job to a stream as marker-delimited bytes: a begin marker, a ticket from the
 * native JobModule encoder, then each document's raw file bytes behind a data marker, and an end
 * marker. encode does this in one pass. encodeTicket instead buffers only the begin marker and
 * ticket, writes them, and returns the predicted total size, after which encodeDocumentsInJob
 * writes the documents and end marker and closes the stream. unicodeEncode sets the shared
 * mUnicode field for one encode call, and every native encoding call reads it. encodeTicket first
 * tries optimizeEncode on a clone, which rebuilds a multi-document ticket from a single-document
 * encoding when all document setting sets match.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.framework.util.FileException;
import com.syveno.job_module.CppJobModuleNotAvailableException;
import com.syveno.job_module.DLLErrorException;
import com.syveno.job_module.DLLWarningException;
import com.syveno.job_module.JobModule;
import com.syveno.job_module.UnsupportedJobSettingException;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.job_handler.lu.JobEntity;
import com.syveno.lombok.job_handler.lu.NormalPrintJobEntity;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.setting_module.job_settings.JobReverseOrder;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OJT_2_1_DATA_JobEncoderEntity extends AJobEncoderEntity 
{
	
	/**
	 * Flag that every encodeNormalPrintJob override in these encoders passes to the native call;
	 * it is true only while unicodeEncode runs.
	 */
	public boolean mUnicode = false;
	
	/**
	 * Subclasses override this hook to choose the native ticket format; the native call writes the
	 * ticket bytes directly into outStream.
	 */
	public void encodeNormalPrintJob(NormalPrintJob job, OutputStream outStream, boolean unicode) throws DLLErrorException, DLLWarningException, UnsatisfiedLinkError {
		JobModule.OJT_2_1_Data_EncodeNormalPrintJob(job, outStream, mUnicode);
	}
	
	public void encode(IJobEntity jobEntity, OutputStream outStream) throws EncodingException
	{
		InputStream inStream = null;
		try 
		{
			// The begin marker is written and flushed before the native call so it lands ahead of
			// the ticket bytes; getBytes uses the platform default charset.
			byte[] bytesHeader = new String("%!*OceJobBegin%!\n\n").getBytes();
			outStream.write(bytesHeader);
			outStream.flush();
			
			NormalPrintJob job = (NormalPrintJob)((JobEntity)jobEntity).getJob();
			
			try 
			{
				encodeNormalPrintJob(job, outStream, mUnicode);
			} 
			catch(UnsatisfiedLinkError linkError) 
			{
				try 
				{
					// An UnsatisfiedLinkError on the first call is taken to mean the native
					// library is not loaded, so it is loaded and the call retried once; a second
					// link failure becomes DLL_ERROR.
					JobModule.loadJobModuleLibrary("cpp_job_module");
					encodeNormalPrintJob(job, outStream, mUnicode);
				} 
				catch (UnsatisfiedLinkError fatal) 
				{
					throw new EncodingException(EncodingException.DLL_ERROR);
				}
			} 
			catch (DLLWarningException e) 
			{
				throw new EncodingException(EncodingException.DLL_WARNING);
				
			}
			catch (DLLErrorException f) 
			{
				throw new EncodingException(EncodingException.DLL_ERROR);
			}

			outStream.flush();

			// Documents and the end marker are written only for an INormalPrintJobEntity; other
			// entities get just the begin marker and ticket before the stream is closed.
			int numOfFiles = jobEntity.getNumberOfDocuments();
			if (jobEntity instanceof INormalPrintJobEntity)
			{
				INormalPrintJobEntity normalEntity = (INormalPrintJobEntity)jobEntity;
				
				try
				{
					// With reverse order on, documents go out last to first, e.g. three documents
					// are written as 2, 1, 0; if the entity does not support the setting, forward
					// order is used.
					if (normalEntity.getJobEntitySetting(JobReverseOrder.class).getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_ON))
					{
						for (int i = numOfFiles - 1; i >= 0; --i)
							encodeDocument(normalEntity, outStream, i);
					}
					else
					{
						for (int i = 0; i < numOfFiles; ++i)
							encodeDocument(normalEntity, outStream, i);	
					}
				}
				catch(UnsupportedJobSettingException e)
				{
					for (int i = 0; i < numOfFiles; ++i)
						encodeDocument(normalEntity, outStream, i);
				}

				byte[] bytesEnd = new String("\n%!*OceJobEnd%!\n").getBytes();
				outStream.write(bytesEnd);
				outStream.flush();
			}
		} 
		catch (FileException fe) 
		{
			// A FileException from opening a document's file is reported as STREAM_READ.
			throw new EncodingException(EncodingException.STREAM_READ, fe);
		} 
		catch (IOException e) 
		{
			try 
			{
				if (inStream != null)
					inStream.close();
			} catch (IOException e1) 
			{
				throw new EncodingException(EncodingException.STREAM_READ);
			}
			throw new EncodingException(EncodingException.STREAM_WRITE, e);
		} 
		catch (RuntimeException e2) 
		{
			// Runtime failures, including a ClassCastException when the entity or its job has an
			// unexpected type, are reported as DLL_ERROR.
			e2.printStackTrace();
			throw new EncodingException(EncodingException.DLL_ERROR, e2);
		}
		catch (EncodingException ee)
		{
			// EncodingException is rethrown unchanged so the general Exception handler below does
			// not relabel it UNKNOWN.
			throw ee;
		} 
		catch (Exception e3) 
		{
			e3.printStackTrace();
			throw new EncodingException(EncodingException.UNKNOWN, e3);
		}

		try
		{
			// The stream is closed only when encoding succeeded, so callers cannot append after
			// encode returns.
			outStream.close();
		}catch(Exception e) 
		{
			throw new EncodingException(EncodingException.STREAM_WRITE);
		}
	}
	
	/**
	 * Method : unicodeEncode 
	 * Parameters : IJobEntity jobEntity, OutputStream outStream 
	 * Description : Encodes the job for unicode files.
	 */
	public void unicodeEncode(IJobEntity jobEntity, OutputStream outStream) throws EncodingException {
		// mUnicode is reset on both the success and EncodingException paths, so later calls on
		// this instance run without the Unicode flag.
		mUnicode = true;
		try {
			this.encode(jobEntity, outStream);
		} catch (EncodingException e) 
		{
			mUnicode = false;
			throw e;
		}
		mUnicode = false;
	}

	/**
	 * Method : encodeDocument 
	 * Parameters : 
	 * 		INormalPrintJobEntity jobEntity - Job Entity,
	 * 		OutputStream outStream - Outputstream,
	 * 		int index - Index of the documents to encode.
	 * Return Value : Void
	 * Exception : EncodingException - Exception while encoding the entity
	 * Description : Encodes the particular document in the job, from its index.   
	 */
	public void encodeDocument(INormalPrintJobEntity jobEntity, OutputStream outStream, int index) throws EncodingException, IOException, FileException {
		// Each document starts with the data marker; its file is then copied in 32768-byte chunks
		// until read returns -1.
		byte[] buffer = new String("\n%!*OceJobData%!\n").getBytes();
		outStream.write(buffer);
		InputStream inStream;
		int read = 0;
		final int bufferSize = 32768;
		buffer = new byte[bufferSize];
		inStream = jobEntity.getDocumentFileStream(index).getFileInputStream();
		// read starts at 0 so the loop runs at least once; a read of 0 bytes writes nothing and
		// loops again.
		while (read != -1) {
			try {
				read = inStream.read(buffer, 0, bufferSize);
			} catch (IOException ioException) {
				// On a read or write failure the input stream is closed first; a close failure is
				// only logged so the original error is what propagates.
				try {
					inStream.close();
				} catch (IOException e) {
					Log.logDebug(this, "error when closing the file input stream "+e.toString());
				}
				throw new EncodingException(EncodingException.STREAM_READ,
						ioException);
			}

			try {
				if (read != -1)
					outStream.write(buffer, 0, read);
			} catch (IOException e) {
				try {
					inStream.close();
				} catch (IOException ioException) {
					Log.logDebug(this,"error when closing the file input stream "+ioException.toString());
				}
				throw e;
			}
		}
		
		// A document whose Emulation setting is ASCII gets one extra byte of value 4 after its
		// contents; encodeTicket counts this byte when predicting the job size.
		if ( ((ConstantString) jobEntity.getDocumentSetting(index, Emulation.class).getValue()).equals(
								Emulation.ASCII) ) 
		{
			buffer = new String( new char[] { (char) 4 }).getBytes();
			try {
				outStream.write(buffer);
			} catch (IOException e) {
				try {
					inStream.close();
				} catch (IOException e1) {
					Log.logDebug(this,"error when closing the file input stream "+e1.toString());
				}
				throw e;
			}				
		}
		
		try
		{
			// The input stream is closed only after the trailing byte, and a close failure becomes
			// STREAM_READ.
			inStream.close();
		} catch (IOException ioe)
		{
			throw new EncodingException(EncodingException.STREAM_READ, ioe);
		}
		
		outStream.flush();
	}
	
	
	public int encodeTicket(IJobEntity job, OutputStream outStream) throws EncodingException 
	{
		int documentNo = job.getNumberOfDocuments();
		// The ticket is built in memory so its byte count is known before anything reaches
		// outStream; the buffer is presized at 2500 bytes per document.
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream(2500 * documentNo); // For optimize encode
		
		// job must be a NormalPrintJobEntity, otherwise the cast throws ClassCastException, which
		// is not mapped to EncodingException.
		JobEntity jobEntity = (JobEntity)job;
		int jobsize = 0;
	
		byte[] bytesHeader = new String("%!*OceJobBegin%!\n\n").getBytes();
		try 
		{
			byteStream.write(bytesHeader);
			byteStream.flush();
		} catch (IOException i) 
		{
			throw new EncodingException(EncodingException.STREAM_WRITE);
		}
		
		// Optimize the encoding process
		NormalPrintJobEntity tmpClone = (NormalPrintJobEntity)((NormalPrintJobEntity)jobEntity).clone();  // Clone the jobentity
		boolean isOptimized = false;
		try
		{
			isOptimized = this.optimizeEncode(tmpClone, byteStream);
		}
		catch(EncodingException e)
		{
			throw e;			
		}
		finally
		{
			tmpClone.dispose();
		}
		
		Log.logDebug(this, "isOptimized is\t"+isOptimized);
		
		// Without the optimization the native encoder writes the full job's ticket into the same
		// buffer, after the begin marker.
		if (!isOptimized)
		{
			try 
			{
				try 
				{
					encodeNormalPrintJob((NormalPrintJob)jobEntity.getJob(), byteStream, mUnicode);
				} 
				catch (UnsatisfiedLinkError  e)
				{
					try
					{
						JobModule.loadJobModuleLibrary("cpp_job_module");
						encodeNormalPrintJob((NormalPrintJob)jobEntity.getJob(), byteStream, mUnicode);
					}
					catch (UnsatisfiedLinkError linkErrorFatal) 
					{
						throw new EncodingException(EncodingException.DLL_ERROR);
					}	
				} 
				catch (DLLWarningException e) {
					throw new EncodingException(EncodingException.DLL_WARNING);
				}
				catch (DLLErrorException e3) 
				{
					throw new EncodingException(EncodingException.DLL_ERROR);
				}
				byteStream.flush();
			}
			catch (EncodingException ee)
			{
				throw ee;
			}
			catch (Exception e2) 
			{
				throw new EncodingException(EncodingException.UNKNOWN);
			}
		}
		
		try 
		{
			// Only the begin marker and ticket reach outStream here; the stream is left open for
			// encodeDocumentsInJob.
			outStream.write(byteStream.toByteArray());
		} catch (IOException i) 
		{
			throw new EncodingException(EncodingException.STREAM_WRITE);
		}
		
		int asciiFiles = 0;
		int asciiLength = (new String(new char[] { (char) 4 }).getBytes()).length;
		
		for (int i = 0; i < documentNo; i++)
		{		
			if ( ((NormalPrintJobEntity) job).getDocumentSetting(i,
					Emulation.class).getValue().equals(Emulation.ASCII) )
				asciiFiles++;
		}		
		
		Log.logDebug(this, "Number of ASCII files" + asciiFiles);
		
		// Size = buffered bytes + one 17-char data marker per document + the 16-char end marker +
		// one terminator per ASCII document; e.g. 1000 buffered bytes, 2 documents, one ASCII:
		// 1000 + 34 + 16 + 1 = 1051, with char counts equal to byte counts in an ASCII-compatible
		// default charset.
		jobsize = byteStream.toByteArray().length + new String("\n%!*OceJobData%!\n").toCharArray().length * documentNo + new String("\n%!*OceJobEnd%!\n").toCharArray().length + asciiFiles*asciiLength;
		
		return jobsize;
	}
	
	public void encodeDocumentsInJob(IJobEntity jobEntity, OutputStream outStream) throws EncodingException
	{
		// Second half of the encodeTicket split: writes each document and the end marker, then
		// closes outStream, using the same ordering rules as encode.
		int numFiles = jobEntity.getNumberOfDocuments();		
					
		if (jobEntity instanceof INormalPrintJobEntity)
		{
			INormalPrintJobEntity pdfprintJobEntity = (INormalPrintJobEntity)jobEntity;
			
			try
			{
				if ( pdfprintJobEntity.getJobEntitySetting(JobReverseOrder.class).getValue().equals(JobReverseOrder.JOB_REVERSE_ORDER_ON) )
				{
					for (int i = numFiles - 1; i >= 0; --i)
					{
						this.encodeDocument(pdfprintJobEntity, outStream, i);
					}
				}
				else
				{
					for (int i = 0; i < numFiles; ++i)
					{
						this.encodeDocument(pdfprintJobEntity, outStream, i);
					}								
				}
			}
			catch(UnsupportedJobSettingException e)
			{
				// In this fallback loop, and in the handler below, a FileException becomes
				// FILE_NOT_FOUND, whereas encode reports it as STREAM_READ.
				for (int i = 0; i < numFiles; ++i)
				{					
					try
					{
						this.encodeDocument(pdfprintJobEntity, outStream, i);
					}catch(FileException fc)
					{
						Log.logError(this, "File exception error");
						throw new EncodingException(EncodingException.FILE_NOT_FOUND, fc);
					}
					catch(EncodingException ee)
					{
						throw ee;
					}
					catch(Exception fc)
					{
						Log.logError(this, "Exception error");
						throw new EncodingException(EncodingException.UNKNOWN, fc);
					}
				}								
			}
			catch(FileException fc)
			{
				Log.logError(this, "File exception error");
				throw new EncodingException(EncodingException.FILE_NOT_FOUND, fc);
			}
			catch(EncodingException ee)
			{
				throw ee;
			}
			catch(Exception fc)
			{
				Log.logError(this, "Exception error");
				throw new EncodingException(EncodingException.UNKNOWN, fc);
			}
			
			byte[] byteSend = new String("\n%!*OceJobEnd%!\n").getBytes();
			
			try
			{
				outStream.write(byteSend);			
				outStream.flush();
			}
			catch(IOException e)
			{
				Log.logDebug(this, "Error on flush or write end");
				throw new EncodingException(EncodingException.STREAM_WRITE, e);
			}

		}
		try
		{
		// outStream is closed for every entity type, including ones that got no documents or end
		// marker.
		outStream.close();
		
		}catch(Exception e) 
		{
			throw new EncodingException(EncodingException.STREAM_WRITE, e);
		}
	}

	/**
	 * Method :  optimizeEncode
	 * @param tmpNormal
	 * @param outStream
	 * Description : for two or more documents, checks that every document
	 *              has the same document setting set as the next one.
	 * 	If so, the tmpNormal documents are reduced to 1, the job is encoded
	 * 	once and the ticket is rebuilt with one block and one output
	 * 	section per document.
	 */

	public boolean optimizeEncode(NormalPrintJobEntity tmpNormal, ByteArrayOutputStream outStream) throws EncodingException{
		
		int numFiles =tmpNormal.getNumberOfDocuments();
		int count = 0;
		int variable = 0 ;
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream(2500);
		NormalPrintJob job = null;
		
		if (numFiles >= 2) 
		{					
			// Neighbouring setting sets are compared pairwise; any mismatch returns false with
			// nothing written, so true means every set equals the next one.
			for (int i = 0; i < (numFiles-1); i++)
			{				
				if (tmpNormal.getDocumentSettingSet(i).equals(tmpNormal.getDocumentSettingSet(i + 1)))
				{
						variable=1;
						count++;		
				}
				else 
							return false;	
			}
	
			// Every pass of the loop above either returns or increments count, so this always
			// holds; documents n-1 down to 1 are removed from the top so lower indices stay valid,
			// leaving document 0.
			if (count == (numFiles-1))
			{
				for(int i= (numFiles-1); i>0 ; i--)
				{
						tmpNormal.removeDocument(i);					
				}
			}
			
			try 
			{
				job = (NormalPrintJob)tmpNormal.getJob();
				encodeNormalPrintJob(job, byteStream, mUnicode);
			} 
			catch (UnsatisfiedLinkError linkError) 
			{ 
				try 
				{
					// Same load-and-retry-once handling as in encode, with each native failure
					// mapped to an EncodingException.
					JobModule.loadJobModuleLibrary("cpp_job_module");
					encodeNormalPrintJob(job, byteStream, mUnicode);
				} 
				catch (CppJobModuleNotAvailableException unavailblae) 
				{					
					throw new EncodingException(EncodingException.DLL_ERROR);					
				}				
				catch (DLLWarningException f) 
				{
					throw new EncodingException(EncodingException.DLL_WARNING);
				}
				catch (DLLErrorException g) 
				{
					throw new EncodingException(EncodingException.DLL_ERROR);
				}
				catch (UnsatisfiedLinkError k) 
				{
					throw new EncodingException(EncodingException.DLL_ERROR);
				}
			} 
			catch (DLLWarningException e) 
			{
				throw new EncodingException(EncodingException.DLL_WARNING);
				
			}
			catch (DLLErrorException g) 
			{
				throw new EncodingException(EncodingException.DLL_ERROR);
			}
			
			String newTicket = new String();
 
			try
			{
				 // The native ticket is read as UTF-16LE text and cut at the first BeginBlock,
				 // BeginOutput, IncludeBlock and EndTicket, which are expected to appear in that
				 // order.
				 newTicket = byteStream.toString("UTF-16LE");
			}
			catch(IOException e)
			{
				Log.logDebug(this, e.toString());
			}
			System.out.println(newTicket);
			System.out.println("\n\n");									
			// The header stops two characters before BeginBlock because each rebuilt block
			// supplies its own leading newline and tab.
			String beginTicket  = newTicket.substring(0, ((newTicket.indexOf("BeginBlock"))-2) );
			System.out.println(beginTicket);
			System.out.println("\n\n");
			
			String setOptInfo = newTicket.substring(newTicket.indexOf("BeginBlock"), newTicket.indexOf("BeginOutput"));
			System.out.println(setOptInfo);
			System.out.println("\n\n");
			
			String preOutput = newTicket.substring(newTicket.indexOf("BeginOutput"), newTicket.indexOf("EndTicket"));
			preOutput = "\n\t" + preOutput;
			
			System.out.println(preOutput);
			System.out.println("\n\n");			
			String endTicket = "\nEndTicket\n";
			String res = "";
		 	res = beginTicket;
			for (int i=1; i<=numFiles; i++)
			{				
				// The offsets skip each keyword plus the two characters after it, and the rest of
				// the block is copied once per document with both numbers set to i; e.g. with 3
				// documents, blocks 1 to 3 use input segments 1 to 3.
				String blockSettings = setOptInfo.substring((setOptInfo.indexOf("BeginBlock")+12), setOptInfo.indexOf("inputsegment"));
				String blockTail = setOptInfo.substring((setOptInfo.indexOf("inputsegment")+14),(setOptInfo.indexOf("EndBlock")+8));
				String inputSegmentInfo ="\n\tBeginBlock " +i +blockSettings ;
				inputSegmentInfo += "inputsegment "+i+blockTail; 
				res +=inputSegmentInfo;
			}
				
			for (int i=1; i<=numFiles; i++)
			{
				// Each output section keeps the template text up to IncludeBlock and then includes
				// its own block, so output i uses block i.
				String outputInfo = preOutput.substring(0,preOutput.indexOf("IncludeBlock"));
				outputInfo +="IncludeBlock "+i+ "\n\tEndOutput";
				res +=outputInfo;
			}
			
			res+=endTicket;
			System.out.println(res);
			System.out.println("\n\n");
			try
			{
				// The rebuilt ticket follows the begin marker already buffered by encodeTicket;
				// returning true makes encodeTicket skip the full native encoding.
				outStream.write(res.getBytes("UTF-16LE"));
			}
			catch(IOException e)
			{
				Log.logError(this, "Optimizer error");
			}
			return true;
		} 
		else 
		{
			return false;
		}
	}
}
