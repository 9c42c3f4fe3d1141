/*
 * Binds the RelativeLayout root of item_tag and its TextView with id tag_tv, exposed as tagTv.
 * bind looks up the child by id and throws if it is absent, so a returned binding always has both
 * views; both inflate overloads pass through bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTagBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView tagTv;

    public ItemTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView tagTv) {
        this.rootView = rootView;
        this.tagTv = tagTv;
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View rootView) {
        // The cast applies to whatever view carries the tag_tv id; a non-TextView there throws
        // ClassCastException, while a missing one yields null and leads to the exception below.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tag_tv);
        if (textView != null) {
            return new ItemTagBinding((RelativeLayout) rootView, textView);
        }
        // The message names the missing id through getResourceName, in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tag_tv)));
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
