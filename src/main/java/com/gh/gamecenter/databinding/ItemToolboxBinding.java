/*
 * Binds the LinearLayout root of item_toolbox to four children: a plain divider View, two
 * TextViews and a SimpleDraweeView image. bind finds the children in a fixed order and throws on
 * the first one missing, so a returned binding has every field set, and both inflate overloads end
 * in bind. desc, thumb and title hold the views with ids toolbox_item_des, toolbox_item_game_thumb
 * and toolbox_item_title.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemToolboxBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView desc;
    @NonNull
    public final SimpleDraweeView thumb;
    @NonNull
    public final TextView title;

    /**
     * Parameters keep the id-based names while the fields use the short ones; they map one to one
     * in order.
     */
    public ItemToolboxBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TextView toolboxItemDes, @NonNull SimpleDraweeView toolboxItemGameThumb, @NonNull TextView toolboxItemTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.desc = toolboxItemDes;
        this.thumb = toolboxItemGameThumb;
        this.title = toolboxItemTitle;
    }

    @NonNull
    public static ItemToolboxBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so after a failure it holds the id that was not
        // found; with divider and toolbox_item_des present but toolbox_item_game_thumb absent, the
        // message names toolbox_item_game_thumb and toolbox_item_title is never searched.
        int i = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            i = R.id.toolbox_item_des;
            TextView toolboxItemDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbox_item_des);
            if (toolboxItemDes != null) {
                i = R.id.toolbox_item_game_thumb;
                // A view with this id that is not a SimpleDraweeView makes the cast throw
                // ClassCastException instead of the missing-view exception.
                SimpleDraweeView toolboxItemGameThumb = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.toolbox_item_game_thumb);
                if (toolboxItemGameThumb != null) {
                    i = R.id.toolbox_item_title;
                    TextView toolboxItemTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbox_item_title);
                    if (toolboxItemTitle != null) {
                        return new ItemToolboxBinding((LinearLayout) rootView, divider, toolboxItemDes, toolboxItemGameThumb, toolboxItemTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemToolboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemToolboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_toolbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
