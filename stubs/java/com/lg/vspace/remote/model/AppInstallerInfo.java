// Stand-in for the virtual space app's remote model (its AIDL SDK is not served by any registry): one game installed in the space.
package com.lg.vspace.remote.model;

public class AppInstallerInfo {
    private String packageName;
    private long installTime;
    private long totalPlayTime;

    public AppInstallerInfo(String packageName, long installTime, long totalPlayTime) {
        this.packageName = packageName;
        this.installTime = installTime;
        this.totalPlayTime = totalPlayTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }
}
