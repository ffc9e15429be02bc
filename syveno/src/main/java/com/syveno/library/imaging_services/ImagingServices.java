/*
 * Wraps a native conversion library that a static block loads once per class load. getInstance and
 * getTestInstance each keep a single shared object, which is created only when initInstance or
 * initTestInstance, reading Framework settings or a Properties object, gets zero back from
 * initPoker. Each conversion call clears the abort flag, maps a language name to its index in
 * mRafLanguages, and passes a canonical path as bytes to a synchronized native routine under a
 * session handle. It then turns the outcome into IImagingServicesErrorCodes values, with a pending
 * abort taking priority. Input bytes for a session are pushed in through the static setInputStream
 * and closed with notifyInputFileComplete, as main does from a second thread.
 */
package com.syveno.library.imaging_services;

import com.syveno.framework.lu.Framework;
import com.syveno.lombok.lu.Lombok;
import com.syveno.module.communication.PostscriptInfo;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ImagingServices implements IImagingServicesErrorCodes 
{
    /**
     * System.loadLibrary maps this bare name to the platform's file name, for example
     * ImagingServices.dll on Windows or libImagingServices.so on Linux.
     */
    private static final String IMAGING_SERVICES_LIBRARY_NAME = "ImagingServices";

    /**
     * Neither init method passes this value to initPoker as it stands; both pass sKey + 4908,
     * which is 37373.
     */
    private static int sKey = 32465;    
    
    /**
     * Equals 12, the index of "UNKNOWN" in mRafLanguages, so an unmatched or missing language name
     * sends the same index as the explicit name "UNKNOWN".
     */
    private static final int IS_LANGUAGE_UNKNOWN  = 0x000C;    
    static public final String LANGUAGE_UNKNOWN   = "";
    
    /**
     * Key read from Framework by initInstance; only the text "true", in any letter case, turns the
     * rotation parameter on.
     */
    static public final String USE_HP_NATIVE_ORIENTATION = "PK_HPGL_NATIVE_ORIENTATION";
    /**
     * Parameter name that initInstance hands to setPokerParameterBoolean before initPoker runs.
     */
    static public final String POKER_PARAM_USE_HPGL_NATIVE_ROTATION = "HpAndHp2AutomaticRotation";

    /**
     * Picked from the PK_PAGE_GENERATION setting: "TILE" gives 1, "STRIP" gives 2, and any other
     * text stays at 0.
     */
    private static final int POKER_RAW_PAGE_ORGANISATION   =   0;
    private static final int POKER_TILE_PAGE_ORGANISATION  =   1;
    private static final int POKER_STRIP_PAGE_ORGANISATION =   2;

    /**
     * Picked from PK_OUTPUT_GENERATION: only "ENHANCED", ignoring case, gives 1.
     */
    private static final int POKER_NORMAL_OUTPUT_GENERATION    = 0;
    private static final int POKER_ENHANCED_OUTPUT_GENERATION  = 1;

    //**********************************  POKER Languages  *************************************************
    private static final int POKER_INTERPRETER = 0x00000001;
    private static final int PS_INTERPRETER    = 0x00000002;

    //**********************************  POKER PS fonts Japanese *************************************************
    private static final int PS_JAPANESE_FONTS      = 0x00000004;
    /**
     * These bits are ORed into the psFeatures mask; with Japanese and traditional Chinese
     * licensed, initInstance sends 0x01 | 0x02 | 0x04 | 0x10 = 0x17.
     */
    private static final int PS_SIMPLIFIED_CHINESE  = 0x00000008;
    private static final int PS_TRADITIONAL_CHINESE = 0x00000010;

    
    /**
     * The array index of a name is the language number sent to the native side, so the order must
     * not change: "POSTSCRIPT" gives 8 and "PDF" gives 19. Matching is exact and case-sensitive,
     * so "pdf" falls back to 12.
     */
    private static String[] mRafLanguages = {"HPGL2", "RTL", "HPGL", "BGL", "VDF", "CALS", 
                                              "TIFF", "CALCOMP", "POSTSCRIPT", "CGM", "CCRF", 
                                              "ASCII", "UNKNOWN", "EDMICS", "NIRS", "RCF",
                                              "OJT", "OJS", "PJL", "PDF", "CDCL"};

    /**
     * Holds a value already scaled into the range set by initConvertProgressStatus, not the raw
     * percent.
     */
    private int                 mConvertProgressStatus = 0;    
    private int                 mCurrentPageNumber     = 0;
    /**
     * Bounds used to scale the progress percent; they default to 0 and 100, so the status equals
     * the raw percent until initConvertProgressStatus changes them.
     */
    private int                 mMinProgressValue      = 0;
    private int                 mMaxProgressValue      = 100;
    /**
     * Volatile because abortConversion writes it without taking the monitor that a running
     * conversion holds, and the converting thread must still see the write.
     */
    private volatile boolean    mAbortConversion       = false;

    /**
     * Held apart from sTestInstance so that the Framework-configured object and the
     * Properties-configured one are each created at most once. If init fails the field stays null,
     * and the next call tries initPoker again.
     */
    private static ImagingServices sInstance     = null;      
    private static ImagingServices sTestInstance = null;      

    //
    // interface to the native POKER library
    //
    native synchronized public int convertFormat(    String psInputPath,
                                                     String tiffOutputPath);
    native public void testPoker();
    /**
     * convertFormat passes its options argument into this last parameter.
     */
    protected native synchronized int streamedConvertFormat( long pSession,
                                                             byte[] psInputPath,
                                                             int rafLanguage,
                                                             int fileSize,
                                                             int colorSpace);
    protected native synchronized int streamedConvertFormatAndGetPageCount( long pSession,
                                                            byte[] psInputPath,
                                                            int rafLanguage,
                                                            int fileSize,
                                                            int[] pageCount);                                                            
    //
    // interface to the native POKER help functions
    //

    private native static synchronized void destroyPoker();
    /**
     * Returns a status that getInstance and getTestInstance compare against
     * IMAGING_SERVICES_NO_ERROR; both init methods call it as their last step.
     */
    private native static synchronized int  initPoker(  int key,
                                                        String pokerTablesPath,
                                                        String psFontsDir,
                                                        String tempPath,
                                                        String defaultPrinter,
                                                        int pageOrganisation,
                                                        int outputGeneration,
                                                        int psFeatures,
                                                        int memory,
                                                        int hd_empty);
                                                        
    private native static synchronized void initInputStream (byte[] ps_input_path);     
    
    /**
     * main calls this after setInputStream, on the same session value, once the whole file has
     * been handed over.
     */
    public native static synchronized void notifyInputFileComplete(long pSession);  
    
    private native static synchronized void raiseAbortFlag(long pSession);

    /**
     * length gives how many bytes of buffer to use; main passes the full array and its length.
     */
    public native static synchronized void setInputStream(long pSession, byte[] buffer, long length);
    
	public native static synchronized void releaseInputStream(long pSesssion);
	
	/**
	 * initInstance calls this before initPoker, so the value is set before the library is
	 * initialised.
	 */
	public native static synchronized void setPokerParameterBoolean(String parameterName, boolean activate);
	
	public native static synchronized void setPokerParameterInteger32(String parameterName, int value);

    /**
     * UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch. If loading
     * fails the class still loads, and any later native call throws UnsatisfiedLinkError.
     */
    static 
    {
        try
        {
            System.loadLibrary( IMAGING_SERVICES_LIBRARY_NAME );
        }
        catch(Exception ex)
        {
            Log.logError( ImagingServices.class,
                    "failed to load the imaging services library <"+IMAGING_SERVICES_LIBRARY_NAME+">");
            Log.logDebug(ImagingServices.class, ex);
        }
        catch(UnsatisfiedLinkError ex)
        {
            Log.logError( ImagingServices.class,
                    "failed to load the imaging services library <"+IMAGING_SERVICES_LIBRARY_NAME+">");
            Log.logDebug(ImagingServices.class, ex.getMessage());
        }
    }

    /**
     * Static synchronized, so two threads cannot both run initPoker; callers must handle a null
     * result when init fails.
     */
    public static synchronized ImagingServices getInstance()
    {
        if (sInstance == null)
        {
            if (initInstance() == IMAGING_SERVICES_NO_ERROR)
            {
                sInstance = new ImagingServices();
            }
            else // Init error or path not found
            {
                Log.logError( ImagingServices.class,
                              "failed to init Imaging Services");
            }
        }
        return sInstance;
    }
    
    public void log()
    {
    }

    /**
     * Uses the given Properties in place of Framework and keeps its own singleton. A second call
     * with different properties returns the first object and ignores the new values.
     */
    public static synchronized ImagingServices getTestInstance(Properties pProperties)
    {
        if (sTestInstance == null)
        {
            if (initTestInstance(pProperties) == IMAGING_SERVICES_NO_ERROR)
            {
                sTestInstance = new ImagingServices();
            }
            else // Init error or path not found
            {
                Log.logError( ImagingServices.class,
                              "failed to init Imaging Services");
            }
        }
        return sTestInstance;
    }
    
    /**
     * Same steps as initInstance, except that the feature mask turns on every interpreter and font
     * bit, printerModel has a default, and no HPGL rotation parameter is set.
     */
    protected static synchronized int initTestInstance(Properties pProperties)
    {
        String pokerPath    = pProperties.getProperty("POKER_DIR" );
        String psFontsDir  = pProperties.getProperty("POKER_PS_FONTS_DIR");
        String printerModel = pProperties.getProperty("VIEWER_PRINTER", "GeminiColor100");

        String wTmpDirPathName = pProperties.getProperty("TEMPORARY_FILE_PATH");
        // The directory is TEMPORARY_FILE_PATH plus a separator and "tmp". mkdir creates only this
        // last level, so the parent must already exist.
        File   wTmpDir         = new File(wTmpDirPathName + File.separator + "tmp");
        // When the directory already exists nothing is created. A SecurityException is only
        // logged, and its path is still passed to initPoker.
        if (!wTmpDir.isDirectory() )
        {
            try
            {
                wTmpDir.mkdir();
            }
            catch(SecurityException ex1)
            {
                Log.logError( ImagingServices.class,
                              "failed to create" + wTmpDir + "directory");
                Log.logDebug(ImagingServices.class, ex1);
            }
        }
        
        int pageOrganisation = POKER_RAW_PAGE_ORGANISATION; //By default define as RAW
        // PK_PAGE_GENERATION is compared ignoring case, so "tile" and "Tile" both select the tile
        // layout.
        if (pProperties.getProperty("PK_PAGE_GENERATION").equalsIgnoreCase("TILE"))
        {
            pageOrganisation = POKER_TILE_PAGE_ORGANISATION;
        }
        else if (pProperties.getProperty("PK_PAGE_GENERATION").equalsIgnoreCase("STRIP"))
        {
            pageOrganisation = POKER_STRIP_PAGE_ORGANISATION;
        }
        int outputGeneration = POKER_NORMAL_OUTPUT_GENERATION;
        if (pProperties.getProperty("PK_OUTPUT_GENERATION").equalsIgnoreCase("ENHANCED"))
        {
            outputGeneration = POKER_ENHANCED_OUTPUT_GENERATION;
        }
        
        // the test instance enables every interpreter and font set
        int pokerFeatures = POKER_INTERPRETER | PS_INTERPRETER | PS_JAPANESE_FONTS
                          | PS_SIMPLIFIED_CHINESE | PS_TRADITIONAL_CHINESE;

        // A missing or non-numeric value, or one beyond int range such as "4294967296", makes
        // parseInt throw. The fallback is 67108864, which is 64 × 1024 × 1024.
        int memorySize;
        try 
        {
            memorySize = Integer.parseInt(pProperties.getProperty("POKER_MEMORY_SIZE"));
        }
        catch (Exception e) 
        {
            Log.logError( ImagingServices.class, "Memory allocated to poker is not defined in framework.properties");
            memorySize = 67108864;//64 MB by default
        }

        // Falls back the same way as memorySize, to 268435456, which is 256 × 1024 × 1024.
        int hddLimit;
        try 
        {
            hddLimit = Integer.parseInt(pProperties.getProperty("POKER_HDD_LIMIT"));
        }
        catch (Exception e) 
        {
            Log.logError( ImagingServices.class, "HDD allocated to poker is not defined in framework.properties");
            hddLimit = 268435456;//256 MB by default
        }

        return initPoker( sKey + 4908,
                          pokerPath,
                          psFontsDir,
                          wTmpDir.toString(),
                          printerModel,
                          pageOrganisation,
                          outputGeneration,
                          pokerFeatures,
                          memorySize,
                          hddLimit);
    }   
    /**
     * Reads its settings from Framework and adds font bits only where getPostscriptInfo reports a
     * licence. It also sets the HPGL rotation parameter before calling initPoker.
     */
    protected static synchronized int initInstance()
    {
        String pokerPath    = Framework.getFramework().getString("POKER_DIR" );
        String psFontsDir  = Framework.getFramework().getString("POKER_PS_FONTS_DIR");
        String printerModel = Framework.getFramework().getString("VIEWER_PRINTER");

        String wTmpDirPathName = Framework.getFramework().getString("TEMPORARY_FILE_PATH");
        // Appends a backslash and "tmp" to TEMPORARY_FILE_PATH; mkdir creates only that last
        // level.
        File   wTmpDir         = new File(wTmpDirPathName + "\\tmp");
        if (!wTmpDir.isDirectory() )
        {
            try
            {
                wTmpDir.mkdir();
            }
            catch(SecurityException ex1)
            {
                Log.logError( ImagingServices.class,
                              "failed to create" + wTmpDir + "directory");
                Log.logDebug(ImagingServices.class, ex1);
            }
        }
        int pageOrganisation = POKER_RAW_PAGE_ORGANISATION; //By default define as RAW
        if (Framework.getFramework().getString("PK_PAGE_GENERATION").equalsIgnoreCase("TILE"))
        {
            pageOrganisation = POKER_TILE_PAGE_ORGANISATION;
        }
        else if (Framework.getFramework().getString("PK_PAGE_GENERATION").equalsIgnoreCase("STRIP"))
        {
            pageOrganisation = POKER_STRIP_PAGE_ORGANISATION;
        }
        int outputGeneration = POKER_NORMAL_OUTPUT_GENERATION;
        if (Framework.getFramework().getString("PK_OUTPUT_GENERATION").equalsIgnoreCase("ENHANCED"))
        {
            outputGeneration = POKER_ENHANCED_OUTPUT_GENERATION;
        }
        // Never null, because getPostscriptInfo falls back to a new PostscriptInfo when the lookup
        // throws.
        PostscriptInfo wPostscriptInfo = getPostscriptInfo();
        // Both interpreter bits are always on, giving a base mask of 0x03 before the licence
        // checks.
        int pokerFeatures = POKER_INTERPRETER | PS_INTERPRETER;
        if (wPostscriptInfo.isPsJapaneseLicensed())
        {
            pokerFeatures |= PS_JAPANESE_FONTS;
        }
        if (wPostscriptInfo.isPsCnsLicensed())
        {
            pokerFeatures |= PS_SIMPLIFIED_CHINESE;
        }
        if (wPostscriptInfo.isPsCntLicensed())
        {
            pokerFeatures |=  PS_TRADITIONAL_CHINESE;
        }

        int memorySize;
        try 
        {
            memorySize = Integer.parseInt(Framework.getFramework().getString("POKER_MEMORY_SIZE"));
        }
        catch (Exception e) 
        {
            Log.logError( ImagingServices.class, "Memory allocated to poker is not defined in framework.properties");
            memorySize = 67108864;//64 MB by default
        }

        int hddLimit;
        try 
        {
            hddLimit = Integer.parseInt(Framework.getFramework().getString("POKER_HDD_LIMIT"));
        }
        catch (Exception e) 
        {
            Log.logError( ImagingServices.class, "HDD allocated to poker is not defined in framework.properties");
            hddLimit = 268435456;//256 MB by default
        }

        String wHpglNativeOrientation = Framework.getFramework().getString(USE_HP_NATIVE_ORIENTATION);
        boolean wUseHpglNativeRotation = false;
        try
        {
            // "true".equalsIgnoreCase(null) returns false, so a missing setting leaves rotation
            // off instead of failing.
            wUseHpglNativeRotation = "true".equalsIgnoreCase(wHpglNativeOrientation);
        }
        catch(Throwable t)
        {
            Log.logError( ImagingServices.class, "HPGL native orientation is not defined in framework.properties");
        }
        // Must come before initPoker below, so the parameter is in place when the library
        // initialises.
        setPokerParameterBoolean(POKER_PARAM_USE_HPGL_NATIVE_ROTATION, wUseHpglNativeRotation);
        return initPoker( sKey + 4908,
                          pokerPath,
                          psFontsDir,
                          wTmpDir.toString(),
                          printerModel,
                          pageOrganisation,
                          outputGeneration,
                          pokerFeatures,
                          memorySize,
                          hddLimit);
    }
    /**
     * getCanonicalPath makes the path absolute and resolves "." and ".." parts, so
     * "in/../plot.hpg" becomes the full path of plot.hpg. getBytes uses the platform default
     * charset. A null path gives null, and an IOException from getCanonicalPath makes the callers
     * return IMAGING_SERVICES_CONVERT_ERROR.
     */
    private byte[] getPathAsBytes(String path) throws IOException
    {
    	if (path != null)
    	{
	        File outfile = new File(path);
	        path = outfile.getCanonicalPath();
	        return path.getBytes();
    	}
    	return null;
    }
    
    /**
     * Clears the abort flag first so that an abort from an earlier run does not cancel this one.
     * After the native call returns, a pending abort is reported before any native error code.
     */
    synchronized public int convertFormatAndGetPageCount(long pSession,
                                                String psInputPath, 
                                                String psLanguage,
                                                int  fileSize,
                                                int[] pageCount)
    {
        mAbortConversion = false;
        int inputLanguage = IS_LANGUAGE_UNKNOWN;
        // A null or empty name skips the lookup and keeps index 12; a name missing from
        // mRafLanguages also keeps 12.
        if (psLanguage != null && !psLanguage.equals(""))
        {
            for (int i = 0; i < mRafLanguages.length; i++) 
            {
                if (mRafLanguages[i].equals(psLanguage)) 
                {
                    inputLanguage = i;
                    break;
                }
            }
        }
        int error = 0;
        try
        {
            error = streamedConvertFormatAndGetPageCount(
            				pSession,
            				getPathAsBytes(psInputPath),
                            inputLanguage,
                            fileSize,
                            pageCount); 
        }
        catch(IOException ex)
        {
        	Log.logError(ImagingServices.class, "convertFormatAndGetPageCount: IOException: " + ex.getMessage());
        	return IMAGING_SERVICES_CONVERT_ERROR;
        }
        // The abort check comes first, so a run stopped through setConvertProgressStatus reports
        // OPERATION_ABORTED_BY_USER even when the native call also returned nonzero.
        if (mAbortConversion)
        {
            Log.logDebug(this, "Convert format aborted by user");
            return IMAGING_SERVICES_OPERATION_ABORTED_BY_USER;
        }
        else if (error != 0)
        {
            Log.logDebug(this, "Convert format aborted by user = " + error + "File size = " + fileSize );
            return IMAGING_SERVICES_CONVERT_ERROR;
        }
        
        return IMAGING_SERVICES_NO_ERROR;
    }

    /**
     * Same as the five-argument form with options 0.
     */
    public int convertFormat(        long      pSession,
                                            String    psInputPath, 
                                            String    psLanguage,
                                            int       fileSize)
	{
		return convertFormat(pSession, psInputPath, psLanguage, fileSize, 0);
	}
    /**
     * Follows the same steps as convertFormatAndGetPageCount, but calls streamedConvertFormat and
     * passes options where that call forwards pageCount.
     */
    synchronized public int convertFormat(long       pSession,
                                          String     psInputPath, 
                                          String     psLanguage,
                                          int        fileSize,
                                          int        options)
    {
        mAbortConversion = false;
        int inputLanguage = IS_LANGUAGE_UNKNOWN;
        if (psLanguage != null && !psLanguage.equals(""))
        {
            for (int i = 0; i < mRafLanguages.length; i++) 
            {
                if (mRafLanguages[i].equals(psLanguage)) 
                {
                    inputLanguage = i;
                    break;
                }
            }
        }
        int error = 0;
        try
        {
            error = streamedConvertFormat(
            				pSession,
            				getPathAsBytes(psInputPath),
                            inputLanguage,
                            fileSize,
                            options); 
        }
        catch(IOException ex)
        {
        	Log.logError(ImagingServices.class, "convertFormat: IOException: " + ex.getMessage());
        	return IMAGING_SERVICES_CONVERT_ERROR;
        }
        if (mAbortConversion)
        {
            Log.logDebug(this, "Convert format aborted by user");
            return IMAGING_SERVICES_OPERATION_ABORTED_BY_USER;
        }
        else if (error != 0)
        {
            Log.logDebug(this, "Convert format aborted by user = " + error + "File size = " + fileSize );
            return IMAGING_SERVICES_CONVERT_ERROR;
        }
        
        return IMAGING_SERVICES_NO_ERROR;
    }
    /**
     * The empty language name maps to index 12, and options is 0.
     */
    public int convertFormat(long       pSession,
                            String     psInputPath, 
                            int        fileSize)
    {
        return convertFormat(pSession, psInputPath, "", fileSize, 0);
    }

    /**
     * Reads the field without the monitor, so it can be polled from another thread while a
     * synchronized conversion is running.
     */
    public int getConvertProgressStatus()
    {
        return mConvertProgressStatus;
    }    
    
    private native synchronized int getPageCount(long     pSession,
    											  int      fileSize,
    											  int[]    pageCount);	
    /**
     * Unlike the convert methods it does not clear mAbortConversion first. The flag is therefore
     * whatever the last conversion or abortConversion call left, and psInputPath is not passed on.
     */
    synchronized public int getDocumentPageCount( long        pSession,
                                      String      psInputPath,
                                      int         fileSize,
                                      int[]       pageCount)
    {
    	int error = getPageCount(pSession, fileSize, pageCount);
    	
        if (mAbortConversion)
        {
        	Log.logDebug(this, "Page count aborted by user");
            return IMAGING_SERVICES_OPERATION_ABORTED_BY_USER;
        }
        else if (error != 0)
        {
        	Log.logDebug(this, "Poker Module error = " + error + "File size = " + fileSize );
            return IMAGING_SERVICES_CONVERT_ERROR;
        }
                                      	
    	return IMAGING_SERVICES_NO_ERROR;
    }

    /**
     * Integer arithmetic maps percent into [min, max]: with min 20, max 60 and percent 50 it
     * stores 20 + 40 × 50 / 100 = 40. The result is true while no abort is pending.
     */
    public boolean setConvertProgressStatus(int percent, int page)
    {
        mConvertProgressStatus = mMinProgressValue 
                               + (mMaxProgressValue - mMinProgressValue) * percent / 100;
        mCurrentPageNumber     = page;
        return !mAbortConversion; // Hack: just notify poker to stop by return value
    }
    
    /**
     * Call before a conversion to choose the range; status starts at min, and main uses 0 to 100.
     */
    public void initConvertProgressStatus(int min, int max)
    {
        mConvertProgressStatus = min;
        mMinProgressValue      = min;
        mMaxProgressValue      = max;
        mCurrentPageNumber     = 0;
    }

    /**
     * Not synchronized, so it can run while a convert method holds the instance monitor; the flag
     * is read after the native call returns.
     */
    public void abortConversion()
    {
        mAbortConversion = true;
    }

    /**
     * Leaves sInstance and sTestInstance set, so later getInstance calls return the same object
     * without calling initPoker again.
     */
    public static void freeResources()
    {
        destroyPoker();
    }    
    
    /**
     * Any Throwable in the lookup chain, including a null link, is logged and replaced by a
     * default PostscriptInfo, whose licence flags then decide the font bits.
     */
    private static PostscriptInfo getPostscriptInfo()
    {
        PostscriptInfo pPostscriptInfo;
        try
        {
            pPostscriptInfo = Lombok.getDestinationHandler().getDefaultDestination().getDeviceEntity()
                                    .getPortEntity().getPostscriptInfo();
        }
        catch(Throwable t)
        {
            Log.logError(ImagingServices.class, "Failed to retrieve the PostscriptInfo");
            pPostscriptInfo = new PostscriptInfo();
        }
        return pPostscriptInfo;
    }
    
    /**
     * Goes through the Framework singleton from getInstance, not through this object.
     */
    public void testPokerCall()
    {
        ImagingServices wInstance = ImagingServices.getInstance();
        if (wInstance != null)
        {
            wInstance.testPoker();
        }
    }
    
    /**
     * Test harness that reads poker_test.properties from the working directory. If that file
     * cannot be read the error is printed and the run continues with empty properties, so
     * input_file and output_file take their defaults.
     */
    public static void main(String[] args) 
    {
        ImagingServices   img = null;
        Properties     prop = new Properties();
        
        try 
        {
            FileInputStream input = new FileInputStream("poker_test.properties");
            try
            {
                prop.load(input);
            }
            finally
            {
                input.close();
            }
        } 
        catch (IOException ex) 
        {
            ex.printStackTrace();
        } 
        String wIntRastFile = prop.getProperty("input_file", "D:\\PEWG\\plots\\artwork.hpg");

        String wTiffFile = prop.getProperty("output_file", "d:\\poker_out.tif");
        // getTestInstance returns null when initPoker fails, so the run stops with exit status 1.
        img = ImagingServices.getTestInstance(prop);
        if (img == null)
        {
           System.err.println("ImagingServices ref is null !");
           System.exit(1);
        }
        img.initConvertProgressStatus( 0, 100);
        // The current time serves as the session value, shared by the feeder thread and the
        // conversion call below.
        final long pWaitConvertSession = System.currentTimeMillis();
        Runnable     pRunnable = new Runnable()
                                 {
                                     public void run()
                                     {
                                         // Streams the input file into the session, then marks its end.
                                         try
                                         {
                                             byte[] wData = java.nio.file.Files.readAllBytes(new File(wIntRastFile).toPath());
                                             ImagingServices.setInputStream(pWaitConvertSession, wData, wData.length);
                                         }
                                         catch (IOException ex)
                                         {
                                             ex.printStackTrace();
                                         }
                                    	 ImagingServices.notifyInputFileComplete(pWaitConvertSession);
                                     }
                                 };
        // The feeder thread runs alongside the conversion on the main thread. Its static
        // synchronized calls lock the class, while the conversion locks the instance, so the two
        // do not block each other.
        new Thread(pRunnable).start();
        
        
                 
        String     psInputPath        = wIntRastFile;
        String     tempDirectory      = null;
        String     templFileName      = null;
        String     pCopyFileName      = "d:\\temp_transfer.tmp";
        int[]      pProgressStatus    = null;
        String     psLanguage         = "";
        // The path passed is the output file name, canonicalised by getPathAsBytes, while fileSize
        // is the input file's length. The pageCount slot starts at -1.
        int        rc = img.convertFormatAndGetPageCount(pWaitConvertSession,
                                     wTiffFile,
                                     psLanguage,
                                     (int)new File(psInputPath).length(),
                                     new int[]{-1});          
        System.err.println("ImagingServices.main(): end test with result = " + rc );        
    }
}
