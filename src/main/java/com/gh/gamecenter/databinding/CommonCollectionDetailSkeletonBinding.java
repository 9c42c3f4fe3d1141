/*
 * Binds the common_collection_detail_skeleton layout, whose root is its only exposed view. bind
 * performs no child lookups: it checks the root for null and casts it to RelativeLayout. The
 * binding therefore holds only that root, and inflate builds the layout and passes it to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.app.R;

public final class CommonCollectionDetailSkeletonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public CommonCollectionDetailSkeletonBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonCollectionDetailSkeletonBinding bind(@NonNull View rootView) {
        // Takes the place of the per-id checks in the other bindings; a null root fails here with
        // the message rootView instead of later in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a RelativeLayout, otherwise it throws
        // ClassCastException.
        return new CommonCollectionDetailSkeletonBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static CommonCollectionDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCollectionDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_collection_detail_skeleton, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
