/*
 * Maps the fragment_forum_detail layout onto 44 final fields: one for the root RelativeLayout and
 * one for each of 43 required children. Both inflate overloads build the tree and pass its root to
 * bind. bind resolves the 43 children by id in field order, wraps the four included layouts in
 * their own bindings, and only then runs the constructor. bind returns a binding only when all 43
 * lookups succeed and otherwise throws on the first one missing, so a layout variant without any
 * of these ids cannot be bound.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.ViewPagerSwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.CustomOrderDrawChildLinearLayout;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.gh.gamecenter.feature.view.GameIconView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForumDetailBinding implements ViewBinding {
  /**
   * The same RelativeLayout that bind received and getRoot returns; every child lookup in bind
   * runs beneath this view.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Field names are camelCase even where the layout id is snake_case, as with community_edit here
   * and fragment_tab_indicator, refresh_layout, skeleton_container and tab_container further down.
   * Search the layout by the id spelled in bind, not by the field name.
   */
  @NonNull
  public final ImageView communityEdit;

  /**
   * Declared as plain View, as are forumMaskDefaultView, forumTopMaskContainer and
   * sectionMoreBackground. Any element type with this id passes the lookup, but only View methods
   * are available without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final AppBarLayout forumAppbar;

  /**
   * SimpleDraweeView is the Fresco image view, so the element with id forumBackground must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView forumBackground;

  @NonNull
  public final CoordinatorLayout forumContainer;

  @NonNull
  public final ImageView forumDefaultBackground;

  @NonNull
  public final TextView forumHeatTv;

  @NonNull
  public final View forumMaskDefaultView;

  @NonNull
  public final ConstraintLayout forumNameContainer;

  @NonNull
  public final TextView forumNameTv;

  @NonNull
  public final LinearLayout forumRuleContainer;

  /**
   * forumThumbBig and forumThumbSmall share the GameIconView type but have separate ids, and each
   * is looked up and checked on its own.
   */
  @NonNull
  public final GameIconView forumThumbBig;

  @NonNull
  public final GameIconView forumThumbSmall;

  @NonNull
  public final ConstraintLayout forumTopContentArrowContainer;

  @NonNull
  public final ImageView forumTopContentArrowIv;

  @NonNull
  public final ConstraintLayout forumTopContentContainer;

  @NonNull
  public final RecyclerView forumTopContentRv;

  @NonNull
  public final View forumTopMaskContainer;

  @NonNull
  public final TabIndicatorView fragmentTabIndicator;

  /**
   * This is the Material components TabLayout from com.google.android.material.tabs, so the
   * element with id fragment_tab_layout must be that class or a subclass.
   */
  @NonNull
  public final TabLayout fragmentTabLayout;

  /**
   * Typed as NoScrollableViewPager, so the element with id fragment_view_pager must be that class.
   * The generic lookup only casts at the assignment in bind, not inside ViewBindings.
   */
  @NonNull
  public final NoScrollableViewPager fragmentViewPager;

  @NonNull
  public final TextView gameDetailTv;

  @NonNull
  public final ConstraintLayout headContainer;

  @NonNull
  public final CustomOrderDrawChildLinearLayout moderatorContainer;

  @NonNull
  public final TextView moderatorGuideClose;

  @NonNull
  public final RelativeLayout moderatorGuideContainer;

  @NonNull
  public final TextView moderatorTv;

  @NonNull
  public final ViewPagerSwipeRefreshLayout refreshLayout;

  /**
   * The four reuse fields hold bindings for included layouts, not the include roots themselves.
   * bind finds each root by id and passes it to that binding's own bind.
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
  public final ImageView searchIv;

  @NonNull
  public final ConstraintLayout sectionContainer;

  @NonNull
  public final View sectionMoreBackground;

  @NonNull
  public final ImageView sectionMoreIv;

  @NonNull
  public final RecyclerView sectionRv;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout must use the
   * appcompat class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional, and many share a type: seven TextView and six ConstraintLayout
   * parameters. Swapping two of the same type still compiles but wires fields to the wrong views,
   * so the call in bind must keep this exact order.
   */
  public FragmentForumDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView communityEdit, @NonNull View dividerLine, @NonNull TextView followTv,
      @NonNull AppBarLayout forumAppbar, @NonNull SimpleDraweeView forumBackground,
      @NonNull CoordinatorLayout forumContainer, @NonNull ImageView forumDefaultBackground,
      @NonNull TextView forumHeatTv, @NonNull View forumMaskDefaultView,
      @NonNull ConstraintLayout forumNameContainer, @NonNull TextView forumNameTv,
      @NonNull LinearLayout forumRuleContainer, @NonNull GameIconView forumThumbBig,
      @NonNull GameIconView forumThumbSmall,
      @NonNull ConstraintLayout forumTopContentArrowContainer,
      @NonNull ImageView forumTopContentArrowIv, @NonNull ConstraintLayout forumTopContentContainer,
      @NonNull RecyclerView forumTopContentRv, @NonNull View forumTopMaskContainer,
      @NonNull TabIndicatorView fragmentTabIndicator, @NonNull TabLayout fragmentTabLayout,
      @NonNull NoScrollableViewPager fragmentViewPager, @NonNull TextView gameDetailTv,
      @NonNull ConstraintLayout headContainer,
      @NonNull CustomOrderDrawChildLinearLayout moderatorContainer,
      @NonNull TextView moderatorGuideClose, @NonNull RelativeLayout moderatorGuideContainer,
      @NonNull TextView moderatorTv, @NonNull ViewPagerSwipeRefreshLayout refreshLayout,
      @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull ImageView searchIv,
      @NonNull ConstraintLayout sectionContainer, @NonNull View sectionMoreBackground,
      @NonNull ImageView sectionMoreIv, @NonNull RecyclerView sectionRv,
      @NonNull FrameLayout skeletonContainer, @NonNull ConstraintLayout tabContainer,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleTv, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.communityEdit = communityEdit;
    this.dividerLine = dividerLine;
    this.followTv = followTv;
    this.forumAppbar = forumAppbar;
    this.forumBackground = forumBackground;
    this.forumContainer = forumContainer;
    this.forumDefaultBackground = forumDefaultBackground;
    this.forumHeatTv = forumHeatTv;
    this.forumMaskDefaultView = forumMaskDefaultView;
    this.forumNameContainer = forumNameContainer;
    this.forumNameTv = forumNameTv;
    this.forumRuleContainer = forumRuleContainer;
    this.forumThumbBig = forumThumbBig;
    this.forumThumbSmall = forumThumbSmall;
    this.forumTopContentArrowContainer = forumTopContentArrowContainer;
    this.forumTopContentArrowIv = forumTopContentArrowIv;
    this.forumTopContentContainer = forumTopContentContainer;
    this.forumTopContentRv = forumTopContentRv;
    this.forumTopMaskContainer = forumTopMaskContainer;
    this.fragmentTabIndicator = fragmentTabIndicator;
    this.fragmentTabLayout = fragmentTabLayout;
    this.fragmentViewPager = fragmentViewPager;
    this.gameDetailTv = gameDetailTv;
    this.headContainer = headContainer;
    this.moderatorContainer = moderatorContainer;
    this.moderatorGuideClose = moderatorGuideClose;
    this.moderatorGuideContainer = moderatorGuideContainer;
    this.moderatorTv = moderatorTv;
    this.refreshLayout = refreshLayout;
    this.reuseDataException = reuseDataException;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.searchIv = searchIv;
    this.sectionContainer = sectionContainer;
    this.sectionMoreBackground = sectionMoreBackground;
    this.sectionMoreIv = sectionMoreIv;
    this.sectionRv = sectionRv;
    this.skeletonContainer = skeletonContainer;
    this.tabContainer = tabContainer;
    this.titleContainer = titleContainer;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the inflated root gets
   * no layout params from a parent.
   */
  @NonNull
  public static FragmentForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and the root is
    // added by hand when attachToParent is true. That case needs a non-null parent, or addView
    // fails. Binding runs after attaching, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.fragment_forum_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, and a failed lookup breaks out of this labelled block,
    // skipping the return. The throw below then names whichever id was set last. For example, if
    // every view up to followTv is found but forumAppbar is not, id holds R.id.forumAppbar when
    // the block ends.
    missingId: {
      // Lookups run in field order, so when several ids are missing only the earliest one in this
      // order is reported. Adding it back may expose the next missing id on the following run.
      id = R.id.community_edit;
      ImageView communityEdit = ViewBindings.findChildViewById(rootView, id);
      if (communityEdit == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.followTv;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. An
      // element with this id of an unrelated class throws ClassCastException instead of taking the
      // missing-view path.
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.forumAppbar;
      // AppBarLayout comes from the Material components library; the element with id forumAppbar
      // must be that class or a subclass.
      AppBarLayout forumAppbar = ViewBindings.findChildViewById(rootView, id);
      if (forumAppbar == null) {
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

      id = R.id.forumDefaultBackground;
      ImageView forumDefaultBackground = ViewBindings.findChildViewById(rootView, id);
      if (forumDefaultBackground == null) {
        break missingId;
      }

      id = R.id.forumHeatTv;
      TextView forumHeatTv = ViewBindings.findChildViewById(rootView, id);
      if (forumHeatTv == null) {
        break missingId;
      }

      id = R.id.forumMaskDefaultView;
      View forumMaskDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (forumMaskDefaultView == null) {
        break missingId;
      }

      id = R.id.forumNameContainer;
      ConstraintLayout forumNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumNameContainer == null) {
        break missingId;
      }

      id = R.id.forumNameTv;
      TextView forumNameTv = ViewBindings.findChildViewById(rootView, id);
      if (forumNameTv == null) {
        break missingId;
      }

      id = R.id.forumRuleContainer;
      LinearLayout forumRuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumRuleContainer == null) {
        break missingId;
      }

      id = R.id.forumThumbBig;
      GameIconView forumThumbBig = ViewBindings.findChildViewById(rootView, id);
      if (forumThumbBig == null) {
        break missingId;
      }

      id = R.id.forumThumbSmall;
      GameIconView forumThumbSmall = ViewBindings.findChildViewById(rootView, id);
      if (forumThumbSmall == null) {
        break missingId;
      }

      id = R.id.forumTopContentArrowContainer;
      ConstraintLayout forumTopContentArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumTopContentArrowContainer == null) {
        break missingId;
      }

      id = R.id.forumTopContentArrowIv;
      ImageView forumTopContentArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (forumTopContentArrowIv == null) {
        break missingId;
      }

      id = R.id.forumTopContentContainer;
      ConstraintLayout forumTopContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumTopContentContainer == null) {
        break missingId;
      }

      id = R.id.forumTopContentRv;
      RecyclerView forumTopContentRv = ViewBindings.findChildViewById(rootView, id);
      if (forumTopContentRv == null) {
        break missingId;
      }

      id = R.id.forumTopMaskContainer;
      // Kept as a plain View, so this field cannot be used as a ViewGroup without a cast, even
      // though the lookup accepts any element type with this id.
      View forumTopMaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (forumTopMaskContainer == null) {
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

      id = R.id.gameDetailTv;
      TextView gameDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailTv == null) {
        break missingId;
      }

      id = R.id.headContainer;
      ConstraintLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.moderatorContainer;
      // The custom type is checked only by the cast at this assignment; the lookup itself returns
      // whatever view carries the id.
      CustomOrderDrawChildLinearLayout moderatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (moderatorContainer == null) {
        break missingId;
      }

      id = R.id.moderatorGuideClose;
      TextView moderatorGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (moderatorGuideClose == null) {
        break missingId;
      }

      id = R.id.moderatorGuideContainer;
      RelativeLayout moderatorGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (moderatorGuideContainer == null) {
        break missingId;
      }

      id = R.id.moderatorTv;
      TextView moderatorTv = ViewBindings.findChildViewById(rootView, id);
      if (moderatorTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ViewPagerSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      // Each included layout is found by the id on its include root and null-checked like any
      // other view. It is then wrapped right away, before the next lookup; the local View is used
      // only for that wrap, and the field keeps the binding.
      View reuseDataExceptionView = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataExceptionView == null) {
        break missingId;
      }
      ReuseDataExceptionBinding reuseDataException = ReuseDataExceptionBinding.bind(reuseDataExceptionView);

      id = R.id.reuse_loading;
      View reuseLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (reuseLoadingView == null) {
        break missingId;
      }
      ReuseLoadingBinding reuseLoading = ReuseLoadingBinding.bind(reuseLoadingView);

      id = R.id.reuse_no_connection;
      View reuseNoConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnectionView == null) {
        break missingId;
      }
      ReuseNoConnectionBinding reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnectionView);

      id = R.id.reuse_none_data;
      View reuseNoneDataView = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneDataView == null) {
        break missingId;
      }
      ReuseNoneDataBinding reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneDataView);

      // From here on the lookups return plain views again; searchIv and sectionMoreIv are
      // android.widget.ImageView, so any ImageView subclass in the layout is accepted.
      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      ConstraintLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.sectionMoreBackground;
      View sectionMoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (sectionMoreBackground == null) {
        break missingId;
      }

      id = R.id.sectionMoreIv;
      ImageView sectionMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (sectionMoreIv == null) {
        break missingId;
      }

      id = R.id.sectionRv;
      RecyclerView sectionRv = ViewBindings.findChildViewById(rootView, id);
      if (sectionRv == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      // Typed FrameLayout, so an element with id skeleton_container of that class or any subclass
      // passes, while any other ViewGroup fails the cast on this line.
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the last lookup; reaching the return means all 43 were found, so no field of the
      // result is null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // RelativeLayout fails here with ClassCastException, even after every child was found.
      return new FragmentForumDetailBinding((RelativeLayout) rootView, communityEdit, dividerLine,
          followTv, forumAppbar, forumBackground, forumContainer, forumDefaultBackground,
          forumHeatTv, forumMaskDefaultView, forumNameContainer, forumNameTv, forumRuleContainer,
          forumThumbBig, forumThumbSmall, forumTopContentArrowContainer, forumTopContentArrowIv,
          forumTopContentContainer, forumTopContentRv, forumTopMaskContainer, fragmentTabIndicator,
          fragmentTabLayout, fragmentViewPager, gameDetailTv, headContainer, moderatorContainer,
          moderatorGuideClose, moderatorGuideContainer, moderatorTv, refreshLayout,
          reuseDataException, reuseLoading, reuseNoConnection, reuseNoneData, searchIv,
          sectionContainer, sectionMoreBackground, sectionMoreIv, sectionRv, skeletonContainer,
          tabContainer, titleContainer, titleTv, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // runs only after a required view came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
