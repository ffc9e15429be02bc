package com.syveno.lombok.data_analyser;

import com.syveno.framework.IService;
import com.syveno.util.ConstantString;

import java.io.InputStream;
import java.util.Vector;

/**
 * IDataAnalyserManager is the service which manages the set of data analysers.
 */
public interface IDataAnalyserManager extends IService {
	/**
	 * Analyses the stream, using the file extension if needed.
	 */
	public abstract ConstantString analyse(InputStream is, String ext);

	/**
	 * Tells whether the language is a ticket.
	 */
	public abstract boolean isTicket(ConstantString language);

	/**
	 * Analyses the stream for the ticket that belongs to the given language.
	 */
	public abstract ConstantString analyseTicket(ConstantString language, InputStream is, String ext);
	
	/**
	 * Overload that returns the full DataAnalysisResult, with offsets and ticket type, rather than
	 * only the language.
	 */
	public abstract DataAnalysisResult analyse(InputStream is, String ext, Vector documentSettingSet);

	public abstract Object[][] getDefaultEmulations();

	public abstract String[][] getUserEmulations();

	/**
	 * Skip PJL policy, given as an int.
	 */
	public abstract void setSkipPJL(int n);

}
