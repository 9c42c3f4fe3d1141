/*
 * Wraps interested_game_sub_tag_item, whose whole layout is a single CheckedTextView. No child
 * lookups are made: bind casts the root and stores it in both fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class InterestedGameSubTagItemBinding implements ViewBinding {

    @NonNull

    public final CheckedTextView rootView;

    /**
     * The same instance as rootView.
     */
    @NonNull

    public final CheckedTextView tagTv;

    public InterestedGameSubTagItemBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView tagTv) {

        this.rootView = rootView;

        this.tagTv = tagTv;

    }

    @Override

    @NonNull

    public CheckedTextView getRoot() {

        return this.rootView;

    }

    @NonNull

    public static InterestedGameSubTagItemBinding bind(@NonNull View rootView) {

        // An explicit null check is made despite @NonNull, since the annotation is not enforced at
        // run time; a null root throws with the message rootView.
        if (rootView != null) {

            // Throws ClassCastException if the inflated root is not a CheckedTextView.
            CheckedTextView checkedTextView = (CheckedTextView) rootView;

            return new InterestedGameSubTagItemBinding(checkedTextView, checkedTextView);

        }

        throw new NullPointerException("rootView");

    }

    @NonNull

    public static InterestedGameSubTagItemBinding inflateDefault(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }

    @NonNull

    public static InterestedGameSubTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {

        View rootView = inflater.inflate(R.layout.interested_game_sub_tag_item, parent, false);

        if (attachParent) {

            parent.addView(rootView);

        }

        return bind(rootView);

    }

}
