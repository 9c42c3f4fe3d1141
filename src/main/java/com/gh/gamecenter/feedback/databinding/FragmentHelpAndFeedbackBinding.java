/*
 * Holds typed references to the views with ids in R.layout.fragment_help_and_feedback, so callers
 * reach them as fields instead of by repeated id lookups. Either inflate method builds the view
 * tree and hands its root to bind, which resolves each required id in a fixed order and either
 * returns a filled instance or throws naming the first id it could not find. Four included
 * sections (two loading, one no-connection, one no-data) are held as their own binding objects,
 * built from the view found for each include. An instance keeps no other state.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.ViewPagerSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.ScaleIndicatorView;
import com.gh.gamecenter.common.view.ScrimAwareCollapsingToolbarLayout;
import com.gh.gamecenter.common.view.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.gh.gamecenter.R;


/**
 * Every field is final and set once in the constructor, so an instance is a fixed snapshot of the
 * references found when bind ran; a view swapped into the hierarchy later is not reflected here.
 */
public final class FragmentHelpAndFeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated tree, taken from the view passed to bind by a cast, not by an id lookup,
   * so the layout's outermost element must be a ViewPagerSwipeRefreshLayout; it is the same object
   * as refreshLayout.
   */
  @NonNull
  public final ViewPagerSwipeRefreshLayout rootLayout;

  @NonNull
  public final ActionMenuView actionMenu;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView navScrollView;

  @NonNull
  public final ScrimAwareCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View overlayView;

  /**
   * Wraps the include whose id is R.id.main_loading_view, not R.id.loading_view; the views inside
   * that include are reached through this object rather than through fields here.
   */
  @NonNull
  public final ReuseLoadingBinding loadingView;

  @NonNull
  public final TextView subtitleText;

  /**
   * Wraps the include found under R.id.main_no_connection_view; the field name does not follow the
   * id, so search by the id when tracing it in the layout.
   */
  @NonNull
  public final ReuseNoConnectionBinding noConnectionView;

  /**
   * Wraps the include found under R.id.main_no_data_view; like the other wrapped sections, it is
   * built by passing the found view to that binding's own bind.
   */
  @NonNull
  public final ReuseNoneDataBinding noDataView;

  @NonNull
  public final RecyclerView feedbackListView;

  @NonNull
  public final CardView contactCard;

  @NonNull
  public final ScaleIndicatorView scaleIndicator;

  /**
   * A second ReuseLoadingBinding, separate from loadingView, wrapping the different include with
   * R.id.reply_loading_view, so the two refer to distinct views.
   */
  @NonNull
  public final ReuseLoadingBinding replyLoadingView;

  @NonNull
  public final RecyclerView replyListView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it is the same object as
   * rootLayout and as getRoot().
   */
  @NonNull
  public final ViewPagerSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Toolbar toolbar;

  public FragmentHelpAndFeedbackBinding(
      @NonNull ViewPagerSwipeRefreshLayout rootLayout, @NonNull ActionMenuView actionMenu,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull View headerView, @NonNull ImageView iconImage, @NonNull RecyclerView navScrollView,
      @NonNull ScrimAwareCollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView bannerImage, @NonNull CardView cardView, @NonNull TextView titleText,
      @NonNull View overlayView, @NonNull ReuseLoadingBinding loadingView,
      @NonNull TextView subtitleText, @NonNull ReuseNoConnectionBinding noConnectionView,
      @NonNull ReuseNoneDataBinding noDataView, @NonNull RecyclerView feedbackListView,
      @NonNull CardView contactCard, @NonNull ScaleIndicatorView scaleIndicator,
      @NonNull ReuseLoadingBinding replyLoadingView, @NonNull RecyclerView replyListView,
      @NonNull TextView emptyText, @NonNull NestedScrollView contentScroll,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull LinearLayout bottomBar, @NonNull TextView submitText,
      @NonNull StatusBarView statusBar, @NonNull ViewPagerSwipeRefreshLayout refreshLayout,
      @NonNull TextView hintText, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.actionMenu = actionMenu;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.headerView = headerView;
    this.iconImage = iconImage;
    this.navScrollView = navScrollView;
    this.collapsingToolbar = collapsingToolbar;
    this.bannerImage = bannerImage;
    this.cardView = cardView;
    this.titleText = titleText;
    this.overlayView = overlayView;
    this.loadingView = loadingView;
    this.subtitleText = subtitleText;
    this.noConnectionView = noConnectionView;
    this.noDataView = noDataView;
    this.feedbackListView = feedbackListView;
    this.contactCard = contactCard;
    this.scaleIndicator = scaleIndicator;
    this.replyLoadingView = replyLoadingView;
    this.replyListView = replyListView;
    this.emptyText = emptyText;
    this.contentScroll = contentScroll;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.bottomBar = bottomBar;
    this.submitText = submitText;
    this.statusBar = statusBar;
    this.refreshLayout = refreshLayout;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }

  /**
   * The ViewBinding root; since refreshLayout holds the same object, changes made through either
   * field affect the same view.
   */
  @Override
  @NonNull
  public ViewPagerSwipeRefreshLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater cannot produce layout params for the root, and the root is
   * returned detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built for it; attaching
   * is done afterwards by addView, and with attachToParent true the parent must not be null, since
   * addView is called on it.
   */
  @NonNull
  public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing id throws after the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks ids in the order below and stops at the first absent one; e.g. if action_menu is found
   * but app_bar is not, id holds R.id.app_bar when the block is left and the message names
   * app_bar. rootView must be the layout's root because it is cast.
   */
  @NonNull
  public static FragmentHelpAndFeedbackBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.action_menu;
      ActionMenuView actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nav_scroll_view;
      RecyclerView navScrollView = ViewBindings.findChildViewById(rootView, id);
      if (navScrollView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      ScrimAwareCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The loading include is found as a plain View and only then wrapped, because the field
      // keeps the include's own binding rather than the view.
      id = R.id.main_loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_loadingView = ReuseLoadingBinding.bind(loadingView);

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.main_no_connection_view;
      View noConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_noConnectionView = ReuseNoConnectionBinding.bind(noConnectionView);

      id = R.id.main_no_data_view;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_noDataView = ReuseNoneDataBinding.bind(noDataView);

      id = R.id.feedback_list_view;
      RecyclerView feedbackListView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListView == null) {
        break missingId;
      }

      id = R.id.contact_card;
      CardView contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.scale_indicator;
      ScaleIndicatorView scaleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scaleIndicator == null) {
        break missingId;
      }

      id = R.id.reply_loading_view;
      View replyLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (replyLoadingView == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_replyLoadingView = ReuseLoadingBinding.bind(replyLoadingView);

      id = R.id.reply_list_view;
      RecyclerView replyListView = ViewBindings.findChildViewById(rootView, id);
      if (replyListView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is the refresh layout, so it is cast rather than searched for; a root of another
      // type throws ClassCastException here, before hint_text and toolbar are checked.
      ViewPagerSwipeRefreshLayout refreshLayout = (ViewPagerSwipeRefreshLayout) rootView;

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast a second time for
      // rootLayout, giving the same object that refreshLayout already holds.
      return new FragmentHelpAndFeedbackBinding((ViewPagerSwipeRefreshLayout) rootView, actionMenu,
          appBar, constraintLayout, headerView, iconImage, navScrollView, collapsingToolbar,
          bannerImage, cardView, titleText, overlayView, binding_loadingView, subtitleText,
          binding_noConnectionView, binding_noDataView, feedbackListView, contactCard,
          scaleIndicator, binding_replyLoadingView, replyListView, emptyText, contentScroll,
          contentLayout, closeImage, bottomBar, submitText, statusBar, refreshLayout, hintText,
          toolbar);
    }
    // Reached only through a break, so id holds the failing lookup; getResourceName turns that
    // number into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and nothing here catches it, so it reaches whoever called inflate
    // or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
