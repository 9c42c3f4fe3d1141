/*
 * Binds item_archive_limit. bind finds four child views under a ConstraintLayout root in the order
 * iv_selector, tv_time, tv_title, v_selector, and builds the holder only when all of them exist.
 * The first missing one is named in a NullPointerException through its resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemArchiveLimitBinding implements ViewBinding {

    @NonNull

    public final ConstraintLayout rootView;

    @NonNull

    public final ImageView ivSelector;

    @NonNull

    public final TextView tvTime;

    @NonNull

    public final TextView tvTitle;

    /**
     * Held as a plain View because bind applies no cast to it, so any widget type under v_selector
     * fits.
     */
    @NonNull

    public final View vSelector;

    public ItemArchiveLimitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelector, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vSelector) {

        this.rootView = rootView;

        this.ivSelector = ivSelector;

        this.tvTime = tvTime;

        this.tvTitle = tvTitle;

        this.vSelector = vSelector;

    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {

        return this.rootView;

    }

    /**
     * Example: with iv_selector and tv_time present but tv_title absent, the third check fails, id
     * becomes R.id.tv_title, and v_selector is never looked up.
     */
    @NonNull

    public static ItemArchiveLimitBinding bind(@NonNull View rootView) {

        int id;

        ImageView ivSelector = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_selector);

        if (ivSelector != null) {

            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time);

            if (tvTime != null) {

                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);

                if (tvTitle != null) {

                    View vSelector = ViewBindings.findChildViewById(rootView, R.id.v_selector);

                    if (vSelector != null) {

                        // The root cast requires a ConstraintLayout at the top of the layout.
                        return new ItemArchiveLimitBinding((ConstraintLayout) rootView, ivSelector, tvTime, tvTitle, vSelector);

                    }

                    id = R.id.v_selector;

                } else {

                    id = R.id.tv_title;

                }

            } else {

                id = R.id.tv_time;

            }

        } else {

            id = R.id.iv_selector;

        }

        String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @NonNull

    public static ItemArchiveLimitBinding inflateDefault(@NonNull LayoutInflater inflater) {

        // Passes no parent and never attaches, so the caller must add the returned root and give
        // it layout params.
        return inflate(inflater, null, false);

    }

    @NonNull

    public static ItemArchiveLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {

        View rootView = inflater.inflate(R.layout.item_archive_limit, parent, false);

        if (attachParent) {

            // Reached only with attachParent true; parent must then be non-null.
            parent.addView(rootView);

        }

        return bind(rootView);

    }

}
