/*
 * Stand-in for the installer host's com.zerog.ia.api.pub.InstallerProxy (not served): what an action
 * sees of a running install. It holds the installer variables (an unset variable is null), the log
 * stream an action writes for its uninstall, and the code of an abort.
 */
package com.zerog.ia.api.pub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class InstallerProxy {

    private final Map mVariables = new LinkedHashMap();
    final ByteArrayOutputStream mLog = new ByteArrayOutputStream();
    private final DataOutputStream mLogOutput = new DataOutputStream(mLog);
    private Integer mAbortCode = null;

    public Object getVariable(String name) {
        return mVariables.get(name);
    }

    public void setVariable(String name, Object value) {
        mVariables.put(name, value);
    }

    public DataOutput getLogOutput() {
        return mLogOutput;
    }

    public void abortInstallation(int code) {
        mAbortCode = Integer.valueOf(code);
    }

    /** The code given to abortInstallation, null while the install goes on. */
    public Integer getAbortCode() {
        return mAbortCode;
    }

    /** A copy of the variables, for the host to show what an action changed. */
    public Map getVariables() {
        return new LinkedHashMap(mVariables);
    }
}
