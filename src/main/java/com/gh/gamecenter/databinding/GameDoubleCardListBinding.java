/*
 * Wraps a layout whose only view is a RecyclerView and gives typed access to it, either after
 * inflating the layout or from a view inflated elsewhere. Both inflate paths end in bind. Bind
 * casts the root instead of searching for a child, so it gives doubleCardList and rootView the
 * same object.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class GameDoubleCardListBinding implements ViewBinding {
    @NotNull
    public final RecyclerView doubleCardList;
    @NotNull
    public final RecyclerView rootView;

    public GameDoubleCardListBinding(@NotNull RecyclerView rootView, @NotNull RecyclerView doubleCardList) {
        this.rootView = rootView;
        this.doubleCardList = doubleCardList;
    }

    @NotNull
    public static GameDoubleCardListBinding bind(@NotNull View view) {
        // A null view fails here with a message naming rootView, before the cast below could
        // throw.
        Objects.requireNonNull(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view;
        // The list itself is the layout's root view
        return new GameDoubleCardListBinding(recyclerView, recyclerView);
    }

    @NotNull
    public static GameDoubleCardListBinding inflateDefault(@NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static GameDoubleCardListBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed, but attachToRoot is false, so the inflater can build layout params
        // from the root's XML attributes while this method decides whether to attach.
        View root = layoutInflater.inflate(R.layout.game_double_card_list, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true, viewGroup must be non-null, or addView throws
            // NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NotNull
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
