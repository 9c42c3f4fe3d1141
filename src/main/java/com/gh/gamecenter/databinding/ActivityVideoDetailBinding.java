/*
 * Wraps the activity_video_detail layout: a RelativeLayout root with one required FrameLayout
 * holding the activity's content. The inflate overloads create the tree and pass its root to bind,
 * which looks up that single child and throws with its resource name if it is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout layoutActivityContent;

    public ActivityVideoDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout layoutActivityContent) {
        this.rootView = rootView;
        this.layoutActivityContent = layoutActivityContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the RelativeLayout root itself; the
        // optional attach happens on the next lines.
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) {
            // A null parent here would fail on addView, so attachToParent true must come with a
            // container.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the search so the error path below can name this view if it is
            // missing.
            id = R.id.layout_activity_content;
            FrameLayout layoutActivityContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutActivityContent == null) {
                break missingId;
            }

            // Both casts must match the layout: the root to RelativeLayout and the child to
            // FrameLayout.
            return new ActivityVideoDetailBinding((RelativeLayout) rootView,
                    layoutActivityContent);
        }
        // Reached only when layout_activity_content is absent, so the message always names that
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
