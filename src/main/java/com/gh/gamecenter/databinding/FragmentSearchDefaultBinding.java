/*
 * Binds the fragment_search_default layout, whose root is a ScrollView, to typed fields. These
 * cover two FlexboxLayouts with their height-limited containers, three included heads, a
 * RecyclerView, and a TabLayout with an indicator and a ViewPager. inflate inflates the layout
 * without attaching it, adds it to the parent only on request, and hands the root to bind. bind
 * looks up each view by id in a fixed order and wraps each included head in its own
 * LayoutSubjectHeadBinding. It throws a NullPointerException naming the first id it cannot find.
 * The root object is exposed twice, as rootView and as rootContainer.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.LimitHeightLinearLayout;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchDefaultBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final FlexboxLayout historyFlex;

    @NonNull
    public final LimitHeightLinearLayout historyFlexContainer;

    /**
     * Three fields share the LayoutSubjectHeadBinding type. Each wraps a different included view
     * found by its own id, so they are not interchangeable even though their types match.
     */
    @NonNull
    public final LayoutSubjectHeadBinding historyHeadContainer;

    @NonNull
    public final LayoutSubjectHeadBinding hotHeadContainer;

    @NonNull
    public final RecyclerView hotList;

    @NonNull
    public final FlexboxLayout hotTagFlex;

    @NonNull
    public final LimitHeightLinearLayout hotTagFlexContainer;

    @NonNull
    public final LayoutSubjectHeadBinding hotTagHeadContainer;

    @NonNull
    public final TabIndicatorView rankTabIndicator;

    @NonNull
    public final TabLayout rankTabLayout;

    @NonNull
    public final ViewPager rankViewPager;

    /**
     * bind performs no lookup for this field; it is the root cast to ScrollView, the same object
     * as rootView.
     */
    @NonNull
    public final ScrollView rootContainer;

    public FragmentSearchDefaultBinding(@NonNull ScrollView rootView,
        @NonNull FlexboxLayout historyFlex, @NonNull LimitHeightLinearLayout historyFlexContainer,
        @NonNull LayoutSubjectHeadBinding historyHeadContainer,
        @NonNull LayoutSubjectHeadBinding hotHeadContainer, @NonNull RecyclerView hotList,
        @NonNull FlexboxLayout hotTagFlex, @NonNull LimitHeightLinearLayout hotTagFlexContainer,
        @NonNull LayoutSubjectHeadBinding hotTagHeadContainer,
        @NonNull TabIndicatorView rankTabIndicator, @NonNull TabLayout rankTabLayout,
        @NonNull ViewPager rankViewPager, @NonNull ScrollView rootContainer) {
        this.rootView = rootView;
        this.historyFlex = historyFlex;
        this.historyFlexContainer = historyFlexContainer;
        this.historyHeadContainer = historyHeadContainer;
        this.hotHeadContainer = hotHeadContainer;
        this.hotList = hotList;
        this.hotTagFlex = hotTagFlex;
        this.hotTagFlexContainer = hotTagFlexContainer;
        this.hotTagHeadContainer = hotTagHeadContainer;
        this.rankTabIndicator = rankTabIndicator;
        this.rankTabLayout = rankTabLayout;
        this.rankViewPager = rankViewPager;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching. The returned root has no parent
        // layout params, and the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards means bind receives the inflated
        // layout root whether or not it was attached. Inflating with true would instead return the
        // parent.
        View root = inflater.inflate(R.layout.fragment_search_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchDefaultBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The lookups run in declaration order and stop at the first miss. For example, if
        // hot_list is absent, the break happens with id equal to R.id.hot_list, and the views
        // after it are never searched. The exception message then ends with hot_list's resource
        // name.
        missingId: {
            id = R.id.history_flex;
            // findChildViewById searches the subtree below rootView. If this id sits on a view
            // that is not a FlexboxLayout, the cast throws ClassCastException instead of the
            // missing-view error.
            FlexboxLayout historyFlex = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyFlex == null) {
                break missingId;
            }

            id = R.id.history_flex_container;
            LimitHeightLinearLayout historyFlexContainer = (LimitHeightLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyFlexContainer == null) {
                break missingId;
            }

            id = R.id.historyHeadContainer;
            // Kept as a plain View so it can be handed to the nested binding's bind, which
            // resolves the head's own children.
            View historyHeadContainer = ViewBindings.findChildViewById(rootView, id);
            if (historyHeadContainer == null) {
                break missingId;
            }
            // The head is bound right after its lookup succeeds. A failure inside the nested bind
            // therefore surfaces before any later id here is checked.
            LayoutSubjectHeadBinding binding_historyHeadContainer = LayoutSubjectHeadBinding.bind(historyHeadContainer);

            id = R.id.hotHeadContainer;
            View hotHeadContainer = ViewBindings.findChildViewById(rootView, id);
            if (hotHeadContainer == null) {
                break missingId;
            }
            LayoutSubjectHeadBinding binding_hotHeadContainer = LayoutSubjectHeadBinding.bind(hotHeadContainer);

            id = R.id.hot_list;
            RecyclerView hotList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (hotList == null) {
                break missingId;
            }

            id = R.id.hot_tag_flex;
            FlexboxLayout hotTagFlex = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (hotTagFlex == null) {
                break missingId;
            }

            id = R.id.hot_tag_flex_container;
            LimitHeightLinearLayout hotTagFlexContainer = (LimitHeightLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (hotTagFlexContainer == null) {
                break missingId;
            }

            id = R.id.hotTagHeadContainer;
            View hotTagHeadContainer = ViewBindings.findChildViewById(rootView, id);
            if (hotTagHeadContainer == null) {
                break missingId;
            }
            LayoutSubjectHeadBinding binding_hotTagHeadContainer = LayoutSubjectHeadBinding.bind(hotTagHeadContainer);

            id = R.id.rankTabIndicator;
            TabIndicatorView rankTabIndicator = (TabIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (rankTabIndicator == null) {
                break missingId;
            }

            id = R.id.rankTabLayout;
            TabLayout rankTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (rankTabLayout == null) {
                break missingId;
            }

            id = R.id.rankViewPager;
            ViewPager rankViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (rankViewPager == null) {
                break missingId;
            }

            // This step needs no lookup or null check, so it can never trigger the break.
            ScrollView rootContainer = (ScrollView) rootView;

            // rootView is passed twice, once as the binding root and once as rootContainer.
            return new FragmentSearchDefaultBinding((ScrollView) rootView, historyFlex,
                historyFlexContainer, binding_historyHeadContainer, binding_hotHeadContainer,
                hotList, hotTagFlex, hotTagFlexContainer, binding_hotTagHeadContainer,
                rankTabIndicator, rankTabLayout, rankViewPager, rootContainer);
        }
        // Reached only through a break, with id still set to the last id assigned, which is the
        // one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
