/*
 * Runs one PeltJob on one Printer in its own thread and lets a Swing UI follow the job by polling
 * getters. run picks a print mode from the license service and hands the inner Controller to
 * PeltJob.printJobOnPrinter; the print task then calls back into the Controller with warnings,
 * errors and progress. Warnings are queued as wait reasons. When the job begins, each queued
 * reason blocks the print thread in pausePrintProcess until the UI calls resumePrintProcess or
 * cancel. Progress goes to the event dispatch thread through commit, so getPrintProgress is meant
 * to be read there.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.framework.ITask;
import com.syveno.framework.license_service.ILicenseService;
import com.syveno.framework.lu.Framework;
import com.syveno.framework.util.FileException;
import com.syveno.job_module.IJobAttributes;
import com.syveno.job_module.UnknownJobAttributeException;
import com.syveno.library.flexlm.ILicenseLogCtrl;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.job_encoder.EncodingException;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.task.print_job_task.IPrintJobOnDestinationTask;
import com.syveno.lombok.task.print_job_task.IPrintJobTaskController;
import com.syveno.module.communication.NetworkException;
import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.swing.MonitorableThread;
import com.syveno.util.ConstantString;
import com.syveno.util.LinkedException;
import com.syveno.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class PrintJobThread extends MonitorableThread
	implements ILicenseLogCtrl
{
	/**
	 * Callback object given to the print task. The outer thread's getters read its state, and the
	 * Controller instance itself is the monitor for wait and notify.
	 */
	private final class Controller implements IPrintJobTaskController
	{
		private boolean mIsWaiting = false;
		/**
		 * Reset to WAIT_NOT_WAITING by resumePrintProcess, so it is non-zero only while a pause is
		 * in progress.
		 */
		private int mWaitReason = WAIT_NOT_WAITING;
		// wait reasons collected during preparation, handled when the job begins
		private Map mPendingWaitReasons = new HashMap();
        private ConstantString mPrinterWarningStatus = Printer.STATUS_OK;
        private ConstantString mFolderError;
        private String mFileName;
        /**
         * Last outcome set by the error callbacks; it stays PRINT_ERROR_NO_ERROR unless one of
         * them runs.
         */
        private int mPrintErrorCode = PRINT_ERROR_NO_ERROR;
        private ConstantString mPrinterErrorStatus = Printer.STATUS_OK;

		public Controller()
		{
            super();
            mFileName = "";
		}

		// blocks until resumePrintProcess() is called; returns whether printing may go on
		public boolean pausePrintProcess(int reason)
		{
			boolean result;
			// WAIT_NOT_WAITING returns true at once without blocking. Otherwise the flags are set
			// and wait() is entered under the same lock that resumePrintProcess takes, so a resume
			// cannot fall between setting mIsWaiting and starting to wait.
			if (reason != WAIT_NOT_WAITING)
			{
				synchronized(this)
				{
					mIsWaiting = true;
					mWaitReason = reason;
					try
					{
						wait();
					}
					catch (InterruptedException exc)
					{
					}
				}
				// STATUS_RUNNING from the enclosing thread lets printing continue; anything else
				// stops it. cancel() calls super.cancel() before resuming this wait, so the status
				// read here is taken after that call.
				result = (getStatus() == STATUS_RUNNING);
			}
			else
			{
				result = true;
			}
			return result;
		}

		public boolean isWaiting()
		{
			return mIsWaiting;
		}

		public int getWaitReason()
		{
			return mWaitReason;
		}

		public ConstantString getPrinterWarningStatus()
		{
			return mPrinterWarningStatus;
		}

		public ConstantString getFolderError()
		{
            return mFolderError;
		}

		public void resumePrintProcess()
		{
			synchronized (this)
			{
				// Acts only while a pause is active. A resume, including the one from cancel, that
				// arrives when nothing waits has no effect and is not remembered for a later
				// pause.
				if (mIsWaiting)
				{
					mIsWaiting = false;
					mWaitReason = WAIT_NOT_WAITING;
                    notifyAll();
				}
			}
		}

		public int getPrintErrorCode()
		{
		    return mPrintErrorCode;
		}

        public ConstantString getPrinterErrorStatus()
        {
            return mPrinterErrorStatus;
        }

		public String getFileName()
		{
            return mFileName;
		}

        public boolean isJobCompatible() { return true; }

        public boolean beginPrintJob(INormalPrintJobEntity print_job, IPrintJobOnDestinationTask print_task)
        {
            boolean result = true;
            // Pending reasons are replayed in HashMap order, not insertion order. The loop stops
            // at the first pause that returns false, and the clear below drops the reasons not yet
            // replayed; the false result goes back to the task.
            for (Iterator it = mPendingWaitReasons.values().iterator(); it.hasNext() && result;)
            {
            	Integer reason = (Integer) it.next();
                result = pausePrintProcess(reason.intValue());
            }
            mPendingWaitReasons.clear();
            // The warning status shown during a pause is reset once the queued pauses have been
            // handled.
            mPrinterWarningStatus = Printer.STATUS_OK;
            return result;
        }

        public boolean beginUnknownEmulation(INormalPrintJobEntity print_job)
        {
            // Unknown emulations, unsupported emulations and an UNSUPPORTED_EMULATION warning all
            // queue the same reason, so together they cause at most one pause.
            Integer reason = new Integer(WAIT_CONFIRM_IGNORE_DISABLED_EMULATIONS);
            mPendingWaitReasons.put(reason, reason);
            return true;
        }

        public boolean beginIncompatible(INormalPrintJobEntity print_job)
        {
        	return true;
        }

        public boolean beginUnsupportedEmulation(INormalPrintJobEntity print_job)
        {
            Integer reason = new Integer(WAIT_CONFIRM_IGNORE_DISABLED_EMULATIONS);
            mPendingWaitReasons.put(reason, reason);
            return true;
        }

        public void setProgress(long sent, long total, INormalPrintJobEntity print_job)
        {
            setProgress(sent, total, print_job, print_job.getAssociatedDestination());
        }

        public void endPrinting()
        {
            commit(100);
        }

        public void setProgress(long sent, long total, INormalPrintJobEntity print_job, IDestinationEntity destination_entity)
		{
            // Rounds half up: 1 sent of 3 gives 33.33 + 0.5 = 33.83, truncated to 33, and 2 of 3
            // gives 67. With total 0 the float division gives Infinity, which casts to
            // Integer.MAX_VALUE, or NaN when sent is also 0, which casts to 0.
            commit((int)(((float)100 * sent / total) + 0.5));
		}

        public void handlePrintingError(String errorMessage)
        {
            Log.logDebug(this, "handlePrintingError (errorMessage) is not used");
        }

        public void handleProcessingError()
        {
            Log.logDebug(this, "handlePrintingError (errorMessage) is not used");
        }

        public void handleEmptyJob(INormalPrintJobEntity print_job)
        {
            // Pending pauses run first and their result is not used here; the empty-job code is
            // then recorded, so getPrintErrorCode reports it.
            beginPrintJob(print_job, null);
            mPrintErrorCode = PRINT_ERROR_EMPTY_JOB;
        }

        public void handlePrintingError(Exception e, IDestinationEntity destination_entity, INormalPrintJobEntity entity)
        {
            // The branch is chosen by the exception message, compared with the message constants
            // of NetworkException and EncodingException. A null message is treated as the empty
            // string, and a message that matches none of them yields PRINT_ERROR_NOT_DEFINED.
            String exceptionClass = (e.getMessage() != null) ? e.getMessage() : "";
            mPrintErrorCode = PRINT_ERROR_NO_ERROR;
            if (exceptionClass.equals(NetworkException.CANNOT_CONNECT))
            {
                mPrintErrorCode = PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION;
            }
            else if (exceptionClass.equals(NetworkException.NO_ACKNOLEDGE))
            {
                String job_name = "";
                try
                {
                    job_name = (String) entity.getJobEntityAttribute(IJobAttributes.JOB_NAME);
                }
                catch (UnknownJobAttributeException e1)
                {
                }
                mPrintErrorCode = PRINT_ERROR_JOB_NOT_ACCEPTED;
            }
            else if ((exceptionClass.equals(EncodingException.STREAM_READ))
                    ||(exceptionClass.equals(EncodingException.FILE_NOT_FOUND) ))
            {
                // The file name is taken only when the linked cause is a FileException for a file
                // added by reference. A LinkedException with any other cause leaves mFileName at
                // its previous value, while an exception that is not linked clears it.
                if (e instanceof LinkedException)
                {
                    Exception linkedException = ((LinkedException)e).getLinkedException();
                    if ((linkedException instanceof FileException)
                        && (((FileException)linkedException).isFileAddedByRef()))
                        mFileName = ((FileException)linkedException).getFileName();
                }
                else
                    mFileName = "";
                mPrintErrorCode = PRINT_ERROR_FILE_NOT_FOUND;
            }
            else if (exceptionClass.equals(NetworkException.NO_PORT_AVAILABLE))
            {
                mPrintErrorCode = PRINT_ERROR_NO_LOCAL_PORT_AVAILABLE;
            }
            else if (exceptionClass.equals(NetworkException.LOCAL_HOST_NOT_RESOLVED))
            {
                mPrintErrorCode = PRINT_ERROR_LOCAL_HOST_NAME_NOT_FOUND_ID;
            }
            else if (exceptionClass.equals(NetworkException.SOCKET_CLOSED))
            {
                mPrintErrorCode = PRINT_ERROR_NETWORK_PROBLEM;
            }
            else if (exceptionClass.equals(EncodingException.STREAM_WRITE))
            {
                mPrintErrorCode = PRINT_ERROR_WRITING_TEMPORARY_DATA;
            }
            else
            {
                mPrintErrorCode = PRINT_ERROR_NOT_DEFINED;

            }
        }

        public void setCancelInProgress()
        {
            mPendingWaitReasons.clear();
            mPrinterWarningStatus = Printer.STATUS_OK;
        }

        public void setCancelInProgress(INormalPrintJobEntity print_job)
        {
            mPendingWaitReasons.clear();
            mPrinterWarningStatus = Printer.STATUS_OK;
        }
        
        public void handlePrintingError(String errorMesage, String[] errorInformation) {
            Log.logDebug(this, "handlePrintingError (errorMesage, errorInformation) is not used");
        }

        public void demoPeriodHasExpired()
        {
            mPrintErrorCode = PRINT_ERROR_DEMO_PERIOD_HAS_EXPIRED;
        }

        public void inDemoPeriod(boolean demoMode, String message)
        {
            Integer reason = new Integer(WAIT_ACKNOWLEDGE_DEMO_MODE);
            mPendingWaitReasons.put(reason, reason);
        }

        /**
         * Each recognised status becomes a wait reason queued for beginPrintJob instead of a pause
         * here, and the job is always accepted at this point. Folder, printer warning and printer
         * error statuses also copy the detailed status from the task so the UI can show it while
         * waiting.
         */
        public boolean printWarning(INormalPrintJobEntity job_entity, IPrintJobOnDestinationTask task, ConstantString ID_status)
        {
            boolean accept_job = true;
        	int reason = WAIT_NOT_WAITING;
            if (ID_status.equals(IPrintJobTaskController.INCOMPATIBLE_SETTINGS))
            {
                reason = WAIT_CONFIRM_IGNORE_PRINTER_OPTIONS;
            }
            else if (ID_status.equals(IPrintJobTaskController.UNAVAILABLE_MEDIA_ON_PRESENT_FEEDERS))
            {
                reason = WAIT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_NOT_PRESENT;
            }
            else if (ID_status.equals(IPrintJobTaskController.FEEDER_EMPTY))
            {
                reason = WAIT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_FEEDER_EMPTY;
            }
            else if (ID_status.equals(IPrintJobTaskController.FOLDER_ERROR))
            {
                reason = WAIT_CONFIRM_IGNORE_FOLDER_ERROR;
                mFolderError = task.getFolderStatus();
            }
            else if (ID_status.equals(IPrintJobTaskController.UNSUPPORTED_EMULATION))
            {
                reason = WAIT_CONFIRM_IGNORE_DISABLED_EMULATIONS;
            }
            else if (ID_status.equals(IPrintJobTaskController.PRINTER_WARNING_STATE))
            {
                reason = WAIT_CONFIRM_IGNORE_PRINTER_WARNING;
                mPrinterWarningStatus = task.getPrinterStatus();
            }
            else if (ID_status.equals(IPrintJobTaskController.PRINTER_ERROR_STATE)) {
                reason = WAIT_CONFIRM_IGNORE_PRINTER_ERROR;
                mPrinterErrorStatus = task.getPrinterStatus();
            }
            else if (ID_status.equals(IPrintJobTaskController.PRINTER_CANNOT_CONNECT))
            {
                reason = WAIT_NOT_WAITING;
                // A connection failure is recorded as an error code with no pause queued.
                mPrintErrorCode = PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION;
            } 
            else
            {
                Log.logDebug(this, "Unknown print warning: " + ID_status.toString());
                Log.logDebug(this, "Continuing the print process");
            }
            if (reason != WAIT_NOT_WAITING)
            {
            	Integer waitReason = new Integer(reason);
            	mPendingWaitReasons.put(waitReason, waitReason);
            }
            return accept_job;
        }

        public boolean printWarning(INormalPrintJobEntity job_entity, IPrintJobOnDestinationTask task, ConstantString ID_status, List warningInfos) {
            boolean result = printWarning(job_entity, task, ID_status);
            // The list must be a Vector or null, otherwise this cast throws ClassCastException. It
            // is stored on the outer thread, replacing any earlier list, even when the status was
            // not recognised.
            mPrintWarningInformations = (Vector) warningInfos;

            return result;
        }
	}
	
    private PeltJob mJob = null;
    private Printer mPrinter = null;
    /**
     * Written only on the event dispatch thread by commit; it is 0 until the first progress
     * callback.
     */
    private int mPrintProgress;
    
    private Controller mController = null;
    private String mFileName;

    /**
     * Wait reason codes returned by getWaitReason. They are a separate set from the PRINT_ERROR
     * codes even where the numbers coincide (both start at 0), and reasons 11 to 13 are declared
     * after the error codes.
     */
    public static final int WAIT_NOT_WAITING = 0;
    public static final int WAIT_CONFIRM_IGNORE_PRINTER_OPTIONS = 1; 
    public static final int WAIT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_NOT_PRESENT = 2;
    public static final int WAIT_CONFIRM_IGNORE_DISABLED_EMULATIONS = 3;
    public static final int WAIT_CONFIRM_IGNORE_PRINTER_WARNING = 4;
    public static final int WAIT_ACKNOWLEDGE_DEMO_MODE = 5;
    
	/**
	 * Error codes for getPrintErrorCode; 100 covers any exception message not matched in
	 * handlePrintingError.
	 */
	public static final int PRINT_ERROR_NO_ERROR = 0; 
	public static final int PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION = 1;
	public static final int PRINT_ERROR_NO_LOCAL_PORT_AVAILABLE = 2;
	public static final int PRINT_ERROR_JOB_NOT_ACCEPTED = 3;
	public static final int PRINT_ERROR_LOCAL_HOST_NAME_NOT_FOUND_ID = 4;
	public static final int PRINT_ERROR_NETWORK_PROBLEM = 5;
	public static final int PRINT_ERROR_FILE_NOT_FOUND = 6;
	public static final int PRINT_ERROR_WRITING_TEMPORARY_DATA = 7;
    public static final int PRINT_ERROR_DEMO_PERIOD_HAS_EXPIRED = 8;
    public static final int PRINT_ERROR_PRINTER_IN_ERROR = 9;
    public static final int PRINT_ERROR_EMPTY_JOB = 10;
    public static final int PRINT_ERROR_NOT_DEFINED = 100;
    public static final int WAIT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_FEEDER_EMPTY = 11;
    public static final int WAIT_CONFIRM_IGNORE_FOLDER_ERROR = 12;
    public static final int WAIT_CONFIRM_IGNORE_PRINTER_ERROR = 13;
    
    
    private Vector mPrintWarningInformations;


    /**
     * job and printer must be non-null because their names build the thread name. One Controller
     * is created here and passed on every call into the job.
     */
    public PrintJobThread(PeltJob job, Printer printer)
    {
        super();
        mJob = job;
        mPrinter = printer;
        mPrintProgress = 0;
        mController = new Controller();
        setName("Thread: print job " + job.getName() + " on printer " + printer.getName());
    }

	/**
	 * Value last posted by commit, in whole percent; it reaches 100 once endPrinting runs. Read it
	 * on the event dispatch thread to see the posted values in order.
	 */
	public int getPrintProgress()
	{
		return mPrintProgress;
	}
    
	
	public boolean isWaiting()
	{
		return mController.isWaiting();
	}
	
    public int getWaitReason()
    {
        return mController.getWaitReason();
    }

    public ConstantString getPrinterWarningStatus()
    {
        return mController.getPrinterWarningStatus();
    }

    public ConstantString getFolderError()
    {
        return mController.getFolderError();
    }

	public void resumePrintProcess()
	{
        mController.resumePrintProcess();
	}
	
	public int getPrintErrorCode()
	{
	    return mController.getPrintErrorCode();
	}

    public ConstantString getPrinterErrorStatus()
    {
        return mController.getPrinterErrorStatus();
    }

	public String getFileName()
	{
        return mController.getFileName();
	}
	
	
	/**
	 * The print task is cancelled before the pause is released, so the task is already cancelled
	 * when the blocked thread gets its false result. With no task, only the status change and the
	 * release apply.
	 */
	public void cancel()
	{
		super.cancel();
		ITask print_task = mJob.getPrintTask();
		if (print_task != null)
			print_task.cancel();
        mController.resumePrintProcess();
	}

    /**
     * Printing starts only in two license modes: tagged "PELTWIN" when licensed, or "DEMO" in demo
     * mode. With neither, the thread ends without printing and the error code stays
     * PRINT_ERROR_NO_ERROR. Any exception from the lookup or from printing ends run here without
     * being rethrown.
     */
    public void run()
    {
        try
        {
            ILicenseService licService = (ILicenseService) Framework.getFramework().
                lookupService("com.syveno.framework.license_service.lu.LicenseService");
            if (licService.isLicensed())
            {
                mJob.printJobOnPrinter(mPrinter, mController, "PELTWIN");
            }
            else if (licService.isDemoMode())
            {
                mJob.printJobOnPrinter(mPrinter, mController, "DEMO");
            }
        }
        catch (Exception licExc)
        {
        }

    }

    /**
     * Progress callbacks arrive on the print thread. The value is handed to the event dispatch
     * thread and written there, so getPrintProgress can lag briefly behind the callbacks.
     */
    private final void commit(final int printProgress)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                mPrintProgress = printProgress;
            }
        });
    }

    public Vector getPrintWarningInformations() {
        return mPrintWarningInformations;
    }
    
    /**
     * log and trc start printing with the same Controller, in "PELTWIN" and "DEMO" mode
     * respectively.
     */
    public void log()
    {
        mJob.printJobOnPrinter(mPrinter, mController, "PELTWIN");
    }
    
    public void trc(int nb_pages)
    {
        mJob.printJobOnPrinter(mPrinter, mController, "DEMO");
    }

}
