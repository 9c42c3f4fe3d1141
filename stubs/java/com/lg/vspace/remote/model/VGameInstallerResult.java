// Stand-in for the virtual space app's remote model (its AIDL SDK is not served by any registry): the outcome of an
// install, b being the action code the app hands on to its package task.
package com.lg.vspace.remote.model;

public class VGameInstallerResult {
    public int b;
}
