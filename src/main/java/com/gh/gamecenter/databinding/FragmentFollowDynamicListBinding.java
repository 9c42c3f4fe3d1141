/*
 * Holds typed references to the fragment_follow_dynamic_list layout. Its ConstraintLayout root
 * holds a close icon, a RecyclerView, a SwipeRefreshLayout, two TextViews, two plain Views and
 * three included sub-layouts, each of which gets its own binding object. inflate builds the tree
 * and passes the root to bind. bind looks up ten ids in a fixed order and binds each included
 * sub-layout as soon as its root is found. It then constructs this binding, or stops at the first
 * missing id with an exception that names that id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

public final class FragmentFollowDynamicListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivClose;

    /**
     * Holds the nested binding for the view found under reuse_loading, not the raw View. Reach
     * that sub-layout's children through this object.
     */
    @NonNull
    public final ReuseLoadingBinding reuseLoading;

    /**
     * Nested binding built from the view under reuse_no_connection.
     */
    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    /**
     * Nested binding built from the view under reuse_no_data; the field name and its binding class
     * differ, so search for both when renaming.
     */
    @NonNull
    public final ReuseNoneDataBinding reuseNoData;

    @NonNull
    public final RecyclerView rvDynamic;

    @NonNull
    public final SwipeRefreshLayout srlRefresh;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vHeaderBackground;

    @NonNull
    public final View vTopLine;

    public FragmentFollowDynamicListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull ReuseLoadingBinding reuseLoading,
            @NonNull ReuseNoConnectionBinding reuseNoConnection,
            @NonNull ReuseNoneDataBinding reuseNoData, @NonNull RecyclerView rvDynamic,
            @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvRight,
            @NonNull TextView tvTitle, @NonNull View vHeaderBackground, @NonNull View vTopLine) {
        this.root = rootView;
        this.ivClose = ivClose;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoData = reuseNoData;
        this.rvDynamic = rvDynamic;
        this.srlRefresh = srlRefresh;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.vHeaderBackground = vHeaderBackground;
        this.vTopLine = vTopLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFollowDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFollowDynamicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so that the next step alone decides. A true attachToParent needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_follow_dynamic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowDynamicListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Every step assigns id before searching, so the break hands the failing id to the code
        // after the block. findChildViewById searches below the root and returns null when no
        // descendant has the id. Example: if iv_close and reuse_loading resolve but
        // reuse_no_connection does not, id holds R.id.reuse_no_connection and the remaining seven
        // ids are never checked.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.reuse_loading;
            View reuseLoading = ViewBindings.findChildViewById(rootView, id);
            if (reuseLoading == null) {
                break missingId;
            }
            // The include is bound right after its lookup. If ReuseLoadingBinding.bind throws,
            // that exception leaves this method as it is, and the ids after this one are not
            // checked.
            ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuseLoading);

            id = R.id.reuse_no_connection;
            View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            // Same pattern as the loading include: null check first, then the nested bind, whose
            // own failure propagates.
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            id = R.id.reuse_no_data;
            View reuseNoData = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoData == null) {
                break missingId;
            }
            // The nested binding is ReuseNoneDataBinding even though the id and field say
            // reuse_no_data.
            ReuseNoneDataBinding binding_reuseNoData = ReuseNoneDataBinding.bind(reuseNoData);

            id = R.id.rv_dynamic;
            RecyclerView rvDynamic = ViewBindings.findChildViewById(rootView, id);
            if (rvDynamic == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_header_background;
            View vHeaderBackground = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderBackground == null) {
                break missingId;
            }

            id = R.id.v_top_line;
            View vTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vTopLine == null) {
                break missingId;
            }

            // Receives the three nested bindings rather than their raw root views. The root cast
            // throws ClassCastException if the view is not a ConstraintLayout.
            return new FragmentFollowDynamicListBinding((ConstraintLayout) rootView, ivClose,
                    binding_reuseLoading, binding_reuseNoConnection, binding_reuseNoData,
                    rvDynamic, srlRefresh, tvRight, tvTitle, vHeaderBackground, vTopLine);
        }
        // Reached only through a break; getResourceName converts the failing id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
