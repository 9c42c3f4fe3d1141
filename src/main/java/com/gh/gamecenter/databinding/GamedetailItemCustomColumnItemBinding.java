/*
 * Binds the gamedetail_item_custom_column_item layout, whose root must be a LinearLayout, to a
 * typed reference to its single contentTv text view. Callers either inflate it, which builds the
 * layout and then runs bind, or call bind on a view that already exists.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamedetailItemCustomColumnItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    public GamedetailItemCustomColumnItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailItemCustomColumnItemBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailItemCustomColumnItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens below and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.gamedetail_item_custom_column_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailItemCustomColumnItemBinding bind(@NonNull View rootView) {
        // With only one required view there is no labeled block: a missing contentTv throws
        // NullPointerException at once, with its name taken from R.id.contentTv by
        // getResourceName.
        TextView contentTv = ViewBindings.findChildViewById(rootView, R.id.contentTv);
        if (contentTv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.contentTv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new GamedetailItemCustomColumnItemBinding((LinearLayout) rootView, contentTv);
    }
}
