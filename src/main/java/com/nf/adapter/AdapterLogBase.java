package com.nf.adapter;

import td.ReflectUtils;
import tools.DebugLog;

public class AdapterLogBase {
    /**
     * Version logging happens only when DebugLog.isDebug() is true; otherwise this does
     * nothing.
     */
    public void LogVersionName(String clasName, String fun) {
        if (DebugLog.isDebug()) {
            ReflectUtils.logSdkVersion(clasName, fun);
        }
    }
}
