/*
 * Binds the fragment_fuli layout to typed fields: a RelativeLayout root, a RecyclerView, a second
 * RelativeLayout and two included layouts, wrapped in their own bindings. Both inflate overloads
 * inflate that layout and hand its root to bind. bind looks up each required child by id in field
 * order and builds the instance only when every lookup succeeds. The first missing child ends the
 * search with a NullPointerException naming its id, so a constructed binding never holds a null
 * field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFuliBinding implements ViewBinding {
    @NotNull
    public final RelativeLayout rootView;
    /**
     * Same object as rootView: bind passes the root RelativeLayout for both parameters, so
     * containerRl is the layout root itself, not a child.
     */
    @NotNull
    public final RelativeLayout containerRl;
    @NotNull
    public final RecyclerView fmFuliRv;
    @NotNull
    public final RelativeLayout gameDetailSkeleton;
    /**
     * Holds the binding for the included view found under R.id.loadingContainer, not the raw view;
     * that layout's own children are reached through this nested binding.
     */
    @NotNull
    public final ReuseLoadingBinding loadingContainer;
    /**
     * Nested binding for the included view under R.id.reuse_none_data; it is built last, right
     * before the constructor call.
     */
    @NotNull
    public final ReuseNoneDataBinding reuseNoneData;

    public FragmentFuliBinding(@NotNull RelativeLayout rootView, @NotNull RelativeLayout containerRl, @NotNull RecyclerView fmFuliRv, @NotNull RelativeLayout gameDetailSkeleton, @NotNull ReuseLoadingBinding loadingContainer, @NotNull ReuseNoneDataBinding reuseNoneData) {
        this.rootView = rootView;
        this.containerRl = containerRl;
        this.fmFuliRv = fmFuliRv;
        this.gameDetailSkeleton = gameDetailSkeleton;
        this.loadingContainer = loadingContainer;
        this.reuseNoneData = reuseNoneData;
    }

    @NotNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static FragmentFuliBinding inflate(@NotNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static FragmentFuliBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and the addView
        // below does any attaching; attachToParent true therefore requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_fuli, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NotNull
    public static FragmentFuliBinding bind(@NotNull View view) {
        // The root is cast before any child is searched, so a layout whose root is not a
        // RelativeLayout fails here with ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // id always holds the id about to be looked up, so a null result leaves it naming the
        // missing view. For example, if fm_fuli_rv is found but game_detail_skeleton is not, id is
        // already R.id.game_detail_skeleton when control reaches the throw.
        int id = R.id.fm_fuli_rv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.fm_fuli_rv);
        if (recyclerView != null) {
            id = R.id.game_detail_skeleton;
            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.game_detail_skeleton);
            if (relativeLayout2 != null) {
                id = R.id.loadingContainer;
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.loadingContainer);
                if (findChildViewById != null) {
                    ReuseLoadingBinding bind = ReuseLoadingBinding.bind(findChildViewById);
                    id = R.id.reuse_none_data;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.reuse_none_data);
                    if (findChildViewById2 != null) {
                        return new FragmentFuliBinding(relativeLayout, relativeLayout, recyclerView, relativeLayout2, bind, ReuseNoneDataBinding.bind(findChildViewById2));
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName expands the stored id into its
        // full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
