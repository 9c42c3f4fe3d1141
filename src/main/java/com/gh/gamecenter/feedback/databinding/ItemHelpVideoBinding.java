/*
 * Binds the item_help_video layout, a ConstraintLayout root holding a thumbnail, play and more
 * icons, a Fresco cover image, a title and a duration text. bind checks image, playIcon, moreIcon,
 * videoCover, videoTitle and videoDuration in that order. It returns a complete binding, or throws
 * NullPointerException for the first missing id. inflate and from feed a freshly inflated root
 * into bind. The views are only exposed here, never filled.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class ItemHelpVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView playIcon;
    /**
     * videoCover must be a SimpleDraweeView; a view of another type under R.id.videoCover throws
     * ClassCastException inside the lookup chain, so the later ids are not checked.
     */
    @NonNull
    public final SimpleDraweeView videoCover;
    /**
     * thumbImage is bound from R.id.image, while titleText and durationText come from
     * R.id.videoTitle and R.id.videoDuration.
     */
    @NonNull
    public final ImageView thumbImage;

    public ItemHelpVideoBinding(@NonNull ConstraintLayout root, @NonNull ImageView thumbImage, @NonNull ImageView playIcon, @NonNull ImageView moreIcon, @NonNull SimpleDraweeView videoCover, @NonNull TextView titleText, @NonNull TextView durationText) {
        this.root = root;
        this.thumbImage = thumbImage;
        this.playIcon = playIcon;
        this.moreIcon = moreIcon;
        this.videoCover = videoCover;
        this.titleText = titleText;
        this.durationText = durationText;
    }

    @NonNull
    public static ItemHelpVideoBinding bind(@NonNull View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        // Each cast runs before its null check: a missing view yields null, which casts without
        // error and reaches the matching throw, while a view of the wrong type fails at the cast
        // itself.
        if (thumbImage != null) {
            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.playIcon);
            if (playIcon != null) {
                ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.moreIcon);
                if (moreIcon != null) {
                    SimpleDraweeView videoCover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.videoCover);
                    if (videoCover != null) {
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.videoTitle);
                        if (titleText != null) {
                            TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.videoDuration);
                            if (durationText != null) {
                                // The cast requires a ConstraintLayout root; another root type
                                // throws ClassCastException after all six lookups have succeeded.
                                return new ItemHelpVideoBinding((ConstraintLayout) rootView, thumbImage, playIcon, moreIcon, videoCover, titleText, durationText);
                            }

                            // The message ends with the resource name of the missing id, for
                            // example id/videoDuration, from getResourceName.
                            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.videoDuration)).toString());
                        }

                        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.videoTitle)).toString());
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.videoCover)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.moreIcon)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.playIcon)).toString());
        }

        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.image)).toString());
    }

    @NonNull
    public static ItemHelpVideoBinding from(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so no parent-derived LayoutParams are applied.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemHelpVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_help_video, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
