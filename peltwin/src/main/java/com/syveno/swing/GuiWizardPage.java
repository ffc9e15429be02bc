package com.syveno.swing;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A single state of a <TT>GuiWizardAutomata</TT>.
 * A page says whether it is an entry or an exit
 * page, whether it can move on, and which pages
 * come next and before it; it is told when it is
 * entered and left. A page fires a "change" event
 * when its state changes (for instance when its
 * next page becomes enabled).
 *
 * <P> The plain page is the empty default page:
 * neither entry nor exit, with no next or back
 * page. Subclasses override what they need.
 *
 * @see GuiWizardAutomata
 * @see GuiWizardInnerPage
 * @see GuiWizardDialogBox
 */
public class GuiWizardPage
	extends JPanel
{
	/**
	 * @return Whether this page is an entry
	 * page of the wizard.
	 */
	public boolean isFirstPage()
	{
		return false;
	}
	
	/**
	 * @return Whether this page is an exit
	 * page of the wizard.
	 */
	public boolean isLastPage()
	{
		return false;
	}
	
	/**
	 * @return Whether the wizard may move on
	 * to the next page.
	 */
	public boolean isNextPageEnabled()
	{
		return false;
	}
	
	/**
	 * @return The page that follows this one,
	 * or <TT>null</TT> if there is none.
	 */
	public GuiWizardPage getNextPage()
	{
		return null;
	}
	
	/**
	 * @return The page before this one,
	 * or <TT>null</TT> if there is none.
	 */
	public GuiWizardPage getBackPage()
	{
		return null;
	}
	
	/**
	 * Called when the page becomes the
	 * current page.
	 */
	public void enter()
	{
	}
	
	/**
	 * Called when the page stops being the
	 * current page.
	 */
	public void exit()
	{
	}
	
	/**
	 * Adds a new listener.
	 *
	 * @param pListener The listener to add.
	 */
	public void addChangeListener(ChangeListener pListener)
	{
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
	 * Tells the listeners that the state
	 * of this page has changed.
	 */
	protected void fireChangeEvent()
	{
		ChangeEvent lEvent = new ChangeEvent(this);
		ChangeListener[] lListeners =
			listenerList.getListeners(ChangeListener.class);
		
		for (int i = 0; i < lListeners.length; i++)
			lListeners[i].stateChanged(lEvent);
	}
}
