/*
 * Wraps the view_simple_toggle layout, holding its ConstraintLayout root with a hint TextView, a
 * LottieAnimationView and a CheckableImageView as final fields. Inflation and lookup go through
 * bind, which resolves hintTv, lottieView and switchIv in that order and either returns a fully
 * filled binding or throws naming the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.resources.R;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSimpleToggleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final CheckableImageView switchIv;

    public ViewSimpleToggleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintTv,
            @NonNull LottieAnimationView lottieView, @NonNull CheckableImageView switchIv) {
        this.rootView = rootView;
        this.hintTv = hintTv;
        this.lottieView = lottieView;
        this.switchIv = switchIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSimpleToggleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSimpleToggleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root; attaching to the parent,
        // if requested, happens on the next lines.
        View root = inflater.inflate(R.layout.view_simple_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSimpleToggleBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.hintTv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.lottieView;
            // If a view with the lottieView id exists but is not a LottieAnimationView, the
            // inferred cast throws ClassCastException here.
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.switchIv;
            CheckableImageView switchIv = ViewBindings.findChildViewById(rootView, id);
            if (switchIv == null) {
                break missingId;
            }

            // Only reached when all three lookups succeeded; the root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ViewSimpleToggleBinding((ConstraintLayout) rootView, hintTv, lottieView,
                    switchIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
