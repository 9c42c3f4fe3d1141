/*
 * Binds the main layout built from fragment_forum. It covers a banner area, several section
 * containers with their lists and titles, a refresh layout, a skeleton frame and four included
 * state layouts. inflate builds the tree and calls bind. bind runs 28 lookups in a fixed order
 * and, only when every one succeeds, calls the constructor with the root plus the 28 results. The
 * four included layouts are wrapped by their own binding classes before they are stored. A missing
 * view aborts binding with an exception naming the first absent id, so a returned holder never
 * carries a null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.autoscrollviewpager.AutoScrollViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForumBinding implements ViewBinding {
    /**
     * Cast from the view given to bind; the layout's top element must be a RelativeLayout or bind
     * throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Held as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View bannerBg;

    @NonNull
    public final ConstraintLayout bannerContainer;

    @NonNull
    public final TextView bannerItemTitle;

    /**
     * bind only locates this pager; it does not configure it.
     */
    @NonNull
    public final AutoScrollViewPager bannerViewPager;

    @NonNull
    public final NestedScrollView contentContainer;

    @NonNull
    public final ConstraintLayout followForumContainer;

    @NonNull
    public final RecyclerView followForumRv;

    @NonNull
    public final TextView followMore;

    @NonNull
    public final TextView followTitle;

    @NonNull
    public final ConstraintLayout hotForumContainer;

    @NonNull
    public final RecyclerView hotForumRv;

    @NonNull
    public final TextView hotMore;

    @NonNull
    public final TextView hotTitle;

    @NonNull
    public final LinearLayout indicatorContainer;

    @NonNull
    public final ConstraintLayout officialForumContainer;

    @NonNull
    public final RecyclerView officialForumRv;

    @NonNull
    public final TextView officialMore;

    @NonNull
    public final TextView officialTitle;

    @NonNull
    public final TextView otherTitle;

    @NonNull
    public final ConstraintLayout otherWelfareContainer;

    @NonNull
    public final RecyclerView otherWelfareRv;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * These four fields hold nested holders for included layouts, not views. Each was created by
     * that layout's own bind from the included root found in bind.
     */
    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;

    @NonNull
    public final ReuseLoadingBinding reuseLoading;

    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    @NonNull
    public final FrameLayout skeleton;

    @NonNull
    public final CardView viewPagerCardView;

    /**
     * Parameters are positional and many share a type (several TextView, RecyclerView and
     * ConstraintLayout). Reordering them here or in the call in bind still compiles but stores
     * views in the wrong fields, so both lists must change together.
     */
    public FragmentForumBinding(@NonNull RelativeLayout rootView, @NonNull View bannerBg,
                                @NonNull ConstraintLayout bannerContainer, @NonNull TextView bannerItemTitle,
                                @NonNull AutoScrollViewPager bannerViewPager,
                                @NonNull NestedScrollView contentContainer,
                                @NonNull ConstraintLayout followForumContainer,
                                @NonNull RecyclerView followForumRv, @NonNull TextView followMore,
                                @NonNull TextView followTitle, @NonNull ConstraintLayout hotForumContainer,
                                @NonNull RecyclerView hotForumRv, @NonNull TextView hotMore,
                                @NonNull TextView hotTitle, @NonNull LinearLayout indicatorContainer,
                                @NonNull ConstraintLayout officialForumContainer,
                                @NonNull RecyclerView officialForumRv, @NonNull TextView officialMore,
                                @NonNull TextView officialTitle, @NonNull TextView otherTitle,
                                @NonNull ConstraintLayout otherWelfareContainer,
                                @NonNull RecyclerView otherWelfareRv,
                                @NonNull SwipeRefreshLayout refreshLayout,
                                @NonNull ReuseDataExceptionBinding reuseDataException,
                                @NonNull ReuseLoadingBinding reuseLoading,
                                @NonNull ReuseNoConnectionBinding reuseNoConnection,
                                @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull FrameLayout skeleton,
                                @NonNull CardView viewPagerCardView) {
        // Only assigns references and creates or changes no view, so the holder stays tied to the
        // one tree that was passed to bind.
        this.rootView = rootView;
        this.bannerBg = bannerBg;
        this.bannerContainer = bannerContainer;
        this.bannerItemTitle = bannerItemTitle;
        this.bannerViewPager = bannerViewPager;
        this.contentContainer = contentContainer;
        this.followForumContainer = followForumContainer;
        this.followForumRv = followForumRv;
        this.followMore = followMore;
        this.followTitle = followTitle;
        this.hotForumContainer = hotForumContainer;
        this.hotForumRv = hotForumRv;
        this.hotMore = hotMore;
        this.hotTitle = hotTitle;
        this.indicatorContainer = indicatorContainer;
        this.officialForumContainer = officialForumContainer;
        this.officialForumRv = officialForumRv;
        this.officialMore = officialMore;
        this.officialTitle = officialTitle;
        this.otherTitle = otherTitle;
        this.otherWelfareContainer = otherWelfareContainer;
        this.otherWelfareRv = otherWelfareRv;
        this.refreshLayout = refreshLayout;
        this.reuseDataException = reuseDataException;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoneData = reuseNoneData;
        this.skeleton = skeleton;
        this.viewPagerCardView = viewPagerCardView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException instead of returning null when a view is missing, so a returned
     * holder is always fully populated.
     */
    @NonNull
    public static FragmentForumBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name below.
        int id;
        // Breaking out of this labelled block skips the return and jumps to the throw after it,
        // where id still names the lookup that failed. Lookups run top to bottom, so only the
        // first absent view is reported, even when several are missing.
        missingId: {
            id = R.id.bannerBg;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no match exists.
            View bannerBg = ViewBindings.findChildViewById(rootView, id);
            if (bannerBg == null) {
                break missingId;
            }

            id = R.id.bannerContainer;
            ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.bannerItemTitle;
            TextView bannerItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerItemTitle == null) {
                break missingId;
            }

            id = R.id.bannerViewPager;
            AutoScrollViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.followForumContainer;
            ConstraintLayout followForumContainer = ViewBindings.findChildViewById(rootView, id);
            if (followForumContainer == null) {
                break missingId;
            }

            id = R.id.followForumRv;
            RecyclerView followForumRv = ViewBindings.findChildViewById(rootView, id);
            if (followForumRv == null) {
                break missingId;
            }

            id = R.id.followMore;
            TextView followMore = ViewBindings.findChildViewById(rootView, id);
            if (followMore == null) {
                break missingId;
            }

            id = R.id.followTitle;
            TextView followTitle = ViewBindings.findChildViewById(rootView, id);
            if (followTitle == null) {
                break missingId;
            }

            id = R.id.hotForumContainer;
            ConstraintLayout hotForumContainer = ViewBindings.findChildViewById(rootView, id);
            if (hotForumContainer == null) {
                break missingId;
            }

            id = R.id.hotForumRv;
            RecyclerView hotForumRv = ViewBindings.findChildViewById(rootView, id);
            if (hotForumRv == null) {
                break missingId;
            }

            id = R.id.hotMore;
            TextView hotMore = ViewBindings.findChildViewById(rootView, id);
            if (hotMore == null) {
                break missingId;
            }

            id = R.id.hotTitle;
            TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotTitle == null) {
                break missingId;
            }

            id = R.id.indicatorContainer;
            LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }

            id = R.id.officialForumContainer;
            ConstraintLayout officialForumContainer = ViewBindings.findChildViewById(rootView, id);
            if (officialForumContainer == null) {
                break missingId;
            }

            id = R.id.officialForumRv;
            RecyclerView officialForumRv = ViewBindings.findChildViewById(rootView, id);
            if (officialForumRv == null) {
                break missingId;
            }

            id = R.id.officialMore;
            TextView officialMore = ViewBindings.findChildViewById(rootView, id);
            if (officialMore == null) {
                break missingId;
            }

            id = R.id.officialTitle;
            TextView officialTitle = ViewBindings.findChildViewById(rootView, id);
            if (officialTitle == null) {
                break missingId;
            }

            id = R.id.otherTitle;
            TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
            if (otherTitle == null) {
                break missingId;
            }

            id = R.id.otherWelfareContainer;
            ConstraintLayout otherWelfareContainer = ViewBindings.findChildViewById(rootView, id);
            if (otherWelfareContainer == null) {
                break missingId;
            }

            id = R.id.otherWelfareRv;
            RecyclerView otherWelfareRv = ViewBindings.findChildViewById(rootView, id);
            if (otherWelfareRv == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.reuse_data_exception;
            // The included layout's root is found by the include's id and typed as a View; the
            // nested holder created below resolves its children.
            View reuse_data_exception = ViewBindings.findChildViewById(rootView, id);
            if (reuse_data_exception == null) {
                break missingId;
            }
            // A failure inside this nested bind propagates from here unchanged, before any later
            // lookup such as skeleton runs.
            ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuse_data_exception);

            id = R.id.reuse_loading;
            View reuse_loading = ViewBindings.findChildViewById(rootView, id);
            if (reuse_loading == null) {
                break missingId;
            }
            ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuse_loading);

            id = R.id.reuse_no_connection;
            View reuse_no_connection = ViewBindings.findChildViewById(rootView, id);
            if (reuse_no_connection == null) {
                break missingId;
            }
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuse_no_connection);

            id = R.id.reuse_none_data;
            View reuse_none_data = ViewBindings.findChildViewById(rootView, id);
            if (reuse_none_data == null) {
                break missingId;
            }
            ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuse_none_data);

            id = R.id.skeleton;
            FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
            if (skeleton == null) {
                break missingId;
            }

            id = R.id.viewPagerCardView;
            CardView viewPagerCardView = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerCardView == null) {
                break missingId;
            }

            // Reached only when all 28 lookups returned non-null views; the arguments must follow
            // the constructor's order exactly.
            return new FragmentForumBinding((RelativeLayout) rootView, bannerBg, bannerContainer,
                    bannerItemTitle, bannerViewPager, contentContainer, followForumContainer,
                    followForumRv, followMore, followTitle, hotForumContainer, hotForumRv, hotMore,
                    hotTitle, indicatorContainer, officialForumContainer, officialForumRv,
                    officialMore, officialTitle, otherTitle, otherWelfareContainer, otherWelfareRv,
                    refreshLayout, binding_reuseDataException, binding_reuseLoading,
                    binding_reuseNoConnection, binding_reuseNoneData, skeleton, viewPagerCardView);
        }
        // For example, if every view through skeleton exists but viewPagerCardView does not, id
        // equals R.id.viewPagerCardView here and the message ends in id/viewPagerCardView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout params from parent while
        // leaving attachment to the explicit addView.
        View root = inflater.inflate(R.layout.fragment_forum, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
