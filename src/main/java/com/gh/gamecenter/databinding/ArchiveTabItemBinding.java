/*
 * Binds the archive_tab_item layout: a ConstraintLayout root holding an ImageView and a
 * CheckedTextView, both required. inflate produces the tree and passes it to bind, which either
 * returns a full binding or throws naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class ArchiveTabItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView newIv;

    @NonNull
    public final CheckedTextView tabTitle;

    public ArchiveTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView newIv,
            @NonNull CheckedTextView tabTitle) {
        this.rootView = rootView;
        this.newIv = newIv;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArchiveTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArchiveTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view the layout's own root; a true
        // attachToParent then needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.archive_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArchiveTabItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves the block with its id for the error message.
        missingId: {
            // newIv is looked up before tab_title, so when both are absent only newIv's id appears
            // in the exception.
            id = R.id.newIv;
            ImageView newIv = ViewBindings.findChildViewById(rootView, id);
            if (newIv == null) {
                break missingId;
            }

            id = R.id.tab_title;
            CheckedTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ArchiveTabItemBinding((ConstraintLayout) rootView, newIv, tabTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
