/*
 * Single-method callback that hands a finished ArrayList of strings to its listener.
 */
package app.callback2;

import java.util.ArrayList;

/**
 * String列表
 */
public interface StringListCallback {
    void onStringsReady(ArrayList<String> list);
}
