/*
 * Shows a progress dialog while a PrintJobThread submits a job to a printer. The thread is started
 * when the window opens and reports each status change to actionPerformed. There, running updates
 * move the progress panel or, when the thread is waiting, ask the user whether to go on. A
 * completed status shows an error message if one applies, then closes the dialog; a cancelled
 * status just closes it. The Cancel button and the window's close control both cancel the thread
 * and dispose. The dialog stops listening to the thread once the window is closed.
 */
package com.syveno.peltwin.swing.job;

import com.syveno.peltwin.PeltJob;
import com.syveno.peltwin.Printer;
import com.syveno.peltwin.swing.GeneralResourceDefinition;
import com.syveno.peltwin.swing.PeltSwingUtilities;
import com.syveno.swing.GuiDialog;
import com.syveno.swing.ResourceFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class PrintJobDialogBox
	extends GuiDialog
	implements ActionListener, GeneralResourceDefinition, JobResourceDefinition
{

	private Printer					mPrinter;
	private PeltJob					mJob;
	private String					mStatusText;
	private PrintJobThread			mPrintThread;
	private PrintJobProgressPanel	mProgressPanel;

	// -------------------------------------------------------------------------
	//	Constructors
	// -------------------------------------------------------------------------

	public PrintJobDialogBox(JFrame owner, PeltJob job, Printer printer)
	{
		super(owner);

		mJob = job;
		mPrinter = printer;
		mStatusText = new String();
		// The thread is only created here; it is started on WINDOW_OPENED, so no progress event
		// can arrive before the dialog is on screen.
		mPrintThread = new PrintJobThread(job, printer);
		mProgressPanel = new PrintJobProgressPanel();

		// Initialize local processCancelCommand action
		AbstractAction cancelAction = new AbstractAction()
		{
			public void actionPerformed(ActionEvent event)
			{
				processCancelCommand();
			}
		};

		ResourceFactory resourceFactory = PeltSwingUtilities.getResourceFactory();
		// The "general.cancel" resource key supplies the button's action properties.
		resourceFactory.configureActionProperties(cancelAction, "general.cancel");

		// Initialize dialog box panel
		JPanel clientPane = new JPanel(new BorderLayout(0, 0));
		clientPane.add(mProgressPanel, BorderLayout.CENTER);
		clientPane.setOpaque(false);
		clientPane.setBorder(new EmptyBorder(0, 12, 0, 12));

		// Initialize progress panel and dialog box title
		mProgressPanel.setJobName(job.getName());

		super.setTitle(resourceFactory.getMessage("general.submitting.job.title"));
		super.addButton(new JButton(cancelAction));
		super.setClientPane(clientPane);
		// The window does not close by itself; WINDOW_CLOSING is routed to processCancelCommand so
		// the close control also stops the thread.
		super.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	// -------------------------------------------------------------------------
	//	Event management
	// -------------------------------------------------------------------------

	@Override
	protected void processWindowEvent(WindowEvent e)
	{
		switch (e.getID())
		{
		case WindowEvent.WINDOW_OPENED:
			// The listener is added before start so the thread's first status change is not
			// missed.
			mPrintThread.addActionListener(this);
			mPrintThread.start(1000);
			break;

		case WindowEvent.WINDOW_CLOSING:
			processCancelCommand();
			break;

		case WindowEvent.WINDOW_CLOSED:
			// dispose() raises WINDOW_CLOSED, so every path that disposes the dialog also detaches
			// it from the thread.
			mPrintThread.removeActionListener(this);
			break;
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == mPrintThread)
		{
			switch (mPrintThread.getStatus())
			{
			case PrintJobThread.STATUS_RUNNING:
				// Display the current print progress.
				int pageNumberInJob = mPrintThread.getPrintProgress();
				// The value from getPrintProgress is passed to the panel as the percentage
				// complete.
				mProgressPanel.setPercentageComplete(pageNumberInJob);

				if (mPrintThread.isWaiting() == true)
				{
					// The question is asked while handling this event, and the waiting thread is
					// then either resumed or cancelled according to the user's answer.
					if (processPrintProcessPaused(mPrintThread.getWaitReason()) == true)
					{
						mPrintThread.resumePrintProcess();
					}
					else
					{
						mPrintThread.cancel();
					}
				}

				break;

			case PrintJobThread.STATUS_COMPLETED:
				int errorCode = mPrintThread.getPrintErrorCode();

				// PRINT_ERROR_NO_ERROR shows no message; the dialog is disposed either way.
				if (errorCode != PrintJobThread.PRINT_ERROR_NO_ERROR)
				{
					showPrintError(errorCode);
				}

				// Disposed after showPrintError returns, so any error message is shown before the
				// dialog goes away.
				dispose();
				break;

			case PrintJobThread.STATUS_CANCELLED:
				dispose();
				break;
			}
		}
	}

	// -------------------------------------------------------------------------
	//	Helper private movthods
	// -------------------------------------------------------------------------

	private final void processCancelCommand()
	{
		// If the thread reports STATUS_CANCELLED before WINDOW_CLOSED detaches the listener, that
		// case calls dispose() again.
		mPrintThread.cancel();
		dispose();
	}

	private final boolean processPrintProcessPaused(int waitReason)
	{
		Container parentComponent = getClientPane();
		// Starts as true, so a wait reason that no case matches resumes printing without asking
		// the user.
		boolean resumePrint = true;

		switch (waitReason)
		{
		case PrintJobThread.WAIT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_NOT_PRESENT:
			// Each confirmation's boolean result becomes the resume decision; a false answer makes
			// actionPerformed cancel the thread.
			resumePrint = PrintJobMessages.showConfirmIgnoreUnavailableMedia(parentComponent);
			break;

		case PrintJobThread.WAIT_CONFIRM_IGNORE_UNAVAILABLE_MEDIA_FEEDER_EMPTY:
			resumePrint = PrintJobMessages.showConfirmIgnoreFeederEmpty(parentComponent);
			break;

		case PrintJobThread.WAIT_CONFIRM_IGNORE_FOLDER_ERROR:
			resumePrint = PrintJobMessages.showConfirmIgnoreFolderError(parentComponent,
				PeltSwingUtilities.convertDeviceStatusToString(mPrintThread.getFolderError()));
			break;

		case PrintJobThread.WAIT_CONFIRM_IGNORE_PRINTER_ERROR:
			resumePrint = PrintJobMessages.showConfirmIgnorePrinterError(parentComponent,
				PeltSwingUtilities.convertDeviceStatusToString(mPrintThread.getPrinterErrorStatus()));
			break;

		case PrintJobThread.WAIT_CONFIRM_IGNORE_PRINTER_WARNING:
			resumePrint = PrintJobMessages.showConfirmIgnorePrinterWarning(parentComponent,
				PeltSwingUtilities.convertDeviceStatusToString(mPrintThread.getPrinterWarningStatus()));
			break;

		case PrintJobThread.WAIT_CONFIRM_IGNORE_DISABLED_EMULATIONS:
			resumePrint = PrintJobMessages.showConfirmIgnoreDisabledEmulation(parentComponent);
			break;

		case PrintJobThread.WAIT_CONFIRM_IGNORE_PRINTER_OPTIONS:
			resumePrint = PrintJobMessages.showConfirmIgnorePrinterOptions(parentComponent,
				mPrintThread.getPrintWarningInformations());
			break;

		case 5:
			resumePrint = PrintJobMessages.showWarningDemoMode(parentComponent);
			break;
		}

		return resumePrint;
	}

	private void showPrintError(int errorCode)
	{
		Container parentComponent = getClientPane();

		// Any error code without its own case reaches the default branch; its place among the
		// cases does not change which codes it catches.
		switch (errorCode)
		{
		case PrintJobThread.PRINT_ERROR_FILE_NOT_FOUND:
			PrintJobMessages.showErrorFileNotFound(parentComponent, mPrintThread.getFileName());
			break;

		case PrintJobThread.PRINT_ERROR_EMPTY_JOB:
			// The empty-job and not-accepted messages name the job, while the file-not-found
			// message uses the file name reported by the thread.
			PrintJobMessages.showErrorEmptyJob(parentComponent, mJob.getName());
			break;

		case PrintJobThread.PRINT_ERROR_PRINTER_IN_ERROR:
			PrintJobMessages.showConfirmIgnorePrinterError(parentComponent,
				PeltSwingUtilities.convertDeviceStatusToString(mPrintThread.getPrinterErrorStatus()));
			break;

		case PrintJobThread.PRINT_ERROR_CANNOT_CONNECT_TO_DESTINATION:
			PrintJobMessages.showErrorCannotConnectToDestination(parentComponent);
			break;

		case PrintJobThread.PRINT_ERROR_LOCAL_HOST_NAME_NOT_FOUND_ID:
			PrintJobMessages.showErrorHostNameNotFound(parentComponent);
			break;

		default:
			PrintJobMessages.showErrorNotDefined(parentComponent);
			break;

		case 8:
			PrintJobMessages.showErrorNoLicense(parentComponent);
			break;

		case PrintJobThread.PRINT_ERROR_NO_LOCAL_PORT_AVAILABLE:
			PrintJobMessages.showErrorNoLocalPortAvailable(parentComponent);
			break;

		case PrintJobThread.PRINT_ERROR_WRITING_TEMPORARY_DATA:
			PrintJobMessages.showErrorWritingTemporaryData(parentComponent);
			break;

		case PrintJobThread.PRINT_ERROR_JOB_NOT_ACCEPTED:
			PrintJobMessages.showErrorJobNotAccepted(parentComponent, mJob.getName());
			break;

		case PrintJobThread.PRINT_ERROR_NETWORK_PROBLEM:
			PrintJobMessages.showErrorNetworkProblem(parentComponent);
			break;
		}
	}

}
