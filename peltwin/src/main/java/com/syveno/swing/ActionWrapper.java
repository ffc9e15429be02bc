/*
 * Action that forwards actionPerformed to a replaceable delegate and keeps its own enabled flag
 * equal to the delegate's by listening to the delegate's property changes.
 */
package com.syveno.swing;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

public class ActionWrapper
  extends AAction
  implements PropertyChangeListener
{
private Action mDelegate = null;

public ActionWrapper(Action pDelegate)
{
if (pDelegate == null)
  throw new IllegalArgumentException();

mDelegate = pDelegate;
mDelegate.addPropertyChangeListener(this);
super.setEnabled(mDelegate.isEnabled());
}

public void setDelegateAction(Action pDelegate)
{
  if ((pDelegate == null) || (pDelegate == this))
    throw new IllegalArgumentException();

  // Detaching first stops the old delegate from still driving this wrapper's enabled state.
  mDelegate.removePropertyChangeListener(this);
  mDelegate = pDelegate;
  mDelegate.addPropertyChangeListener(this);
  super.setEnabled(mDelegate.isEnabled());
}

public Action getDelegateAction()
{
return (mDelegate);
}

public void setEnabled(boolean pEnabled)
{
super.setEnabled(pEnabled);
mDelegate.setEnabled(pEnabled);
}

public void updateEnabled()
{
if (mDelegate instanceof AAction)
  ((AAction)mDelegate).updateEnabled();
}

public void actionPerformed(ActionEvent pEvent)
{
mDelegate.actionPerformed(pEvent);
}

public void propertyChange(PropertyChangeEvent pEvent)
{
// This check ends the round trip from setEnabled: the delegate's change event arrives here with
// both flags already equal, so nothing is set again.
if (this.isEnabled() != mDelegate.isEnabled())
  super.setEnabled(mDelegate.isEnabled());
}

}
