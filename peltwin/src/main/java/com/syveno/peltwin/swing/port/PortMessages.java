/*
 * Shows the port-related message dialogs used by the port screens, loading each title and body
 * from resource keys through the inherited sResourceFactory and showMessage. Error helpers only
 * display a message, while showConfirmRemovePort reports the user's answer as a boolean. Bodies
 * that name a port or destination are filled by getFormattedMessage with the values passed in as
 * parameters.
 */
package com.syveno.peltwin.swing.port;

import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.peltwin.swing.MessageUtilities;
import com.syveno.peltwin.swing.PeltSwingUtilities;

import java.awt.Component;

public class PortMessages extends MessageUtilities
{
    /**
     *  Resource key
     */
    public static String TITLE_PORT_ALREADY_USED_ID = "general.title.port.already.used"; //$NON-NLS-1$
    public static String BODY_PORT_ALREADY_USED_ID = "general.body.port.already.used"; //$NON-NLS-1$
    public static String TITLE_PORT_IN_USE_ID = "general.title.port.in.use"; //$NON-NLS-1$
    public static String BODY_PORT_IN_USE_ID = "general.body.port.in.use"; //$NON-NLS-1$
    public static String TITLE_HOST_NAME_NOT_VALID_ID = "general.title.host.name.not.valid"; //$NON-NLS-1$
    public static String BODY_HOST_NAME_NOT_VALID_ID = "general.body.host.name.not.valid"; //$NON-NLS-1$

    /**
     * Keys for the confirmation shown before a single port is deleted.
     */
    public static String TITLE_DELETE_SINGLE_PORT_ID = "general.title.delete.single.port"; //$NON-NLS-1$
    public static String BODY_DELETE_SINGLE_PORT_ID = "general.body.delete.single.port"; //$NON-NLS-1$

    public static final void showErrorDuplicatePort(Component parent)
    {
        showMessage(parent,
                    sResourceFactory.getMessage(TITLE_PORT_ALREADY_USED_ID),
                    sResourceFactory.getMessage(BODY_PORT_ALREADY_USED_ID),
                    0,
                    -1);
    }

    public static final void showErrorHostNameInvalid(Component parent, String portName)
    {
        // The port name becomes the first parameter of the formatted body text.
        Object[] params = new Object[] {portName};
        showMessage(parent,
                    sResourceFactory.getMessage(TITLE_HOST_NAME_NOT_VALID_ID),
                    sResourceFactory.getFormattedMessage(BODY_HOST_NAME_NOT_VALID_ID, params),
                    0,
                    -1);
    }

    public static final boolean showConfirmRemovePort(Component parent, IPortEntity entity)
    {
        // The entity is converted to its display string so the body can name the port being
        // deleted.
        String portString = PeltSwingUtilities.convertPortToString(entity);
        Object[] params = new Object[] {portString};
        int answer = showMessage(parent,
                                sResourceFactory.getMessage(TITLE_DELETE_SINGLE_PORT_ID),
                                sResourceFactory.getFormattedMessage(BODY_DELETE_SINGLE_PORT_ID, params),
                                3,
                                0);
        // Returns true only when showMessage returns 0; every other answer counts as refusal.
        return answer == 0;
    }

    public static final void showErrorRemovePortInUse(Component parent, IPortEntity entity, IDestinationEntity destinationEntity)
    {
        String portString = PeltSwingUtilities.convertPortToString(entity);
        String destinationname = destinationEntity.getName();
        // The body receives the port string first and the destination name third, with an empty
        // string in the second position.
        Object[] params = new Object[] {portString, "", destinationname}; //$NON-NLS-1$
        showMessage(parent,
                    sResourceFactory.getMessage(TITLE_PORT_IN_USE_ID),
                    sResourceFactory.getFormattedMessage(BODY_PORT_IN_USE_ID, params),
                    0,
                    -1);
    }
}
