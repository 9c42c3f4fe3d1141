/*
 * Binds the image view and two text views of the forum_welfare_item layout to final fields under a
 * ConstraintLayout root. bind looks them up by id in a fixed order and returns an instance only
 * when all three exist; otherwise it throws with the resource name of the first one missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForumWelfareItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView welfareIv;

    @NonNull
    public final TextView welfareName;

    @NonNull
    public final TextView welfareSecondName;

    /**
     * Keeps the given references unchecked; bind is the path that confirms each view exists.
     */
    public ForumWelfareItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView welfareIv, @NonNull TextView welfareName,
            @NonNull TextView welfareSecondName) {
        this.rootView = rootView;
        this.welfareIv = welfareIv;
        this.welfareName = welfareName;
        this.welfareSecondName = welfareSecondName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumWelfareItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.welfareIv;
            // The generic lookup result is cast to ImageView on assignment, so a view with this id
            // but a different class throws ClassCastException rather than reaching the
            // missing-view message.
            ImageView welfareIv = ViewBindings.findChildViewById(rootView, id);
            if (welfareIv == null) {
                break missingId;
            }

            id = R.id.welfareName;
            TextView welfareName = ViewBindings.findChildViewById(rootView, id);
            if (welfareName == null) {
                break missingId;
            }

            id = R.id.welfareSecondName;
            TextView welfareSecondName = ViewBindings.findChildViewById(rootView, id);
            if (welfareSecondName == null) {
                break missingId;
            }

            return new ForumWelfareItemBinding((ConstraintLayout) rootView, welfareIv, welfareName,
                    welfareSecondName);
        }
        // Example: if welfareIv and welfareName are found but welfareSecondName is not, id is
        // R.id.welfareSecondName and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ForumWelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forum_welfare_item, parent, false);
        // This runs before bind, so a missing child throws after root is already attached to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
