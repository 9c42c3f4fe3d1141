/*
 * Binds the activity_community layout, whose only required child is a FrameLayout content
 * container under a RelativeLayout root. inflate builds the layout and forwards its root to bind.
 * bind either returns the two references or throws with the resource name of the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class ActivityCommunityBinding implements ViewBinding {
    public @NonNull final RelativeLayout rootView;

    public @NonNull final FrameLayout layoutActivityContent;

    public ActivityCommunityBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout layoutActivityContent) {
        this.rootView = rootView;
        // layoutActivityContent is a child found by id below the root, never the root itself.
        this.layoutActivityContent = layoutActivityContent;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching happens on the next line when requested.
        View root = inflater.inflate(R.layout.activity_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ActivityCommunityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The single lookup, so any failure message always names layout_activity_content.
            id = R.id.layout_activity_content;
            FrameLayout layoutActivityContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivityContent == null) {
                break missingId;
            }

            // The root cast runs only after the child was found. A non-RelativeLayout root throws
            // ClassCastException, not the named message.
            return new ActivityCommunityBinding((RelativeLayout) rootView, layoutActivityContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
