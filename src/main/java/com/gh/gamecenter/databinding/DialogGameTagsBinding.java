/*
 * Wraps the dialog_game_tags layout, exposing its RelativeLayout root and a single RecyclerView.
 * inflate builds the tree and bind checks that the RecyclerView exists before constructing the
 * object, throwing with the id's name otherwise.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameTagsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView gameTagsRv;

    public DialogGameTagsBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView gameTagsRv) {
        this.rootView = rootView;
        this.gameTagsRv = gameTagsRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, as addView is called on it.
        View root = inflater.inflate(R.layout.dialog_game_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one required child, the only possible failure message names gameTagsRv.
     */
    @NonNull
    public static DialogGameTagsBinding bind(@NonNull View rootView) {
        // A lookup that finds nothing leaves its id in "id" for the error below.
        int id;
        missingId: {
            id = R.id.gameTagsRv;
            RecyclerView gameTagsRv = ViewBindings.findChildViewById(rootView, R.id.gameTagsRv);
            if (gameTagsRv == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout, so the layout's top view must be of that type.
            return new DialogGameTagsBinding((RelativeLayout) rootView, gameTagsRv);
        }
        // Reached only when gameTagsRv was not found among the root's descendants.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
