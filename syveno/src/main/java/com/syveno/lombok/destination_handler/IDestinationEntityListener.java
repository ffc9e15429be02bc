package com.syveno.lombok.destination_handler;

import com.syveno.util.IListener;

public interface IDestinationEntityListener
    extends IListener
{

  /**
   * Receives a DestinationNameEvent whose getName gives the new name.
   */
  void destinationNameChanged(DestinationNameEvent event);

    /**
     * this signifies that the template has changed. This relates to a structural or value change.
     * Information on the actual modifications is encapsulated in the event
     * @param event - the destination template event describing the modifications
     */
  void destinationTemplateChanged(DestinationTemplateEvent event);

    /**
     * this changes when
     * <ul>
     * <li> the device model changed</li>
     * <li> the definition of the device options changed</li>
     * </ul>
     */
  void destinationModelAndOptionsChanged(DestinationEntityEvent event);
}
