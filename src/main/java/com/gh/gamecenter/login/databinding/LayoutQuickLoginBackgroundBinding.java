/*
 * Binds the layout_quick_login_background layout, which exposes only its RelativeLayout root and
 * looks up no child views.
 */
package com.gh.gamecenter.login.databinding;

import com.gh.gamecenter.R;

public final class LayoutQuickLoginBackgroundBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

    public LayoutQuickLoginBackgroundBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static LayoutQuickLoginBackgroundBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutQuickLoginBackgroundBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root the layout's own RelativeLayout rather than the parent,
        // and the cast in bind depends on that.
        android.view.View root = inflater.inflate(R.layout.layout_quick_login_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutQuickLoginBackgroundBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // With no child lookups to fail first, this explicit check makes a null rootView throw a
        // NullPointerException that names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a RelativeLayout; any other view type makes this cast throw
        // ClassCastException.
        return new LayoutQuickLoginBackgroundBinding((android.widget.RelativeLayout) rootView);
    }
}
