/*
 * ILU extension for entities with a settable status, an idle status constant, and a dispose call.
 */
package com.syveno.framework;

import com.syveno.util.ConstantString;
import com.syveno.util.IConstant;

public interface IEntity extends ILU {
    public static final IConstant STATUS_IDLE = new ConstantString("STATUS_IDLE");

    public IConstant getStatus();

    public void setStatus(IConstant status);

    public void dispose();
}
