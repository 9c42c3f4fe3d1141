/*
 * Binds the item_float_game_load_complete layout and gives typed fields for a game icon view, a
 * game name text and a load-complete text under a ConstraintLayout root. Either inflate overload
 * creates the tree from the layout resource and passes its root to bind, and bind may also be
 * called on a tree inflated elsewhere. bind checks gameIconIv, gameNameTv and loadCompleteTv in
 * that order and throws a NullPointerException naming the first one missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFloatGameLoadCompleteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final GameIconView gameIconIv;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView loadCompleteTv;

    public ItemFloatGameLoadCompleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull GameIconView gameIconIv, @NonNull TextView gameNameTv,
            @NonNull TextView loadCompleteTv) {
        this.rootView = rootView;
        this.gameIconIv = gameIconIv;
        this.gameNameTv = gameNameTv;
        this.loadCompleteTv = loadCompleteTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFloatGameLoadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFloatGameLoadCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_float_game_load_complete, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; the inflate call above only
            // borrowed parent for layout params.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFloatGameLoadCompleteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gameIconIv;
            // The lookup is generic, so the result is cast to GameIconView at this assignment; a
            // view with this id of another class throws ClassCastException.
            GameIconView gameIconIv = ViewBindings.findChildViewById(rootView, id);
            if (gameIconIv == null) {
                break missingId;
            }
            id = R.id.gameNameTv;
            TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
            if (gameNameTv == null) {
                break missingId;
            }
            id = R.id.loadCompleteTv;
            TextView loadCompleteTv = ViewBindings.findChildViewById(rootView, id);
            if (loadCompleteTv == null) {
                break missingId;
            }
            return new ItemFloatGameLoadCompleteBinding((ConstraintLayout) rootView, gameIconIv,
                    gameNameTv, loadCompleteTv);
        }
        // Reached only via break, and nothing is constructed before this point, so a partial
        // binding is never returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
