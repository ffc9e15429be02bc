/*
 * Job queue variant of DeviceEntityEvent, whose codes 1 to 4 reuse the parent's values, so the
 * type code alone cannot tell them apart.
 */
package com.syveno.lombok.device_manager;

public class DeviceEntityQueueEvent extends DeviceEntityEvent {
    public static int JOB_STATUS_CHANGED = 2;
    public static int JOB_NEWJOB = 1;
    public static int JOB_DELETED = 3;
    public static int MOVE_JOB = 4;

    public DeviceEntityQueueEvent(Object o, int eventType, Object data) {
        super(o, eventType, data);
   }

}
