/*
 * Wraps the avatar-border fragment layout so callers get typed references to its fourteen named
 * views instead of repeated id lookups. The inflate overloads build the tree from
 * R.layout.fragment_avatar_border and pass its root to bind, which finds each required view in
 * turn, throws at the first one absent, and otherwise hands the root and all views to the
 * constructor. Every field is final and set once, and the binding holds no other state.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.ScrimAwareCollapsingToolbarLayout;
import com.gh.gamecenter.common.view.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public final class FragmentAvatarBorderBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so a layout
     * whose top element has another type fails at that cast.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final TextView changeAvatarTv;

    @NonNull
    public final ScrimAwareCollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextView commitTv;

    @NonNull
    public final SimpleDraweeView forumBackground;

    @NonNull
    public final CoordinatorLayout forumContainer;

    @NonNull
    public final ConstraintLayout headContainer;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AvatarBorderView userAvatar;

    @NonNull
    public final NoScrollableViewPager viewpager;

    public FragmentAvatarBorderBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull LinearLayout bottomContainer,
            @NonNull TextView changeAvatarTv,
            @NonNull ScrimAwareCollapsingToolbarLayout collapsingToolbar,
            @NonNull TextView commitTv, @NonNull SimpleDraweeView forumBackground,
            @NonNull CoordinatorLayout forumContainer, @NonNull ConstraintLayout headContainer,
            @NonNull StatusBarView statusBar, @NonNull TabLayout tabLayout,
            @NonNull TextView titleTv, @NonNull Toolbar toolbar, @NonNull AvatarBorderView userAvatar,
            @NonNull NoScrollableViewPager viewpager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottomContainer = bottomContainer;
        this.changeAvatarTv = changeAvatarTv;
        this.collapsingToolbar = collapsingToolbar;
        this.commitTv = commitTv;
        this.forumBackground = forumBackground;
        this.forumContainer = forumContainer;
        this.headContainer = headContainer;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.userAvatar = userAvatar;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not applied until
     * the view is added somewhere.
     */
    @NonNull
    public static FragmentAvatarBorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAvatarBorderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built against it, but attachToRoot
        // is always false so that inflate returns the layout's own root; attaching happens below.
        View root = inflater.inflate(R.layout.fragment_avatar_border, parent, false);
        // With attachToParent true the parent must be non-null, or addView runs on null and throws
        // NullPointerException; with false a null parent is fine.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing the exception leaves the root
        // already added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAvatarBorderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of the labeled block while id still names the absent view;
        // reaching the return means all fourteen lookups succeeded.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.changeAvatarTv;
            TextView changeAvatarTv = ViewBindings.findChildViewById(rootView, id);
            if (changeAvatarTv == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            ScrimAwareCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.commitTv;
            TextView commitTv = ViewBindings.findChildViewById(rootView, id);
            if (commitTv == null) {
                break missingId;
            }

            id = R.id.forumBackground;
            SimpleDraweeView forumBackground = ViewBindings.findChildViewById(rootView, id);
            if (forumBackground == null) {
                break missingId;
            }

            id = R.id.forumContainer;
            CoordinatorLayout forumContainer = ViewBindings.findChildViewById(rootView, id);
            if (forumContainer == null) {
                break missingId;
            }

            id = R.id.headContainer;
            ConstraintLayout headContainer = ViewBindings.findChildViewById(rootView, id);
            if (headContainer == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.userAvatar;
            AvatarBorderView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.viewpager;
            NoScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast runs only after every view is found, so a wrong root type shows up as
            // ClassCastException, not as the missing-view error.
            return new FragmentAvatarBorderBinding((RelativeLayout) rootView, appbar, bottomContainer,
                    changeAvatarTv, collapsingToolbar, commitTv, forumBackground, forumContainer,
                    headContainer, statusBar, tabLayout, titleTv, toolbar, userAvatar, viewpager);
        }
        // Example: if appbar is found but bottomContainer is not, id still holds
        // R.id.bottomContainer here, and the message ends in id/bottomContainer; only this first
        // absent view is named, even if later ones are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of inflate and bind need no throws clause and an
        // incomplete layout crashes unless the caller catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
