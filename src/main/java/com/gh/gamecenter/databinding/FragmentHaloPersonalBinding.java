/*
 * Binds the personal-page layout, rooted at a SwipeRefreshLayout, to typed references for its
 * banner, function list, badge, user header, toolbar and a group of row items. inflate builds the
 * tree from the layout resource and hands the root to bind. bind looks up each required descendant
 * by id in a fixed order, then either builds the binding or throws, naming the first id it could
 * not find. Nine row items are held as nested LayoutPersonalOtherItemBinding objects rather than
 * plain views. Once built, the object only holds final references and does no further lookups.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.CollapsingMotionLayout;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.ScaleIndicatorView;
import com.gh.gamecenter.common.view.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so the references stay tied to the tree
 * given to bind; keeping the binding alive keeps all those views reachable too.
 */
public final class FragmentHaloPersonalBinding implements ViewBinding {
  /**
   * Root of the tree; bind stores this same object in listRefresh as well.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final ScaleIndicatorView bannerIndicator;

  @NonNull
  public final RecyclerView bannerRv;

  @NonNull
  public final LinearLayout bodyContainer;

  /**
   * A nested binding, not a view: reach the row's own root through its getRoot and its inner views
   * through its fields. The other LayoutPersonalOtherItemBinding fields work the same way.
   */
  @NonNull
  public final LayoutPersonalOtherItemBinding childrenPolicyItem;

  @NonNull
  public final View colorBg;

  @NonNull
  public final ImageView darkModeIv;

  @NonNull
  public final LayoutPersonalOtherItemBinding feedbackItem;

  @NonNull
  public final RecyclerView funcRv;

  @NonNull
  public final LinearLayout functionContainer;

  @NonNull
  public final View gradientBg;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final LayoutPersonalOtherItemBinding infoListItem;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Same instance as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final TextView loginMessageHint;

  @NonNull
  public final CollapsingMotionLayout motionLayout;

  @NonNull
  public final RelativeLayout msgRl;

  @NonNull
  public final TextView myCollectionTv;

  @NonNull
  public final TextView myGameCollectionTv;

  @NonNull
  public final TextView myGameTv;

  @NonNull
  public final TextView myPostTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout otherItems;

  @NonNull
  public final LayoutPersonalOtherItemBinding permissionAndUsageItem;

  @NonNull
  public final RelativeLayout personalBadge;

  @NonNull
  public final ImageView personalBadgeArrow;

  @NonNull
  public final TextView personalBadgeCountTv;

  @NonNull
  public final SimpleDraweeView personalBadgeIcon;

  @NonNull
  public final ImageView personalBadgeTips;

  @NonNull
  public final ImageView personalMsg;

  @NonNull
  public final ImageView personalSign;

  @NonNull
  public final AvatarBorderView personalUserIcon;

  @NonNull
  public final TextView personalUserName;

  @NonNull
  public final LayoutPersonalOtherItemBinding privacyPolicyItem;

  @NonNull
  public final RecyclerView recommendRv;

  @NonNull
  public final LayoutPersonalOtherItemBinding sdkListItem;

  @NonNull
  public final LayoutPersonalOtherItemBinding settingItem;

  @NonNull
  public final LayoutPersonalOtherItemBinding shareGhItem;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final LayoutPersonalOtherItemBinding userProtocolItem;

  @NonNull
  public final View whiteBg;

