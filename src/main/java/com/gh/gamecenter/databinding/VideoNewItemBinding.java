/*
 * Wraps one inflated copy of the video_new_item layout, exposing its ConstraintLayout root and ten
 * child views as final fields. Both inflate methods end in bind, and bind may also be called on a
 * view tree inflated elsewhere. Bind resolves every child id in a fixed order and calls the
 * constructor only when all of them are found, so a binding it returns holds no null view. The
 * fields point at views in that tree; nothing is copied.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoNewItemBinding implements ViewBinding {
    /**
     * bind casts the given root to ConstraintLayout, so a layout whose root is another class fails
     * there with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckableImageView selectIv;

    @NonNull
    public final SimpleDraweeView userIcon;

    @NonNull
    public final ConstraintLayout userInfo;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView videoCommentCount;

    @NonNull
    public final SimpleDraweeView videoCover;

    @NonNull
    public final ConstraintLayout videoCoverInfo;

    @NonNull
    public final TextView videoDuration;

    @NonNull
    public final TextView videoLikeCount;

    @NonNull
    public final TextView videoTitle;

    /**
     * Assigns the views as given without checks; only bind verifies that each one was found.
     */
    public VideoNewItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckableImageView selectIv,
            @NonNull SimpleDraweeView userIcon, @NonNull ConstraintLayout userInfo,
            @NonNull TextView userName, @NonNull TextView videoCommentCount,
            @NonNull SimpleDraweeView videoCover, @NonNull ConstraintLayout videoCoverInfo,
            @NonNull TextView videoDuration, @NonNull TextView videoLikeCount,
            @NonNull TextView videoTitle) {
        this.rootView = rootView;
        this.selectIv = selectIv;
        this.userIcon = userIcon;
        this.userInfo = userInfo;
        this.userName = userName;
        this.videoCommentCount = videoCommentCount;
        this.videoCover = videoCover;
        this.videoCoverInfo = videoCoverInfo;
        this.videoDuration = videoDuration;
        this.videoLikeCount = videoLikeCount;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoNewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater has no parent to build layout params from, so the
        // root's layout_* attributes in the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoNewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent only supplies layout params, and attaching
        // is done separately below, so root is the layout's own root view.
        View root = inflater.inflate(R.layout.video_new_item, parent, false);
        // When attachToParent is true the parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoNewItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Any break jumps past the return to the exception below, with id still holding the id
        // that failed. Checks stop at the first miss, so if user_icon and video_title are both
        // absent the message names user_icon.
        missingId: {
            id = R.id.selectIv;
            // The result type is inferred from the variable, so a view with this id but of another
            // class throws ClassCastException here instead of breaking out.
            CheckableImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            id = R.id.user_icon;
            SimpleDraweeView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_info;
            ConstraintLayout userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.video_comment_count;
            TextView videoCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (videoCommentCount == null) {
                break missingId;
            }

            id = R.id.video_cover;
            SimpleDraweeView videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.video_cover_info;
            ConstraintLayout videoCoverInfo = ViewBindings.findChildViewById(rootView, id);
            if (videoCoverInfo == null) {
                break missingId;
            }

            id = R.id.video_duration;
            TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
            if (videoDuration == null) {
                break missingId;
            }

            id = R.id.video_like_count;
            TextView videoLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (videoLikeCount == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            return new VideoNewItemBinding((ConstraintLayout) rootView, selectIv, userIcon,
                    userInfo, userName, videoCommentCount, videoCover, videoCoverInfo,
                    videoDuration, videoLikeCount, videoTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
