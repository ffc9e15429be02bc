/*
 * Writes a job with no ticket: the bytes of each document file of a normal print job are copied
 * unchanged into the output stream, and the stream is then flushed and closed. encodeTicket writes
 * nothing and reports size 0. encode and encodeDocumentsInJob run the same copy and the same error
 * handling, and any failure comes back as an EncodingException of type STREAM_WRITE.
 */
package com.syveno.lombok.job_encoder.lu;

import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_handler.IJobEntity;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

public class NO_TICKET_JobEncoderEntity   extends AJobEncoderEntity	
														{
// The NO_TICKET encoder simply writes the plot of the document into outputstream

	private static void closeQuietly(Closeable c) {
		// Ignores null and swallows any close error, so cleanup in the catch blocks cannot replace
		// the STREAM_WRITE exception thrown after it.
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * This method contains the following functionality:
	 * 
	 * No Encoding required... That's why we just get the inputstream from
	 * the normalprintjob entity and for each available inputstream we 
	 * write it into the outputsteam.
	
	 */
	
	public void encodeDocumentsInJob(IJobEntity jobEntity, OutputStream os)
			throws EncodingException {
		
		
		
		int nbDocument = jobEntity.getNumberOfDocuments();
		
		InputStream		    			is = null;
		
		byte[]				 			buf = null;
		
		int 							read = 0;
		
			
		
		try {
			
			// Any other job type copies nothing, but the output stream is still flushed and closed
			// below.
			if ( jobEntity instanceof INormalPrintJobEntity) {
				
				INormalPrintJobEntity normalPrintOrder = (INormalPrintJobEntity)jobEntity;			    						    		
			
		   		for (int numDoc = 0; numDoc < nbDocument; numDoc++)	{
		   			
		   			is = normalPrintOrder.getDocumentFileStream(numDoc).getFileInputStream();	    			
				
		   			read = 0;		
					
					// Copy in chunks of 32k bytes
					buf = new byte[32768];				
					
					// read returns -1 only at the end of the file, so a 70000-byte file takes
					// reads of 32768, 32768 and 4464 bytes before the -1 ends the loop.
					while (read != -1 ) {
												
						read = is.read(buf, 0, buf.length);
					
						if ( read != -1) {							
							os.write(buf, 0, read);
						}
					}				
					
					// Each document's input is closed before the next one is opened, so only one
					// file is open at a time.
					is.close();		
					
					os.flush();
		   			
		   		}    				    	
														
																	
			}			
		
			os.flush();
			// Closing here ends the stream; in JobEncoderManager.encodeJob the ticket is written
			// before the documents, so nothing else follows.
			os.close();
		
		} catch (Exception e) {
			// The original cause is only printed; callers see a STREAM_WRITE code after both
			// streams have been closed quietly.
			e.printStackTrace();		
			closeQuietly(is);
			closeQuietly(os);
			throw new EncodingException(EncodingException.STREAM_WRITE);		
		}	
		
		
		// After a successful copy this closes the last input and the output a second time; any
		// error here is also reported as STREAM_WRITE.
		try {
			
			if (is != null)
				is.close();
			os.close();
		
		} catch (Exception e) {
			e.printStackTrace();		
			throw new EncodingException(EncodingException.STREAM_WRITE);		
		}	
	}

	
	
	/**
	 * No ticket is written for this format, so the ticket size is always 0.
	 */
	
	public int encodeTicket(IJobEntity jobEntity, OutputStream os)
							
	{
			
		// Nothing is written to os, so getTicketSize gives 0 for this format and the job size
		// equals the plot size.
		int ticketEncoderSize= 0;
				
		return ticketEncoderSize;
		
		
	}
	
	
	

	
	/**
	 * Same flow as encodeDocumentsInJob: the same copy loop, the same closing of os and the same
	 * STREAM_WRITE handling.
	 */
	public void encode(IJobEntity jobEntity, OutputStream os)
							throws EncodingException {


			
			int nbDocument = jobEntity.getNumberOfDocuments();
			
			InputStream		    			is = null;
			
			byte[]				 			buf = null;
			
			int 							read = 0;
			
				
			
			try {
				
				if ( jobEntity instanceof INormalPrintJobEntity) {
					
					INormalPrintJobEntity normalPrintOrder = (INormalPrintJobEntity)jobEntity;			    						    		
				
			   		for (int numDoc = 0; numDoc < nbDocument; numDoc++)	{
			   			
			   			is = normalPrintOrder.getDocumentFileStream(numDoc).getFileInputStream();	    			
					
			   			read = 0;		
						
						// Copy in chunks of 32k bytes
						buf = new byte[32768];				
						
						while (read != -1 ) {
													
							read = is.read(buf, 0, buf.length);
						
							if ( read != -1) {							
								os.write(buf, 0, read);
							}
						}				
						
						is.close();		
						
						os.flush();
			   			
			   		}    				    	
															
																		
				}			
			
				os.flush();
				os.close();
			
			} catch (Exception e) {
				closeQuietly(is);
				closeQuietly(os);
				e.printStackTrace();		
				throw new EncodingException(EncodingException.STREAM_WRITE);		
			}	
			
			
			try {
				
				if (is != null)
					is.close();
				os.close();
			
			} catch (Exception e) {
				e.printStackTrace();		
				throw new EncodingException(EncodingException.STREAM_WRITE);		
			}	
		
		
		}	
}
