/*
 * Binds the activity_all_followed layout. Its root is cast to FrameLayout and must contain a
 * FrameLayout with id layout_activity_content. The inflate overloads always inflate without
 * attaching and then add the root to the parent themselves. bind looks up the child and returns
 * the binding, or throws a NullPointerException naming the missing id.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;



import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class ActivityAllFollowedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutActivityContent;

    public ActivityAllFollowedBinding(@NonNull FrameLayout rootView,
                                      @NonNull FrameLayout layoutActivityContent) {
        this.rootView = rootView;
        this.layoutActivityContent = layoutActivityContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllFollowedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllFollowedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_all_followed, parent, false);
        // A true attachToParent with a null parent throws here. The one-argument overload always
        // passes null and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllFollowedBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return and reaches the error path, with id
        // still holding the lookup that failed.
        missingId:
        {
            id = R.id.layout_activity_content;
            FrameLayout layoutActivityContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutActivityContent == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a root of another type throws
            // ClassCastException.
            return new ActivityAllFollowedBinding((FrameLayout) rootView, layoutActivityContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
