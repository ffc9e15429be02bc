/*
 * Button drawn as an HTML link with a hand cursor and no border, margin or focus ring. mText keeps
 * the plain text while JButton holds the HTML wrapping, and both are rewritten whenever an
 * attached action's name is applied or changes.
 */
package com.syveno.swing;

import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;

public class GuiHyperlinkButton
  extends JButton
{

private String mText;


public GuiHyperlinkButton()
  {
	this("", null);
  }

public GuiHyperlinkButton(String pText)
  {
	this(pText, null);
  }

public GuiHyperlinkButton(Action pAction)
  {
	this("", pAction);
  }

public void setHyperlinkText(String pNewHyperlinkText)
 {
   mText = pNewHyperlinkText;
   super.setText(buildHtmlText(pNewHyperlinkText));
 }

public String getHyperlinkText()
 {
   return(mText);
 }



protected void configurePropertiesFromAction(Action pAction)
  {
	// The superclass sets the plain name first; the call below then replaces it with the HTML
	// form.
	super.configurePropertiesFromAction(pAction);

	if (pAction != null)
	  {
		setHyperlinkText((String)pAction.getValue(Action.NAME));
	  }
  }

protected void actionPropertyChanged(Action pAction, String pPropertyName)
  {
	super.actionPropertyChanged(pAction, pPropertyName);

	if (Action.NAME.equals(pPropertyName))
	  {
		setHyperlinkText((String)pAction.getValue(Action.NAME));
	  }
  }

private final static String buildHtmlText(String pText)
  {
	
	StringBuffer lHtmlText = new StringBuffer();
	lHtmlText.append("<html>");
	lHtmlText.append("<font face=system size=2>");
	lHtmlText.append("<a href=\"\">");
	// pText is escaped, so markup characters in it are shown as text.
	lHtmlText.append(GuiMultiLineLabel.escapeHtml(String.valueOf(pText)));
	lHtmlText.append("</a>");		
	lHtmlText.append("</font>");		
	lHtmlText.append("</html>");	
	
	return (lHtmlText.toString());
  }



/**
 * Every public constructor ends here; with an action, setAction applies its name through
 * configurePropertiesFromAction and the text argument is ignored.
 */
private GuiHyperlinkButton(String pText, Action pAction)
  {
	super();

    if (pAction != null)
	  {	  
		mText = (String)pAction.getValue(Action.NAME);
		super.setAction(pAction);
	  }
	else
	  {
		mText = pText;
		super.setText(buildHtmlText(pText));
	  }
	
    super.setMargin(new Insets(0, 0, 0, 0));
    super.setBorderPainted(false);
    super.setFocusPainted(false);
    // Keeps the link from being made the root pane's default button.
    super.setDefaultCapable(false);
	
	super.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	
    super.setOpaque(false);
  }


}
