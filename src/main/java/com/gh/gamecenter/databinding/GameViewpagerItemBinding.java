/*
 * Binds the game_viewpager_item layout, a LinearLayout root holding five numbered entrance slots,
 * a RecyclerView, an AutoScrollViewPager with its container and hint, and several TextViews. Both
 * inflate overloads pass the inflated tree to bind, which resolves twenty-three child views by id
 * in a fixed order. It throws naming the first id that is missing. The returned object holds only
 * final references, and getRoot hands back the root for the caller to place on screen.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.core.R;
import com.gh.gamecenter.common.view.autoscrollviewpager.AutoScrollViewPager;
import com.fenvifen.view.scale.ScaleFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding. Each instance holds the views of one inflated tree and cannot be pointed
 * at another, so each new tree needs a new binding.
 */
public final class GameViewpagerItemBinding implements ViewBinding {
    /**
     * The outermost view. bind casts the view it is given to LinearLayout only after every child
     * lookup succeeds.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * A FrameLayout, and the first view bind looks up. If it is absent, none of the other
     * twenty-two lookups run.
     */
    @NonNull
    public final FrameLayout entranceContainer;

    /**
     * Slot one of five. Each slot n has a matching entranceContainerN, entranceIconN and
     * entranceNameN, and all fifteen are required, so a layout with fewer than five slots cannot
     * be bound.
     */
    @NonNull
    public final LinearLayout entranceContainer1;

    @NonNull
    public final LinearLayout entranceContainer2;

    @NonNull
    public final LinearLayout entranceContainer3;

    @NonNull
    public final LinearLayout entranceContainer4;

    @NonNull
    public final LinearLayout entranceContainer5;

    /**
     * Typed as Fresco's SimpleDraweeView, so the views under the five entrance_icon ids must be
     * that class or a subclass for bind's casts to succeed.
     */
    @NonNull
    public final SimpleDraweeView entranceIcon1;

    @NonNull
    public final SimpleDraweeView entranceIcon2;

    @NonNull
    public final SimpleDraweeView entranceIcon3;

    @NonNull
    public final SimpleDraweeView entranceIcon4;

    @NonNull
    public final SimpleDraweeView entranceIcon5;

    /**
     * The five entranceName fields are plain TextViews, looked up after all five icons.
     */
    @NonNull
    public final TextView entranceName1;

    @NonNull
    public final TextView entranceName2;

    @NonNull
    public final TextView entranceName3;

    @NonNull
    public final TextView entranceName4;

    @NonNull
    public final TextView entranceName5;

    /**
     * A TextView looked up after entranceName5 and before homeSubjectLl.
     */
    @NonNull
    public final TextView homeSubjectFailure;

    @NonNull
    public final LinearLayout homeSubjectLl;

    /**
     * Only a reference. No adapter or layout manager is set on it by this binding.
     */
    @NonNull
    public final RecyclerView navigationRv;

    /**
     * Typed as the app's AutoScrollViewPager. The binding only holds the reference and calls
     * nothing on it.
     */
    @NonNull
    public final AutoScrollViewPager viewPager;

    /**
     * Typed as ScaleFrameLayout from an external view library. The view under viewpager_container
     * must be that class or a subclass.
     */
    @NonNull
    public final ScaleFrameLayout viewpagerContainer;

    @NonNull
    public final LinearLayout viewpagerLlHint;

    @NonNull
    public final TextView viewpagerTvFailure;

