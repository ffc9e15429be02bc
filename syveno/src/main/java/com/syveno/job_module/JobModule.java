/*
 * Holds the string keys that name job settings, builds jobs and documents, loads the native job
 * module library and declares the native encoders that write a NormalPrintJob to an OutputStream.
 * Sub-setting keys are a parent key, a dot and a suffix, and every key declared here is also put
 * into a static lookup table when the class is initialised. createJob and createDocument are plain
 * factories, and main is a self-test that builds a print job, serialises it to a file and reads it
 * back. The native encoders, all static synchronized, lock on JobModule.class, so only one of them
 * runs at a time, and they can only run after the library holding them has been loaded, for
 * instance through loadJobModuleLibrary.
 */
package com.syveno.job_module;

import com.syveno.job_module.lu.Document;
import com.syveno.job_module.lu.Job;
import com.syveno.job_module.lu.NormalPrintJob;
import com.syveno.util.ConstantString;
import com.syveno.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;

public class JobModule implements IJobTypes
	{

	/**
	 * Top-level setting keys are plain literals; derived keys below reuse them, so their text must
	 * stay stable.
	 */
	public static String MEDIA_SOURCE 						   = "MediaSource";
	/**
	 * new String makes a distinct object, so these keys have to be matched with equals rather than
	 * ==; here the value is "MediaSource.RollNumber".
	 */
	public static String MEDIA_SOURCE_ROLL_NUMBER      = new String(MEDIA_SOURCE + ".RollNumber");
	public static String CUT_METHOD							   = "CutMethod";
	public static String LEADING_STRIP						   = "LeadingStrip";	
	public static String TRAILING_STRIP						   = "TrailingStrip";
	public static String REINFORCE	  					   	  = "Reinforce";
	public static String COPIES  					  			  = "Copies";
	public static String COLLATE                     	  = "Collate";
	public static String MIRROR  					  			  = "Mirror";	
	public static String ROTATE 					  		     = "Rotate";
	/**
	 * Static fields initialise in text order, so a parent key such as ROTATE must be declared
	 * above any key built from it, or the concatenation would read null and give "null.Extra180".
	 */
	public static String ROTATE_EXTRA180  						= new String(ROTATE + ".Extra180");
	public static String EMULATION									= "Emulation";
		
	//constantes necessaires en plus pour l'implementation
	public static String HORIZONTAL_SHIFT 							= "HorizontalShift";	
	public static String VERTICAL_SHIFT 							= "VerticalShift";
	public static String ZOOM											= "Zoom";
	public static String ALIGNMENT									= "Alignment";
	public static String MEDIA_SIZE									= "MediaSize";
	public static String MEDIA_TYPE									= "MediaType";
	/**
	 * Gives "MediaType.MediaWeight"; MEDIA_TYPE is declared on the line above, which keeps the
	 * order rule.
	 */
	public static String MEDIA_TYPE_MEDIA_WEIGHT					= new String (MEDIA_TYPE + ".MediaWeight");
	/**
	 * Built from MEDIA_SOURCE near the top, giving "MediaSource.TrayNumber".
	 */
	public static String MEDIA_SOURCE_TRAY_NUMBER				= new String (MEDIA_SOURCE + ".TrayNumber");
	public static String MEDIA_FEED									= "MediaFeed";
	public static String MEDIA_SIZE_PAPER_FORMAT					= new String (MEDIA_SIZE + ".PaperFormat");
	public static String DEPOSIT_UNFOLDED							= "DepositUnfolded";
	public static String DEPOSIT_FOLDED								= "DepositFolded";
	public static String FOLD											= "Fold";
	/**
	 * The five fold sub-keys all share the "Fold." prefix, for example FOLD_EDGE is "Fold.Edge".
	 */
	public static String FOLD_ORIENTATION							= new String(FOLD + ".FoldOrientation");
	public static String FOLD_EDGE									= new String(FOLD + ".Edge");
	public static String FOLD_WIDTH									= new String(FOLD + ".FoldWidth");
	public static String FOLD_LENGTH									= new String(FOLD + ".FoldLength");
	public static String FOLD_METHOD									= new String (FOLD + ".FoldMethod");
	/**
	 * Each shift and strip key has a SizeX and a SizeY sub-key, such as "HorizontalShift.SizeX"
	 * and "LeadingStrip.SizeY".
	 */
	public static String HORIZONTAL_SHIFT_SIZEX					= new String(HORIZONTAL_SHIFT + ".SizeX");
	public static String HORIZONTAL_SHIFT_SIZEY					= new String(HORIZONTAL_SHIFT + ".SizeY");
	public static String VERTICAL_SHIFT_SIZEX						= new String(VERTICAL_SHIFT + ".SizeX");
	public static String VERTICAL_SHIFT_SIZEY						= new String(VERTICAL_SHIFT + ".SizeY");
	public static String LEADING_STRIP_SIZEX						= new String(LEADING_STRIP + ".SizeX");
	public static String LEADING_STRIP_SIZEY						= new String(LEADING_STRIP + ".SizeY");
	public static String TRAILING_STRIP_SIZEX						= new String(TRAILING_STRIP + ".SizeX");
	public static String TRAILING_STRIP_SIZEY						= new String(TRAILING_STRIP + ".SizeY");
	/**
	 * JobCollate and JobCopies are keys separate from Collate and Copies; both pairs are
	 * registered in the table.
	 */
	public static String JOB_COLLATE					= "JobCollate";
	public static String JOB_COPIES					= "JobCopies";
	/**
	 * Zoom has two sub-keys, "Zoom.Size" and "Zoom.PaperFormat".
	 */
	public static String ZOOM_SIZE                     = new String(ZOOM + ".Size");
	public static String ZOOM_PAPER_FORMAT             = new String(ZOOM + ".PaperFormat");
	public static String PEN_MODE                      = "PenMode";
	public static String PEN_MODE_PENS                 = new String(PEN_MODE + ".Pens");
	/**
	 * Gives "CutMethod.SizeY", the only sub-key of CutMethod.
	 */
	public static String CUT_METHOD_SIZEY				   = new String(CUT_METHOD + ".SizeY");

	/**
	 * Emulation sub-keys; several come as three per-format variants with the suffixes HPGL, HPGL2
	 * and Calcomp, each a separate key.
	 */
	public static String EMULATION_EOM								= new String(EMULATION + ".Eom");
	public static String EMULATION_FONT_SIZE						= new String(EMULATION + ".FontSize");
	public static String EMULATION_SYNC								= new String(EMULATION + ".Sync");
	public static String EMULATION_EOL								= new String(EMULATION + ".Eol");
	public static String EMULATION_DOUBLE_SYNC					= new String(EMULATION + ".DoubleSync");
	public static String EMULATION_SP_EOF_HPGL					= new String(EMULATION + ".Sp_eof_HPGL");
	public static String EMULATION_SP_EOF_HPGL2					= new String(EMULATION + ".Sp_eof_HPGL2");
	public static String EMULATION_STEP_SIZE						= new String(EMULATION + ".StepSize");
	public static String EMULATION_MARGIN_TOP						= new String(EMULATION + ".MarginTop");
	public static String EMULATION_MARGIN_BOTTOM					= new String(EMULATION + ".MarginBottom");
	public static String EMULATION_MARGIN_RIGHT					= new String(EMULATION + ".MarginRight");
	public static String EMULATION_MARGIN_LEFT					= new String(EMULATION + ".MarginLeft");
	public static String EMULATION_ORIGIN_HPGL					= new String(EMULATION + ".Origin_HPGL");
	public static String EMULATION_ORIGIN_HPGL2					= new String(EMULATION + ".Origin_HPGL2");
	public static String EMULATION_ORIGIN_CALCOMP				= new String(EMULATION + ".Origin_Calcomp");
	public static String EMULATION_MERGE_HPGL						= new String(EMULATION + ".Merge_HPGL");
	public static String EMULATION_MERGE_HPGL2					= new String(EMULATION + ".Merge_HPGL2");
	public static String EMULATION_MERGE_CALCOMP					= new String(EMULATION + ".Merge_Calcomp");
	public static String EMULATION_LINE								= new String(EMULATION + ".Line");
	public static String EMULATION_PLOTTER_TYPE					= new String(EMULATION + ".PlotterType");
	public static String EMULATION_CHECK							= new String(EMULATION + ".Check");

	/**
	 * PJL is a top-level key with no sub-keys.
	 */
	public static String PJL											= "PJL";
	
	//HashTable permettant de faire le lien entre les cles et les keywords
 
	private static Hashtable mSettingKeysHashtable = new Hashtable(80);
	
	/**
	 * Runs after all the key fields above, so each key is non-null here; Hashtable.put throws
	 * NullPointerException on a null key or value. Each of the 67 declared keys is mapped to
	 * itself, which fits the initial capacity of 80. A key added above must also be put here to
	 * appear in the table. The table holds the strings as they were at initialisation, so later
	 * reassigning a public key field does not change its entry.
	 */
	static
		{
		mSettingKeysHashtable.put(DEPOSIT_FOLDED,DEPOSIT_FOLDED);
		mSettingKeysHashtable.put(MEDIA_SOURCE,MEDIA_SOURCE);
		mSettingKeysHashtable.put(MEDIA_SOURCE_ROLL_NUMBER,MEDIA_SOURCE_ROLL_NUMBER);
		mSettingKeysHashtable.put(MEDIA_SOURCE_TRAY_NUMBER,MEDIA_SOURCE_TRAY_NUMBER);
		mSettingKeysHashtable.put(FOLD,FOLD);
		mSettingKeysHashtable.put(FOLD_ORIENTATION,FOLD_ORIENTATION);
		mSettingKeysHashtable.put(FOLD_EDGE,FOLD_EDGE);
		mSettingKeysHashtable.put(FOLD_WIDTH,FOLD_WIDTH);
		mSettingKeysHashtable.put(FOLD_LENGTH,FOLD_LENGTH);
		mSettingKeysHashtable.put(FOLD_METHOD,FOLD_METHOD);
		mSettingKeysHashtable.put(CUT_METHOD,CUT_METHOD);
		mSettingKeysHashtable.put(CUT_METHOD_SIZEY,CUT_METHOD_SIZEY);
		mSettingKeysHashtable.put(MEDIA_TYPE,MEDIA_TYPE);
		mSettingKeysHashtable.put(MEDIA_TYPE_MEDIA_WEIGHT,MEDIA_TYPE_MEDIA_WEIGHT);
		mSettingKeysHashtable.put(MEDIA_FEED,MEDIA_FEED);
		mSettingKeysHashtable.put(MIRROR,MIRROR);
		mSettingKeysHashtable.put(TRAILING_STRIP,TRAILING_STRIP);
		mSettingKeysHashtable.put(TRAILING_STRIP_SIZEX,TRAILING_STRIP_SIZEX);
		mSettingKeysHashtable.put(TRAILING_STRIP_SIZEY,TRAILING_STRIP_SIZEY);
		mSettingKeysHashtable.put(JOB_COLLATE,JOB_COLLATE);
		mSettingKeysHashtable.put(JOB_COPIES,JOB_COPIES);
		mSettingKeysHashtable.put(REINFORCE,REINFORCE);
		mSettingKeysHashtable.put(LEADING_STRIP,LEADING_STRIP);
		mSettingKeysHashtable.put(LEADING_STRIP_SIZEX,LEADING_STRIP_SIZEX);
		mSettingKeysHashtable.put(LEADING_STRIP_SIZEY,LEADING_STRIP_SIZEY);
		mSettingKeysHashtable.put(ZOOM,ZOOM);
		mSettingKeysHashtable.put(ZOOM_SIZE,ZOOM_SIZE);
		mSettingKeysHashtable.put(ZOOM_PAPER_FORMAT,ZOOM_PAPER_FORMAT);
		mSettingKeysHashtable.put(MEDIA_SIZE,MEDIA_SIZE);
		mSettingKeysHashtable.put(MEDIA_SIZE_PAPER_FORMAT,MEDIA_SIZE_PAPER_FORMAT);
		mSettingKeysHashtable.put(ALIGNMENT,ALIGNMENT);
		mSettingKeysHashtable.put(DEPOSIT_UNFOLDED,DEPOSIT_UNFOLDED);
		mSettingKeysHashtable.put(COPIES,COPIES);
		mSettingKeysHashtable.put(COLLATE,COLLATE);
		mSettingKeysHashtable.put(HORIZONTAL_SHIFT,HORIZONTAL_SHIFT);
		mSettingKeysHashtable.put(HORIZONTAL_SHIFT_SIZEX,HORIZONTAL_SHIFT_SIZEX);
		mSettingKeysHashtable.put(HORIZONTAL_SHIFT_SIZEY,HORIZONTAL_SHIFT_SIZEY);
		mSettingKeysHashtable.put(VERTICAL_SHIFT,VERTICAL_SHIFT);
		mSettingKeysHashtable.put(VERTICAL_SHIFT_SIZEX,VERTICAL_SHIFT_SIZEX);
		mSettingKeysHashtable.put(VERTICAL_SHIFT_SIZEY,VERTICAL_SHIFT_SIZEY);
		mSettingKeysHashtable.put(ROTATE,ROTATE);
		mSettingKeysHashtable.put(ROTATE_EXTRA180,ROTATE_EXTRA180);
		mSettingKeysHashtable.put(EMULATION,EMULATION);
		mSettingKeysHashtable.put(EMULATION_EOM,EMULATION_EOM);
		mSettingKeysHashtable.put(EMULATION_FONT_SIZE,EMULATION_FONT_SIZE);
		mSettingKeysHashtable.put(EMULATION_SYNC,EMULATION_SYNC);
		mSettingKeysHashtable.put(EMULATION_EOL,EMULATION_EOL);
		mSettingKeysHashtable.put(EMULATION_DOUBLE_SYNC,EMULATION_DOUBLE_SYNC);
		mSettingKeysHashtable.put(EMULATION_SP_EOF_HPGL,EMULATION_SP_EOF_HPGL);
		mSettingKeysHashtable.put(EMULATION_SP_EOF_HPGL2,EMULATION_SP_EOF_HPGL2);
		mSettingKeysHashtable.put(EMULATION_STEP_SIZE,EMULATION_STEP_SIZE);
		mSettingKeysHashtable.put(EMULATION_MARGIN_TOP,EMULATION_MARGIN_TOP);
		mSettingKeysHashtable.put(EMULATION_MARGIN_BOTTOM,EMULATION_MARGIN_BOTTOM);
		mSettingKeysHashtable.put(EMULATION_MARGIN_RIGHT,EMULATION_MARGIN_RIGHT);
		mSettingKeysHashtable.put(EMULATION_MARGIN_LEFT,EMULATION_MARGIN_LEFT);
		mSettingKeysHashtable.put(EMULATION_ORIGIN_HPGL,EMULATION_ORIGIN_HPGL);
		mSettingKeysHashtable.put(EMULATION_ORIGIN_HPGL2,EMULATION_ORIGIN_HPGL2);
		mSettingKeysHashtable.put(EMULATION_ORIGIN_CALCOMP,EMULATION_ORIGIN_CALCOMP);
		mSettingKeysHashtable.put(EMULATION_MERGE_HPGL,EMULATION_MERGE_HPGL);
		mSettingKeysHashtable.put(EMULATION_MERGE_HPGL2,EMULATION_MERGE_HPGL2);
		mSettingKeysHashtable.put(EMULATION_MERGE_CALCOMP,EMULATION_MERGE_CALCOMP);
		mSettingKeysHashtable.put(EMULATION_LINE,EMULATION_LINE);
		mSettingKeysHashtable.put(EMULATION_PLOTTER_TYPE,EMULATION_PLOTTER_TYPE);
		mSettingKeysHashtable.put(EMULATION_CHECK,EMULATION_CHECK);
		mSettingKeysHashtable.put(PEN_MODE,PEN_MODE);
		mSettingKeysHashtable.put(PEN_MODE_PENS,PEN_MODE_PENS);
		mSettingKeysHashtable.put(PJL,PJL);
		}

	private static Hashtable mDefaultTables = new Hashtable(30);
   
   /**
    * Creates a job object of the given type
	 * @param iJobType type of the job
	 */	
	public static IJob createJob(ConstantString iJobType) 
		{	
		// IJobTypes constants are inherited through the implements clause and compared with
		// equals, so a null iJobType throws NullPointerException at this first test.
		if (iJobType.equals(NORMAL_PRINT_JOB))
			{
			// Example: createJob(NORMAL_PRINT_JOB) returns a new NormalPrintJob, while
			// createJob(SIMPLE_JOB) returns a plain Job.
			return(new NormalPrintJob());
			}				
		else if (iJobType.equals(NORMAL_SCAN_JOB))
			{
			// Scan and matrix types are recognised but rejected with the same exception as an
			// unknown type, so a caller cannot tell the cases apart from the exception.
			throw (new NotAllowedTypeOfJobException());
			}
		else if (iJobType.equals(MATRIX_PRINT_JOB))
			{
			throw (new NotAllowedTypeOfJobException());
			}
		else if (iJobType.equals(SIMPLE_JOB))
			{
			// Each call builds a fresh Job, so no state is shared between jobs returned here.
			return(new Job());
			}
		else
			{
			// NotAllowedTypeOfJobException is unchecked, so callers need not declare it but should
			// expect it for any type other than the two accepted ones.
			throw (new NotAllowedTypeOfJobException());
			}
		}	
	
	/**
	 * Creates a new empty document
	 */
	public static final IDocument createDocument()
		{
		// Each call returns a new Document; no instance is cached or reused.
		return(new Document());
		}	
	
	/**
	 * Utility method to load the JobModule DLL
	 * If the dll doesn't exists or couldn't be loaded an exception is thrown 
	 * @param pLibrary the string that represents the DLL's name
	 */
	public static final void loadJobModuleLibrary(String pLibrary)
		throws CppJobModuleNotAvailableException
		{
		// Catching Throwable also covers errors such as UnsatisfiedLinkError when the library file
		// is missing or fails to link, and SecurityException, so every load failure reaches the
		// caller as the checked CppJobModuleNotAvailableException carrying the library name.
		try
			{
			// System.loadLibrary maps the bare name to the platform's file name and searches the
			// library path; this must succeed before any native encoder of this class is called.
			System.loadLibrary(pLibrary);
			}
		catch (Throwable iThrowable)
			{	
			throw (new CppJobModuleNotAvailableException(pLibrary));	
			}		
		}
		
	/**
	 * Caches the Class object used as the log source in main; it is filled on the first log call
	 * and reused by the later ones.
	 */
	static Class     jobModuleClass = null;											
	/**
	 * Methode main servant a tester le module.
	 */
	public static void main(String[] args) 
		{
		// The conditional assigns jobModuleClass through classForName only while it is still null,
		// so the lookup happens once per run.
		Log.logMessage(jobModuleClass== null ? (jobModuleClass=classForName("com.syveno.job_module.JobModule")) : jobModuleClass , "Unitary test");
		try {
			// Uses the same factory path as callers, so a rejected type would show up here as an
			// exception caught below.
			IJob lJob = JobModule.createJob(IJobTypes.NORMAL_PRINT_JOB);
								Log.logMessage(jobModuleClass== null ? (jobModuleClass=classForName("com.syveno.job_module.JobModule")) : jobModuleClass ,"NORMAL_PRINT_JOB created");
			// serialization test
			FileOutputStream lFileOutputStream = new FileOutputStream("t.tmp"); 
			// The finally closes the file even when writing fails; only the file stream is closed,
			// so the flush just before it is what pushes the object stream's buffered bytes into
			// the file.
			try {
			ObjectOutputStream lObjectOutputStream = new ObjectOutputStream(lFileOutputStream); 
			// Writes the whole object graph reachable from the job; any member that is not
			// Serializable raises NotSerializableException, which ends in the catch below.
			lObjectOutputStream.writeObject(lJob);
			lObjectOutputStream.flush();
			} finally {
			lFileOutputStream.close();
			}
				Log.logMessage(jobModuleClass== null ? (jobModuleClass=classForName("com.syveno.job_module.JobModule")) : jobModuleClass , "NORMAL_PRINT_JOB serialized : write");
			// "t.tmp" is resolved against the current working directory and is left on disk after
			// the test.
			FileInputStream lFileInputStream = new FileInputStream("t.tmp"); 
			try {
			ObjectInputStream lObjectInputStream = new ObjectInputStream(lFileInputStream); 
			// readObject builds a new object graph, so lJob now refers to a copy; a file holding
			// something other than an IJob fails the cast with ClassCastException.
			lJob = (IJob)lObjectInputStream.readObject();
			} finally {
			lFileInputStream.close();		
			}
				Log.logMessage(jobModuleClass== null ? (jobModuleClass=classForName("com.syveno.job_module.JobModule")) : jobModuleClass ,"NORMAL_PRINT_JOB read");
			
		} catch (Throwable e) {
		// Any Throwable from the test, errors included, is logged as an error and then in full at
		// debug level, after which main returns normally.
		Log.logError(jobModuleClass== null ? (jobModuleClass=classForName("com.syveno.job_module.JobModule")) : jobModuleClass ,"Unitary failed due to exception");
		Log.logDebug(jobModuleClass== null ? (jobModuleClass=classForName("com.syveno.job_module.JobModule")) : jobModuleClass , e);
		}
		}



		
		
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError with the same message, an
	 * Error, so the conditional expressions in main can call this without a try block.
	 */
	static  Class classForName( String iClassName )
		{
		try {
			return	Class.forName(iClassName);
			}
		catch (java.lang.ClassNotFoundException iClassNotFoundException)
			{
			//we could not find the Class , he is not linked
			throw new NoClassDefFoundError( iClassNotFoundException.getMessage() );
			}
		}

   /**
    * Entry point for OJT 2.0. 
	 * encode NormalPrintJob in Job Ticket Data Format
 	 * @param iNormalPrinJob NormalPrintJob, value to encode
	 * @param iStream OutputStream, stream to write encoded data into
	 */
	public	 static final synchronized native void OJT_2_0_EncodeNormalPrintJob
		(
		NormalPrintJob iNormalPrinJob,
		OutputStream iStream
		);


   /**
    * Entry point for OJT 2.0. 
	 * encode NormalPrintJob in Job Ticket Data Format
 	 * @param iNormalPrinJob NormalPrintJob, value to encode
	 * @param iStream OutputStream, stream to write encoded data into
	 */
	public	 static final synchronized native void OJT_2_0_Data_EncodeNormalPrintJob
		(
		NormalPrintJob iNormalPrinJob,
		OutputStream iStream
		) throws DLLWarningException,DLLErrorException;

	
	/**
    	 * Entry point for OJT 2.1
		 * encode NormalPrintJob in Job Ticket Data Format
	 	 * @param iNormalPrinJob NormalPrintJob, value to encode
		 * @param iStream OutputStream, stream to write encoded data into
		 */
		public	 static final synchronized native void OJT_2_1_Data_EncodeNormalPrintJob
			(
			NormalPrintJob iNormalPrinJob,
			OutputStream iStream,
			boolean isFolderMaster
			) throws DLLWarningException,DLLErrorException;	


		/**
	    	 * Entry point for OJT 2.2
			 * encode NormalPrintJob in Job Ticket Data Format
		 	 * @param iNormalPrinJob NormalPrintJob, value to encode
			 * @param iStream OutputStream, stream to write encoded data into
			 */
			public	 static final synchronized native void OJT_2_2_Data_EncodeNormalPrintJob
				(
				NormalPrintJob iNormalPrinJob,
				OutputStream iStream,
				boolean isFolderMaster
				) throws DLLWarningException,DLLErrorException;

	/**
    	 * Entry point for OJT, the version being given by ver
		 * encode NormalPrintJob in Job Ticket Data Format
	 	 * @param iNormalPrinJob NormalPrintJob, value to encode
		 * @param iStream OutputStream, stream to write encoded data into
		 */
		public	 static final synchronized native void OJT_Data_EncodeNormalPrintJob
			(
			NormalPrintJob iNormalPrinJob,
			OutputStream iStream,
			int ver,
			boolean isFolderMaster
			) throws DLLWarningException,DLLErrorException;	
	

	
   /**
    * Entry point for RCF 2.5. 
	 * encode NormalPrintJob in Job Ticket Data Format
	 */
	public	 static final synchronized native void RCF_2_5_EncodeNormalPrintJob
		(
		NormalPrintJob iNormalPrinJob,
		OutputStream iStream,
		boolean isFolderMaster
		);


	}
