/*
 * Binds a ConstraintLayout row made of a title section and two halves. Each part is bound through
 * its own nested binding class: LayoutTitleCustomBinding for the title and
 * CommonCollectionItemCustomBinding for each half. inflate builds
 * common_collection_1_2_item_custom and passes the root to bind. bind resolves the parts in the
 * order title, left, right; each part must be found and bound before the next is looked up.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class CommonCollection12ItemCustomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding for the child with id layout_title, so the title's own views are reached
     * through it.
     */
    @NonNull
    public final LayoutTitleCustomBinding layoutTitle;

    /**
     * Uses the same leftView and rightView ids as CommonCollection12ItemBinding, but binds them
     * with the custom item class.
     */
    @NonNull
    public final CommonCollectionItemCustomBinding leftView;

    @NonNull
    public final CommonCollectionItemCustomBinding rightView;

    public CommonCollection12ItemCustomBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutTitleCustomBinding layoutTitle,
            @NonNull CommonCollectionItemCustomBinding leftView,
            @NonNull CommonCollectionItemCustomBinding rightView) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonCollection12ItemCustomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A break leaves id naming the first part that was not found. For example, if layout_title
        // is missing, neither half is looked up and the message names layout_title.
        missingId: {
            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The nested bind runs before leftView is searched for, and nothing here catches what
            // it throws, so a failure inside the title stops this method at that point.
            LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

            id = R.id.leftView;
            View leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }
            CommonCollectionItemCustomBinding binding_leftView = CommonCollectionItemCustomBinding.bind(leftView);

            id = R.id.rightView;
            View rightView = ViewBindings.findChildViewById(rootView, id);
            if (rightView == null) {
                break missingId;
            }
            CommonCollectionItemCustomBinding binding_rightView = CommonCollectionItemCustomBinding.bind(rightView);

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new CommonCollection12ItemCustomBinding((ConstraintLayout) rootView, binding_layoutTitle,
                    binding_leftView, binding_rightView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommonCollection12ItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCollection12ItemCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when attachToParent is true; it is added to parent
        // afterwards, which requires parent to be non-null in that case.
        View root = inflater.inflate(R.layout.common_collection_1_2_item_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
