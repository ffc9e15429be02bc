/*
 * Change event that carries only its source, with no extra data.
 */
package com.syveno.peltwin.swing.template;

import javax.swing.event.ChangeEvent;

public class DoubleClickSettingGroupEvent extends ChangeEvent
{
  public DoubleClickSettingGroupEvent(Object source)
  {
    super(source);
  }
}
