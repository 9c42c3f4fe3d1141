/*
 * Wraps the fragment_concern layout in typed references: a Concern_LinearLayout root, a delete
 * icon, a title row, two RecyclerViews and a title text view. inflate builds the tree and hands it
 * to bind. bind requires all five child views, then returns a binding whose root is cast to
 * Concern_LinearLayout; it throws when any child is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.Concern_LinearLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentConcernBinding implements ViewBinding {
    /**
     * Typed as Concern_LinearLayout so callers get that class's members without casting.
     */
    @NotNull
    public final Concern_LinearLayout root;

    @NotNull
    public final ImageView concernIvDelete;

    @NotNull
    public final RelativeLayout concernRlTitle;

    /**
     * One of two separate lists, distinct from concernRvShow; each is looked up by its own id.
     */
    @NotNull
    public final RecyclerView concernRvRecommend;

    @NotNull
    public final RecyclerView concernRvShow;

    @NotNull
    public final TextView concernTvTitle;

    public FragmentConcernBinding(@NotNull Concern_LinearLayout rootView, @NotNull ImageView
                                   concernIvDelete, @NotNull RelativeLayout concernRlTitle,
                                   @NotNull RecyclerView concernRvRecommend, @NotNull
                                   RecyclerView concernRvShow, @NotNull TextView concernTvTitle) {
        this.root = rootView;
        this.concernIvDelete = concernIvDelete;
        this.concernRlTitle = concernRlTitle;
        this.concernRvRecommend = concernRvRecommend;
        this.concernRvShow = concernRvShow;
        this.concernTvTitle = concernTvTitle;
    }

    @Override
    @NotNull
    public Concern_LinearLayout getRoot() {
        return root;
    }

    @NotNull
    public static FragmentConcernBinding inflate(@NotNull LayoutInflater inflater) {
        // Passing no parent means the root is inflated without container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static FragmentConcernBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build matching layout params, and attaching happens
        // below. attachToParent true therefore requires a non-null parent, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.fragment_concern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static FragmentConcernBinding bind(@NotNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run in the order delete icon, title row, recommend list, show list, title text.
        // A break at the first null skips every later check.
        missingId: {
            id = R.id.concern_iv_delete;
            ImageView concernIvDelete = ViewBindings.findChildViewById(rootView, id);
            if (concernIvDelete == null) {
                break missingId;
            }

            id = R.id.concern_rl_title;
            RelativeLayout concernRlTitle = ViewBindings.findChildViewById(rootView, id);
            if (concernRlTitle == null) {
                break missingId;
            }

            id = R.id.concern_rv_recommend;
            RecyclerView concernRvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (concernRvRecommend == null) {
                break missingId;
            }

            id = R.id.concern_rv_show;
            RecyclerView concernRvShow = ViewBindings.findChildViewById(rootView, id);
            if (concernRvShow == null) {
                break missingId;
            }

            id = R.id.concern_tv_title;
            TextView concernTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (concernTvTitle == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a Concern_LinearLayout; any other root
            // type throws ClassCastException.
            return new FragmentConcernBinding((Concern_LinearLayout) rootView, concernIvDelete,
                    concernRlTitle, concernRvRecommend, concernRvShow, concernTvTitle);
        }
        // id is the lookup that failed: if both lists are found but concern_tv_title is not, the
        // message names concern_tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
