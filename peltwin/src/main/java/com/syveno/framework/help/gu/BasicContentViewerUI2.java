package com.syveno.framework.help.gu;

import javax.help.JHelpContentViewer;
import javax.help.plaf.basic.BasicContentViewerUI;

/**
 * Content viewer UI that HelpGU installs on its JHelpContentViewer. It keeps the JavaHelp base
 * behaviour: the topic is shown as HTML and links inside it move the viewer's model.
 */
public class BasicContentViewerUI2 extends BasicContentViewerUI {

	public BasicContentViewerUI2(JHelpContentViewer viewer) {
		super(viewer);
	}
}
