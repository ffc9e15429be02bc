/*
 * Swing action base whose subclasses must recompute their own enabled state.
 */
package com.syveno.swing;

import javax.swing.AbstractAction;

public abstract class AAction
  extends AbstractAction
{
public abstract void updateEnabled();

}
