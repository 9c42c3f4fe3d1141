// Stand-in for the launcher-shortcut permission library (not served by any registry): pins through
// androidx's ShortcutManagerCompat, as on a phone whose launcher asks no permission of its own.
package shortcuts;

import android.content.Context;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

public class ShortcutRequester {

    public interface Callback {
        void onShortcutCreated(String id, String label);
    }

    private static final ShortcutRequester INSTANCE = new ShortcutRequester();

    private Callback callback;

    public static ShortcutRequester getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void requestPinShortcut(Context context, ShortcutInfoCompat shortcut, boolean checkPermission,
                                   boolean showDialog, ShortcutStatusCallback statusCallback) {
        boolean requested = ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        statusCallback.onCreateResult(requested);
        if (requested && callback != null) {
            callback.onShortcutCreated(shortcut.getId(), String.valueOf(shortcut.getShortLabel()));
        }
    }
}
