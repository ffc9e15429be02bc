/*
 * Dialog laid out as a client area above a bottom strip holding an optional separator and a
 * right-aligned row of buttons. guiDialogInit builds this panel tree once per constructor and
 * installs it as the content pane; afterwards callers swap the client pane, add or remove buttons,
 * or toggle the separator.
 */
package com.syveno.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class GuiDialog
  extends JDialog
{

private JPanel                          mContentPane;
private JPanel                          mBottomPane;
private JPanel                          mButtonPane;
private Container                       mClientPane;
private JSeparator                      mSeparator;


public GuiDialog()
  {
    super();
	guiDialogInit();
  }

public GuiDialog(Dialog pOwner)
  {
    super(pOwner);
	guiDialogInit();
  }

public GuiDialog(Frame pOwner)
  {
    super(pOwner);
	guiDialogInit();
  }

public void setShowSeparator(boolean pVisible)
  {
	mSeparator.setVisible(pVisible);
	if (pVisible)
	  {
		// The larger bottom inset leaves a gap between the client area and the visible separator.
		mContentPane.setBorder(new EmptyBorder(12, 12, 17, 11));
	  }
	else
	  {
		mContentPane.setBorder(new EmptyBorder(12, 12, 5, 11));
	  }
	
	
	// A new border changes insets, so layout must be recomputed and the pane repainted.
	this.getRootPane().revalidate();
	this.getRootPane().repaint();
  }

public void addButton(JButton pButton)
  {
	mButtonPane.add(pButton);
  }

public void removeButton(JButton pButton)
  {
	mButtonPane.remove(pButton);
  }

public void setClientPane(Container pClientPane)
  {
	// Removing the old pane first keeps at most one client in CENTER; passing null just clears it.
	if (mClientPane != null)
	  mContentPane.remove(mClientPane);
	mClientPane = pClientPane;
	if (mClientPane != null)
	  mContentPane.add(mClientPane, BorderLayout.CENTER);
  }

public Container getClientPane()
  {
	return (mClientPane);
  }

public void centerInScreen()
  {
    centerInScreen(this);
  }

public static final void centerInScreen(JDialog pDialog)
  {
	Dimension     lScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension     lWindowSize = pDialog.getSize();

    // Uses the current size, so call it after pack or setSize; a 400 by 300 dialog on a 1920 by
    // 1080 screen goes to 760, 390.
    pDialog.setLocation((lScreenSize.width - lWindowSize.width) / 2,
						(lScreenSize.height - lWindowSize.height) / 2);
  }

private final void guiDialogInit()
  {
    mContentPane = new JPanel(new BorderLayout(0, 0));
    mBottomPane = new JPanel(new BorderLayout(0, 0));
	// One row with as many columns as buttons and a 5 pixel gap, so all buttons get the same
	// width.
	mButtonPane = new JPanel(new GridLayout(1, 0, 5, 0));
	mClientPane = null;

	mSeparator = new JSeparator(SwingConstants.HORIZONTAL);

	mButtonPane.setBorder(new EmptyBorder(12, 12, 11, 11));

	mSeparator.setVisible(false);
	
	mBottomPane.add(mSeparator, BorderLayout.NORTH);
    mBottomPane.add(mButtonPane, BorderLayout.EAST);
	mBottomPane.setOpaque(false);
	
    mContentPane.setBorder(new EmptyBorder(12, 12, 5, 11));
    mContentPane.setOpaque(false);
	
	JPanel lpane = new JPanel(new BorderLayout(0, 0));
	lpane.add(mContentPane, BorderLayout.CENTER);
	lpane.add(mBottomPane, BorderLayout.SOUTH);

	this.getRootPane().setContentPane(lpane);
  }


}
