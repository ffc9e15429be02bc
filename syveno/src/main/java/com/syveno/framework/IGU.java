/*
 * IObject extension that exposes a framework and can be dismissed.
 */
package com.syveno.framework;

public interface IGU extends IObject {
    public IFramework getFramework();

    public void dismiss();
}
