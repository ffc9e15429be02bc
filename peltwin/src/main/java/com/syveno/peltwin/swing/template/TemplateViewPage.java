package com.syveno.peltwin.swing.template;

import javax.swing.JPanel;

/**
 * Base panel for template view pages. Subclasses override templateHasChanged, which does nothing
 * here.
 */
public class TemplateViewPage
    extends JPanel
    implements TemplateResourceDefinition
{

    //
    // Hook for subclasses to update when the template has changed.
    //
    protected void templateHasChanged()
    {
    }
}
