/*
 * Wraps the video_poster_preview_item layout: a ConstraintLayout root holding the preview image, a
 * border view and a CardView container, each kept as a final field. Instances come from bind,
 * reached directly or through either inflate method, which fills the fields only after all three
 * ids resolve.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPosterPreviewItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView preview;

    /**
     * Typed as plain View, so any view class carrying the preview_border id is accepted.
     */
    @NonNull
    public final View previewBorder;

    @NonNull
    public final CardView previewContainer;

    public VideoPosterPreviewItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView preview, @NonNull View previewBorder,
            @NonNull CardView previewContainer) {
        this.rootView = rootView;
        this.preview = preview;
        this.previewBorder = previewBorder;
        this.previewContainer = previewContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPosterPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPosterPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_poster_preview_item, parent, false);
        // A true flag with a null parent fails here, since addView is called on parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPosterPreviewItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Ids are checked as preview, preview_border, preview_container; the first one absent is
        // the one reported, even if later ones are absent too.
        missingId: {
            id = R.id.preview;
            ImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.preview_border;
            View previewBorder = ViewBindings.findChildViewById(rootView, id);
            if (previewBorder == null) {
                break missingId;
            }

            id = R.id.preview_container;
            CardView previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root class throws
            // ClassCastException.
            return new VideoPosterPreviewItemBinding((ConstraintLayout) rootView, preview,
                    previewBorder, previewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
