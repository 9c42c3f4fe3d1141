/*
 * Wraps the inflated item_servers_subscribed_game layout and keeps typed references to its game
 * name text, game icon, subscribe text and subtitle text, so callers need no repeated view
 * lookups. Both inflate overloads end in bind, which finds each child in turn and either builds
 * the binding or throws naming the first child it could not find. Every field is final and is set
 * once by the constructor; the root is a ConstraintLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

public final class ItemServersSubscribedGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final GameIconView icon;

    @NonNull
    public final TextView subscribe;

    @NonNull
    public final TextView subtitle;

    /**
     * The constructor stores the views as given without checking them, so any direct caller must
     * pass children of the same inflated root.
     */
    public ItemServersSubscribedGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView gameName, @NonNull GameIconView icon, @NonNull TextView subscribe,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.gameName = gameName;
        this.icon = icon;
        this.subscribe = subscribe;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServersSubscribedGameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemServersSubscribedGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attachToParent is true, so the inflater returns
        // the layout's own root rather than the parent; the parent, when given, only supplies
        // layout params, and attaching happens separately below.
        View root = inflater.inflate(R.layout.item_servers_subscribed_game, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServersSubscribedGameBinding bind(@NonNull View rootView) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            id = R.id.game_name;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.icon;
            GameIconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.subscribe;
            TextView subscribe = ViewBindings.findChildViewById(rootView, id);
            if (subscribe == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a root of any other type
            // throws ClassCastException.
            return new ItemServersSubscribedGameBinding((ConstraintLayout) rootView, gameName, icon,
                    subscribe, subtitle);
        }
        // id still holds the last value assigned before the break, so if only the icon lookup
        // failed, R.id.icon is resolved and the message ends in its entry name, id/icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
