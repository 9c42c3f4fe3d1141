/*
 * Binds the fragment_my_archive layout, which holds a SwipeRefreshLayout, a RecyclerView, a
 * skeleton FrameLayout, a tips text view and five included layouts. ReuseNoneDataBinding is bound
 * twice, once under reuse_no_login and once under reuse_none_data, so those two fields are
 * separate instances over separate view trees. Both inflate overloads end in bind. bind is the
 * single point that resolves ids, and the constructor just stores what it found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyArchiveBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SwipeRefreshLayout listRefresh;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;

    /**
     * The loading include, found under the reuse_ll_loading id.
     */
    @NonNull
    public final ReuseLoadingBinding reuseLlLoading;

    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    /**
     * Same binding class as reuseNoneData but bound to a different include, so changing views
     * through one does not touch the other.
     */
    @NonNull
    public final ReuseNoneDataBinding reuseNoLogin;

    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    @NonNull
    public final FrameLayout skeleton;

    @NonNull
    public final TextView tipsTv;

    /**
     * Only stores references; bind is what makes every argument non-null.
     */
    public FragmentMyArchiveBinding(@NonNull RelativeLayout rootView,
            @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
            @NonNull ReuseDataExceptionBinding reuseDataException,
            @NonNull ReuseLoadingBinding reuseLlLoading,
            @NonNull ReuseNoConnectionBinding reuseNoConnection,
            @NonNull ReuseNoneDataBinding reuseNoLogin, @NonNull ReuseNoneDataBinding reuseNoneData,
            @NonNull FrameLayout skeleton, @NonNull TextView tipsTv) {
        this.rootView = rootView;
        this.listRefresh = listRefresh;
        this.listRv = listRv;
        this.reuseDataException = reuseDataException;
        this.reuseLlLoading = reuseLlLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoLogin = reuseNoLogin;
        this.reuseNoneData = reuseNoneData;
        this.skeleton = skeleton;
        this.tipsTv = tipsTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyArchiveBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // Ids are checked in field order. A failed lookup breaks out of this labeled block with id
        // set to the missing one, and only a full pass reaches the return.
        missingId: {
            id = R.id.list_refresh;
            // Cast to the androidx SwipeRefreshLayout. A view of another type under list_refresh
            // fails here with ClassCastException, not the missing-view error.
            SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (listRefresh == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.reuse_data_exception;
            // Each include is found as a plain View first, so its own id is reported if it is
            // absent, and only then is its inner binding built.
            View reuseDataException = ViewBindings.findChildViewById(rootView, id);
            if (reuseDataException == null) {
                break missingId;
            }
            ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

            id = R.id.reuse_ll_loading;
            View reuseLlLoading = ViewBindings.findChildViewById(rootView, id);
            if (reuseLlLoading == null) {
                break missingId;
            }
            ReuseLoadingBinding binding_reuseLlLoading = ReuseLoadingBinding.bind(reuseLlLoading);

            id = R.id.reuse_no_connection;
            View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            id = R.id.reuse_no_login;
            View reuseNoLogin = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoLogin == null) {
                break missingId;
            }
            // Each of the two ReuseNoneDataBinding.bind calls gets its own include root, so each
            // may throw separately for children missing inside that include.
            ReuseNoneDataBinding binding_reuseNoLogin = ReuseNoneDataBinding.bind(reuseNoLogin);

            id = R.id.reuse_none_data;
            View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoneData == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

            id = R.id.skeleton;
            FrameLayout skeleton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (skeleton == null) {
                break missingId;
            }

            id = R.id.tipsTv;
            TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            return new FragmentMyArchiveBinding((RelativeLayout) rootView, listRefresh, listRv,
                    binding_reuseDataException, binding_reuseLlLoading, binding_reuseNoConnection,
                    binding_reuseNoLogin, binding_reuseNoneData, skeleton, tipsTv);
        }
        // The id left by the step that broke out is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMyArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no LayoutParams and the root is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyArchiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams; attaching is done below. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_my_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
