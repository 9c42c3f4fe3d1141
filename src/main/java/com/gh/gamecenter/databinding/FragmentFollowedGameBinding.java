/*
 * Holds typed references to the fragment_followed_game layout. Its RelativeLayout root holds a
 * delete icon, a Concern_LinearLayout, two RelativeLayouts, a RecyclerView, a title TextView and
 * an included sub-layout under fragment_list_base, which is wrapped in FragmentListBaseBinding.
 * inflate builds the tree and passes its root to bind. bind searches seven ids in a fixed order,
 * binds the include once it is found, then constructs the binding. The first missing id ends the
 * search with an exception that names it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.databinding.FragmentListBaseBinding;
import com.gh.gamecenter.feature.view.Concern_LinearLayout;

public final class FragmentFollowedGameBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout and returned by getRoot.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView concernIvDelete;

    @NonNull
    public final Concern_LinearLayout concernLl;

    @NonNull
    public final RelativeLayout concernManageRl;

    @NonNull
    public final RelativeLayout concernRlTitle;

    @NonNull
    public final RecyclerView concernRvRecommend;

    @NonNull
    public final TextView concernTvTitle;

    /**
     * Nested binding for the view found under fragment_list_base; reach that sub-layout's own
     * views through it.
     */
    @NonNull
    public final FragmentListBaseBinding fragmentListBase;

    public FragmentFollowedGameBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView concernIvDelete, @NonNull Concern_LinearLayout concernLl,
            @NonNull RelativeLayout concernManageRl, @NonNull RelativeLayout concernRlTitle,
            @NonNull RecyclerView concernRvRecommend, @NonNull TextView concernTvTitle,
            @NonNull FragmentListBaseBinding fragmentListBase) {
        this.root = rootView;
        this.concernIvDelete = concernIvDelete;
        this.concernLl = concernLl;
        this.concernManageRl = concernManageRl;
        this.concernRlTitle = concernRlTitle;
        this.concernRvRecommend = concernRvRecommend;
        this.concernTvTitle = concernTvTitle;
        this.fragmentListBase = fragmentListBase;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFollowedGameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowedGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_followed_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentFollowedGameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before its lookup so that a break reports the right view. The ids mix
        // two naming styles (concernLl, concern_rl_title), so each must match the layout exactly.
        // Example: if concern_iv_delete and concernLl resolve but concernManageRl does not, id
        // holds R.id.concernManageRl and the last four ids go unchecked.
        missingId: {
            id = R.id.concern_iv_delete;
            ImageView concernIvDelete = ViewBindings.findChildViewById(rootView, id);
            if (concernIvDelete == null) {
                break missingId;
            }

            id = R.id.concernLl;
            Concern_LinearLayout concernLl = ViewBindings.findChildViewById(rootView, id);
            if (concernLl == null) {
                break missingId;
            }

            id = R.id.concernManageRl;
            RelativeLayout concernManageRl = ViewBindings.findChildViewById(rootView, id);
            if (concernManageRl == null) {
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

            id = R.id.concern_tv_title;
            TextView concernTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (concernTvTitle == null) {
                break missingId;
            }

            id = R.id.fragment_list_base;
            View fragmentListBase = ViewBindings.findChildViewById(rootView, id);
            if (fragmentListBase == null) {
                break missingId;
            }
            // The include is bound last and only after every plain view was found. An exception
            // from FragmentListBaseBinding.bind propagates out unchanged.
            FragmentListBaseBinding binding_fragmentListBase = FragmentListBaseBinding.bind(fragmentListBase);

            // The cast throws ClassCastException when the root is not a RelativeLayout.
            return new FragmentFollowedGameBinding((RelativeLayout) rootView, concernIvDelete,
                    concernLl, concernManageRl, concernRlTitle, concernRvRecommend, concernTvTitle,
                    binding_fragmentListBase);
        }
        // Reached only through a break; getResourceName supplies the failing id's full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
