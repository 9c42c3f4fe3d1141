/*
 * Holds the inflated game_news_type_list_item row: a LinearLayout root and the TextView
 * game_news_type_list_tv_type, both kept in final fields set once. Callers either inflate a new
 * row or hand an existing view to bind. Both paths share one check that the TextView exists; if it
 * does not, they stop with a NullPointerException carrying the resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameNewsTypeListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView gameNewsTypeListTvType;

    public GameNewsTypeListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView gameNewsTypeListTvType) {
        this.root = rootView;
        this.gameNewsTypeListTvType = gameNewsTypeListTvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameNewsTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameNewsTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the same code serves both flag values; the addView
        // below is the only place attaching happens.
        View root = inflater.inflate(R.layout.game_news_type_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameNewsTypeListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.game_news_type_list_tv_type;
            TextView gameNewsTypeListTvType = ViewBindings.findChildViewById(rootView, id);
            if (gameNewsTypeListTvType == null) {
                break missingId;
            }

            return new GameNewsTypeListItemBinding((LinearLayout) rootView, gameNewsTypeListTvType);
        }
        // getResourceName turns the numeric id back into its package:type/name form, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
