/*
 * Wraps the activity_vdownload_manager layout: a LinearLayout root holding one required
 * FrameLayout placeholder. inflate builds the tree and bind checks that the placeholder exists
 * below the root before returning the typed pair.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVdownloadManagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout placeholder;

    public ActivityVdownloadManagerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout placeholder) {
        this.rootView = rootView;
        this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVdownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a binding whose root has no parent; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVdownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind must
        // receive, not the parent.
        View root = inflater.inflate(R.layout.activity_vdownload_manager, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVdownloadManagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so on any failure id always names the placeholder.
            id = R.id.placeholder;
            FrameLayout placeholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root has another type fails here
            // with ClassCastException.
            return new ActivityVdownloadManagerBinding((LinearLayout) rootView, placeholder);
        }
        // getResourceName gives the package-qualified name of the placeholder ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
