/*
 * Binds the activity_normal layout. Its root is cast to LinearLayout and must contain a
 * FrameLayout with id normal_content. The inflate overloads inflate detached and attach the root
 * themselves when asked. bind returns the binding when the child is found, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class ActivityNormalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout normalContent;

    public ActivityNormalBinding(@NonNull LinearLayout rootView,
                                 @NonNull FrameLayout normalContent) {
        this.rootView = rootView;
        this.normalContent = normalContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_normal, parent, false);
        // A true attachToParent with a null parent throws here. The one-argument overload passes
        // null and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNormalBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labeled block skips the return, so only a missing normal_content
        // reaches the throw below.
        missingId:
        {
            id = R.id.normal_content;
            FrameLayout normalContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (normalContent == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException if the layout's root
            // is another type.
            return new ActivityNormalBinding((LinearLayout) rootView, normalContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
