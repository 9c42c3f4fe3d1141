/*
 * Binds the bravimex_search_item layout, whose RelativeLayout root contains an ImageView, two
 * TextViews and a GameIconView. inflate builds the tree and finishes in bind, which resolves
 * addIv, hintTv, iconIv and nameTv in that order and either returns the complete binding or throws
 * with the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

/**
 * Holds the views of the bravimex_search_item layout; all four are required.
 */
public final class BravimexSearchItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView addIv;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final GameIconView iconIv;

    @NonNull
    public final TextView nameTv;

    /**
     * Copies the root and the four views into final fields without checks; bind is what makes them
     * non-null.
     */
    public BravimexSearchItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIv,
            @NonNull TextView hintTv, @NonNull GameIconView iconIv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.addIv = addIv;
        this.hintTv = hintTv;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BravimexSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BravimexSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the RelativeLayout root rather than parent;
        // addView then attaches it only when asked, and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.bravimex_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BravimexSearchItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves the block with its id for the error message.
        missingId: {
            // With addIv and hintTv present but iconIv absent, id is R.id.iconIv at the break,
            // nameTv is never searched, and the message names iconIv; a view at iconIv that is not
            // a GameIconView instead throws ClassCastException at the assignment.
            id = R.id.addIv;
            ImageView addIv = ViewBindings.findChildViewById(rootView, id);
            if (addIv == null) {
                break missingId;
            }

            id = R.id.hintTv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.iconIv;
            GameIconView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new BravimexSearchItemBinding((RelativeLayout) rootView, addIv, hintTv, iconIv,
                    nameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
