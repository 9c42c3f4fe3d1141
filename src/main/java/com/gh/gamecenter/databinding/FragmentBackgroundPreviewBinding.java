/*
 * Binds the background preview fragment layout: two seek bars with their labels, action text
 * views, a toolbar with its container and title, and preview images. inflate builds the tree from
 * R.layout.fragment_background_preview and passes its root to bind, which fetches each of the
 * thirteen views by id in declaration order. If all are present it builds the binding around a
 * RelativeLayout root; otherwise it stops at the first absent id and throws a NullPointerException
 * naming that id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.CustomSeekBar;

public final class FragmentBackgroundPreviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CustomSeekBar alphaSeek;

    @NonNull
    public final TextView alphaTv;

    @NonNull
    public final CustomSeekBar blurSeek;

    @NonNull
    public final TextView blurTv;

    @NonNull
    public final TextView changeBackgroundTv;

    @NonNull
    public final TextView commitTv;

    @NonNull
    public final CardView homeContainer;

    @NonNull
    public final TextView normalTitle;

    @NonNull
    public final Toolbar normalToolbar;

    @NonNull
    public final RelativeLayout normalToolbarContainer;

    @NonNull
    public final ImageView personalHomeIv;

    @NonNull
    public final SimpleDraweeView previewHomeIv;

    /**
     * Typed as plain View, so only the base View API is available through this field.
     */
    @NonNull
    public final View topBackground;

    /**
     * Arguments map one-to-one onto the fields, in the same order bind passes them; reordering
     * parameters of the same type, such as the many TextViews, would still compile but swap views
     * silently.
     */
    public FragmentBackgroundPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomSeekBar alphaSeek, @NonNull TextView alphaTv,
            @NonNull CustomSeekBar blurSeek, @NonNull TextView blurTv,
            @NonNull TextView changeBackgroundTv, @NonNull TextView commitTv,
            @NonNull CardView homeContainer, @NonNull TextView normalTitle,
            @NonNull Toolbar normalToolbar, @NonNull RelativeLayout normalToolbarContainer,
            @NonNull ImageView personalHomeIv, @NonNull SimpleDraweeView previewHomeIv,
            @NonNull View topBackground) {
        this.rootView = rootView;
        this.alphaSeek = alphaSeek;
        this.alphaTv = alphaTv;
        this.blurSeek = blurSeek;
        this.blurTv = blurTv;
        this.changeBackgroundTv = changeBackgroundTv;
        this.commitTv = commitTv;
        this.homeContainer = homeContainer;
        this.normalTitle = normalTitle;
        this.normalToolbar = normalToolbar;
        this.normalToolbarContainer = normalToolbarContainer;
        this.personalHomeIv = personalHomeIv;
        this.previewHomeIv = previewHomeIv;
        this.topBackground = topBackground;
    }

    /**
     * Gives the concrete RelativeLayout, so callers need no cast to reach RelativeLayout methods.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to calling the three-argument form with a null parent and attachToParent false.
     */
    @NonNull
    public static FragmentBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument only supplies layout params here; attaching is left to the explicit
        // addView below, which runs only when asked.
        View root = inflater.inflate(R.layout.fragment_background_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids, for example a root that a fragment inflated
     * itself; the cost is thirteen id searches when every view is present.
     */
    @NonNull
    public static FragmentBackgroundPreviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Once a lookup fails, the remaining views are never searched, and control goes straight
        // to the error path after the block.
        missingId: {
            id = R.id.alphaSeek;
            CustomSeekBar alphaSeek = ViewBindings.findChildViewById(rootView, id);
            if (alphaSeek == null) {
                break missingId;
            }

            id = R.id.alphaTv;
            TextView alphaTv = ViewBindings.findChildViewById(rootView, id);
            if (alphaTv == null) {
                break missingId;
            }

            id = R.id.blurSeek;
            CustomSeekBar blurSeek = ViewBindings.findChildViewById(rootView, id);
            if (blurSeek == null) {
                break missingId;
            }

            id = R.id.blurTv;
            TextView blurTv = ViewBindings.findChildViewById(rootView, id);
            if (blurTv == null) {
                break missingId;
            }

            id = R.id.changeBackgroundTv;
            TextView changeBackgroundTv = ViewBindings.findChildViewById(rootView, id);
            if (changeBackgroundTv == null) {
                break missingId;
            }

            id = R.id.commitTv;
            TextView commitTv = ViewBindings.findChildViewById(rootView, id);
            if (commitTv == null) {
                break missingId;
            }

            id = R.id.homeContainer;
            CardView homeContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeContainer == null) {
                break missingId;
            }

            id = R.id.normal_title;
            TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
            if (normalTitle == null) {
                break missingId;
            }

            id = R.id.normal_toolbar;
            Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
            if (normalToolbar == null) {
                break missingId;
            }

            id = R.id.normal_toolbar_container;
            RelativeLayout normalToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (normalToolbarContainer == null) {
                break missingId;
            }

            id = R.id.personalHomeIv;
            ImageView personalHomeIv = ViewBindings.findChildViewById(rootView, id);
            if (personalHomeIv == null) {
                break missingId;
            }

            id = R.id.previewHomeIv;
            SimpleDraweeView previewHomeIv = ViewBindings.findChildViewById(rootView, id);
            if (previewHomeIv == null) {
                break missingId;
            }

            id = R.id.topBackground;
            // Last of the thirteen lookups; only past this point is every local non-null.
            View topBackground = ViewBindings.findChildViewById(rootView, id);
            if (topBackground == null) {
                break missingId;
            }

            // Both the root and normalToolbarContainer are RelativeLayouts, but only the root is
            // cast; the container's type comes from its typed lookup.
            return new FragmentBackgroundPreviewBinding((RelativeLayout) rootView, alphaSeek,
                    alphaTv, blurSeek, blurTv, changeBackgroundTv, commitTv, homeContainer,
                    normalTitle, normalToolbar, normalToolbarContainer, personalHomeIv,
                    previewHomeIv, topBackground);
        }
        // Example: with alphaSeek, alphaTv and blurSeek present but blurTv absent, id is
        // R.id.blurTv here and the message ends in id/blurTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
