/*
 * Wraps the item_home_game_test_v2_item_space layout and exposes only its FrameLayout root, with
 * no child views. inflate creates the view, and bind checks that it is non-null and casts it, so
 * there is no id lookup that could fail.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemHomeGameTestV2ItemSpaceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public ItemHomeGameTestV2ItemSpaceBinding(@NonNull FrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemHomeGameTestV2ItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeGameTestV2ItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the FrameLayout itself; a true
        // attachToParent adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_game_test_v2_item_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeGameTestV2ItemSpaceBinding bind(@NonNull View rootView) {
        // With no children to look up, a null rootView is the only case this guards, and it throws
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a FrameLayout.
        return new ItemHomeGameTestV2ItemSpaceBinding((FrameLayout) rootView);
    }
}
