/*
 * Sends a byte to the file only while a running position counter lies between the begin and end
 * offsets. Every byte offered through any of the three write methods moves the counter on by one,
 * whether it is written or dropped. For example, with begin 2 and end 5, writing the eight bytes
 * ABCDEFGH, in one call or several, writes only CDE.
 */
package com.syveno.util.stream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Output stream that only writes the bytes whose position lies between the begin offset
 * (inclusive) and the end offset (exclusive).
 */
public class FileFilterOutputStream extends FileOutputStream{
	   private int mBeginOffset	= -1;
	    private int mEndOffset		= -1;
	    /**
	     * Counts the bytes offered since construction, not the bytes written; nothing here ever
	     * resets it.
	     */
	    private int mCurrentOffset	= 0;
		
	    
		public FileFilterOutputStream(String cFile, int pBeginOffset,int pEndOffset)
			throws IOException {
			super(cFile);
			mBeginOffset = pBeginOffset;
			mEndOffset = pEndOffset;
		}
		
		public FileFilterOutputStream(File cFile, int pBeginOffset,int pEndOffset)
			throws IOException {
			super(cFile);
			mBeginOffset = pBeginOffset;
			mEndOffset = pEndOffset;
		}
		
		public void write(int c)
			throws IOException{
			if (mCurrentOffset >= mBeginOffset && mCurrentOffset < mEndOffset){
				super.write(c);
			}
			mCurrentOffset++;
		}
		
		public void write(byte[] pBuffer)
		throws IOException{
			for (int i = 0; i < pBuffer.length; i++){
				if (mCurrentOffset >= mBeginOffset && mCurrentOffset < mEndOffset){
					super.write(pBuffer[i]);
				}
				mCurrentOffset++;
			}
		}
		
		public void write(byte[] pBuffer, int pOffset, int pLength)
		throws IOException{
			for (int i = pOffset; i < pOffset + pLength; i++){
				if (mCurrentOffset >= mBeginOffset && mCurrentOffset < mEndOffset){
					super.write(pBuffer[i]);
				}
				mCurrentOffset++;
			}
		}
	}
