/*
 * Binds item_skeleton_bravimex, whose root is a LinearLayout, to five named placeholder children:
 * an icon, a name and three further views. inflate builds the layout detached, appends it to a
 * parent when asked, and passes the root to bind. bind resolves the children one at a time and
 * constructs the binding only when all five exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

/**
 * Holds the skeleton placeholder views of item_skeleton_bravimex, all typed as plain View.
 */
public final class ItemSkeletonBravimexBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View iconView;

    @NonNull
    public final View nameView;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewTwo;

    /**
     * Parameters and fields run viewOne, viewThree, viewTwo, which is not numeric order; every
     * argument is a View, so a direct caller that passes them in numeric order compiles but puts
     * viewTwo and viewThree in each other's fields.
     */
    public ItemSkeletonBravimexBinding(@NonNull LinearLayout rootView, @NonNull View iconView,
            @NonNull View nameView, @NonNull View viewOne, @NonNull View viewThree,
            @NonNull View viewTwo) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.viewOne = viewOne;
        this.viewThree = viewThree;
        this.viewTwo = viewTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkeletonBravimexBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false yield a detached root without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonBravimexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is the layout root itself; a non-null parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_skeleton_bravimex, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkeletonBravimexBinding bind(@NonNull View rootView) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            // Each lookup overwrites id first, so at a break id names the view that was not found.
            id = R.id.iconView;
            View iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.nameView;
            View nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.viewOne;
            View viewOne = ViewBindings.findChildViewById(rootView, id);
            if (viewOne == null) {
                break missingId;
            }

            // viewThree is checked before viewTwo, so when both are missing the message names
            // viewThree.
            id = R.id.viewThree;
            View viewThree = ViewBindings.findChildViewById(rootView, id);
            if (viewThree == null) {
                break missingId;
            }

            id = R.id.viewTwo;
            View viewTwo = ViewBindings.findChildViewById(rootView, id);
            if (viewTwo == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new ItemSkeletonBravimexBinding((LinearLayout) rootView, iconView, nameView,
                    viewOne, viewThree, viewTwo);
        }
        // Resolves the failing id, such as R.id.nameView, to its resource name so the message ends
        // in id/nameView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
