/*
 * Holds typed references to the views of the gamedetail_item_custom_column layout, so callers can
 * use them without repeated id lookups. An instance comes from inflate, which builds the layout
 * from its resource and passes the root to bind, or from bind called directly on a view tree that
 * is already inflated. bind looks up each child by id in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find, so a binding it returns never holds a
 * null view. Every field is final and is set once by the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.view.ExpandTextView;
import com.gh.gamecenter.common.view.WrapContentDraweeView;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamedetailItemCustomColumnBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind requires it to be a FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same object as
     * rootView under another name.
     */
    @NonNull
    public final FrameLayout containerWrapper;

    @NonNull
    public final LinearLayout contentHintContainer;

    @NonNull
    public final SimpleDraweeView contentHintIv;

    @NonNull
    public final TextView contentHintTv;

    @NonNull
    public final ExpandTextView contentTv;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout expandTagsHint;

    @NonNull
    public final ImageView linkHintArrowIv;

    @NonNull
    public final SimpleDraweeView linkHintIv;

    @NonNull
    public final TextView linkHintTv;

    @NonNull
    public final WrapContentDraweeView linkImageIv;

    @NonNull
    public final ConstraintLayout linkTextContainer;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView titleHintTv;

    @NonNull
    public final GameIconView titleIconIv;

    @NonNull
    public final TextView titleTv;

    /**
     * Stores the views exactly as passed, with no checks; only the bind path guarantees that each
     * argument was found in the layout.
     */
    public GamedetailItemCustomColumnBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout container, @NonNull FrameLayout containerWrapper,
            @NonNull LinearLayout contentHintContainer, @NonNull SimpleDraweeView contentHintIv,
            @NonNull TextView contentHintTv, @NonNull ExpandTextView contentTv,
            @NonNull View divider, @NonNull RelativeLayout expandTagsHint,
            @NonNull ImageView linkHintArrowIv, @NonNull SimpleDraweeView linkHintIv,
            @NonNull TextView linkHintTv, @NonNull WrapContentDraweeView linkImageIv,
            @NonNull ConstraintLayout linkTextContainer, @NonNull RecyclerView recyclerview,
            @NonNull TextView titleHintTv, @NonNull GameIconView titleIconIv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.container = container;
        this.containerWrapper = containerWrapper;
        this.contentHintContainer = contentHintContainer;
        this.contentHintIv = contentHintIv;
        this.contentHintTv = contentHintTv;
        this.contentTv = contentTv;
        this.divider = divider;
        this.expandTagsHint = expandTagsHint;
        this.linkHintArrowIv = linkHintArrowIv;
        this.linkHintIv = linkHintIv;
        this.linkHintTv = linkHintTv;
        this.linkImageIv = linkImageIv;
        this.linkTextContainer = linkTextContainer;
        this.recyclerview = recyclerview;
        this.titleHintTv = titleHintTv;
        this.titleIconIv = titleIconIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached; the caller must add it to a hierarchy.
     */
    @NonNull
    public static GamedetailItemCustomColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailItemCustomColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false whatever attachToParent says, so the inflater returns the new root rather
        // than the parent and bind receives it; a non-null parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.gamedetail_item_custom_column, parent, false);
        // Attaching is done here by hand, so parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailItemCustomColumnBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; a failed lookup leaves the block with it unchanged, which
        // is how the message below names the missing view.
        int id;
        // Each lookup breaks out of this labeled block on the first null, so later ids are never
        // checked and only one missing view is reported per call.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Cast rather than looked up; a root that is not a FrameLayout throws
            // ClassCastException here, once container has been found.
            FrameLayout containerWrapper = (FrameLayout) rootView;

            id = R.id.contentHintContainer;
            LinearLayout contentHintContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentHintContainer == null) {
                break missingId;
            }

            id = R.id.contentHintIv;
            SimpleDraweeView contentHintIv = ViewBindings.findChildViewById(rootView, id);
            if (contentHintIv == null) {
                break missingId;
            }

            id = R.id.contentHintTv;
            TextView contentHintTv = ViewBindings.findChildViewById(rootView, id);
            if (contentHintTv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            ExpandTextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.expandTagsHint;
            RelativeLayout expandTagsHint = ViewBindings.findChildViewById(rootView, id);
            if (expandTagsHint == null) {
                break missingId;
            }

            id = R.id.linkHintArrowIv;
            ImageView linkHintArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (linkHintArrowIv == null) {
                break missingId;
            }

            id = R.id.linkHintIv;
            SimpleDraweeView linkHintIv = ViewBindings.findChildViewById(rootView, id);
            if (linkHintIv == null) {
                break missingId;
            }

            id = R.id.linkHintTv;
            TextView linkHintTv = ViewBindings.findChildViewById(rootView, id);
            if (linkHintTv == null) {
                break missingId;
            }

            id = R.id.linkImageIv;
            WrapContentDraweeView linkImageIv = ViewBindings.findChildViewById(rootView, id);
            if (linkImageIv == null) {
                break missingId;
            }

            id = R.id.linkTextContainer;
            ConstraintLayout linkTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (linkTextContainer == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.titleHintTv;
            TextView titleHintTv = ViewBindings.findChildViewById(rootView, id);
            if (titleHintTv == null) {
                break missingId;
            }

            id = R.id.titleIconIv;
            GameIconView titleIconIv = ViewBindings.findChildViewById(rootView, id);
            if (titleIconIv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null.
            return new GamedetailItemCustomColumnBinding((FrameLayout) rootView, container,
                    containerWrapper, contentHintContainer, contentHintIv, contentHintTv,
                    contentTv, divider, expandTagsHint, linkHintArrowIv, linkHintIv, linkHintTv,
                    linkImageIv, linkTextContainer, recyclerview, titleHintTv, titleIconIv, titleTv
            );
        }
        // Example: if titleIconIv is absent, id still equals R.id.titleIconIv at the break,
        // getResourceName gives a name ending in id/titleIconIv, and the exception message ends
        // with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
