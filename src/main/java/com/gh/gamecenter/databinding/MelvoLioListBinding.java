/*
 * Binds a section layout, game_gallery_list, holding a title, a more text view, a progress bar and
 * an InterceptRecyclerView for the gallery. The root ConstraintLayout serves as both rootView and
 * containerWrapper. Bind checks the four children in order and throws, naming the first one
 * absent. Inflate and inflateDefault both route through bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.InterceptRecyclerView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class MelvoLioListBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout containerWrapper;
    @NotNull
    public final InterceptRecyclerView galleryRv;
    @NotNull
    public final ProgressBar headPb;
    @NotNull
    public final TextView moreTv;
    @NotNull
    public final ConstraintLayout rootView;
    @NotNull
    public final TextView titleTv;

    public MelvoLioListBinding(@NotNull ConstraintLayout rootView, @NotNull ConstraintLayout containerWrapper, @NotNull InterceptRecyclerView galleryRv, @NotNull ProgressBar headPb, @NotNull TextView moreTv, @NotNull TextView titleTv) {
        this.rootView = rootView;
        this.containerWrapper = containerWrapper;
        this.galleryRv = galleryRv;
        this.headPb = headPb;
        this.moreTv = moreTv;
        this.titleTv = titleTv;
    }

    @NotNull
    public static MelvoLioListBinding bind(@NotNull View view) {
        // The root is taken by cast rather than looked up, since findChildViewById only searches
        // beneath view. A root that is not a ConstraintLayout throws ClassCastException.
        ConstraintLayout containerWrapper = (ConstraintLayout) view;
        int id = R.id.galleryRv;
        InterceptRecyclerView galleryRv = (InterceptRecyclerView) ViewBindings.findChildViewById(view, id);
        if (galleryRv != null) {
            // These IDs must match the XML exactly, and they mix naming styles (head_pb beside
            // galleryRv); a mismatch surfaces as the missing-view exception below.
            id = R.id.head_pb;
            ProgressBar headPb = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (headPb != null) {
                id = R.id.moreTv;
                TextView moreTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (moreTv != null) {
                    id = R.id.titleTv;
                    TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleTv != null) {
                        // The same object goes into the first two arguments, filling both rootView
                        // and containerWrapper.
                        return new MelvoLioListBinding(containerWrapper, containerWrapper, galleryRv, headPb, moreTv, titleTv);
                    }
                }
            }
        }
        // Example: if moreTv is absent, galleryRv and headPb are found, id ends as R.id.moreTv,
        // and the message names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static MelvoLioListBinding inflateDefault(@NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static MelvoLioListBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.game_gallery_list, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true and viewGroup is null, this throws NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
