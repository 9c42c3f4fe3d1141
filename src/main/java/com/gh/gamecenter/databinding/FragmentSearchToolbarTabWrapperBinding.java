/*
 * Turns the search toolbar tab wrapper layout into one object holding a typed reference for each
 * of its required views: inflate builds the view tree, and bind resolves every child by id under
 * the root and passes them, with the root, to the constructor. Two included toolbars are handed on
 * to their own binding classes, so those fields hold nested bindings rather than views. Lookups
 * run in one fixed order and stop at the first absent id, which is turned into a resource name and
 * thrown as a NullPointerException, so bind never returns a partly filled binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.HomeRefreshHeader;
import com.gh.gamecenter.common.view.HomeSmartRefreshLayout;
import com.gh.gamecenter.common.view.HomeTwoLevelHeader;
import com.gh.gamecenter.common.view.NoDefaultMinWidthTabLayout;
import com.gh.gamecenter.common.view.ScrimAwareCollapsingToolbarLayout;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.common.view.TabIndicatorView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.google.android.material.appbar.AppBarLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so the references stay fixed for the life
 * of the binding even if views are later removed or replaced in the tree.
 */
public final class FragmentSearchToolbarTabWrapperBinding implements ViewBinding {
  /**
   * The view the layout was inflated into; wrapperLl below holds this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A ViewStub field keeps pointing at the stub itself; once a stub is inflated it leaves the
   * hierarchy, so code that needs the inflated content must use the view returned by the stub's
   * inflate call.
   */
  @NonNull
  public final ViewStub autoVideoViewStub;

  @NonNull
  public final View bottomMaskView;

  @NonNull
  public final HomeRefreshHeader classicsHeader;

  @NonNull
  public final ScrimAwareCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View contentBgView;

  @NonNull
  public final CardView contentContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final SimpleDraweeView gameImageIv;

  @NonNull
  public final LinearLayout gameNameContainer;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final TextView gameSubtitleTv;

  @NonNull
  public final FrameLayout headerBackground;

  @NonNull
  public final View headerBgView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TabIndicatorView indicatorView;

  @NonNull
  public final TextView multiVersionDownloadTv;

  @NonNull
  public final HomeSmartRefreshLayout refreshLayout;

  /**
   * Like autoVideoViewStub, each of the three reuse stubs is looked up as a stub, so bind has to
   * run before any of them is inflated.
   */
  @NonNull
  public final ViewStub reuseLoadingStub;

  @NonNull
  public final ViewStub reuseNoConnectionStub;

  @NonNull
  public final ViewStub reuseNoDataStub;

  @NonNull
  public final ImageView searchIv;

  /**
   * A binding for an included layout, built from the view found under the searchToolbar id, giving
   * typed access to that layout's own children.
   */
  @NonNull
  public final LayoutSearchToolbarBinding searchToolbar;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final FrameLayout statusBarBackground;

  @NonNull
  public final View tabBgView;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final NoDefaultMinWidthTabLayout tabLayout;

  /**
   * Same as searchToolbar, for the tab search toolbar include.
   */
  @NonNull
  public final LayoutTabSearchToolbarBinding tabSearchToolbar;

  @NonNull
  public final FrameLayout toolbarBackground;

  @NonNull
  public final View toolbarBgView;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final View topMaskView;

  @NonNull
  public final View twoLevelContentView;

  @NonNull
  public final HomeTwoLevelHeader twoLevelHeader;

  @NonNull
  public final NoScrollableViewPager viewPager;

