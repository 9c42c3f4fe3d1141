/*
 * Wraps the root LinearLayout of item_skeleton_video_detail, which has no bound children. The
 * binding only inflates or accepts the view and returns it typed through getRoot.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemSkeletonVideoDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemSkeletonVideoDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemSkeletonVideoDetailBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // ClassCastException results if the root is of another type, for example when bind is
        // given a view from a different layout.
        return new ItemSkeletonVideoDetailBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ItemSkeletonVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_skeleton_video_detail, parent, false);
        // Attachment happens only after inflation succeeds, so a failure in inflate leaves parent
        // unchanged.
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
