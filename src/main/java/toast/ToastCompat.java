package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A Toast whose view gets a SafeContext, so a window token that is already gone when the toast
 * shows (seen on Android 7.1) drops the toast instead of crashing.
 */
public final class ToastCompat extends Toast {

    private final Toast toast;

    private ToastCompat(Context context, Toast base) {
        super(context);
        this.toast = base;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(new SafeContext(context), text, duration);
        return new ToastCompat(context, toast);
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }
}
