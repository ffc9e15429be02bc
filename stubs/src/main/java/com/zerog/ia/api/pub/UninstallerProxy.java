/*
 * Stand-in for the installer host's com.zerog.ia.api.pub.UninstallerProxy (not served): what an action
 * sees of the uninstall. Its log input reads back what the actions wrote to the install's log output.
 */
package com.zerog.ia.api.pub;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;

public class UninstallerProxy {

    private final DataInputStream mLogInput;

    public UninstallerProxy(InstallerProxy install) {
        mLogInput = new DataInputStream(new ByteArrayInputStream(install.mLog.toByteArray()));
    }

    public DataInput getLogInput() {
        return mLogInput;
    }
}
