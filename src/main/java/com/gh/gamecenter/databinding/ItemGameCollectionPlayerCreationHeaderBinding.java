/*
 * Binds the header of the player-creation list: a ConstraintLayout root holding a segmented time
 * filter and a tips row made of an icon and a text. inflate builds the tree from
 * R.layout.item_game_collection_player_creation_header and passes it to bind. bind resolves the
 * children and builds the binding. The tips container is never looked up by id; it is the root
 * view itself.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.SegmentedFilterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameCollectionPlayerCreationHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SegmentedFilterView timeSfv;

    /**
     * Always the same object as rootView, since bind casts the one root for both fields; any
     * change made through one is seen through the other.
     */
    @NonNull
    public final ConstraintLayout tipsContainer;

    @NonNull
    public final ImageView tipsIv;

    @NonNull
    public final TextView tipsTv;

    public ItemGameCollectionPlayerCreationHeaderBinding(@NonNull ConstraintLayout rootView,
                                                          @NonNull SegmentedFilterView timeSfv, @NonNull ConstraintLayout tipsContainer,
                                                          @NonNull ImageView tipsIv, @NonNull TextView tipsTv) {
        this.rootView = rootView;
        this.timeSfv = timeSfv;
        this.tipsContainer = tipsContainer;
        this.tipsIv = tipsIv;
        this.tipsTv = tipsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameCollectionPlayerCreationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameCollectionPlayerCreationHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the header root itself; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_game_collection_player_creation_header, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameCollectionPlayerCreationHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.timeSfv;
            SegmentedFilterView timeSfv = ViewBindings.findChildViewById(rootView, id);
            if (timeSfv != null) {
                // Taken from the root instead of found by id, so id is not updated for it; a root
                // that is not a ConstraintLayout throws ClassCastException here, before tipsIv and
                // tipsTv are looked up.
                ConstraintLayout tipsContainer = (ConstraintLayout)rootView;

                id = R.id.tipsIv;
                ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
                if (tipsIv != null) {
                    id = R.id.tipsTv;
                    TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
                    if (tipsTv != null) {
                        return new ItemGameCollectionPlayerCreationHeaderBinding((ConstraintLayout)rootView,
                                timeSfv, tipsContainer, tipsIv, tipsTv);
                    }
                }
            }
        }
        // id names whichever of timeSfv, tipsIv or tipsTv was not found, because each id is
        // assigned just before its own lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
