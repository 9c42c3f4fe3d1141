/*
 * Wraps a Context so that the application context it returns hands out a WindowManager whose
 * addView swallows exceptions. Only WINDOW_SERVICE is intercepted, and other services pass
 * through. Every other WindowManager call delegates unchanged and lets its exceptions reach the
 * caller.
 */
package toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class SafeContext extends ContextWrapper {

    public SafeContext(@NonNull final Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        // A new wrapper is built on each call, so two calls never return the same object.
        return new SafeContextWrapper(getBaseContext().getApplicationContext());
    }

    public final class SafeContextWrapper extends ContextWrapper {

        public SafeContextWrapper(@NonNull final Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(@NonNull final String name) {
            final Object object = super.getSystemService(name);
            // The cast relies on the window service being a WindowManager.
            if (Context.WINDOW_SERVICE.equals(name))
                return new SafeWindowManager((WindowManager) object);
            return object;
        }
    }

    /**
     * This is an inner, non-static class, so each instance keeps a reference to its enclosing
     * SafeContext.
     */
    public final class SafeWindowManager implements WindowManager {

        @NonNull
        public final WindowManager windowManager;

        public SafeWindowManager(@NonNull final WindowManager windowManager) {
            this.windowManager = windowManager;
        }

        @Override
        public void addView(final View view, final ViewGroup.LayoutParams params) {
            // Only Exception is caught, not Error, and the caller gets no sign that the view was
            // never added.
            try {
                windowManager.addView(view, params);
            } catch (final Exception exception) {
                // A failure to add the view is ignored.
            }
        }

        @Override
        public Display getDefaultDisplay() {
            return windowManager.getDefaultDisplay();
        }

        @Override
        public void removeView(final View view) {
            // This call is not guarded, so removing a view whose addView was silently dropped lets
            // the real manager's exception through.
            windowManager.removeView(view);
        }

        @Override
        public void removeViewImmediate(final View view) {
            windowManager.removeViewImmediate(view);
        }

        @Override
        public void updateViewLayout(final View view, final ViewGroup.LayoutParams params) {
            windowManager.updateViewLayout(view, params);
        }

        @Override
        public void requestAppKeyboardShortcuts(final KeyboardShortcutsReceiver receiver, final int deviceId) {
            windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public Region getCurrentImeTouchRegion() {
            return windowManager.getCurrentImeTouchRegion();
        }
    }
}
