/*
 * View binding for the popupwindow layout, whose root LinearLayout is also exposed as contentView,
 * so both fields hold the same view. inflate always inflates detached, adds the view to the parent
 * only when asked, and then calls bind.
 */
package com.gh.gamecenter.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import core.R;

import java.util.Objects;

public final class PopupwindowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentView;

    public PopupwindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @NonNull
    public static PopupwindowBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        // No child lookup is needed because contentView is the root itself; a root of any other
        // type fails here with ClassCastException.
        LinearLayout layout = (LinearLayout)view;
        return new PopupwindowBinding(layout, layout);
    }

    @NonNull
    public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand makes sure the root
        // passed to bind is the layout root; attachToParent true with a null parent throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.popupwindow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