  /**
   * Stores the arguments as given without checking them; bind is the path that first confirms each
   * view exists before calling this.
   */
  public FragmentHaloPersonalBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout bannerContainer,
      @NonNull ScaleIndicatorView bannerIndicator, @NonNull RecyclerView bannerRv,
      @NonNull LinearLayout bodyContainer,
      @NonNull LayoutPersonalOtherItemBinding childrenPolicyItem, @NonNull View colorBg,
      @NonNull ImageView darkModeIv, @NonNull LayoutPersonalOtherItemBinding feedbackItem,
      @NonNull RecyclerView funcRv, @NonNull LinearLayout functionContainer,
      @NonNull View gradientBg, @NonNull TextView historyTv,
      @NonNull LayoutPersonalOtherItemBinding infoListItem, @NonNull ImageView ivArrow,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull TextView loginMessageHint,
      @NonNull CollapsingMotionLayout motionLayout, @NonNull RelativeLayout msgRl,
      @NonNull TextView myCollectionTv, @NonNull TextView myGameCollectionTv,
      @NonNull TextView myGameTv, @NonNull TextView myPostTv,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout otherItems,
      @NonNull LayoutPersonalOtherItemBinding permissionAndUsageItem,
      @NonNull RelativeLayout personalBadge, @NonNull ImageView personalBadgeArrow,
      @NonNull TextView personalBadgeCountTv, @NonNull SimpleDraweeView personalBadgeIcon,
      @NonNull ImageView personalBadgeTips, @NonNull ImageView personalMsg,
      @NonNull ImageView personalSign, @NonNull AvatarBorderView personalUserIcon,
      @NonNull TextView personalUserName, @NonNull LayoutPersonalOtherItemBinding privacyPolicyItem,
      @NonNull RecyclerView recommendRv, @NonNull LayoutPersonalOtherItemBinding sdkListItem,
      @NonNull LayoutPersonalOtherItemBinding settingItem,
      @NonNull LayoutPersonalOtherItemBinding shareGhItem, @NonNull StatusBarView statusBar,
      @NonNull LinearLayout toolbarContainer, @NonNull TextView userIdTv,
      @NonNull LayoutPersonalOtherItemBinding userProtocolItem, @NonNull View whiteBg) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bannerContainer = bannerContainer;
    this.bannerIndicator = bannerIndicator;
    this.bannerRv = bannerRv;
    this.bodyContainer = bodyContainer;
    this.childrenPolicyItem = childrenPolicyItem;
    this.colorBg = colorBg;
    this.darkModeIv = darkModeIv;
    this.feedbackItem = feedbackItem;
    this.funcRv = funcRv;
    this.functionContainer = functionContainer;
    this.gradientBg = gradientBg;
    this.historyTv = historyTv;
    this.infoListItem = infoListItem;
    this.ivArrow = ivArrow;
    this.listRefresh = listRefresh;
    this.loginMessageHint = loginMessageHint;
    this.motionLayout = motionLayout;
    this.msgRl = msgRl;
    this.myCollectionTv = myCollectionTv;
    this.myGameCollectionTv = myGameCollectionTv;
    this.myGameTv = myGameTv;
    this.myPostTv = myPostTv;
    this.nestedScrollView = nestedScrollView;
    this.otherItems = otherItems;
    this.permissionAndUsageItem = permissionAndUsageItem;
    this.personalBadge = personalBadge;
    this.personalBadgeArrow = personalBadgeArrow;
    this.personalBadgeCountTv = personalBadgeCountTv;
    this.personalBadgeIcon = personalBadgeIcon;
    this.personalBadgeTips = personalBadgeTips;
    this.personalMsg = personalMsg;
    this.personalSign = personalSign;
    this.personalUserIcon = personalUserIcon;
    this.personalUserName = personalUserName;
    this.privacyPolicyItem = privacyPolicyItem;
    this.recommendRv = recommendRv;
    this.sdkListItem = sdkListItem;
    this.settingItem = settingItem;
    this.shareGhItem = shareGhItem;
    this.statusBar = statusBar;
    this.toolbarContainer = toolbarContainer;
    this.userIdTv = userIdTv;
    this.userProtocolItem = userProtocolItem;
    this.whiteBg = whiteBg;
  }

  /**
   * Narrows the return type to SwipeRefreshLayout, so callers can use refresh methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * A binding is returned only when every lookup succeeds; there is no partial result. The order
   * of the lookups decides which id is reported when several views are absent.
   */
  @NonNull
  public static FragmentHaloPersonalBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it still holds the id that failed and
    // the exception message can name it.
    int id;
    // A labelled block used as a single failure exit: each break skips the return at the end and
    // lands on the exception code after the block.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's descendants and its generic result is cast to the
      // variable's type, so a view that has this id but an unrelated class throws
      // ClassCastException here rather than being reported as missing.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      ScaleIndicatorView bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.bannerRv;
      RecyclerView bannerRv = ViewBindings.findChildViewById(rootView, id);
      if (bannerRv == null) {
        break missingId;
      }

      id = R.id.bodyContainer;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.childrenPolicyItem;
      // Row items are fetched as plain View because the nested binding, not this class, knows
      // their inner structure.
      View childrenPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (childrenPolicyItem == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view; any exception
      // it throws leaves this method directly, without the missing-id message below.
      LayoutPersonalOtherItemBinding binding_childrenPolicyItem = LayoutPersonalOtherItemBinding.bind(childrenPolicyItem);

      id = R.id.colorBg;
      View colorBg = ViewBindings.findChildViewById(rootView, id);
      if (colorBg == null) {
        break missingId;
      }

      id = R.id.darkModeIv;
      ImageView darkModeIv = ViewBindings.findChildViewById(rootView, id);
      if (darkModeIv == null) {
        break missingId;
      }

      id = R.id.feedbackItem;
      View feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }
      LayoutPersonalOtherItemBinding binding_feedbackItem = LayoutPersonalOtherItemBinding.bind(feedbackItem);

      id = R.id.funcRv;
      RecyclerView funcRv = ViewBindings.findChildViewById(rootView, id);
      if (funcRv == null) {
        break missingId;
      }

      id = R.id.functionContainer;
      LinearLayout functionContainer = ViewBindings.findChildViewById(rootView, id);
      if (functionContainer == null) {
        break missingId;
      }

      id = R.id.gradientBg;
      View gradientBg = ViewBindings.findChildViewById(rootView, id);
      if (gradientBg == null) {
        break missingId;
      }

      id = R.id.historyTv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.infoListItem;
      View infoListItem = ViewBindings.findChildViewById(rootView, id);
      if (infoListItem == null) {
        break missingId;
      }
      LayoutPersonalOtherItemBinding binding_infoListItem = LayoutPersonalOtherItemBinding.bind(infoListItem);

      // Ids in snake_case map to camelCase fields, so a failure here names iv_arrow, not ivArrow;
      // search the layout for the id form when tracing an error.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is cast partway through the sequence: a root of another type throws
      // ClassCastException only when every lookup above has succeeded; otherwise the earlier
      // missing id is reported instead.
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.login_message_hint;
      TextView loginMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (loginMessageHint == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      CollapsingMotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // Error messages name msg_rl here, again the id form rather than the field name.
      id = R.id.msg_rl;
      RelativeLayout msgRl = ViewBindings.findChildViewById(rootView, id);
      if (msgRl == null) {
        break missingId;
      }

      id = R.id.myCollectionTv;
      TextView myCollectionTv = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionTv == null) {
        break missingId;
      }

      id = R.id.myGameCollectionTv;
      TextView myGameCollectionTv = ViewBindings.findChildViewById(rootView, id);
      if (myGameCollectionTv == null) {
        break missingId;
      }

      id = R.id.myGameTv;
      TextView myGameTv = ViewBindings.findChildViewById(rootView, id);
      if (myGameTv == null) {
        break missingId;
      }

      id = R.id.myPostTv;
      TextView myPostTv = ViewBindings.findChildViewById(rootView, id);
      if (myPostTv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Reported as other_items if absent, the id form of the field otherItems.
      id = R.id.other_items;
      LinearLayout otherItems = ViewBindings.findChildViewById(rootView, id);
      if (otherItems == null) {
        break missingId;
      }

      id = R.id.permissionAndUsageItem;
      View permissionAndUsageItem = ViewBindings.findChildViewById(rootView, id);
      if (permissionAndUsageItem == null) {
        break missingId;
      }
      LayoutPersonalOtherItemBinding binding_permissionAndUsageItem = LayoutPersonalOtherItemBinding.bind(permissionAndUsageItem);

      // The badge group and the user header below all use snake_case ids, so errors name those
      // ids, for example personal_badge_count_tv for personalBadgeCountTv.
      id = R.id.personal_badge;
      RelativeLayout personalBadge = ViewBindings.findChildViewById(rootView, id);
      if (personalBadge == null) {
        break missingId;
      }

      id = R.id.personal_badge_arrow;
      ImageView personalBadgeArrow = ViewBindings.findChildViewById(rootView, id);
      if (personalBadgeArrow == null) {
        break missingId;
      }

      id = R.id.personal_badge_count_tv;
      TextView personalBadgeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (personalBadgeCountTv == null) {
        break missingId;
      }

      id = R.id.personal_badge_icon;
      SimpleDraweeView personalBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalBadgeIcon == null) {
        break missingId;
      }

      id = R.id.personal_badge_tips;
      ImageView personalBadgeTips = ViewBindings.findChildViewById(rootView, id);
      if (personalBadgeTips == null) {
        break missingId;
      }

      id = R.id.personal_msg;
      ImageView personalMsg = ViewBindings.findChildViewById(rootView, id);
      if (personalMsg == null) {
        break missingId;
      }

      id = R.id.personal_sign;
      ImageView personalSign = ViewBindings.findChildViewById(rootView, id);
      if (personalSign == null) {
        break missingId;
      }

      id = R.id.personal_user_icon;
      AvatarBorderView personalUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalUserIcon == null) {
        break missingId;
      }

      id = R.id.personal_user_name;
      TextView personalUserName = ViewBindings.findChildViewById(rootView, id);
      if (personalUserName == null) {
        break missingId;
      }

      id = R.id.privacyPolicyItem;
      View privacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyItem == null) {
        break missingId;
      }
      LayoutPersonalOtherItemBinding binding_privacyPolicyItem = LayoutPersonalOtherItemBinding.bind(privacyPolicyItem);

      id = R.id.recommendRv;
      RecyclerView recommendRv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRv == null) {
        break missingId;
      }

      id = R.id.sdkListItem;
      View sdkListItem = ViewBindings.findChildViewById(rootView, id);
      if (sdkListItem == null) {
        break missingId;
      }
      LayoutPersonalOtherItemBinding binding_sdkListItem = LayoutPersonalOtherItemBinding.bind(sdkListItem);

      id = R.id.settingItem;
      View settingItem = ViewBindings.findChildViewById(rootView, id);
      if (settingItem == null) {
        break missingId;
      }
      LayoutPersonalOtherItemBinding binding_settingItem = LayoutPersonalOtherItemBinding.bind(settingItem);

      id = R.id.shareGhItem;
      View shareGhItem = ViewBindings.findChildViewById(rootView, id);
      if (shareGhItem == null) {
        break missingId;
      }
      LayoutPersonalOtherItemBinding binding_shareGhItem = LayoutPersonalOtherItemBinding.bind(shareGhItem);

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.userIdTv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.userProtocolItem;
      View userProtocolItem = ViewBindings.findChildViewById(rootView, id);
      if (userProtocolItem == null) {
        break missingId;
      }
      LayoutPersonalOtherItemBinding binding_userProtocolItem = LayoutPersonalOtherItemBinding.bind(userProtocolItem);

      id = R.id.whiteBg;
      // Last check; a layout missing only this view still runs every lookup above before failing.
      View whiteBg = ViewBindings.findChildViewById(rootView, id);
      if (whiteBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, and each
      // row is passed as its nested binding in place of the raw view.
      return new FragmentHaloPersonalBinding((SwipeRefreshLayout) rootView, appbar,
          bannerContainer, bannerIndicator, bannerRv, bodyContainer, binding_childrenPolicyItem,
          colorBg, darkModeIv, binding_feedbackItem, funcRv, functionContainer, gradientBg,
          historyTv, binding_infoListItem, ivArrow, listRefresh, loginMessageHint, motionLayout,
          msgRl, myCollectionTv, myGameCollectionTv, myGameTv, myPostTv, nestedScrollView,
          otherItems, binding_permissionAndUsageItem, personalBadge, personalBadgeArrow,
          personalBadgeCountTv, personalBadgeIcon, personalBadgeTips, personalMsg, personalSign,
          personalUserIcon, personalUserName, binding_privacyPolicyItem, recommendRv,
          binding_sdkListItem, binding_settingItem, binding_shareGhItem, statusBar, toolbarContainer,
          userIdTv, binding_userProtocolItem, whiteBg);
    }
    // Turns the failed id into its full resource name, of the form package:id/entry. For example,
    // if appbar is found but bannerContainer is absent, the block exits at the second lookup, id
    // still holds R.id.bannerContainer, and the message ends with id/bannerContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as NullPointerException with this message, the
    // same type as a null argument would give, so read the message to tell them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentHaloPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHaloPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so attaching is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.fragment_halo_personal, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root is added before bind runs, so if bind then throws, the root stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's getRoot is the root inflated above.
    return bind(root);
  }
}
