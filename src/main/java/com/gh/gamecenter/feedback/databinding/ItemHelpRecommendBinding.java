package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds the views of a recommended help item; the field is named root rather than rootView, and
 * getRoot returns it.
 */
public final class ItemHelpRecommendBinding implements c_2 {
    @m0_2
    public final FrameLayout root;
    @m0_2
    public final ImageView tagImage;
    @m0_2
    public final ConstraintLayout contentLayout;
    @m0_2
    public final TextView titleText;
    @m0_2
    public final ImageView coverImage;

    public ItemHelpRecommendBinding(@m0_2 FrameLayout root, @m0_2 ImageView coverImage, @m0_2 ConstraintLayout contentLayout, @m0_2 ImageView tagImage, @m0_2 TextView titleText) {
        this.root = root;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.tagImage = tagImage;
        this.titleText = titleText;
    }

    @m0_2
    public static ItemHelpRecommendBinding bind(@m0_2 View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        ImageView coverImage = (ImageView) d_2.a(rootView, AppResources.Id.icon);
        if (coverImage != null) {
            // The content area uses the container id and must be a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) d_2.a(rootView, AppResources.Id.container);
            if (contentLayout != null) {
                ImageView tagImage = (ImageView) d_2.a(rootView, AppResources.Id.image);
                if (tagImage != null) {
                    TextView titleText = (TextView) d_2.a(rootView, AppResources.Id.title);
                    if (titleText != null) {
                        // The root must be a FrameLayout, checked only by this cast.
                        return new ItemHelpRecommendBinding((FrameLayout) rootView, coverImage, contentLayout, tagImage, titleText);
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.title)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.image)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.container)).toString());
        }

        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.icon)).toString());
    }

    @m0_2
    public static ItemHelpRecommendBinding from(@m0_2 LayoutInflater inflater) {
        // Returns a detached tree with no parent layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @m0_2
    public static ItemHelpRecommendBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.itemHelpRecommend, parent, false);
        // A null parent with true here throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @m0_2
    public FrameLayout getRoot() {
        return this.root;
    }
}
