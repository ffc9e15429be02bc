package com.syveno.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A panel holding an array of <TT>
 * GuiWizardPage</TT> instances, of which
 * one is visible at a time. The pages are
 * the states of a finite automaton; entry
 * pages (those whose <TT>isFirstPage</TT>
 * returns <TT>true</TT>) are initial states
 * and exit pages are final states. Progress
 * is made via calls to <TT>next</TT> and
 * <TT>back</TT>. <TT>next</TT> only moves
 * to the current page's next page when that
 * is enabled; otherwise the current page
 * stays.
 *
 * <P> To use, pass in an array of pages,
 * call <a href="#start()">start</a>, and listen
 * for "change" events.
 * 
 * @see GuiWizardPage
 * @see GuiWizardInnerPage
 * @see GuiWizardDialogBox
 */
public class GuiWizardAutomata
	extends JPanel
	implements ChangeListener
{
	/**
	 * The collection of pages. Never
	 * empty.
	 */
	private GuiWizardPage[] mPages;
	
	/**
	 * The currently active page. <B>Must</B>
	 * be non-<TT>null</TT>.
	 */
	private GuiWizardPage mCurrentPage;
	
	/**
	 * @param pPages The states. If the array
	 * is empty, a single default (empty) page
	 * is used instead.
	 * @throws NullPointerException If
	 * <TT>pPages</TT> is <TT>null</TT>.
	 */
	public GuiWizardAutomata(GuiWizardPage[] pPages)
	{
		// An empty array is replaced by one default page, so mPages is never empty.
		if (pPages.length == 0)
			pPages = new GuiWizardPage[] {new GuiWizardPage()};
		
		mPages = pPages;
		
		JPanel lPanel = new JPanel();
		
		lPanel.setLayout(new OverlayLayout(lPanel));
		
		for (int i = 0; i < pPages.length; i++)
		{
			// Every page starts hidden. OverlayLayout stacks them in the same space, and
			// switchToPage shows one at a time.
			pPages[i].setVisible(false);
			lPanel.add(pPages[i]);
		}
		
		// Make the panel transparent so the
		// underlying panel can show through.
		lPanel.setOpaque(false);
		
		super.setLayout(new BorderLayout(0, 0));
		
		// Centre the panel
		super.add(lPanel, BorderLayout.CENTER);
		
		// This placeholder is not in the panel, so nothing is shown before start(). It also keeps
		// mCurrentPage non-null for the query methods.
		mCurrentPage = new GuiWizardPage();
	}
	
	/**
	 * Tries to find an entry page to start
	 * with. If one is not found, it uses
	 * the default (empty) page.
	 */
	public void start()
	{
		GuiWizardPage lEntryPage = null;
		
		// The loop stops at the first entry page, so array order decides which one is used when
		// several exist.
		for (int i = 0; i < mPages.length && lEntryPage == null; i++)
			lEntryPage = mPages[i].isFirstPage() ? mPages[i] : null;
		
		// The fallback is a fresh page that is not among mPages.
		if (lEntryPage == null)
			lEntryPage = new GuiWizardPage();
		
		switchToPage(lEntryPage);
	}
	
	/**
	 * Switches to the default (empty) page.
	 */
	public void stop()
	{
		// A new page is always different from the current one, so the current page's exit() always
		// runs.
		switchToPage(new GuiWizardPage());
	}
	
	/**
	 * @return Whether the current page is
	 * an entry page.
	 */
	public boolean isOnFirstPage()
	{
		return mCurrentPage.isFirstPage();
	}
	
	/**
	 * @return Whether the current page
	 * is an exit page.
	 */
	public boolean isOnLastPage()
	{
		return mCurrentPage.isLastPage();
	}
	
	/**
	 * @return Whether the current page
	 * generates a next page.
	 */
	public boolean isNextPageEnabled()
	{
		return mCurrentPage.isNextPageEnabled();
	}
	
	/**
	 * Moves to the next page.
	 */
	public void next()
	{
		// A disabled or null next page resolves to the current page, and switchToPage then does
		// nothing.
		GuiWizardPage lNextPage = mCurrentPage.isNextPageEnabled() ?
			mCurrentPage.getNextPage() : mCurrentPage;
		
		if (lNextPage == null)
			lNextPage = mCurrentPage;
		
		switchToPage(lNextPage);
	}
	
	/**
	 * Moves to the back page, if there is one.
	 * If it's unspecified, or <TT>null</TT>,
	 * then the current page is unchanged.
	 */
	public void back()
	{
		GuiWizardPage lBackPage = mCurrentPage.getBackPage();
		
		if (lBackPage == null)
			lBackPage = mCurrentPage;
		
		switchToPage(lBackPage);
	}
	
	/**
	 * Starts listening for <a href=
	 * "#stateChanged(javax.swing.event.ChangeEvent)
	 * "state change</a> events on the pages.
	 */
	public void addNotify()
	{
		// Listening is tied to the display lifetime. It is added here and undone in removeNotify.
		super.addNotify();
		
		for (int i = 0; i < mPages.length; i++)
			mPages[i].addChangeListener(this);
	}
	
	/**
	 * Stops listening for <a href=
	 * "#stateChanged(javax.swing.event.ChangeEvent)
	 * "state change</a> events on the pages.
	 */
	public void removeNotify()
	{
		for (int i = 0; i < mPages.length; i++)
			mPages[i].removeChangeListener(this);
		
		super.removeNotify();
	}
	
	/**
	 * Listens to changes in state on individual
	 * pages. If a change occurs on the <i>current</i>
	 * page, then all <TT>ChangeListener</TT>s
	 * for <i>this</i> component are notified.
	 * Otherwise, nothing happens.
	 *
	 * @param pEvent The event describing the change.
	 */
	public void stateChanged(ChangeEvent pEvent)
	{
		// Events from pages that are not current are ignored.
		if (pEvent.getSource() == mCurrentPage)
			fireChangeEvent();
	}
	
	/**
	 * Adds a new listener.
	 *
	 * @param pListener The listener to add.
	 */
	public void addChangeListener(ChangeListener pListener)
	{
		// listenerList is the EventListenerList inherited from JComponent.
		listenerList.add(ChangeListener.class, pListener);
	}
	
	/**
	 * Removes an existing listener.
	 *
	 * @param pListener The listener to remove.
	 */
	public void removeChangeListener(ChangeListener pListener)
	{
		listenerList.remove(ChangeListener.class, pListener);
	}
	
	/**
	 * Fires change events.
	 *
	 * @see EventListenerList
	 */
	protected void fireChangeEvent()
	{
		ChangeEvent lEvent = new ChangeEvent(this);
			
		// getListeners returns a fresh array, so listeners added or removed during dispatch do not
		// affect this loop.
		ChangeListener[] lListeners =
			listenerList.getListeners(ChangeListener.class);
			
		for (int i = 0; i < lListeners.length; i++)
			lListeners[i].stateChanged(lEvent);
	}
	
	
/***** P R I V A T E   M E T H O D S *****/
	
	/**
	 * Hides the current page and shows
	 * the specified page.
	 *
	 * @param pPage The page to switch to.
	 */
	private final void switchToPage(GuiWizardPage pPage)
	{
		// Switching to the same page calls neither exit nor enter and fires no event.
		if (mCurrentPage != pPage)
		{
			// This is read before the switch so it can be compared with the new page afterwards.
			boolean lWasNextPageEnabled = mCurrentPage.isNextPageEnabled();
			
			// The old page is hidden and exited before the new page is shown and entered.
			mCurrentPage.setVisible(false);
			mCurrentPage.exit();
			mCurrentPage = pPage;
			mCurrentPage.setVisible(true);
			mCurrentPage.enter();
			
			// Listeners are notified on every switch, since the entry, exit and next-enabled state may
			// all differ between the two pages. Focus is moved to the page only when the next-enabled
			// state differs; on other switches the focus that the page's enter() set stays.
			fireChangeEvent();
			
			if (lWasNextPageEnabled != mCurrentPage.isNextPageEnabled())
			{
				mCurrentPage.requestFocus();
			}
		}
	}
}
