package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds the views of one help video item; all six children are required.
 */
public final class ItemHelpVideoBinding implements c_2 {
    @m0_2
    public final ConstraintLayout root;
    @m0_2
    public final ImageView moreIcon;
    @m0_2
    public final TextView durationText;
    @m0_2
    public final TextView titleText;
    @m0_2
    public final ImageView playIcon;
    @m0_2
    public final SimpleDraweeView videoCover;
    @m0_2
    public final ImageView thumbImage;

    public ItemHelpVideoBinding(@m0_2 ConstraintLayout root, @m0_2 ImageView thumbImage, @m0_2 ImageView playIcon, @m0_2 ImageView moreIcon, @m0_2 SimpleDraweeView videoCover, @m0_2 TextView titleText, @m0_2 TextView durationText) {
        this.root = root;
        this.thumbImage = thumbImage;
        this.playIcon = playIcon;
        this.moreIcon = moreIcon;
        this.videoCover = videoCover;
        this.titleText = titleText;
        this.durationText = durationText;
    }

    @m0_2
    public static ItemHelpVideoBinding bind(@m0_2 View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        ImageView thumbImage = (ImageView) d_2.a(rootView, AppResources.Id.image);
        if (thumbImage != null) {
            ImageView playIcon = (ImageView) d_2.a(rootView, AppResources.Id.playIcon);
            if (playIcon != null) {
                ImageView moreIcon = (ImageView) d_2.a(rootView, AppResources.Id.moreIcon);
                if (moreIcon != null) {
                    // The cover must be a SimpleDraweeView for this cast to succeed.
                    SimpleDraweeView videoCover = (SimpleDraweeView) d_2.a(rootView, AppResources.Id.videoCover);
                    if (videoCover != null) {
                        TextView titleText = (TextView) d_2.a(rootView, AppResources.Id.videoTitle);
                        if (titleText != null) {
                            TextView durationText = (TextView) d_2.a(rootView, AppResources.Id.videoDuration);
                            if (durationText != null) {
                                // The root must be a ConstraintLayout, checked only by this cast.
                                return new ItemHelpVideoBinding((ConstraintLayout) rootView, thumbImage, playIcon, moreIcon, videoCover, titleText, durationText);
                            }

                            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.videoDuration)).toString());
                        }

                        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.videoTitle)).toString());
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.videoCover)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.moreIcon)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.playIcon)).toString());
        }

        // Lookups stop at the first miss, so the message names only the first missing id.
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.image)).toString());
    }

    @m0_2
    public static ItemHelpVideoBinding from(@m0_2 LayoutInflater inflater) {
        // Inflates without a parent; the caller supplies layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @m0_2
    public static ItemHelpVideoBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.itemHelpVideo, parent, false);
        // A true flag with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @m0_2
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
