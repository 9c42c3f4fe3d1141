/*
 * Shows or hides the soft keyboard through InputMethodManager. It targets either the activity's
 * focused view, a given EditText or a raw window token. Hiding works from a window token, while
 * showing needs a view.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具使用类
 */
public class KeyboardUtils {

    /**
     * 隐藏输入法
     * @param activity activity
     */
    public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            // If no view has focus, or the focused view is not attached and its token is null,
            // nothing is hidden.
            View view = activity.getCurrentFocus();
            if (view != null) {
                IBinder windowToken = view.getWindowToken();
                if (windowToken != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(windowToken, 0);
                }
            }
        }
    }

    public static void hideSoftInput(Context context, EditText editText) {
        if (context == null || editText == null)
            return;

        // The token can be null when the EditText is not attached to a window; it is passed on
        // unchanged.
        IBinder windowToken = editText.getWindowToken();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void hideSoftInputFromToken(Context context, IBinder token) {
        if (context == null || token == null)
            return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * 显示输入法
     * @param activity 当前 Activity
     */
    public static void showSoftInput(Activity activity) {
        // activity must be non-null here, unlike in hideSoftInput. The keyboard is requested only
        // if some view holds focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    public static void showSoftInputFor(Context context, EditText editText) {
        if (context == null || editText == null)
            return;

        // Uses the given context directly rather than the application context, unlike the Activity
        // overloads.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
