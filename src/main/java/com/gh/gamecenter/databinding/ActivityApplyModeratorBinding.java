/*
 * View binding for activity_apply_moderator: a LinearLayout root with one required FrameLayout
 * child, normal_content. bind looks the child up under the root and throws NullPointerException
 * naming the resource when it is absent. inflate inflates detached, adds the view to the parent
 * only when asked, and then binds it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class ActivityApplyModeratorBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout normalContent;

    public ActivityApplyModeratorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout normalContent) {
        this.rootView = rootView;
        this.normalContent = normalContent;
    }

    @NonNull
    public static ActivityApplyModeratorBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants for the ID and yields null when none
        // matches.
        FrameLayout normalContent = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.normal_content);
        if (normalContent == null) {
            // The message carries the full resource name from getResourceName, in the form
            // package:id/normal_content, rather than the raw integer ID.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.normal_content)));
        } else {
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ActivityApplyModeratorBinding((LinearLayout)rootView, normalContent);
        }
    }

    @NonNull
    public static ActivityApplyModeratorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplyModeratorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind always receives the layout root; attachToParent true
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_apply_moderator, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
