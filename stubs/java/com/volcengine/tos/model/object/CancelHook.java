// Stand-in for the Volcengine TOS Android SDK (not served by any registry): stops an upload that is under way; the upload then throws.
package com.volcengine.tos.model.object;

public class CancelHook {
    private volatile boolean cancelled;
    private volatile boolean abort;

    /** isAbort: give the upload up for good rather than pause it; this stand-in keeps no checkpoint either way. */
    public void cancel(boolean isAbort) {
        abort = isAbort;
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isAbort() {
        return abort;
    }
}
