/*
 * View binding for activity_bravimex: a MaterializedRelativeLayout root with two required
 * children, a CoordinatorLayout and a MaterializedFrameLayout placeholder. bind looks up both in
 * order and throws NullPointerException naming the first absent ID. inflate inflates detached,
 * adds the view to the parent only when asked, and then binds it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.MaterializedFrameLayout;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;

public final class ActivityBravimexBinding implements ViewBinding {

    @NonNull
    public final MaterializedRelativeLayout rootView;

    @NonNull
    public final CoordinatorLayout doNotDeleteThisEmptyLayout;

    /**
     * Unlike the background-clip binding, the placeholder here is a separate child found by ID,
     * not the root.
     */
    @NonNull
    public final MaterializedFrameLayout placeholder;

    public ActivityBravimexBinding(@NonNull MaterializedRelativeLayout rootView, @NonNull CoordinatorLayout doNotDeleteThisEmptyLayout, @NonNull MaterializedFrameLayout placeholder) {
        this.rootView = rootView;
        this.doNotDeleteThisEmptyLayout = doNotDeleteThisEmptyLayout;
        this.placeholder = placeholder;
    }

    @NonNull
    public static ActivityBravimexBinding bind(@NonNull View rootView) {
        int missingId;
        // The coordinator layout is checked first, so if both views are absent only
        // do_not_delete_this_empty_layout is reported.
        CoordinatorLayout doNotDeleteThisEmptyLayout = (CoordinatorLayout)ViewBindings.findChildViewById(rootView, R.id.do_not_delete_this_empty_layout);
        if (doNotDeleteThisEmptyLayout != null) {
            MaterializedFrameLayout placeholder = (MaterializedFrameLayout)ViewBindings.findChildViewById(rootView, R.id.placeholder);
            if (placeholder != null) {
                // Both children were found; the root must be a MaterializedRelativeLayout or this
                // cast throws ClassCastException.
                return new ActivityBravimexBinding((MaterializedRelativeLayout)rootView, doNotDeleteThisEmptyLayout, placeholder);
            }

            missingId = R.id.placeholder;
        } else {
            missingId = R.id.do_not_delete_this_empty_layout;
        }

        // Reached only when one of the two lookups failed; getResourceName turns missingId into
        // its readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityBravimexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBravimexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout root for bind;
        // attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.activity_bravimex, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public MaterializedRelativeLayout getRoot() {
        return this.rootView;
    }
}
