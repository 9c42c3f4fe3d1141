/*
 * Wraps the viewimage_normal_item layout: a Gh_RelativeLayout root holding one
 * DraggableBigImageView. Bind performs the single lookup and throws with the resource name when it
 * is missing; the inflate methods inflate the layout and delegate to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.DraggableBigImageView;
import com.gh.gamecenter.common.view.Gh_RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewimageNormalItemBinding implements ViewBinding {
    @NonNull
    public final Gh_RelativeLayout rootView;

    /**
     * Bound to the id viewimage_iv_show, not to an id named image, so renaming that id in the
     * layout means changing bind.
     */
    @NonNull
    public final DraggableBigImageView image;

    public ViewimageNormalItemBinding(@NonNull Gh_RelativeLayout rootView,
            @NonNull DraggableBigImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public Gh_RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewimageNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewimageNormalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.viewimage_normal_item, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewimageNormalItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.viewimage_iv_show;
            DraggableBigImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast requires the layout root to be a Gh_RelativeLayout; otherwise
            // ClassCastException is thrown.
            return new ViewimageNormalItemBinding((Gh_RelativeLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
