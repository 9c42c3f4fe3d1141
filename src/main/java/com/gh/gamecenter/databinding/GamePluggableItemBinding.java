/*
 * Binds the game_pluggable_item layout: a ConstraintLayout root, a TextView never_remind, and an
 * included sub-layout. The included part is exposed as a GameItemBinding instead of a plain view.
 * bind first finds the include's root and passes it to GameItemBinding.bind, then finds
 * never_remind, and builds the holder only when both steps succeed. The inflate methods only
 * create the view tree and defer to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.databinding.GameItemBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamePluggableItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * This field is a binding object, not a View; the included layout's views are reached through
     * it.
     */
    @NonNull
    public final GameItemBinding gameItemIncluded;

    @NonNull
    public final TextView neverRemind;

    public GamePluggableItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull GameItemBinding gameItemIncluded, @NonNull TextView neverRemind) {
        this.root = rootView;
        this.gameItemIncluded = gameItemIncluded;
        this.neverRemind = neverRemind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GamePluggableItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamePluggableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the flag below, so inflation with a parent only borrows its layout
        // params.
        View root = inflater.inflate(R.layout.game_pluggable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamePluggableItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.game_item_included;
            // Looked up as a plain View because it is only the root of the included layout, which
            // is handed on to be bound.
            View gameItemIncluded = ViewBindings.findChildViewById(rootView, id);
            if (gameItemIncluded == null) {
                break missingId;
            }
            // If GameItemBinding.bind throws, control leaves this method at once: never_remind is
            // never looked up, and this method's own message is not produced.
            GameItemBinding binding_gameItemIncluded = GameItemBinding.bind(gameItemIncluded);

            id = R.id.never_remind;
            TextView neverRemind = ViewBindings.findChildViewById(rootView, id);
            if (neverRemind == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new GamePluggableItemBinding((ConstraintLayout) rootView,
                    binding_gameItemIncluded, neverRemind);
        }
        // Reached only when a lookup in this method returned null; id then names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
