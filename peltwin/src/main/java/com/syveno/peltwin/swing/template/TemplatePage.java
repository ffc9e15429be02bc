/*
 * Declares a page that can be told which page comes before it.
 */
package com.syveno.peltwin.swing.template;

public interface TemplatePage
{

    public void setPreviousPage(TemplatePage aPage);
}
