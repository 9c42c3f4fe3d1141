/*
 * Holds the RelativeLayout root of item_test_server_text and the TextView with id contentTv inside
 * it. Inflation goes through bind, which finds that child and refuses to build a binding without
 * it, so contentTv is never null on a returned instance.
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

public final class ItemTestServerTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView contentTv;

    public ItemTestServerTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
    }

    @NonNull
    public static ItemTestServerTextBinding bind(@NonNull View rootView) {
        // A null result means no view with id contentTv was found; there is no retry, and control
        // falls through to the exception below.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.contentTv);
        if (textView != null) {
            return new ItemTestServerTextBinding((RelativeLayout) rootView, textView);
        }
        // Uses the id's full resource name, a package-qualified id/contentTv entry, to identify
        // which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.contentTv)));
    }

    @NonNull
    public static ItemTestServerTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTestServerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_test_server_text, parent, false);
        // parent must be non-null when attachToParent is true, or this call throws
        // NullPointerException.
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
