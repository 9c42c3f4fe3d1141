/*
 * Gives typed access to the activity_main layout. That layout is a RelativeLayout holding a
 * content frame, a mask container, two ad text views, a jump button, a top placeholder image and
 * an included block bound through its own PieceAdIcpBinding. bind checks the seven direct children
 * by id in order, and only when all exist does it bind the included block and build the instance.
 * A missing child ends in a NullPointerException naming its id. The inflate overloads build the
 * tree and hand its root to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final TextView adBtn;
    @NonNull
    public final TextView adContentTv;
    @NonNull
    public final FrameLayout layoutActivityContent;
    @NonNull
    public final ConstraintLayout maskContainer;
    @NonNull
    public final ImageView placeholderImageTopIv;
    /**
     * Typed RelativeLayout because bind casts the view it is given, so the activity_main root must
     * be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView sdkJumpBtn;
    /**
     * A nested binding rather than a view: the included block's own views are reached through this
     * object, and its root is the view found under sdkStartAdIcpContainer.
     */
    @NonNull
    public final PieceAdIcpBinding sdkStartAdIcpContainer;

    /**
     * Stores the views and the nested binding as given, with no checks of its own.
     */
    public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView adBtn, @NonNull TextView adContentTv, @NonNull FrameLayout layoutActivityContent, @NonNull ConstraintLayout maskContainer, @NonNull ImageView placeholderImageTopIv, @NonNull TextView sdkJumpBtn, @NonNull PieceAdIcpBinding sdkStartAdIcpContainer) {
        this.rootView = rootView;
        this.adBtn = adBtn;
        this.adContentTv = adContentTv;
        this.layoutActivityContent = layoutActivityContent;
        this.maskContainer = maskContainer;
        this.placeholderImageTopIv = placeholderImageTopIv;
        this.sdkJumpBtn = sdkJumpBtn;
        this.sdkStartAdIcpContainer = sdkStartAdIcpContainer;
    }

    @Override // binding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookup order is adBtn, adContentTv, layout_activity_content, maskContainer,
     * placeholderImageTopIv, sdkJumpBtn, sdkStartAdIcpContainer; the first null among them stops
     * the walk.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        String missingId;
        View view;
        // i is reassigned before every lookup so that the throw below can name whichever id
        // failed.
        int i = R.id.adBtn;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.adContentTv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = R.id.layout_activity_content;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (frameLayout != null) {
                    i = R.id.maskContainer;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout != null) {
                        i = R.id.placeholderImageTopIv;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imageView != null) {
                            i = R.id.sdkJumpBtn;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            // The container id goes into i inside the condition before its lookup,
                            // so a missing container is reported by its own id, while a missing
                            // sdkJumpBtn short-circuits and leaves i on sdkJumpBtn.
                            if (textView3 != null && (view = ViewBindings.findChildViewById(rootView, (i = R.id.sdkStartAdIcpContainer))) != null) {
                                // PieceAdIcpBinding.bind runs last, after every direct child here
                                // is confirmed, so any failure it raises comes from inside the
                                // included block.
                                return new ActivityMainBinding((RelativeLayout) rootView, textView, textView2, frameLayout, constraintLayout, imageView, textView3, PieceAdIcpBinding.bind(view));
                            }
                        }
                    }
                }
            }
        }
        // If maskContainer is absent, for example, i holds R.id.maskContainer at this point and
        // the message ends with its resource name.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only sets layout params; attaching is done below through addView, which requires
        // parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
