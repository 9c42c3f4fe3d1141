/*
 * Binds a slide card layout, game_gallery_slide_item: a FrameLayout root wrapping a CardView, an
 * AutoScrollRecyclerViewContainerView and three RecyclerViews. Bind finds the five children in the
 * order card, container, first, second, third, and returns a binding only when all exist. A
 * missing child ends the chain and throws with that view's resource name. Inflate and
 * inflateDefault inflate the layout and pass its root to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AutoScrollRecyclerViewContainerView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class MelvoLioSlideItemBinding implements ViewBinding {
    @NotNull
    public final CardView cardView;
    @NotNull
    public final AutoScrollRecyclerViewContainerView container;
    @NotNull
    public final RecyclerView firstRecyclerView;
    @NotNull
    public final RecyclerView secondRecyclerView;
    @NotNull
    public final RecyclerView thirdRecyclerView;
    @NotNull
    public final FrameLayout rootView;

    public MelvoLioSlideItemBinding(@NotNull FrameLayout rootView, @NotNull CardView cardView, @NotNull AutoScrollRecyclerViewContainerView container, @NotNull RecyclerView firstRecyclerView, @NotNull RecyclerView secondRecyclerView, @NotNull RecyclerView thirdRecyclerView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.thirdRecyclerView = thirdRecyclerView;
    }

    @NotNull
    public static MelvoLioSlideItemBinding bind(@NotNull View view) {
        // Every lookup searches beneath view; the FrameLayout root is never looked up and is only
        // cast when the binding is built.
        int id = R.id.cardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.container;
            AutoScrollRecyclerViewContainerView container = (AutoScrollRecyclerViewContainerView) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                // The three lists are separate fields rather than an array, so code handling all
                // three must address each one by name.
                id = R.id.firstRecyclerView;
                RecyclerView firstRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (firstRecyclerView != null) {
                    id = R.id.secondRecyclerView;
                    RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (secondRecyclerView != null) {
                        id = R.id.thirdRecyclerView;
                        RecyclerView thirdRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (thirdRecyclerView != null) {
                            // The FrameLayout cast runs only after all five lookups succeed, so a
                            // wrong root type is reported as ClassCastException, not as a missing
                            // view.
                            return new MelvoLioSlideItemBinding((FrameLayout) view, cardView, container, firstRecyclerView, secondRecyclerView, thirdRecyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static MelvoLioSlideItemBinding inflateDefault(@NotNull LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout_ attributes from the XML are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static MelvoLioSlideItemBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.game_gallery_slide_item, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true, viewGroup must be non-null.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NotNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout wrapper rather than the CardView inside it.
        return this.rootView;
    }
}
