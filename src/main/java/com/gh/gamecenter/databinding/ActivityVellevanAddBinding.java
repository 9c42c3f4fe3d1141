/*
 * Binds the activity_vellevan_add layout: a LinearLayout root with a post label, a scroll view and
 * an inner LinearLayout container. bind resolves the three children by id and throws, naming the
 * first missing one; inflate builds the tree and routes it through bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the three required views of the vellevan add layout.
 */
public final class ActivityVellevanAddBinding implements ViewBinding {
    @NonNull
    public final TextView addPost;
    @NonNull
    public final ScrollView container;
    @NonNull
    public final LinearLayout vellevanAddContainer;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Assigns the views exactly as passed and performs no lookup or validation.
     */
    public ActivityVellevanAddBinding(@NonNull LinearLayout rootView, @NonNull TextView addPost, @NonNull ScrollView container, @NonNull LinearLayout vellevanAddContainer) {
        this.rootView = rootView;
        this.addPost = addPost;
        this.container = container;
        this.vellevanAddContainer = vellevanAddContainer;
    }

    @Override // binding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * view is the root to search: it is searched for add_post, container and
     * vellevan_add_container in that order, and it must itself be a LinearLayout for the final
     * cast.
     */
    @NonNull
    public static ActivityVellevanAddBinding bind(@NonNull View view) {
        String missingId;
        // i keeps the id of the current lookup, so if container is absent, i holds R.id.container
        // when the ifs fall through and the message names it.
        int i = R.id.add_post;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.container;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
            if (scrollView != null) {
                i = R.id.vellevan_add_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    return new ActivityVellevanAddBinding((LinearLayout) view, textView, scrollView, linearLayout);
                }
            }
        }
        missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityVellevanAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVellevanAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; addView below attaches the root when attachToParent
        // is true and needs parent non-null.
        View root = inflater.inflate(R.layout.activity_vellevan_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
