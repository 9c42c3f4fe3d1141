/*
 * Wraps the game_news_type_item layout so that callers reach its root LinearLayout and the
 * game_news_type_list RecyclerView through final fields instead of repeated id lookups. Both
 * inflate methods end in bind, which resolves the one required child and then either builds the
 * holder or throws an exception that names the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameNewsTypeItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView gameNewsTypeList;

    /**
     * Stores the views exactly as given; bind calls this only after the list lookup has returned
     * non-null.
     */
    public GameNewsTypeItemBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView gameNewsTypeList) {
        this.root = rootView;
        this.gameNewsTypeList = gameNewsTypeList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameNewsTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameNewsTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params that suit that parent,
        // while false leaves attaching to the flag below. If attachToParent is true and parent is
        // null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.game_news_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameNewsTypeItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.game_news_type_list;
            RecyclerView gameNewsTypeList = ViewBindings.findChildViewById(rootView, id);
            if (gameNewsTypeList == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new GameNewsTypeItemBinding((LinearLayout) rootView, gameNewsTypeList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
