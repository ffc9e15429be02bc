package com.syveno.lombok.data_analyser;

import com.syveno.framework.IEntity;
import com.syveno.util.ConstantString;

import java.io.InputStream;

/**
 * IFileRecognizerEntity is a data analyser engine which recognizes the data type of a stream.
 */
public interface IFileRecognizerEntity extends IEntity, IDataAnalyserEntity {
	/**
	 * Analyses the stream to recognize its data type.
	 * @param data the stream to parse.
	 * @param filename if needed, the filename.
	 * @return a ConstantString identifing the data type.
	 */
	public abstract ConstantString analyse(InputStream data, String filename);
}
