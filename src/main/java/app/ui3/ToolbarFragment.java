/*
 * Routes toolbar requests to whichever host implements ToolbarCallback, checking the Activity
 * first and the parent Fragment second, and does nothing when neither does. It also gives
 * subclasses empty hooks for back interception, touch events and menu clicks. On creation it
 * copies a non-empty "entrance" argument into the inherited entrance field.
 */
package app.ui3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public abstract class ToolbarFragment extends BaseSyncFragment {

    public void setTitle(@StringRes int res) {
        if (getActivity() instanceof ToolbarCallback) {
            ((ToolbarCallback) getActivity()).setTitle(res);
        } else if (getParentFragment() instanceof ToolbarCallback) {
            ((ToolbarCallback) getParentFragment()).setTitle(res);
        }
    }

    /**
     * Returns null when no host implements ToolbarCallback, so callers must check before using the
     * item.
     */
    public MenuItem findMenuItem(@IdRes int res) {
        if (getActivity() instanceof ToolbarCallback) {
            return ((ToolbarCallback) getActivity()).findToolbarMenuItem(res);
        } else if (getParentFragment() instanceof ToolbarCallback) {
            return ((ToolbarCallback) getParentFragment()).findToolbarMenuItem(res);
        } else return null;
    }

    public void inflateMenu(@MenuRes int res) {
        if (getActivity() instanceof ToolbarCallback) {
            ((ToolbarCallback) getActivity()).inflateMenu(res);
        } else if (getParentFragment() instanceof ToolbarCallback) {
            ((ToolbarCallback) getParentFragment()).inflateMenu(res);
        }
    }

    /**
     * isAd is unboxed when it is passed on, so a null value throws NullPointerException whenever a
     * host is found.
     */
    public void setAdVisible(Boolean isAd) {
        if (getActivity() instanceof ToolbarCallback) {
            ((ToolbarCallback) getActivity()).setAdVisible(isAd);
        } else if (getParentFragment() instanceof ToolbarCallback) {
            ((ToolbarCallback) getParentFragment()).setAdVisible(isAd);
        }
    }

    public void setSubtitle(String sub) {
        if (getActivity() instanceof ToolbarCallback) {
            ((ToolbarCallback) getActivity()).setSubtitle(sub);
        } else if (getParentFragment() instanceof ToolbarCallback) {
            ((ToolbarCallback) getParentFragment()).setSubtitle(sub);
        }
    }

    public void resetToolbar() {
        if (getActivity() instanceof ToolbarCallback) {
            ((ToolbarCallback) getActivity()).resetToolbar();
        } else if (getParentFragment() instanceof ToolbarCallback) {
            ((ToolbarCallback) getParentFragment()).resetToolbar();
        }
    }

    /**
     * Returns false by default; subclasses override this to ask for the back press.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    public void onMotionEvent(MotionEvent ev) {

    }

    public void onMenuItemClick(MenuItem item) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent or empty "entrance" argument leaves the inherited value unchanged.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("entrance"))) {
            this.entrance = getArguments().getString("entrance");
        }
    }
}
