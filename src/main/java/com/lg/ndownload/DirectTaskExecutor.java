package com.lg.ndownload;

/**
 * Default handler: ignores errors and accepts every confirmation.
 */
public class DirectTaskExecutor implements ErrorHandler {
    @Override
    public int handleError(String message, Exception exception) {
        // Always returns 0 and drops the message and exception.
        return 0;
    }
    @Override
    public void confirm(String message, Runnable positiveAction, Runnable negativeAction) {
        // Runs the positive action at once; the negative action is never run.
        positiveAction.run();
    }
}
