/*
 * Collects the five children of the newsdetail_item_game layout, a GameIconView and four TextViews
 * under a LinearLayout, into final fields. bind checks game_iv_thumb, game_server_type,
 * game_tv_concern, game_tv_info and game_tv_name in that order. It calls the constructor only once
 * every lookup is non-null; otherwise it reports the first missing one. The inflate overloads
 * build the view hierarchy from the layout and end by calling bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsdetailItemGameBinding implements ViewBinding {
    @NotNull
    public final LinearLayout rootView;

    @NotNull
    public final GameIconView gameIvThumb;

    @NotNull
    public final TextView gameServerType;

    @NotNull
    public final TextView gameTvConcern;

    @NotNull
    public final TextView gameTvInfo;

    @NotNull
    public final TextView gameTvName;

    /**
     * Constructor arguments follow the same order as the lookups in bind; they are stored as
     * given, without checks.
     */
    public NewsdetailItemGameBinding(@NotNull LinearLayout rootView,
            @NotNull GameIconView gameIvThumb, @NotNull TextView gameServerType,
            @NotNull TextView gameTvConcern, @NotNull TextView gameTvInfo,
            @NotNull TextView gameTvName) {
        this.rootView = rootView;
        this.gameIvThumb = gameIvThumb;
        this.gameServerType = gameServerType;
        this.gameTvConcern = gameTvConcern;
        this.gameTvInfo = gameTvInfo;
        this.gameTvName = gameTvName;
    }

    @Override
    @NotNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static NewsdetailItemGameBinding bind(@NotNull View rootView) {
        // Holds the ID currently being searched; on failure it identifies the absent view.
        int id;
        missingId: {
            // Because of the nesting, a later ID is searched only if every earlier one was found.
            // For example, a missing game_server_type stops the search before game_tv_concern,
            // game_tv_info and game_tv_name.
            id = R.id.game_iv_thumb;
            GameIconView gameIvThumb = ViewBindings.findChildViewById(rootView, id);
            if (gameIvThumb != null) {
                id = R.id.game_server_type;
                TextView gameServerType = ViewBindings.findChildViewById(rootView, id);
                if (gameServerType != null) {
                    id = R.id.game_tv_concern;
                    TextView gameTvConcern = ViewBindings.findChildViewById(rootView, id);
                    if (gameTvConcern != null) {
                        id = R.id.game_tv_info;
                        TextView gameTvInfo = ViewBindings.findChildViewById(rootView, id);
                        if (gameTvInfo != null) {
                            id = R.id.game_tv_name;
                            TextView gameTvName = ViewBindings.findChildViewById(rootView, id);
                            if (gameTvName != null) {
                                // The cast to LinearLayout fails with ClassCastException if the
                                // layout root is a different class.
                                return new NewsdetailItemGameBinding((LinearLayout) rootView,
                                        gameIvThumb, gameServerType, gameTvConcern, gameTvInfo,
                                        gameTvName);
                            }
                        }
                    }
                }
            }
            // Exits the block when any of the five lookups came back null.
            break missingId;
        }
        // getResourceName gives the ID's full name, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static NewsdetailItemGameBinding inflate(@NotNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the result has no parent layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static NewsdetailItemGameBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.newsdetail_item_game, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}
