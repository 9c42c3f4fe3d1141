/*
 * Binds interested_game_type_item, a ConstraintLayout root holding a RecyclerView and a TextView,
 * which bind finds after inflate creates the tree. subTagRv is checked before typeTv, and the
 * first one missing ends bind with a NullPointerException naming its ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InterestedGameTypeItemBinding implements ViewBinding {

    @NonNull

    public final ConstraintLayout rootView;

    /**
     * Only the reference is held; bind sets no adapter or layout manager on it.
     */
    @NonNull

    public final RecyclerView subTagRv;

    @NonNull

    public final TextView typeTv;

    public InterestedGameTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView subTagRv, @NonNull TextView typeTv) {

        this.rootView = rootView;

        this.subTagRv = subTagRv;

        this.typeTv = typeTv;

    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {

        return this.rootView;

    }

    /**
     * If both IDs are missing, only subTagRv is reported, since it is checked first.
     */
    @NonNull

    public static InterestedGameTypeItemBinding bind(@NonNull View rootView) {

        int id;

        RecyclerView subTagRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.subTagRv);

        if (subTagRv != null) {

            TextView typeTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.typeTv);

            if (typeTv != null) {

                return new InterestedGameTypeItemBinding((ConstraintLayout) rootView, subTagRv, typeTv);

            }

            id = R.id.typeTv;

        } else {

            id = R.id.subTagRv;

        }

        String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @NonNull

    public static InterestedGameTypeItemBinding inflateDefault(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }

    @NonNull

    public static InterestedGameTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {

        // Parent may be null; attachParent true needs a parent, and the root is then added to it
        // after inflation.
        View rootView = inflater.inflate(R.layout.interested_game_type_item, parent, false);

        if (attachParent) {

            parent.addView(rootView);

        }

        return bind(rootView);

    }

}
