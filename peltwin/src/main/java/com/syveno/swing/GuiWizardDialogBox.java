package com.syveno.swing;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A wizard dialog box.
 */
public class GuiWizardDialogBox
	extends GuiDialog
	implements ChangeListener
{
	// The actions
	private BackAction      mBackAction;
	private NextAction      mNextAction;
	private FinishAction    mFinishAction;
	private CancelAction    mCancelAction;
	
	// Has the wizard completed successfully?
	private boolean mHasCompleted;
	
	// The "Next"/"Finish" button
	private JButton mNextFinishButton;
	
	// The pane the automata goes in
	// (so that we can switch it at will)
	private JPanel mAutomataPane;
	
	// The automata
	private GuiWizardAutomata mAutomata;
	
	/**
	 * Creates a dialog without an owner and
	 * with an automata with a single empty page.
	 */
	public GuiWizardDialogBox()
	{
		// A null owner gives a dialog without an owner frame.
		this(null, new GuiWizardAutomata(new GuiWizardPage[] {new GuiWizardPage()}));
	}

	/**
	 * Creates a dialog with the given owner and
	 * an automata with a single empty page.
	 *
	 * @param pOwner The owner frame.
	 */
	public GuiWizardDialogBox(Frame pOwner)
	{
		this(pOwner, new GuiWizardAutomata(new GuiWizardPage[] {new GuiWizardPage()}));
	}

	/**
	 * Creates a dialog without an owner that
	 * uses <TT>pAutomata</TT>.
	 *
	 * @param pAutomata The automata.
	 * @throws NullPointerException If <TT>
	 * pAutomata</TT> is <TT>null</TT>.
	 */
	public GuiWizardDialogBox(GuiWizardAutomata pAutomata)
	{
		this(null, pAutomata);
	}

	/**
	 * Constructor and initialiser for
	 * other constructors.
	 *
	 * @param pOwner The owner frame.
	 * @param pAutomata The first automata
	 * to use.
	 */
	public GuiWizardDialogBox(Frame pOwner, GuiWizardAutomata pAutomata)
	{
		super(pOwner);
		
		// Initialise
		mAutomata = pAutomata;
		mBackAction = new BackAction();
		mNextAction = new NextAction();
		mFinishAction = new FinishAction();
		mCancelAction = new CancelAction();
		mNextFinishButton = new JButton();
		mAutomataPane = new JPanel(new BorderLayout(0, 0));
		
		mHasCompleted = false;
		
		// Make sure we catch window close
		// events so that the close button
		// (X) works.
		
		super.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		// Lay out...
		
		mAutomataPane.add(mAutomata, BorderLayout.CENTER);
		mAutomataPane.setOpaque(false);
		
		// The button panel
		
		JPanel lButtonsWrapper = new JPanel(new BorderLayout(0, 0));
		
		// LINE_END puts the buttons at the trailing edge, which is the right in left-to-right
		// layouts.
		lButtonsWrapper.add(createButtonsPanel(), BorderLayout.LINE_END);
		// The empty border is 12 px top and left, 11 px bottom and right.
		lButtonsWrapper.setBorder(new EmptyBorder(12, 12, 11, 11));
		
		// The contents pane
		
		JPanel lContentsPane = new JPanel(new BorderLayout(0, 0));
		
		lContentsPane.add(mAutomataPane, BorderLayout.CENTER);
		lContentsPane.add(lButtonsWrapper, BorderLayout.PAGE_END);
		
		lContentsPane.setOpaque(false);
		
		// Install it
		
		super.setContentPane(lContentsPane);
	}
	
	/**
	 * Sets a new automata. The old
	 * one is stopped and discarded,
	 * the new one is started and
	 * displayed.
	 *
	 * @param pAutomata The new one
	 * to use.
	 * @throws NullPointerException If
	 * <TT>pAutomata</TT> is <TT>null</TT>.
	 */
	public void setAutomata(GuiWizardAutomata pAutomata)
	{
		// Stopping the old automata runs exit() on its current page.
		mAutomata.removeChangeListener(this);
		mAutomata.stop();
		mAutomata = pAutomata;
		// Only an open dialog listens; otherwise WINDOW_OPENED registers it.
		if (isShowing())
			mAutomata.addChangeListener(this);
		
		// The automata is started before the actions are updated, because their enabled states
		// read the new automata's current page.
		pAutomata.start();
		
		// Update everything
		
		mBackAction.updateEnabled();
		mNextAction.updateEnabled();
		mFinishAction.updateEnabled();
		mCancelAction.updateEnabled();
		updateNextFinishButton();

		// The pane contents are swapped after it may already be showing. Without revalidate and
		// repaint, the old layout and pixels would stay.
		mAutomataPane.invalidate();
		mAutomataPane.removeAll();
		mAutomataPane.add(pAutomata);
		
		// Relay-out, then force a repaint
		
		mAutomataPane.revalidate();
		mAutomataPane.repaint();
	}
	
	/**
	 * @return The automata currently
	 * being displayed.
	 */
	public GuiWizardAutomata getAutomata()
	{
		return mAutomata;
	}
	
	/**
	 * Sets the text for the <i>back</i> button.
	 *
	 * @param pText The text to use.
	 */
	public void setBackText(String pText)
	{
		mBackAction.putValue(Action.NAME, pText);
	}
	
	/**
	 * Sets the text for the <i>next</i> button.
	 *
	 * @param pText The text to use.
	 */
	public void setNextText(String pText)
	{
		mNextAction.putValue(Action.NAME, pText);
	}
	
	/**
	 * Sets the text for the <i>finish</i> button.
	 * 
	 * @param pText The text to use.
	 */
	public void setFinishText(String pText)
	{
		mFinishAction.putValue(Action.NAME, pText);
	}
	
	/**
	 * Sets the text for the <i>cancel</i> button.
	 * 
	 * @param pText The text to use.
	 */
	public void setCancelText(String pText)
	{
		mCancelAction.putValue(Action.NAME, pText);
	}
	
	/**
	 * @return Whether the wizard has completed
	 * successfully via the "Finish" button.
	 */
	public boolean hasCompleted()
	{
		return mHasCompleted;
	}
	
	/**
	 * Called when the state of the inner
	 * automata changes. We use this to
	 * update the state of this dialog box's
	 * "next"/"finish" button, since this
	 * might change - from "next" to "finish"
	 * for instance.
	 *
	 * @param pEvent The state change event.
	 */
	public void stateChanged(ChangeEvent pEvent)
	{
		// Setup the "Finish" button properly
		updateNextFinishButton();
	}
	
	/**
	 * Overridden to support window opened/closing/
	 * closed events. When the window opens, the
	 * automata is started and the actions are
	 * updated; closing the window cancels the
	 * wizard (see <a href="#notifyCancel()">
	 * notifyCancel</a>); once closed, the automata
	 * is stopped.
	 *
	 * @param pEvent An instance of <TT>WindowEvent</TT>.
	 */
	protected void processWindowEvent(WindowEvent pEvent)
	{
		// The superclass runs first, so registered WindowListeners see each event before the
		// handling below.
		super.processWindowEvent(pEvent);
		
		switch (pEvent.getID())
		{
			// The automata is started and actions refreshed only once the window is actually
			// open.
			case WindowEvent.WINDOW_OPENED :
				
				// Start the automata
				mAutomata.start();
				
				// Listen for state change events
				mAutomata.addChangeListener(this);
				
				// Make sure everything is up to date
				mBackAction.updateEnabled();
				mNextAction.updateEnabled();
				mFinishAction.updateEnabled();
				mCancelAction.updateEnabled();
				updateNextFinishButton();
				
				break;
				
			case WindowEvent.WINDOW_CLOSING :
				// Closing with the window's close button goes through the same cancel path as the
				// Cancel button. This relies on DO_NOTHING_ON_CLOSE, so the window is not hidden
				// before processCancel runs.
				processCancel();
				break;
				
			case WindowEvent.WINDOW_CLOSED :
				
				// dispose() in processCancel and processFinish leads to this event, so both paths
				// end with the automata stopped.
				mAutomata.removeChangeListener(this);
				mAutomata.stop();
				
				break;
				
			default : break;
		}
	}
	
	/**
	 * Template method called when the wizard
	 * has been cancelled by the user. Does
	 * nothing.
	 */
	protected void notifyCancel()
	{
	}
	
	/**
	 * Template method called when the wizard
	 * has completed. Does nothing.
	 */
	protected void notifyFinish()
	{
	}
	
	/**
	 * Notify the cancel callback, then
	 * call <a href="#dispose()">dispose</a>.
	 */
	private final void processCancel()
	{
		// mHasCompleted stays false on this path.
		notifyCancel();
		dispose();
	}
	
	/**
	 * Sets {@link #mHasCompleted} to true,
	 * notifies the finish callback, then
	 * calls {@link #dispose()}.
	 */
	private final void processFinish()
	{
		// The flag is set before notifyFinish, so the hook already sees hasCompleted() return
		// true.
		mHasCompleted = true;
		notifyFinish();
		dispose();
	}
	
	/**
	 * Configures the "Next"/"Finish" button
	 * such that it matches the current automata
	 * state, as well as making it the default
	 * button.
	 */
	private final void updateNextFinishButton()
	{
		// The same button instance stays in the panel, and only its action is swapped. setAction
		// also takes the action's text and enabled state.
		if (mAutomata.isOnLastPage())
		{
			mFinishAction.updateEnabled();
			mNextFinishButton.setAction(mFinishAction);
		}
		else
		{
			mNextAction.updateEnabled();
			mNextFinishButton.setAction(mNextAction);
		}
		
		// Enter activates the default button, so it is set only while the button is enabled and
		// cleared otherwise.
		if (mNextFinishButton.isEnabled())
			getRootPane().setDefaultButton(mNextFinishButton);
		else
			getRootPane().setDefaultButton(null);
	}
	
	/**
	 * Creates the panel that goes below
	 * the automata and lays out the
	 * back, next/finish and cancel
	 * buttons.
	 */
	private final JPanel createButtonsPanel()
	{
		JButton lBackButton   = new JButton(mBackAction);
		JButton lCancelButton = new JButton(mCancelAction);
		
		// One row with any number of columns and 11 px gaps gives three equal-width buttons.
		JPanel lRval = new JPanel(new GridLayout(1, 0, 11, 0));
		
		lRval.add(lBackButton);
		lRval.add(mNextFinishButton);
		lRval.add(lCancelButton);
		
		lRval.setOpaque(false);
		
		return lRval;
	}
	
	/**
	 * Standard back action - just moves
	 * <TT>mAutomata</TT> back through
	 * its states and enables/disables
	 * itself as appropriate.
	 */
	private final class BackAction extends AAction
	{
		/**
		 * @param pEvent The GUI ActionEvent.
		 */
		public void actionPerformed(ActionEvent pEvent)
		{
			// Leaving a page can change whether Next applies, so both actions and the Next/Finish
			// button are refreshed.
			mAutomata.back();
			updateEnabled();
			mNextAction.updateEnabled();
			updateNextFinishButton();
		}
		
		/**
		 * Updates the enabled state of this action
		 * such that it matches the state of the inner
		 * automata.
		 */
		public void updateEnabled()
		{
			// Back is disabled only on entry pages. Whether a back page actually exists is not
			// checked.
			setEnabled(!mAutomata.isOnFirstPage());
		}
	}
	
	/**
	 * Standard next action - just moves
	 * <TT>mAutomata</TT> through its
	 * stages and enables/disables itself
	 * as appropriate.
	 */
	private final class NextAction extends AAction
	{
		/**
		 * @param pEvent The GUI ActionEvent.
		 */
		public void actionPerformed(ActionEvent pEvent)
		{
			mAutomata.next();
			updateEnabled();
			mBackAction.updateEnabled();
			updateNextFinishButton();
		}
		
		/**
		 * Updates the enabled state of this action
		 * such that it matches the state of the inner
		 * automata.
		 */
		public void updateEnabled()
		{
			// On the last page Finish takes the button, so Next stays disabled there even if the
			// page allows a next page.
			setEnabled(mAutomata.isNextPageEnabled()
				&& !mAutomata.isOnLastPage());
		}
	}
	
	/**
	 * Standard finish action - marks the
	 * wizard as completed and disposes
	 * of the dialog box.
	 */
	private final class FinishAction extends AAction
	{
		/**
		 * @param pEvent The GUI ActionEvent.
		 */
		public void actionPerformed(ActionEvent pEvent)
		{
			processFinish();
		}
		
		/**
		 * Updates the enabled state of this action
		 * such that it matches the state of the inner
		 * automata.
		 */
		public void updateEnabled()
		{
			// Finish is enabled only on an exit page.
			setEnabled(mAutomata.isOnLastPage());		
		}
	}
	
	/**
	 * Standard cancel action - disposes
	 * of the dialog box.
	 */
	private final class CancelAction extends AAction
	{
		/**
		 * @param pEvent The GUI ActionEvent. Unused.
		 */
		public void actionPerformed(ActionEvent pEvent)
		{
			processCancel();
		}
		
		/**
		 * Always enables the action.
		 */
		public void updateEnabled()
		{
			// Cancel is never disabled.
			setEnabled(true);
		}
	}
}
