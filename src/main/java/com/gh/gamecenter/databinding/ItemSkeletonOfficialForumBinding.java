/*
 * Binds the ConstraintLayout root of item_skeleton_official_forum and its three child views desc,
 * icon and title, held as plain View references. Both inflate overloads go through bind, which
 * finds each child by id and fails if any is absent, so every field of a returned instance is
 * non-null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSkeletonOfficialForumBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View desc;
    @NonNull
    public final View icon;
    @NonNull
    public final View title;

    public ItemSkeletonOfficialForumBinding(@NonNull ConstraintLayout rootView, @NonNull View desc, @NonNull View icon, @NonNull View title) {
        this.rootView = rootView;
        this.desc = desc;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static ItemSkeletonOfficialForumBinding bind(@NonNull View rootView) {
        // i always holds the id being searched for, so the exception below can name the first
        // child that was not found; for example, with desc and icon present but title absent, i
        // ends at R.id.title.
        int i = R.id.desc;
        View desc = ViewBindings.findChildViewById(rootView, R.id.desc);
        if (desc != null) {
            i = R.id.icon;
            View icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                i = R.id.title;
                View title = ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    return new ItemSkeletonOfficialForumBinding((ConstraintLayout) rootView, desc, icon, title);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemSkeletonOfficialForumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkeletonOfficialForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_skeleton_official_forum, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
