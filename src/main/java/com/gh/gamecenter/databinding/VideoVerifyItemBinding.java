/*
 * Wraps the video_verify_item layout, keeping its ConstraintLayout root and four child views as
 * final fields. Either inflate method inflates the layout and passes the result to bind, which
 * finds the children in order and constructs the binding only when all four exist; otherwise it
 * throws, naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoVerifyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView more;

    @NonNull
    public final SimpleDraweeView videoCover;

    @NonNull
    public final TextView videoStatus;

    @NonNull
    public final TextView videoTitle;

    /**
     * Stores references to the given views; it does not check them, so null checks rest with bind.
     */
    public VideoVerifyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView more,
            @NonNull SimpleDraweeView videoCover, @NonNull TextView videoStatus,
            @NonNull TextView videoTitle) {
        this.rootView = rootView;
        this.more = more;
        this.videoCover = videoCover;
        this.videoStatus = videoStatus;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoVerifyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoVerifyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root get layout params from the parent
        // without being added to it yet.
        View root = inflater.inflate(R.layout.video_verify_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoVerifyItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A break leaves this block with id set to the lookup that returned null, skipping the
        // constructor call.
        missingId: {
            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            // R.id is one namespace, so video_cover and video_title are the same ids
            // VideoNewItemBinding looks up; each binding searches only under the root it was
            // given.
            id = R.id.video_cover;
            SimpleDraweeView videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.video_status;
            TextView videoStatus = ViewBindings.findChildViewById(rootView, id);
            if (videoStatus == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            return new VideoVerifyItemBinding((ConstraintLayout) rootView, more, videoCover,
                    videoStatus, videoTitle);
        }
        // The message carries the resource name, in package:id/entry form, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
