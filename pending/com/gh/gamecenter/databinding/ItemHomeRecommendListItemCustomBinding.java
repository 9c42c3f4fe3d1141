package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.home.custom.adapter.WidthUnlimitedTextView;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the item_home_recommend_list_item_custom layout, looked up once by ID.
 */
public final class ItemHomeRecommendListItemCustomBinding implements ViewBinding {
    @annotations.NotNull
    public final ConstraintLayout rootView;

    @annotations.NotNull
    public final SimpleDraweeView iconIv;

    @annotations.NotNull
    public final TextView nameTv;

    @annotations.NotNull
    public final Space space;

    @annotations.NotNull
    public final WidthUnlimitedTextView tvBubble;

    public ItemHomeRecommendListItemCustomBinding(@annotations.NotNull ConstraintLayout rootView,
            @annotations.NotNull SimpleDraweeView iconIv, @annotations.NotNull TextView nameTv,
            @annotations.NotNull Space space, @annotations.NotNull WidthUnlimitedTextView tvBubble) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
        this.space = space;
        this.tvBubble = tvBubble;
    }

    @Override
    @annotations.NotNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @annotations.NotNull
    public static ItemHomeRecommendListItemCustomBinding inflate(
            @annotations.NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attach set to false and then adds the view, so bind receives the layout
     * root; a true attachToParent with a null parent throws a NullPointerException.
     */
    @annotations.NotNull
    public static ItemHomeRecommendListItemCustomBinding inflate(
            @annotations.NotNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_home_recommend_list_item_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @annotations.NotNull
    public static ItemHomeRecommendListItemCustomBinding bind(@annotations.NotNull View rootView) {
        // Holds the ID being looked up, so after a break it names the first view that was not
        // found.
        int id;
        // Lookup order is iconIv, nameTv, space, tv_bubble; only the first missing view is
        // reported.
        missingId: {
            id = R.id.iconIv;
            SimpleDraweeView iconIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_bubble;
            // The cast needs the tv_bubble view in the layout to be a WidthUnlimitedTextView, or a
            // ClassCastException is thrown.
            WidthUnlimitedTextView tvBubble = (WidthUnlimitedTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            return new ItemHomeRecommendListItemCustomBinding((ConstraintLayout) rootView, iconIv, nameTv, space,
                    tvBubble);
        }
        // Turns the ID into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
