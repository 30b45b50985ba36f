package com.nf.adapter;

import td.ReflectUtils;
import td.SimulatorUtils;

public class AdapterLogBase {
    /**
     * Version logging happens only when SimulatorUtils.isDebug() is true; otherwise this does
     * nothing.
     */
    public void LogVersionName(String clasName, String fun) {
        if (SimulatorUtils.isDebug()) {
            ReflectUtils.logSdkVersion(clasName, fun);
        }
    }
}
