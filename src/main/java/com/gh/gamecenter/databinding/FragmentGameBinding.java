/*
 * Binds the fragment_game layout to typed fields under a RelativeLayout root: a
 * TouchSlopRecyclerView, a SwipeRefreshLayout, a FrameLayout, a CheckableImageView and an included
 * no-connection layout. Either inflate overload inflates the layout and passes its root to bind.
 * bind checks the five children in field order and throws a NullPointerException naming the first
 * one it cannot find. Every field of a constructed instance is therefore set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.view.TouchSlopRecyclerView;
import com.fenvifen.view.CheckableImageView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameBinding implements ViewBinding {
    @NotNull
    public final RelativeLayout rootView;
    /**
     * Typed as the project's TouchSlopRecyclerView; the cast in bind requires the layout element
     * under R.id.game_list to be that class or a subclass.
     */
    @NotNull
    public final TouchSlopRecyclerView gameList;
    @NotNull
    public final SwipeRefreshLayout gameRefresh;
    @NotNull
    public final FrameLayout gameSkeletonContainer;
    /**
     * bind casts the view found under R.id.replace_data_button to CheckableImageView, so any other
     * element type there fails with ClassCastException.
     */
    @NotNull
    public final CheckableImageView replaceDataButton;
    /**
     * Holds the binding of the included no-connection layout rather than the raw view;
     * ReuseNoConnectionBinding.bind is applied to the found child.
     */
    @NotNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    public FragmentGameBinding(@NotNull RelativeLayout rootView, @NotNull TouchSlopRecyclerView gameList, @NotNull SwipeRefreshLayout gameRefresh, @NotNull FrameLayout gameSkeletonContainer, @NotNull CheckableImageView replaceDataButton, @NotNull ReuseNoConnectionBinding reuseNoConnection) {
        this.rootView = rootView;
        this.gameList = gameList;
        this.gameRefresh = gameRefresh;
        this.gameSkeletonContainer = gameSkeletonContainer;
        this.replaceDataButton = replaceDataButton;
        this.reuseNoConnection = reuseNoConnection;
    }

    @NotNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static FragmentGameBinding inflate(@NotNull LayoutInflater layoutInflater) {
        // Shortcut with no parent and no attaching; the root ends up without layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static FragmentGameBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so the parent only supplies
        // layout params. The manual addView below does the attaching and needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_game, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NotNull
    public static FragmentGameBinding bind(@NotNull View view) {
        // i tracks the id being sought. For example, when game_list and game_refresh are found but
        // game_skeleton_container is missing, i equals R.id.game_skeleton_container as control
        // falls through to the throw.
        int i = R.id.game_list;
        TouchSlopRecyclerView touchSlopRecyclerView = (TouchSlopRecyclerView) ViewBindings.findChildViewById(view, R.id.game_list);
        if (touchSlopRecyclerView != null) {
            i = R.id.game_refresh;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.game_refresh);
            if (swipeRefreshLayout != null) {
                i = R.id.game_skeleton_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.game_skeleton_container);
                if (frameLayout != null) {
                    i = R.id.replace_data_button;
                    CheckableImageView checkableImageView = (CheckableImageView) ViewBindings.findChildViewById(view, R.id.replace_data_button);
                    if (checkableImageView != null) {
                        i = R.id.reuse_no_connection;
                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.reuse_no_connection);
                        if (findChildViewById != null) {
                            // Unlike the child lookups, the root is cast to RelativeLayout only
                            // after all five children are found. A layout with another root type
                            // therefore fails here with ClassCastException rather than at the
                            // start.
                            return new FragmentGameBinding((RelativeLayout) view, touchSlopRecyclerView, swipeRefreshLayout, frameLayout, checkableImageView, ReuseNoConnectionBinding.bind(findChildViewById));
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; the message carries the full resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
