/*
 * Exposes a ConstraintLayout root with two child views, content and hint. inflate creates the tree
 * and bind looks up both children; if either is missing, bind throws naming that view's resource.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for home_video_tab_item.
 */
public final class HomeVideoTabItemBinding implements ViewBinding {

    @NonNull

    public final ConstraintLayout rootView;

    @NonNull

    public final TextView content;

    @NonNull

    public final View hint;

    public HomeVideoTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull View hint) {

        this.rootView = rootView;

        this.content = content;

        this.hint = hint;

    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {

        return this.rootView;

    }

    @NonNull

    public static HomeVideoTabItemBinding bind(@NonNull View rootView) {

        int id;

        TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);

        if (content != null) {

            // hint and the layout come from com.gh.gamecenter.res.R, while content uses
            // com.gh.gamecenter.R, so both resource classes must define the IDs used here.
            View hint = ViewBindings.findChildViewById(rootView, com.gh.gamecenter.res.R.id.hint);

            if (hint != null) {

                return new HomeVideoTabItemBinding((ConstraintLayout) rootView, content, hint);

            }

            // Reached only when content was found but hint was not. content is checked first, so
            // if both are missing the message names content.
            id = com.gh.gamecenter.res.R.id.hint;

        } else {

            id = R.id.content;

        }

        String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @NonNull

    public static HomeVideoTabItemBinding inflateDefault(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }

    @NonNull

    public static HomeVideoTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {

        // attachToRoot is false so the returned View is the root itself, which bind needs;
        // attaching happens below only when requested.
        View rootView = inflater.inflate(com.gh.gamecenter.res.R.layout.home_video_tab_item, parent, false);

        if (attachParent) {

            parent.addView(rootView);

        }

        return bind(rootView);

    }

}