  /**
   * Not looked up by id; bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout wrapperLl;

  /**
   * Stores references only, with no checks; the NonNull marks are annotations and do not reject
   * null at run time, so any caller other than bind must supply every view itself.
   */
  public FragmentSearchToolbarTabWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewStub autoVideoViewStub,
      @NonNull View bottomMaskView, @NonNull HomeRefreshHeader classicsHeader,
      @NonNull ScrimAwareCollapsingToolbarLayout collapsingToolbar, @NonNull View contentBgView,
      @NonNull CardView contentContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView descTv, @NonNull DownloadButton downloadBtn,
      @NonNull LottieAnimationView downloadTipsLottie, @NonNull SimpleDraweeView gameImageIv,
      @NonNull LinearLayout gameNameContainer, @NonNull TextView gameNameTv,
      @NonNull TextView gameSubtitleTv, @NonNull FrameLayout headerBackground,
      @NonNull View headerBgView, @NonNull ConstraintLayout headerContainer,
      @NonNull TabIndicatorView indicatorView, @NonNull TextView multiVersionDownloadTv,
      @NonNull HomeSmartRefreshLayout refreshLayout, @NonNull ViewStub reuseLoadingStub,
      @NonNull ViewStub reuseNoConnectionStub, @NonNull ViewStub reuseNoDataStub,
      @NonNull ImageView searchIv, @NonNull LayoutSearchToolbarBinding searchToolbar,
      @NonNull StatusBarView statusBar, @NonNull FrameLayout statusBarBackground,
      @NonNull View tabBgView, @NonNull ConstraintLayout tabContainer,
      @NonNull NoDefaultMinWidthTabLayout tabLayout,
      @NonNull LayoutTabSearchToolbarBinding tabSearchToolbar,
      @NonNull FrameLayout toolbarBackground, @NonNull View toolbarBgView,
      @NonNull FrameLayout toolbarContainer, @NonNull View topMaskView,
      @NonNull View twoLevelContentView, @NonNull HomeTwoLevelHeader twoLevelHeader,
      @NonNull NoScrollableViewPager viewPager, @NonNull RelativeLayout wrapperLl) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.autoVideoViewStub = autoVideoViewStub;
    this.bottomMaskView = bottomMaskView;
    this.classicsHeader = classicsHeader;
    this.collapsingToolbar = collapsingToolbar;
    this.contentBgView = contentBgView;
    this.contentContainer = contentContainer;
    this.coordinator = coordinator;
    this.descTv = descTv;
    this.downloadBtn = downloadBtn;
    this.downloadTipsLottie = downloadTipsLottie;
    this.gameImageIv = gameImageIv;
    this.gameNameContainer = gameNameContainer;
    this.gameNameTv = gameNameTv;
    this.gameSubtitleTv = gameSubtitleTv;
    this.headerBackground = headerBackground;
    this.headerBgView = headerBgView;
    this.headerContainer = headerContainer;
    this.indicatorView = indicatorView;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.refreshLayout = refreshLayout;
    this.reuseLoadingStub = reuseLoadingStub;
    this.reuseNoConnectionStub = reuseNoConnectionStub;
    this.reuseNoDataStub = reuseNoDataStub;
    this.searchIv = searchIv;
    this.searchToolbar = searchToolbar;
    this.statusBar = statusBar;
    this.statusBarBackground = statusBarBackground;
    this.tabBgView = tabBgView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tabSearchToolbar = tabSearchToolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarBgView = toolbarBgView;
    this.toolbarContainer = toolbarContainer;
    this.topMaskView = topMaskView;
    this.twoLevelContentView = twoLevelContentView;
    this.twoLevelHeader = twoLevelHeader;
    this.viewPager = viewPager;
    this.wrapperLl = wrapperLl;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Example of the failure path: if every view through coordinator is present but descTv is
   * absent, nine lookups succeed, id holds R.id.descTv when the break runs, and the exception
   * message is the fixed prefix followed by the full resource name of that id.
   */
  @NonNull
  public static FragmentSearchToolbarTabWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is left either by the return at its end or by a break; only the break
    // path reaches the throw below.
    missingId: {
      // appbar is the first lookup, so a layout lacking all of these views is reported as missing
      // appbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // ViewStubs are found like other views, but only while still uninflated; an inflated stub
      // removes itself from its parent and this lookup would then return null.
      id = R.id.autoVideoViewStub;
      ViewStub autoVideoViewStub = ViewBindings.findChildViewById(rootView, id);
      if (autoVideoViewStub == null) {
        break missingId;
      }

      id = R.id.bottomMaskView;
      View bottomMaskView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaskView == null) {
        break missingId;
      }

      id = R.id.classicsHeader;
      HomeRefreshHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      ScrimAwareCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentBgView;
      View contentBgView = ViewBindings.findChildViewById(rootView, id);
      if (contentBgView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      CardView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.gameImageIv;
      SimpleDraweeView gameImageIv = ViewBindings.findChildViewById(rootView, id);
      if (gameImageIv == null) {
        break missingId;
      }

      id = R.id.gameNameContainer;
      LinearLayout gameNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameNameContainer == null) {
        break missingId;
      }

      id = R.id.gameNameTv;
      TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      FrameLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.headerBgView;
      View headerBgView = ViewBindings.findChildViewById(rootView, id);
      if (headerBgView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      TabIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      HomeSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reuse_loading_stub;
      ViewStub reuseLoadingStub = ViewBindings.findChildViewById(rootView, id);
      if (reuseLoadingStub == null) {
        break missingId;
      }

      id = R.id.reuse_no_connection_stub;
      ViewStub reuseNoConnectionStub = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnectionStub == null) {
        break missingId;
      }

      id = R.id.reuse_no_data_stub;
      ViewStub reuseNoDataStub = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoDataStub == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      // The include is found as a plain View first so its presence is checked by this method; its
      // children are then resolved by LayoutSearchToolbarBinding.bind rather than here.
      id = R.id.searchToolbar;
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      // This nested call sits outside the break-and-throw path of this method, so how a missing
      // child inside the include is handled is decided by LayoutSearchToolbarBinding alone.
      LayoutSearchToolbarBinding binding_searchToolbar = LayoutSearchToolbarBinding.bind(searchToolbar);

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.statusBarBackground;
      FrameLayout statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.tabBgView;
      View tabBgView = ViewBindings.findChildViewById(rootView, id);
      if (tabBgView == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      NoDefaultMinWidthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabSearchToolbar;
      View tabSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tabSearchToolbar == null) {
        break missingId;
      }
      // Same two-step pattern as searchToolbar: presence is checked here, children are bound by
      // LayoutTabSearchToolbarBinding.
      LayoutTabSearchToolbarBinding binding_tabSearchToolbar = LayoutTabSearchToolbarBinding.bind(tabSearchToolbar);

      id = R.id.toolbarBackground;
      FrameLayout toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbarBgView;
      View toolbarBgView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBgView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.topMaskView;
      View topMaskView = ViewBindings.findChildViewById(rootView, id);
      if (topMaskView == null) {
        break missingId;
      }

      id = R.id.twoLevelContentView;
      View twoLevelContentView = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelContentView == null) {
        break missingId;
      }

      id = R.id.twoLevelHeader;
      HomeTwoLevelHeader twoLevelHeader = ViewBindings.findChildViewById(rootView, id);
      if (twoLevelHeader == null) {
        break missingId;
      }

      // viewPager is the last lookup; reaching the lines below means every required id was found.
      id = R.id.viewPager;
      NoScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is not looked up by id because findChildViewById searches below the view it is
      // given; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout wrapperLl = (RelativeLayout) rootView;

      // Arguments must follow the constructor's parameter order exactly; many neighbours share a
      // type such as View, TextView or FrameLayout, so a swap would still compile yet bind the
      // wrong views.
      return new FragmentSearchToolbarTabWrapperBinding((RelativeLayout) rootView, appbar,
          autoVideoViewStub, bottomMaskView, classicsHeader, collapsingToolbar, contentBgView,
          contentContainer, coordinator, descTv, downloadBtn, downloadTipsLottie, gameImageIv,
          gameNameContainer, gameNameTv, gameSubtitleTv, headerBackground, headerBgView,
          headerContainer, indicatorView, multiVersionDownloadTv, refreshLayout, reuseLoadingStub,
          reuseNoConnectionStub, reuseNoDataStub, searchIv, binding_searchToolbar, statusBar,
          statusBarBackground, tabBgView, tabContainer, tabLayout, binding_tabSearchToolbar,
          toolbarBackground, toolbarBgView, toolbarContainer, topMaskView, twoLevelContentView,
          twoLevelHeader, viewPager, wrapperLl);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are not turned into
   * layout params until the root is added to a container.
   */
  @NonNull
  public static FragmentSearchToolbarTabWrapperBinding inflateWithoutParent(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the view tree from fragment_search_toolbar_tab_wrapper and binds it; with a non-null
   * parent, that parent still supplies layout params for the root even though attachment is
   * handled separately.
   */
  @NonNull
  public static FragmentSearchToolbarTabWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs; attachment, when wanted, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_search_toolbar_tab_wrapper, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
