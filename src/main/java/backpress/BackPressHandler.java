package backpress;

/**
 * A screen part that may take the back press before its host does.
 */
public interface BackPressHandler {
    /**
     * @return true when the back press was handled here
     */
    boolean handleBackPressed();
}
