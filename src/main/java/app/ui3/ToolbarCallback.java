/*
 * Toolbar operations that a host Activity or parent Fragment implements, so child fragments such
 * as ToolbarFragment can drive its toolbar.
 */
package app.ui3;

import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;

public interface ToolbarCallback {

    void setTitle(@StringRes int res);

    void inflateMenu(@MenuRes int res);

    void setBackVisible(boolean visible);

    void setAdVisible(boolean visible);

    void setSubtitle(String sub);

    void resetToolbar();

    MenuItem findToolbarMenuItem(@IdRes int res);
}
