/*
 * Binds the dialog_game_off_service layout: a FrameLayout root plus a LinearLayout container and
 * three TextViews, reached through final fields. Either inflate overload builds the tree and hands
 * it to bind, which finds the four children by id and returns an instance only if all are present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameOffServiceBinding implements ViewBinding {
    /**
     * bind casts the given root view to FrameLayout, so the layout must keep a FrameLayout at its
     * top.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final TextView titleTv;

    public DialogGameOffServiceBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView contentTv, @NonNull TextView okTv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.container = container;
        this.contentTv = contentTv;
        this.okTv = okTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameOffServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameOffServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the call returns the layout's own root, which
        // bind needs; attaching, if asked for, happens on the next line and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_game_off_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches in the order container, contentTv, okTv, titleTv and reports only the first absent
     * one; e.g. with okTv and titleTv both missing, the message names okTv.
     */
    @NonNull
    public static DialogGameOffServiceBinding bind(@NonNull View rootView) {
        // A lookup that finds nothing leaves its id in "id" for the error below.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, R.id.contentTv);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.okTv;
            TextView okTv = ViewBindings.findChildViewById(rootView, R.id.okTv);
            if (okTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.titleTv);
            if (titleTv == null) {
                break missingId;
            }

            // The root cast happens only after every child is found, so a wrong root type surfaces
            // as ClassCastException rather than the missing-view error.
            return new DialogGameOffServiceBinding((FrameLayout) rootView, container, contentTv,
                    okTv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
