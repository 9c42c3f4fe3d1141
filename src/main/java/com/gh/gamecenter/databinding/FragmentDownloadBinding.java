/*
 * Holds typed references to the fragment_download layout's RelativeLayout root and ten views below
 * it: ad containers, a banner RecyclerView, a close icon, a divider, the tab container, indicator
 * and TabLayout, a NoScrollableViewPager and a mask image. Both inflate overloads build the view
 * tree from that layout and pass its root to bind. bind looks up each child id in a fixed order
 * and hands the results to the constructor. bind returns a binding only when all ten lookups
 * succeed; the first missing id stops the lookup with an exception that names that id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public final class FragmentDownloadBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView adGameBannerRv;

    @NonNull
    public final FrameLayout adGameItemContainer;

    @NonNull
    public final ImageView closeAdIv;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final RelativeLayout fragmentTabContainer;

    @NonNull
    public final TabIndicatorView fragmentTabIndicator;

    @NonNull
    public final TabLayout fragmentTabLayout;

    @NonNull
    public final NoScrollableViewPager fragmentViewPager;

    @NonNull
    public final ImageView maskView;

    public FragmentDownloadBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull RecyclerView adGameBannerRv, @NonNull FrameLayout adGameItemContainer,
            @NonNull ImageView closeAdIv, @NonNull View dividerLine,
            @NonNull RelativeLayout fragmentTabContainer, @NonNull TabIndicatorView fragmentTabIndicator,
            @NonNull TabLayout fragmentTabLayout, @NonNull NoScrollableViewPager fragmentViewPager,
            @NonNull ImageView maskView) {
        this.root = rootView;
        this.adContainer = adContainer;
        this.adGameBannerRv = adGameBannerRv;
        this.adGameItemContainer = adGameItemContainer;
        this.closeAdIv = closeAdIv;
        this.dividerLine = dividerLine;
        this.fragmentTabContainer = fragmentTabContainer;
        this.fragmentTabIndicator = fragmentTabIndicator;
        this.fragmentTabLayout = fragmentTabLayout;
        this.fragmentViewPager = fragmentViewPager;
        this.maskView = maskView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
        // without a cast.
        return root;
    }

    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent but never lets the inflater attach, so the parent can still shape the
        // root's layout params while attaching stays in this method. With attachToParent true the
        // parent must be non-null, or addView fails.
        View root = inflater.inflate(R.layout.fragment_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentDownloadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming exactly the view
        // that was not found. findChildViewById searches the root's descendants, not the root
        // itself, and returns null when nothing matches. Example: if adContainer is found but
        // adGameBannerRv is not, the second check breaks with id equal to R.id.adGameBannerRv, and
        // adGameItemContainer and the views after it are never looked up.
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.adGameBannerRv;
            RecyclerView adGameBannerRv = ViewBindings.findChildViewById(rootView, id);
            if (adGameBannerRv == null) {
                break missingId;
            }

            id = R.id.adGameItemContainer;
            FrameLayout adGameItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (adGameItemContainer == null) {
                break missingId;
            }

            id = R.id.closeAdIv;
            ImageView closeAdIv = ViewBindings.findChildViewById(rootView, id);
            if (closeAdIv == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.fragment_tab_container;
            RelativeLayout fragmentTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTabContainer == null) {
                break missingId;
            }

            id = R.id.fragment_tab_indicator;
            TabIndicatorView fragmentTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTabIndicator == null) {
                break missingId;
            }

            id = R.id.fragment_tab_layout;
            TabLayout fragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTabLayout == null) {
                break missingId;
            }

            id = R.id.fragment_view_pager;
            NoScrollableViewPager fragmentViewPager = ViewBindings.findChildViewById(rootView, id);
            if (fragmentViewPager == null) {
                break missingId;
            }

            id = R.id.maskView;
            ImageView maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The cast throws ClassCastException
            // if the given view is not a RelativeLayout.
            return new FragmentDownloadBinding((RelativeLayout) rootView, adContainer, adGameBannerRv,
                    adGameItemContainer, closeAdIv, dividerLine, fragmentTabContainer,
                    fragmentTabIndicator, fragmentTabLayout, fragmentViewPager, maskView);
        }
        // Reached only through a break. getResourceName turns the stored id into its
        // package:type/entry name for the message. Callers that want to handle this failure must
        // catch NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
