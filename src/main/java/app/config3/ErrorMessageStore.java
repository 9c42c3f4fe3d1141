package app.config3;

import app.util2.SettingsStore;

/**
 * The stack trace of the last crash, kept across the restart that follows it until a feedback
 * sends it along as its log.
 */
public final class ErrorMessageStore {
    private static final String ERROR_MESSAGE = "crash_error_message";
    private static final String CONTAINS_ERROR_MESSAGE = "contains_crash_error_message";

    private ErrorMessageStore() {
    }

    public static String getErrorMessage() {
        return SettingsStore.getString(ERROR_MESSAGE);
    }

    public static void setErrorMessage(String errorMessage) {
        SettingsStore.putString(ERROR_MESSAGE, errorMessage);
    }

    public static void setContainsErrorMessage(boolean containsErrorMessage) {
        SettingsStore.putBoolean(CONTAINS_ERROR_MESSAGE, containsErrorMessage);
    }
}
