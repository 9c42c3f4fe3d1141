/*
 * Callback given an int's old and new value when it changes.
 */
package app.util2;

public interface ValueChangeListener {
    void onValueChanged(int oldValue, int newValue);
}
