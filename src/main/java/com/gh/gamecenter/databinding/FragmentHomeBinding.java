/*
 * Holds direct references to the views of the fragment_home layout, so callers can reach each one
 * without repeated lookups. The inflate overloads build the view tree from R.layout.fragment_home
 * and hand its root to bind. bind finds every required child by resource id, wraps the included
 * no-connection layout in its own ReuseNoConnectionBinding, and passes everything to the
 * constructor. The constructor only stores references, so an instance exists only once bind has
 * found all views; if any is absent, bind throws instead of returning a partial object. Every
 * field is final, so a binding stays tied to the one view tree it was built from, and re-inflating
 * needs a new instance.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.feature.R;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.gh.gamecenter.common.view.ZoomCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root view through getRoot without knowing
 * this concrete type; all view fields are public and final and are read directly by callers.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts its argument to FrameLayout before storing it here,
   * so a layout whose root is another type fails in bind with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the constructor parameter appbar and looked up under R.id.appbar; the field name
   * differs only in case.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout authContainer;

  @NonNull
  public final SimpleDraweeView authIcon;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final ImageView badgeArrow;

  @NonNull
  public final RelativeLayout badgeContainer;

  @NonNull
  public final LinearLayout badgeContentContainer;

  @NonNull
  public final TextView badgeCountTv;

  @NonNull
  public final SimpleDraweeView badgeIcon;

  @NonNull
  public final ImageView badgeMyBadgeIcon;

  @NonNull
  public final ImageView badgeTips;

  /**
   * Typed as ImageView, matching the type bind assigns from R.id.badge_tv, so callers set an image
   * here rather than text.
   */
  @NonNull
  public final ImageView badgeTv;

  @NonNull
  public final LinearLayout changeBgTips;

  @NonNull
  public final ZoomCoordinatorLayout container;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout ipAndRegionContainer;

  @NonNull
  public final TextView ipRegionTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout recentVisitContainer;

  @NonNull
  public final TextView recentVisitEmpty;

  @NonNull
  public final SimpleDraweeView recentVisitIcon;

  @NonNull
  public final LinearLayout recentVisitRightContainer;

  @NonNull
  public final TextView recentVisitTv;

  @NonNull
  public final LinearLayout regulationAndBadgeContainer;

  /**
   * Despite the Container suffix this is an ImageView, matching the type bind assigns from
   * R.id.regulation_test_container, so it cannot hold child views.
   */
  @NonNull
  public final ImageView regulationTestContainer;

  /**
   * Holds a nested binding rather than a View: bind finds the included root by
   * R.id.reuse_no_connection and passes it to ReuseNoConnectionBinding.bind. Its children are
   * reached through this object, and the included root view is not kept in a separate field of
   * this class.
   */
  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final View shadowView;

  /**
   * statusBar and statusBarView are separate StatusBarView instances found under different ids,
   * R.id.statusBar and R.id.statusBarView; swapping them would point code at the wrong view.
   */
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final TabIndicatorView tabIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabTopVIew;

  @NonNull
  public final TextView todayVisitCount;

  @NonNull
  public final TextView todayVisitTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final SimpleDraweeView userBackground;

  @NonNull
  public final RelativeLayout userBackgroundContainer;

  @NonNull
  public final LinearLayout userChangeBgBtn;

  @NonNull
  public final TextView userConcernBtn;

  @NonNull
  public final LinearLayout userConcernContainer;

  @NonNull
  public final TextView userConcernedBtn;

  @NonNull
  public final LinearLayout userCountContainer;

  @NonNull
  public final TextView userEditBtn;

  @NonNull
  public final LinearLayout userFansContainer;

  @NonNull
  public final TextView userFansCount;

  @NonNull
  public final TextView userFansCountHint;

  @NonNull
  public final LinearLayout userFollowerContainer;

  @NonNull
  public final TextView userFollowerCount;

  @NonNull
  public final AvatarBorderView userIcon;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userIntroduce;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userSmallContainer;

  @NonNull
  public final SimpleDraweeView userSmallIcon;

  @NonNull
  public final TextView userSmallName;

  @NonNull
  public final LinearLayout userVoteContainer;

  @NonNull
  public final TextView userVoteCount;

  /**
   * Filled from the parameter viewpager and looked up under R.id.viewpager, though the field
   * itself is spelled viewPager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores each argument in the matching field and does nothing else: no lookup, no check, no
   * listener. bind normally calls it and supplies the non-null arguments in the order listed. Many
   * parameters share a type, such as TextView or LinearLayout, so swapping two arguments still
   * compiles and silently mislabels views; any change to this parameter list must be mirrored in
   * the call inside bind.
   */
  public FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout authContainer, @NonNull SimpleDraweeView authIcon,
      @NonNull TextView authTv, @NonNull ImageView badgeArrow, @NonNull RelativeLayout badgeContainer,
      @NonNull LinearLayout badgeContentContainer, @NonNull TextView badgeCountTv,
      @NonNull SimpleDraweeView badgeIcon, @NonNull ImageView badgeMyBadgeIcon,
      @NonNull ImageView badgeTips, @NonNull ImageView badgeTv, @NonNull LinearLayout changeBgTips,
      @NonNull ZoomCoordinatorLayout container, @NonNull ConstraintLayout contentContainer,
      @NonNull LinearLayout ipAndRegionContainer, @NonNull TextView ipRegionTv,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivShare,
      @NonNull ConstraintLayout recentVisitContainer, @NonNull TextView recentVisitEmpty,
      @NonNull SimpleDraweeView recentVisitIcon, @NonNull LinearLayout recentVisitRightContainer,
      @NonNull TextView recentVisitTv, @NonNull LinearLayout regulationAndBadgeContainer,
      @NonNull ImageView regulationTestContainer, @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull View shadowView, @NonNull StatusBarView statusBar,
      @NonNull StatusBarView statusBarView, @NonNull ConstraintLayout tabContainer,
      @NonNull TabIndicatorView tabIndicator, @NonNull TabLayout tabLayout,
      @NonNull View tabTopVIew, @NonNull TextView todayVisitCount, @NonNull TextView todayVisitTv,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarContainer,
      @NonNull SimpleDraweeView userBackground, @NonNull RelativeLayout userBackgroundContainer,
      @NonNull LinearLayout userChangeBgBtn, @NonNull TextView userConcernBtn,
      @NonNull LinearLayout userConcernContainer, @NonNull TextView userConcernedBtn,
      @NonNull LinearLayout userCountContainer, @NonNull TextView userEditBtn,
      @NonNull LinearLayout userFansContainer, @NonNull TextView userFansCount,
      @NonNull TextView userFansCountHint, @NonNull LinearLayout userFollowerContainer,
      @NonNull TextView userFollowerCount, @NonNull AvatarBorderView userIcon,
      @NonNull TextView userIdTv, @NonNull TextView userIntroduce, @NonNull TextView userName,
      @NonNull LinearLayout userSmallContainer, @NonNull SimpleDraweeView userSmallIcon,
      @NonNull TextView userSmallName, @NonNull LinearLayout userVoteContainer,
      @NonNull TextView userVoteCount, @NonNull ViewPager viewpager) {
    // The root is stored here and returned unchanged by getRoot; no field is reassigned after
    // construction.
    this.rootView = rootView;
    this.appBar = appbar;
    this.authContainer = authContainer;
    this.authIcon = authIcon;
    this.authTv = authTv;
    this.badgeArrow = badgeArrow;
    this.badgeContainer = badgeContainer;
    this.badgeContentContainer = badgeContentContainer;
    this.badgeCountTv = badgeCountTv;
    this.badgeIcon = badgeIcon;
    this.badgeMyBadgeIcon = badgeMyBadgeIcon;
    this.badgeTips = badgeTips;
    this.badgeTv = badgeTv;
    this.changeBgTips = changeBgTips;
    this.container = container;
    this.contentContainer = contentContainer;
    this.ipAndRegionContainer = ipAndRegionContainer;
    this.ipRegionTv = ipRegionTv;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.recentVisitContainer = recentVisitContainer;
    this.recentVisitEmpty = recentVisitEmpty;
    this.recentVisitIcon = recentVisitIcon;
    this.recentVisitRightContainer = recentVisitRightContainer;
    this.recentVisitTv = recentVisitTv;
    this.regulationAndBadgeContainer = regulationAndBadgeContainer;
    this.regulationTestContainer = regulationTestContainer;
    this.reuseNoConnection = reuseNoConnection;
    this.shadowView = shadowView;
    this.statusBar = statusBar;
    this.statusBarView = statusBarView;
    this.tabContainer = tabContainer;
    this.tabIndicator = tabIndicator;
    this.tabLayout = tabLayout;
    this.tabTopVIew = tabTopVIew;
    this.todayVisitCount = todayVisitCount;
    this.todayVisitTv = todayVisitTv;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.userBackground = userBackground;
    this.userBackgroundContainer = userBackgroundContainer;
    this.userChangeBgBtn = userChangeBgBtn;
    this.userConcernBtn = userConcernBtn;
    this.userConcernContainer = userConcernContainer;
    this.userConcernedBtn = userConcernedBtn;
    this.userCountContainer = userCountContainer;
    this.userEditBtn = userEditBtn;
    this.userFansContainer = userFansContainer;
    this.userFansCount = userFansCount;
    this.userFansCountHint = userFansCountHint;
    this.userFollowerContainer = userFollowerContainer;
    this.userFollowerCount = userFollowerCount;
    this.userIcon = userIcon;
    this.userIdTv = userIdTv;
    this.userIntroduce = userIntroduce;
    this.userName = userName;
    this.userSmallContainer = userSmallContainer;
    this.userSmallIcon = userSmallIcon;
    this.userSmallName = userSmallName;
    this.userVoteContainer = userVoteContainer;
    this.userVoteCount = userVoteCount;
    this.viewPager = viewpager;
  }

  /**
   * Returns the same FrameLayout given to the constructor, typed narrower than View so callers
   * need no cast; for a binding from inflate with attachToParent true, this is the child just
   * added to the parent, not the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: passes null and false, so the root gets no layout
   * params from a container and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a parent so the root's layout attributes are resolved against it. attachToParent true
   * also needs parent to be non-null, because the addView call below dereferences it; a null
   * parent with false is accepted.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With true,
    // LayoutInflater.inflate returns the parent instead of the new root, and bind would then
    // search under the wrong view and cast the parent to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflation so the returned root is the fragment_home view
    // itself; addView appends it as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding are separate steps, so a missing id in the layout surfaces here as the
    // NullPointerException thrown by bind, after the view may already have been added to the
    // parent.
    return bind(root);
  }

  /**
   * Use this when the view tree already exists, such as a view inflated elsewhere; rootView must
   * be the fragment_home root itself, since it is searched for each id and then cast to
   * FrameLayout.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with an exception.
    int id;
    // The labeled block acts as a single exit for failure: every null check breaks out to the code
    // after it, while success returns from inside. The code after the block therefore runs only
    // when a lookup fails.
    missingId: {
      // Each step writes the id into the shared variable before searching, so after a break it
      // still holds the id that failed. Example: if the layout lacks badge_tips, the lookups from
      // appbar through badgeMyBadgeIcon succeed. id then becomes R.id.badge_tips, the search
      // returns null, and control jumps to the error message built from that id.
      id = R.id.appbar;
      // findChildViewById is generic in its return type, so the result is cast to the declared
      // local type; a view of another class under this id fails with a ClassCastException rather
      // than the missing-view error.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.auth_container;
      LinearLayout authContainer = ViewBindings.findChildViewById(rootView, id);
      if (authContainer == null) {
        break missingId;
      }

      id = R.id.authIcon;
      SimpleDraweeView authIcon = ViewBindings.findChildViewById(rootView, id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.authTv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.badge_arrow;
      ImageView badgeArrow = ViewBindings.findChildViewById(rootView, id);
      if (badgeArrow == null) {
        break missingId;
      }

      id = R.id.badge_container;
      RelativeLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badgeContentContainer;
      LinearLayout badgeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContentContainer == null) {
        break missingId;
      }

      id = R.id.badge_count_tv;
      TextView badgeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeCountTv == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      SimpleDraweeView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badgeMyBadgeIcon;
      ImageView badgeMyBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeMyBadgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_tips;
      ImageView badgeTips = ViewBindings.findChildViewById(rootView, id);
      if (badgeTips == null) {
        break missingId;
      }

      id = R.id.badge_tv;
      ImageView badgeTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeTv == null) {
        break missingId;
      }

      id = R.id.changeBgTips;
      LinearLayout changeBgTips = ViewBindings.findChildViewById(rootView, id);
      if (changeBgTips == null) {
        break missingId;
      }

      id = R.id.container;
      ZoomCoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ipAndRegionContainer;
      LinearLayout ipAndRegionContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipAndRegionContainer == null) {
        break missingId;
      }

      id = R.id.ipRegionTv;
      TextView ipRegionTv = ViewBindings.findChildViewById(rootView, id);
      if (ipRegionTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.recent_visit_container;
      ConstraintLayout recentVisitContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitContainer == null) {
        break missingId;
      }

      id = R.id.recent_visit_empty;
      TextView recentVisitEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitEmpty == null) {
        break missingId;
      }

      id = R.id.recent_visit_icon;
      SimpleDraweeView recentVisitIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitIcon == null) {
        break missingId;
      }

      id = R.id.recentVisitRightContainer;
      LinearLayout recentVisitRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitRightContainer == null) {
        break missingId;
      }

      id = R.id.recent_visit_tv;
      TextView recentVisitTv = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitTv == null) {
        break missingId;
      }

      id = R.id.regulation_and_badge_container;
      LinearLayout regulationAndBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (regulationAndBadgeContainer == null) {
        break missingId;
      }

      id = R.id.regulation_test_container;
      ImageView regulationTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (regulationTestContainer == null) {
        break missingId;
      }

      // Looked up as a plain View because only its own binding needs its inner views; a null here
      // is reported like any other missing id.
      id = R.id.reuse_no_connection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      // Runs the included layout's own bind on the found view before the remaining lookups, so if
      // that call throws, the lookups from shadowView onward never run.
      ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabTopVIew;
      View tabTopVIew = ViewBindings.findChildViewById(rootView, id);
      if (tabTopVIew == null) {
        break missingId;
      }

      id = R.id.todayVisitCount;
      TextView todayVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (todayVisitCount == null) {
        break missingId;
      }

      id = R.id.today_visit_tv;
      TextView todayVisitTv = ViewBindings.findChildViewById(rootView, id);
      if (todayVisitTv == null) {
        break missingId;
      }

      // The androidx.appcompat Toolbar is expected here; a platform android.widget.Toolbar under
      // this id would fail the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.user_background;
      SimpleDraweeView userBackground = ViewBindings.findChildViewById(rootView, id);
      if (userBackground == null) {
        break missingId;
      }

      id = R.id.user_background_container;
      RelativeLayout userBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (userBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.user_change_bg_btn;
      LinearLayout userChangeBgBtn = ViewBindings.findChildViewById(rootView, id);
      if (userChangeBgBtn == null) {
        break missingId;
      }

      id = R.id.user_concern_btn;
      TextView userConcernBtn = ViewBindings.findChildViewById(rootView, id);
      if (userConcernBtn == null) {
        break missingId;
      }

      id = R.id.user_concern_container;
      LinearLayout userConcernContainer = ViewBindings.findChildViewById(rootView, id);
      if (userConcernContainer == null) {
        break missingId;
      }

      id = R.id.user_concerned_btn;
      TextView userConcernedBtn = ViewBindings.findChildViewById(rootView, id);
      if (userConcernedBtn == null) {
        break missingId;
      }

      id = R.id.user_count_container;
      LinearLayout userCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (userCountContainer == null) {
        break missingId;
      }

      id = R.id.user_edit_btn;
      TextView userEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (userEditBtn == null) {
        break missingId;
      }

      id = R.id.user_fans_container;
      LinearLayout userFansContainer = ViewBindings.findChildViewById(rootView, id);
      if (userFansContainer == null) {
        break missingId;
      }

      id = R.id.user_fans_count;
      TextView userFansCount = ViewBindings.findChildViewById(rootView, id);
      if (userFansCount == null) {
        break missingId;
      }

      id = R.id.user_fans_count_hint;
      TextView userFansCountHint = ViewBindings.findChildViewById(rootView, id);
      if (userFansCountHint == null) {
        break missingId;
      }

      id = R.id.user_follower_container;
      LinearLayout userFollowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (userFollowerContainer == null) {
        break missingId;
      }

      id = R.id.user_follower_count;
      TextView userFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (userFollowerCount == null) {
        break missingId;
      }

      id = R.id.user_icon;
      AvatarBorderView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userIdTv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_introduce;
      TextView userIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (userIntroduce == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_small_container;
      LinearLayout userSmallContainer = ViewBindings.findChildViewById(rootView, id);
      if (userSmallContainer == null) {
        break missingId;
      }

      id = R.id.user_small_icon;
      SimpleDraweeView userSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (userSmallIcon == null) {
        break missingId;
      }

      id = R.id.user_small_name;
      TextView userSmallName = ViewBindings.findChildViewById(rootView, id);
      if (userSmallName == null) {
        break missingId;
      }

      id = R.id.user_vote_container;
      LinearLayout userVoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (userVoteContainer == null) {
        break missingId;
      }

      id = R.id.user_vote_count;
      TextView userVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (userVoteCount == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id from appbar to viewpager was found.
      // The lookups run in the order these blocks appear, which is also the order in which a
      // missing view is detected.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, passing the nested
      // binding_reuseNoConnection in place of the raw included view. The root is cast to
      // FrameLayout only here, after all children are found, so a wrong root type surfaces only
      // when the layout is otherwise complete.
      return new FragmentHomeBinding((FrameLayout) rootView, appbar, authContainer, authIcon,
          authTv, badgeArrow, badgeContainer, badgeContentContainer, badgeCountTv, badgeIcon,
          badgeMyBadgeIcon, badgeTips, badgeTv, changeBgTips, container, contentContainer,
          ipAndRegionContainer, ipRegionTv, ivBack, ivMore, ivShare, recentVisitContainer,
          recentVisitEmpty, recentVisitIcon, recentVisitRightContainer, recentVisitTv,
          regulationAndBadgeContainer, regulationTestContainer, binding_reuseNoConnection,
          shadowView, statusBar, statusBarView, tabContainer, tabIndicator, tabLayout, tabTopVIew,
          todayVisitCount, todayVisitTv, toolbar, toolbarContainer, userBackground,
          userBackgroundContainer, userChangeBgBtn, userConcernBtn, userConcernContainer,
          userConcernedBtn, userCountContainer, userEditBtn, userFansContainer, userFansCount,
          userFansCountHint, userFollowerContainer, userFollowerCount, userIcon, userIdTv,
          userIntroduce, userName, userSmallContainer, userSmallIcon, userSmallName,
          userVoteContainer, userVoteCount, viewpager);
    }
    // Turns the numeric id left by the failed step into its full resource name, of the form
    // package:id/entry, so the message names the layout id rather than an integer; getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id, for instance "Missing required view with ID:
    // <package>:id/badge_tips"; later ids are not checked, so fixing one missing view may reveal
    // the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
