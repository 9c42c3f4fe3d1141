/*
 * Holds the four child views of the item_home_recommend_list_item_custom layout together with its
 * ConstraintLayout root. Inflation passes the new tree to bind, which resolves the children in the
 * order icon, name, space, bubble, casting each to its declared type, and throws if any is absent.
 * Fields are final and never reassigned after construction, so a holder refers to exactly one
 * tree.
 */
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

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeRecommendListItemCustomBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    @NotNull
    public final SimpleDraweeView iconIv;

    @NotNull
    public final TextView nameTv;

    @NotNull
    public final Space space;

    /**
     * Declared as WidthUnlimitedTextView, so the view with ID tv_bubble must be that class or a
     * subclass of it, or bind's cast fails.
     */
    @NotNull
    public final WidthUnlimitedTextView tvBubble;

    public ItemHomeRecommendListItemCustomBinding(@NotNull ConstraintLayout rootView,
            @NotNull SimpleDraweeView iconIv, @NotNull TextView nameTv,
            @NotNull Space space, @NotNull WidthUnlimitedTextView tvBubble) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
        this.space = space;
        this.tvBubble = tvBubble;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment; the caller places the returned root.
     */
    @NotNull
    public static ItemHomeRecommendListItemCustomBinding inflate(
            @NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then adds the root with addView only when asked; parent
     * must be non-null in that case, while a null parent without attachment is accepted.
     */
    @NotNull
    public static ItemHomeRecommendListItemCustomBinding inflate(
            @NotNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_home_recommend_list_item_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static ItemHomeRecommendListItemCustomBinding bind(@NotNull View rootView) {
        // Declared before the labeled block so its last assigned value survives a break.
        int id;
        missingId: {
            // Every step sets id first; on a break the failure path reads whichever ID was set
            // last.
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
            WidthUnlimitedTextView tvBubble = (WidthUnlimitedTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root cast requires a
            // ConstraintLayout at the layout's top.
            return new ItemHomeRecommendListItemCustomBinding((ConstraintLayout) rootView, iconIv, nameTv, space,
                    tvBubble);
        }
        // If nameTv is absent, the lookup stops right after iconIv succeeds and the message names
        // the nameTv resource; space and tv_bubble are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
