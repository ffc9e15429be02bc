/*
 * Toggle button for an application bar that paints its border only while enabled and either rolled
 * over or selected, and shows a hand cursor only while enabled, rolled over and unselected. It
 * listens to its own model's changes only between addNotify and removeNotify, and places its text
 * centered below the icon.
 */
package com.syveno.swing;

import java.awt.Cursor;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GuiApplicationBarButton
  extends JToggleButton
  implements ChangeListener
{

public GuiApplicationBarButton()
  {
	this(null, null);
  }

public GuiApplicationBarButton(String pText)
  {
	this(pText, null);
  }

public GuiApplicationBarButton(Icon pIcon)
  {
	this(null, pIcon);
  }

public GuiApplicationBarButton(String pText, Icon pIcon)
  {
	super(pText, pIcon);

	this.setRolloverEnabled(true);
	
	this.setBorderPainted(false);
	this.setFocusPainted(false);
	this.setOpaque(false);
	
	this.setHorizontalTextPosition(SwingConstants.CENTER);
	this.setVerticalTextPosition(SwingConstants.BOTTOM);
  }

public void stateChanged(ChangeEvent pEvent)
  {
	updateBorder();
	
	updateCursor();
  }

public void addNotify()
  {
	super.addNotify();
	
	// Syncs the look with model state that may have changed while no listener was attached.
	updateBorder();
	updateCursor();

	// Paired with the removal in removeNotify.
	addChangeListener(this);
  }
  
public void removeNotify()
  {
	super.removeNotify();
	
	removeChangeListener(this);
  }

/**
 * Copies only the name, small icon and tooltip from the action; a value that is not a String or
 * Icon fails its cast.
 */
protected void configurePropertiesFromAction(Action pAction)
  {
    if(pAction != null)
    {
		this.setText((String)pAction.getValue(Action.NAME));
		this.setIcon((Icon)pAction.getValue(Action.SMALL_ICON));
		this.setToolTipText((String)pAction.getValue(Action.SHORT_DESCRIPTION));
    }
    else
    {
		this.setText(null);
		this.setIcon(null);
		this.setToolTipText(null);
    }
  }

private final void updateBorder()
  {
	ButtonModel lmodel = this.getModel();

	if(lmodel.isEnabled() && (lmodel.isRollover() || lmodel.isSelected()))
	  {
		this.setBorderPainted(true);
		this.setFocusPainted(false);
	  }
	else
		this.setBorderPainted(false);
  }

private final void updateCursor()
  {
	ButtonModel lmodel = this.getModel();

	if(lmodel.isEnabled() && lmodel.isRollover() && !lmodel.isSelected())
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	else
		this.setCursor(Cursor.getDefaultCursor());
  }
  

}