    /**
     * Takes twenty-four views in field order and stores them unchecked. The arguments are
     * positional, so swapping two of the same type, such as entranceName1 and entranceName2,
     * compiles but binds the wrong views.
     */
    public GameViewpagerItemBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout entranceContainer, @NonNull LinearLayout entranceContainer1,
            @NonNull LinearLayout entranceContainer2, @NonNull LinearLayout entranceContainer3,
            @NonNull LinearLayout entranceContainer4, @NonNull LinearLayout entranceContainer5,
            @NonNull SimpleDraweeView entranceIcon1, @NonNull SimpleDraweeView entranceIcon2,
            @NonNull SimpleDraweeView entranceIcon3, @NonNull SimpleDraweeView entranceIcon4,
            @NonNull SimpleDraweeView entranceIcon5, @NonNull TextView entranceName1,
            @NonNull TextView entranceName2, @NonNull TextView entranceName3,
            @NonNull TextView entranceName4, @NonNull TextView entranceName5,
            @NonNull TextView homeSubjectFailure, @NonNull LinearLayout homeSubjectLl,
            @NonNull RecyclerView navigationRv, @NonNull AutoScrollViewPager viewPager,
            @NonNull ScaleFrameLayout viewpagerContainer, @NonNull LinearLayout viewpagerLlHint,
            @NonNull TextView viewpagerTvFailure) {
        this.rootView = rootView;
        this.entranceContainer = entranceContainer;
        this.entranceContainer1 = entranceContainer1;
        this.entranceContainer2 = entranceContainer2;
        this.entranceContainer3 = entranceContainer3;
        this.entranceContainer4 = entranceContainer4;
        this.entranceContainer5 = entranceContainer5;
        this.entranceIcon1 = entranceIcon1;
        this.entranceIcon2 = entranceIcon2;
        this.entranceIcon3 = entranceIcon3;
        this.entranceIcon4 = entranceIcon4;
        this.entranceIcon5 = entranceIcon5;
        this.entranceName1 = entranceName1;
        this.entranceName2 = entranceName2;
        this.entranceName3 = entranceName3;
        this.entranceName4 = entranceName4;
        this.entranceName5 = entranceName5;
        this.homeSubjectFailure = homeSubjectFailure;
        this.homeSubjectLl = homeSubjectLl;
        this.navigationRv = navigationRv;
        this.viewPager = viewPager;
        this.viewpagerContainer = viewpagerContainer;
        this.viewpagerLlHint = viewpagerLlHint;
        this.viewpagerTvFailure = viewpagerTvFailure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater builds no layout params from a container and
     * nothing is attached.
     */
    @NonNull
    public static GameViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false as attachToRoot so that inflate returns the layout's own root, which bind then
     * casts. When attachToParent is true, parent must be non-null, because addView is called on
     * it.
     */
    @NonNull
    public static GameViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_viewpager_item, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if a view is missing the exception is thrown
            // after parent already contains the new root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root carrying this layout's ids. It returns only when all twenty-three children
     * are found, and throws on the first gap otherwise.
     */
    @NonNull
    public static GameViewpagerItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.entrance_container;
            // findChildViewById searches the views under rootView. The cast comes before the null
            // check, and a null cast passes, so absence reaches the break while a view of the
            // wrong class throws ClassCastException.
            FrameLayout entranceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (entranceContainer == null) {
                break missingId;
            }

            id = R.id.entrance_container1;
            LinearLayout entranceContainer1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (entranceContainer1 == null) {
                break missingId;
            }

            id = R.id.entrance_container2;
            LinearLayout entranceContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (entranceContainer2 == null) {
                break missingId;
            }

            id = R.id.entrance_container3;
            LinearLayout entranceContainer3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (entranceContainer3 == null) {
                break missingId;
            }

            id = R.id.entrance_container4;
            LinearLayout entranceContainer4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (entranceContainer4 == null) {
                break missingId;
            }

            id = R.id.entrance_container5;
            LinearLayout entranceContainer5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (entranceContainer5 == null) {
                break missingId;
            }

            // Lookup order is containers one to five, then icons one to five, then names one to
            // five. Example: if every container exists but entrance_icon3 is missing, the icons
            // for slots one and two are found, id is left at R.id.entrance_icon3, and no name is
            // looked up.
            id = R.id.entrance_icon1;
            SimpleDraweeView entranceIcon1 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (entranceIcon1 == null) {
                break missingId;
            }

            id = R.id.entrance_icon2;
            SimpleDraweeView entranceIcon2 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (entranceIcon2 == null) {
                break missingId;
            }

            id = R.id.entrance_icon3;
            SimpleDraweeView entranceIcon3 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (entranceIcon3 == null) {
                break missingId;
            }

            id = R.id.entrance_icon4;
            SimpleDraweeView entranceIcon4 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (entranceIcon4 == null) {
                break missingId;
            }

            id = R.id.entrance_icon5;
            SimpleDraweeView entranceIcon5 = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (entranceIcon5 == null) {
                break missingId;
            }

            id = R.id.entrance_name1;
            TextView entranceName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (entranceName1 == null) {
                break missingId;
            }

            id = R.id.entrance_name2;
            TextView entranceName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (entranceName2 == null) {
                break missingId;
            }

            id = R.id.entrance_name3;
            TextView entranceName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (entranceName3 == null) {
                break missingId;
            }

            id = R.id.entrance_name4;
            TextView entranceName4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (entranceName4 == null) {
                break missingId;
            }

            id = R.id.entrance_name5;
            TextView entranceName5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (entranceName5 == null) {
                break missingId;
            }

            // After the fifteen slot views come the remaining seven single views, each checked the
            // same way.
            id = R.id.home_subject_failure;
            TextView homeSubjectFailure = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (homeSubjectFailure == null) {
                break missingId;
            }

            id = R.id.home_subject_ll;
            LinearLayout homeSubjectLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeSubjectLl == null) {
                break missingId;
            }

            // The pager-related views are the last four lookups. A missing viewpager_tv_failure is
            // found only after every earlier view has been resolved.
            id = R.id.navigationRv;
            RecyclerView navigationRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (navigationRv == null) {
                break missingId;
            }

            id = R.id.view_pager;
            AutoScrollViewPager viewPager = (AutoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewpager_container;
            ScaleFrameLayout viewpagerContainer = (ScaleFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewpagerContainer == null) {
                break missingId;
            }

            id = R.id.viewpager_ll_hint;
            LinearLayout viewpagerLlHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewpagerLlHint == null) {
                break missingId;
            }

            id = R.id.viewpager_tv_failure;
            TextView viewpagerTvFailure = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viewpagerTvFailure == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups succeeded. The root cast here is the
            // final check and throws ClassCastException if the root is not a LinearLayout.
            return new GameViewpagerItemBinding((LinearLayout) rootView, entranceContainer,
                    entranceContainer1, entranceContainer2, entranceContainer3, entranceContainer4,
                    entranceContainer5, entranceIcon1, entranceIcon2, entranceIcon3, entranceIcon4,
                    entranceIcon5, entranceName1, entranceName2, entranceName3, entranceName4,
                    entranceName5, homeSubjectFailure, homeSubjectLl, navigationRv, viewPager,
                    viewpagerContainer, viewpagerLlHint, viewpagerTvFailure);
        }
        // getResourceName gives the package:type/entry form of the id left by the break, so the
        // message identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException. Any layout bound here must keep
        // every id looked up above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
