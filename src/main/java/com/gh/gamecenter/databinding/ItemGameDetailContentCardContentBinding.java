/*
 * Binds a layout whose root is itself a TextView, so the binding exposes just that one view.
 * inflate builds R.layout.item_game_detail_content_card_content, and bind checks the root for null
 * and casts it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemGameDetailContentCardContentBinding implements ViewBinding {
    /**
     * The whole item is this single TextView; there are no child views to look up.
     */
    @NonNull
    public final TextView rootView;

    public ItemGameDetailContentCardContentBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailContentCardContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailContentCardContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the TextView itself is returned; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_game_detail_content_card_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailContentCardContentBinding bind(@NonNull View rootView) {
        // Fails with the message "rootView" on a null argument, which the annotation alone does
        // not prevent at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        return new ItemGameDetailContentCardContentBinding((TextView) rootView);
    }
}
