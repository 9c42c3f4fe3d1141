/*
 * Binds a LinearLayout row that holds two child views, leftView and rightView. Each child is
 * wrapped in its own CommonCollectionItemBinding, so callers reach the inner views of both halves
 * through one object. inflate builds common_collection_1_2_item and passes its root to bind. bind
 * finds each half by id, binds it with the nested class, and stores both nested bindings.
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

import com.gh.gamecenter.app.R;

public final class CommonCollection12ItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds a nested binding built from the child view with id leftView, not a raw View.
     */
    @NonNull
    public final CommonCollectionItemBinding leftView;

    @NonNull
    public final CommonCollectionItemBinding rightView;

    public CommonCollection12ItemBinding(@NonNull LinearLayout rootView,
            @NonNull CommonCollectionItemBinding leftView,
            @NonNull CommonCollectionItemBinding rightView) {
        this.rootView = rootView;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonCollection12ItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A break leaves id set to the first half that could not be found. For example, if
        // rightView is absent, id is R.id.rightView when the throw runs.
        missingId: {
            id = R.id.leftView;
            View leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }
            // The nested bind runs before rightView is looked up. Nothing here catches what it
            // throws, so a failure in the left half leaves this method before the right half is
            // checked.
            CommonCollectionItemBinding binding_leftView = CommonCollectionItemBinding.bind(leftView);

            id = R.id.rightView;
            View rightView = ViewBindings.findChildViewById(rootView, id);
            if (rightView == null) {
                break missingId;
            }
            CommonCollectionItemBinding binding_rightView = CommonCollectionItemBinding.bind(rightView);

            // The cast requires the root of common_collection_1_2_item to be a LinearLayout.
            return new CommonCollection12ItemBinding((LinearLayout) rootView, binding_leftView,
                    binding_rightView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommonCollection12ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCollection12ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_collection_1_2_item, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
