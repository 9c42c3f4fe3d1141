// Stand-in for the launcher-shortcut permission library (not served by any registry): how a pin request ended.
package shortcuts;

import android.content.Context;

public abstract class ShortcutStatusCallback {
    public void onRequestResult(boolean granted, int type, ActionCallback executor) {
    }

    public void onCreateResult(boolean granted) {
    }

    public void onShowDialog(Context context, int type, ActionCallback executor) {
    }
}
