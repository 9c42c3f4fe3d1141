/*
 * Binds the game-detail body layout to typed final fields. Its root is a CoordinatorLayout, and
 * its required descendants include an AppBarLayout, a CollapsingToolbarLayout, a TabLayout, a
 * NoScrollableViewPager and a nested video piece. Both inflate overloads inflate
 * R.layout.gamedetail_body and pass the root to bind. bind looks up each required child by id in a
 * fixed order and either builds the binding through the constructor or throws, naming the first id
 * it could not find. An instance holds only these references, all set once in the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.common.view.FlexLinearLayout;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.gh.gamecenter.feature.view.GameIconView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

/**
 * Every field of an instance built through bind is non-null, because bind throws before reaching
 * the constructor if any lookup comes back null.
 */
public final class GamedetailBodyBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to CoordinatorLayout, and getRoot
     * hands it back.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final LinearLayout contentCardContainer;

    @NonNull
    public final TextView gameBigEvent;

    @NonNull
    public final LinearLayout gameDetailRankLl;

    @NonNull
    public final TextView gameDetailRankTv;

    /**
     * This field holds a binding object rather than a view. bind finds the view with
     * R.id.game_detail_video and passes it to PieceGameDetailVideoBinding.bind, which binds that
     * piece's own children.
     */
    @NonNull
    public final PieceGameDetailVideoBinding gameDetailVideo;

    @NonNull
    public final RelativeLayout gameIconContainer;

    @NonNull
    public final LinearLayout gameTitleContainer;

    @NonNull
    public final AppBarLayout gamedetailAppbar;

    @NonNull
    public final FlexLinearLayout gamedetailGametag;

    /**
     * Two separate GameIconView ids are bound, gamedetail_iv_thumb here and gamedetail_thumb_small
     * below, so each one must exist in the layout on its own.
     */
    @NonNull
    public final GameIconView gamedetailIvThumb;

    @NonNull
    public final RelativeLayout gamedetailTabbar;

    @NonNull
    public final GameIconView gamedetailThumbSmall;

    @NonNull
    public final TextView gamedetailTvName;

    @NonNull
    public final NoScrollableViewPager gamedetailVp;

    @NonNull
    public final TextView ratingScoreAverage;

    @NonNull
    public final RelativeLayout ratingScoreContainer;

    @NonNull
    public final TextView realnameHintTv;

    @NonNull
    public final ImageView recommendAgeIv;

    @NonNull
    public final TabIndicatorView tabIndicator;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout toolbarContainer;

    /**
     * This field is typed as a plain View, so any subtype-specific API needs a cast by the caller.
     */
    @NonNull
    public final View toolbarGapView;

    public GamedetailBodyBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull LinearLayout contentCardContainer, @NonNull TextView gameBigEvent,
            @NonNull LinearLayout gameDetailRankLl, @NonNull TextView gameDetailRankTv,
            @NonNull PieceGameDetailVideoBinding gameDetailVideo,
            @NonNull RelativeLayout gameIconContainer, @NonNull LinearLayout gameTitleContainer,
            @NonNull AppBarLayout gamedetailAppbar, @NonNull FlexLinearLayout gamedetailGametag,
            @NonNull GameIconView gamedetailIvThumb, @NonNull RelativeLayout gamedetailTabbar,
            @NonNull GameIconView gamedetailThumbSmall, @NonNull TextView gamedetailTvName,
            @NonNull NoScrollableViewPager gamedetailVp, @NonNull TextView ratingScoreAverage,
            @NonNull RelativeLayout ratingScoreContainer, @NonNull TextView realnameHintTv,
            @NonNull ImageView recommendAgeIv, @NonNull TabIndicatorView tabIndicator,
            @NonNull TabLayout tabLayout, @NonNull TextView titleTv, @NonNull Toolbar toolbar,
            @NonNull LinearLayout toolbarContainer, @NonNull View toolbarGapView) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.contentCardContainer = contentCardContainer;
        this.gameBigEvent = gameBigEvent;
        this.gameDetailRankLl = gameDetailRankLl;
        this.gameDetailRankTv = gameDetailRankTv;
        this.gameDetailVideo = gameDetailVideo;
        this.gameIconContainer = gameIconContainer;
        this.gameTitleContainer = gameTitleContainer;
        this.gamedetailAppbar = gamedetailAppbar;
        this.gamedetailGametag = gamedetailGametag;
        this.gamedetailIvThumb = gamedetailIvThumb;
        this.gamedetailTabbar = gamedetailTabbar;
        this.gamedetailThumbSmall = gamedetailThumbSmall;
        this.gamedetailTvName = gamedetailTvName;
        this.gamedetailVp = gamedetailVp;
        this.ratingScoreAverage = ratingScoreAverage;
        this.ratingScoreContainer = ratingScoreContainer;
        this.realnameHintTv = realnameHintTv;
        this.recommendAgeIv = recommendAgeIv;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.toolbarGapView = toolbarGapView;
    }

    /**
     * This overrides ViewBinding.getRoot with a narrowed return type, so callers get a
     * CoordinatorLayout without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * This overload passes no parent, so the root's layout_* attributes are not turned into layout
     * params and the view is not attached anywhere.
     */
    @NonNull
    public static GamedetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and attached below only if asked, so parent
        // serves only to build layout params. Inflating with attachToRoot true would return the
        // parent rather than the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.gamedetail_body, parent, false);
        // An attachToParent value of true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailBodyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.collapsingToolbar;
            // ViewBindings.findChildViewById looks only among the root's descendants, so an id
            // carried by the root view itself would count as missing.
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.contentCardContainer;
            LinearLayout contentCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentCardContainer == null) {
                break missingId;
            }

            id = R.id.gameBigEvent;
            TextView gameBigEvent = ViewBindings.findChildViewById(rootView, id);
            if (gameBigEvent == null) {
                break missingId;
            }

            id = R.id.gameDetailRankLl;
            LinearLayout gameDetailRankLl = ViewBindings.findChildViewById(rootView, id);
            if (gameDetailRankLl == null) {
                break missingId;
            }

            id = R.id.gameDetailRankTv;
            TextView gameDetailRankTv = ViewBindings.findChildViewById(rootView, id);
            if (gameDetailRankTv == null) {
                break missingId;
            }

            // The included view is checked for null before its own binding is created, so a
            // missing include is reported here as game_detail_video. Only after that check does
            // the piece's own bind look up its children.
            id = R.id.game_detail_video;
            View gameDetailVideo = ViewBindings.findChildViewById(rootView, id);
            if (gameDetailVideo == null) {
                break missingId;
            }
            PieceGameDetailVideoBinding binding_gameDetailVideo = PieceGameDetailVideoBinding.bind(gameDetailVideo);

            id = R.id.gameIconContainer;
            RelativeLayout gameIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameIconContainer == null) {
                break missingId;
            }

            id = R.id.gameTitleContainer;
            LinearLayout gameTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameTitleContainer == null) {
                break missingId;
            }

            id = R.id.gamedetail_appbar;
            AppBarLayout gamedetailAppbar = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailAppbar == null) {
                break missingId;
            }

            id = R.id.gamedetail_gametag;
            FlexLinearLayout gamedetailGametag = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailGametag == null) {
                break missingId;
            }

            id = R.id.gamedetail_iv_thumb;
            GameIconView gamedetailIvThumb = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailIvThumb == null) {
                break missingId;
            }

            id = R.id.gamedetail_tabbar;
            RelativeLayout gamedetailTabbar = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailTabbar == null) {
                break missingId;
            }

            id = R.id.gamedetail_thumb_small;
            GameIconView gamedetailThumbSmall = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailThumbSmall == null) {
                break missingId;
            }

            id = R.id.gamedetail_tv_name;
            TextView gamedetailTvName = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailTvName == null) {
                break missingId;
            }

            id = R.id.gamedetail_vp;
            NoScrollableViewPager gamedetailVp = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailVp == null) {
                break missingId;
            }

            id = R.id.rating_score_average;
            TextView ratingScoreAverage = ViewBindings.findChildViewById(rootView, id);
            if (ratingScoreAverage == null) {
                break missingId;
            }

            id = R.id.rating_score_container;
            RelativeLayout ratingScoreContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratingScoreContainer == null) {
                break missingId;
            }

            id = R.id.realnameHintTv;
            TextView realnameHintTv = ViewBindings.findChildViewById(rootView, id);
            if (realnameHintTv == null) {
                break missingId;
            }

            id = R.id.recommendAgeIv;
            ImageView recommendAgeIv = ViewBindings.findChildViewById(rootView, id);
            if (recommendAgeIv == null) {
                break missingId;
            }

            // Lookups run in a fixed order, and only the first absent id is reported. For example,
            // if titleTv and toolbar are both missing, the message names titleTv because it is
            // checked earlier.
            id = R.id.tab_indicator;
            TabIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tab_layout;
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

            id = R.id.toolbarContainer;
            LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.toolbarGapView;
            View toolbarGapView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarGapView == null) {
                break missingId;
            }

            // The root's type is first checked at this cast. A root that is not a
            // CoordinatorLayout passes every lookup and then fails with ClassCastException rather
            // than the missing-view message.
            return new GamedetailBodyBinding((CoordinatorLayout) rootView, collapsingToolbar,
                    contentCardContainer, gameBigEvent, gameDetailRankLl, gameDetailRankTv,
                    binding_gameDetailVideo, gameIconContainer, gameTitleContainer, gamedetailAppbar,
                    gamedetailGametag, gamedetailIvThumb, gamedetailTabbar, gamedetailThumbSmall,
                    gamedetailTvName, gamedetailVp, ratingScoreAverage, ratingScoreContainer,
                    realnameHintTv, recommendAgeIv, tabIndicator, tabLayout, titleTv, toolbar,
                    toolbarContainer, toolbarGapView);
        }
        // This line is reached only through a break. getResourceName returns the
        // package:type/entry form, ending for instance in :id/toolbar, and throws
        // Resources.NotFoundException for an id the resources don't know.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message carries the full
        // resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
