/*
 * Wraps the inflated item_community_image layout so callers reach its seven named child views
 * through final fields instead of repeated lookups. A binding comes from inflate, which builds the
 * view tree from the layout resource and then delegates to bind, or from bind alone on a tree that
 * already exists. bind resolves every child before it constructs the object, so a binding returned
 * by bind holds non-null references, and a missing child ends with a NullPointerException naming
 * its resource.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCommunityImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView durationOrNumTv;

    @NonNull
    public final View gifBorder;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final CardView imageContainer;

    @NonNull
    public final ImageView labelIcon;

    @NonNull
    public final TextView pendingView;

    @NonNull
    public final ImageView videoPlay;

    public ItemCommunityImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView durationOrNumTv,
            @NonNull View gifBorder, @NonNull SimpleDraweeView image, @NonNull CardView imageContainer,
            @NonNull ImageView labelIcon, @NonNull TextView pendingView, @NonNull ImageView videoPlay) {
        this.rootView = rootView;
        this.durationOrNumTv = durationOrNumTv;
        this.gifBorder = gifBorder;
        this.image = image;
        this.imageContainer = imageContainer;
        this.labelIcon = labelIcon;
        this.pendingView = pendingView;
        this.videoPlay = videoPlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommunityImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller must add it to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommunityImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout's own root rather than parent, which bind needs in
        // order to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.item_community_image, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView is called on null and
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommunityImageBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and reassigned before each lookup, so after a
        // break it still holds the resource id of the view that was not found.
        int id;
        missingId: {
            id = R.id.duration_or_num_tv;
            TextView durationOrNumTv = ViewBindings.findChildViewById(rootView, id);
            if (durationOrNumTv == null) {
                break missingId;
            }
            id = R.id.gifBorder;
            View gifBorder = ViewBindings.findChildViewById(rootView, id);
            if (gifBorder == null) {
                break missingId;
            }
            id = R.id.image;
            SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.imageContainer;
            CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }
            id = R.id.labelIcon;
            ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
            if (labelIcon == null) {
                break missingId;
            }
            id = R.id.pendingView;
            TextView pendingView = ViewBindings.findChildViewById(rootView, id);
            if (pendingView == null) {
                break missingId;
            }
            id = R.id.video_play;
            ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
            if (videoPlay == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root of the bound tree is not a
            // ConstraintLayout.
            return new ItemCommunityImageBinding((ConstraintLayout) rootView, durationOrNumTv,
                    gifBorder, image, imageContainer, labelIcon, pendingView, videoPlay);
        }
        // getResourceName turns the numeric id into its resource name for the message; only the
        // first missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
