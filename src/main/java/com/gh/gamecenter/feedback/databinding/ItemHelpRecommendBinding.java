/*
 * Binds the item_help_recommend layout, a FrameLayout root with two images, a ConstraintLayout
 * container and a title, to final fields. bind resolves icon, container, image and title in that
 * order. It throws NullPointerException naming the first missing id. inflate and from pass a
 * freshly inflated root to it.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class ItemHelpRecommendBinding implements ViewBinding {
    /**
     * root holds the FrameLayout passed to bind rather than a looked-up child; getRoot returns it.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * Field names do not match ids: coverImage comes from R.id.icon, tagImage from R.id.image,
     * contentLayout from R.id.container and titleText from R.id.title.
     */
    @NonNull
    public final ImageView tagImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView coverImage;

    public ItemHelpRecommendBinding(@NonNull FrameLayout root, @NonNull ImageView coverImage, @NonNull ConstraintLayout contentLayout, @NonNull ImageView tagImage, @NonNull TextView titleText) {
        this.root = root;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.tagImage = tagImage;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemHelpRecommendBinding bind(@NonNull View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (coverImage != null) {
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (contentLayout != null) {
                ImageView tagImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                if (tagImage != null) {
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (titleText != null) {
                        // The cast requires a FrameLayout root; another root type throws
                        // ClassCastException even when all four children exist.
                        return new ItemHelpRecommendBinding((FrameLayout) rootView, coverImage, contentLayout, tagImage, titleText);
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.title)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.image)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.container)).toString());
        }

        // Reached when R.id.icon is absent; it is checked first, so the other ids are never looked
        // up.
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.icon)).toString());
    }

    @NonNull
    public static ItemHelpRecommendBinding from(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive LayoutParams from.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemHelpRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so root is the layout's own FrameLayout; when
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_help_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
