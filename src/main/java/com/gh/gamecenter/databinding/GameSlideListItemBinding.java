/*
 * Binds one game_slide_list_item row: a ConstraintLayout root with a playIv ImageView and a
 * slideImage drawn by Fresco's SimpleDraweeView. inflate creates the row from the layout and hands
 * it to bind. bind checks playIv and then slideImage, and builds the holder only when both exist.
 * If one is absent, it throws a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameSlideListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView playIv;

    @NonNull
    public final SimpleDraweeView slideImage;

    /**
     * Stores the two views as given; bind calls this only after both lookups have returned
     * non-null.
     */
    public GameSlideListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playIv,
            @NonNull SimpleDraweeView slideImage) {
        this.root = rootView;
        this.playIv = playIv;
        this.slideImage = slideImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameSlideListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root gets no parent-derived layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameSlideListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root suitable layout params without attaching it;
        // the flag below decides that.
        View root = inflater.inflate(R.layout.game_slide_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameSlideListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // If playIv is missing, the break happens with id still R.id.playIv, so the slideImage
            // lookup is skipped and playIv is the one named.
            id = R.id.playIv;
            ImageView playIv = ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.slideImage;
            // The result is cast to SimpleDraweeView on assignment, so a layout entry of another
            // class throws ClassCastException here.
            SimpleDraweeView slideImage = ViewBindings.findChildViewById(rootView, id);
            if (slideImage == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new GameSlideListItemBinding((ConstraintLayout) rootView, playIv, slideImage);
        }
        // getResourceName turns the failing id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
