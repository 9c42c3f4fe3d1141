package callback;

/**
 * Told when the user presses back while a dialog that does not close on back is showing.
 */
public interface BackPressListener {
    void onBackPressed();
}
