/*
 * Binds the activity_cloud_archive_manager layout: a ConstraintLayout root holding a tab bar and
 * pager, a game row with icon, name and download button, an upload area, and an included toolbar.
 * inflate builds that layout and passes the root to bind. bind checks each id in turn and builds
 * the holder only when all of them are present. The included toolbar is kept as its own
 * ReuseToolbarBinding, created from the view found under its id. That nested bind runs inside the
 * same sequence as the other lookups, so its outcome affects whether the later ones run at all.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public final class ActivityFenriRexManagerBinding implements ViewBinding {
    public @NonNull final ConstraintLayout rootView;

    public @NonNull final RelativeLayout activityTabContainer;

    public @NonNull final TabIndicatorView activityTabIndicator;

    public @NonNull final TabLayout activityTabLayout;

    public @NonNull final NoScrollableViewPager activityViewPager;

    public @NonNull final View divider;

    public @NonNull final View dividerLine;

    public @NonNull final DownloadButton downloadBtn;

    public @NonNull final ConstraintLayout gameContainer;

    public @NonNull final GameIconView gameIconView;

    public @NonNull final TextView gameNameTv;

    /**
     * Holds a nested binding rather than a View, so callers reach the toolbar's views through this
     * object.
     */
    public @NonNull final ReuseToolbarBinding reuseToolbar;

    public @NonNull final FrameLayout uploadContainer;

    public @NonNull final TextView uploadTv;

    public ActivityFenriRexManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout activityTabContainer, @NonNull TabIndicatorView activityTabIndicator,
            @NonNull TabLayout activityTabLayout, @NonNull NoScrollableViewPager activityViewPager,
            @NonNull View divider, @NonNull View dividerLine, @NonNull DownloadButton downloadBtn,
            @NonNull ConstraintLayout gameContainer, @NonNull GameIconView gameIconView,
            @NonNull TextView gameNameTv, @NonNull ReuseToolbarBinding reuseToolbar,
            @NonNull FrameLayout uploadContainer, @NonNull TextView uploadTv) {
        this.rootView = rootView;
        this.activityTabContainer = activityTabContainer;
        this.activityTabIndicator = activityTabIndicator;
        this.activityTabLayout = activityTabLayout;
        this.activityViewPager = activityViewPager;
        this.divider = divider;
        this.dividerLine = dividerLine;
        this.downloadBtn = downloadBtn;
        this.gameContainer = gameContainer;
        this.gameIconView = gameIconView;
        this.gameNameTv = gameNameTv;
        this.reuseToolbar = reuseToolbar;
        this.uploadContainer = uploadContainer;
        this.uploadTv = uploadTv;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull ActivityFenriRexManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityFenriRexManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching is left to the explicit addView so the
        // inflate flag stays false.
        View root = inflater.inflate(R.layout.activity_cloud_archive_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root may already be in parent, so a failed lookup leaves that view
        // attached.
        return bind(root);
    }

    /**
     * The lookups stop at the first missing id. Views later in the sequence are not checked, and
     * only that one id appears in the message.
     */
    public static @NonNull ActivityFenriRexManagerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.activity_tab_container;
            // findChildViewById searches below rootView. The result is cast to the declared type
            // on assignment, so a wrong class throws ClassCastException and not the named error.
            RelativeLayout activityTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityTabContainer == null) {
                break missingId;
            }

            id = R.id.activity_tab_indicator;
            TabIndicatorView activityTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (activityTabIndicator == null) {
                break missingId;
            }

            id = R.id.activity_tab_layout;
            TabLayout activityTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityTabLayout == null) {
                break missingId;
            }

            id = R.id.activity_view_pager;
            // The pager must be declared as NoScrollableViewPager or a subclass for this cast to
            // hold.
            NoScrollableViewPager activityViewPager = ViewBindings.findChildViewById(rootView, id);
            if (activityViewPager == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider and dividerLine are both plain Views, so any view class under these two ids
            // is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.download_btn;
            DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (downloadBtn == null) {
                break missingId;
            }

            id = R.id.gameContainer;
            ConstraintLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameContainer == null) {
                break missingId;
            }

            id = R.id.gameIconView;
            GameIconView gameIconView = ViewBindings.findChildViewById(rootView, id);
            if (gameIconView == null) {
                break missingId;
            }

            id = R.id.gameNameTv;
            TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
            if (gameNameTv == null) {
                break missingId;
            }

            id = R.id.reuseToolbar;
            // Looked up as a plain View because it is the root of an included layout. Only its
            // presence is checked before it is handed to the nested binding.
            View reuseToolbar = ViewBindings.findChildViewById(rootView, id);
            if (reuseToolbar == null) {
                break missingId;
            }
            // Runs before uploadContainer and uploadTv are looked up, so anything the nested bind
            // throws comes ahead of any check on those two ids.
            ReuseToolbarBinding binding_reuseToolbar = ReuseToolbarBinding.bind(reuseToolbar);

            id = R.id.uploadContainer;
            FrameLayout uploadContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadContainer == null) {
                break missingId;
            }

            id = R.id.uploadTv;
            TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
            if (uploadTv == null) {
                break missingId;
            }

            // The root cast runs last. A root that is not a ConstraintLayout throws
            // ClassCastException only after every child and the nested toolbar were bound.
            return new ActivityFenriRexManagerBinding((ConstraintLayout) rootView,
                    activityTabContainer, activityTabIndicator, activityTabLayout, activityViewPager,
                    divider, dividerLine, downloadBtn, gameContainer, gameIconView, gameNameTv,
                    binding_reuseToolbar, uploadContainer, uploadTv);
        }
        // Worked case: if uploadTv is the only missing view, every earlier lookup and the toolbar
        // bind succeed, id ends as R.id.uploadTv, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
