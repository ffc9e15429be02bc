/*
 * Listener for destination handler events, with one method each for an added, removed or replaced
 * destination and for a change of default destination.
 */
package com.syveno.lombok.destination_handler;

import com.syveno.util.IListener;

public interface IDestinationHandlerListener
  extends IListener
{
  //Destinations events
  public void destinationEntityAdded(DestinationEntityAddedEvent event);

  public void destinationEntityRemoved(DestinationEntityRemovedEvent event);

  public void defaultDestinationChanged(DestinationEntityDefaultEvent event);

  public void destinationEntityReplaced(DestinationEntityReplacedEvent event);
}
