/*
 * Binds a game-detail event row whose ConstraintLayout root holds a content text and a time text.
 * inflate builds R.layout.item_game_detail_big_event and passes it to bind. bind looks up
 * contentTv, then timeTv, and builds the binding only when both exist.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameDetailBigEventBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView timeTv;

    /**
     * Takes the root and both texts as already found; it performs no lookups or checks of its own.
     */
    public ItemGameDetailBigEventBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView contentTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailBigEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is attached separately below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_game_detail_big_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailBigEventBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, contentTv first; a missing contentTv stops the search before
        // timeTv is checked.
        missingId: {
            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv != null) {
                // Reassigning id before each lookup lets the error name the right view: if
                // contentTv exists but timeTv does not, id is R.id.timeTv.
                id = R.id.timeTv;
                TextView timeTv = ViewBindings.findChildViewById(rootView, id);
                if (timeTv != null) {
                    return new ItemGameDetailBigEventBinding((ConstraintLayout) rootView, contentTv,
                            timeTv);
                }
            }
        }
        // Converts the failing id to its resource name so the exception identifies which of the
        // two texts is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
