/*
 * Binds the tab-and-search toolbar layout. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind resolves eight required descendants by id and returns an object
 * holding them with the root. Callers then use the public final fields instead of repeated
 * lookups. A missing child stops binding with a NullPointerException that names the first absent
 * id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.NoDefaultMinWidthTabLayout;
import com.gh.gamecenter.common.view.TabIndicatorView;

public final class LayoutTabSearchToolbarBinding implements ViewBinding {
  /**
   * The same ConstraintLayout that bind received; getRoot returns it, and every other field is a
   * view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout downloadContainer;

  @NonNull
  public final TabIndicatorView indicatorView;

  @NonNull
  public final TextView menuDownloadCountHint;

  @NonNull
  public final ImageView menuDownloadIv;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final NoDefaultMinWidthTabLayout tabLayout;

  public LayoutTabSearchToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadContainer, @NonNull TabIndicatorView indicatorView,
      @NonNull TextView menuDownloadCountHint, @NonNull ImageView menuDownloadIv,
      @NonNull ConstraintLayout searchContainer, @NonNull ImageView searchIv,
      @NonNull TextView searchTv, @NonNull NoDefaultMinWidthTabLayout tabLayout) {
    this.rootView = rootView;
    this.downloadContainer = downloadContainer;
    this.indicatorView = indicatorView;
    this.menuDownloadCountHint = menuDownloadCountHint;
    this.menuDownloadIv = menuDownloadIv;
    this.searchContainer = searchContainer;
    this.searchIv = searchIv;
    this.searchTv = searchTv;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so attachToParent true with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_tab_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabSearchToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return, so control reaches the throw with id set to the first lookup that
    // found nothing. If searchIv and tabLayout are both absent, the message names searchIv because
    // it is checked first.
    missingId: {
      id = R.id.downloadContainer;
      ConstraintLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      TabIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.menu_download_count_hint;
      TextView menuDownloadCountHint = ViewBindings.findChildViewById(rootView, id);
      if (menuDownloadCountHint == null) {
        break missingId;
      }

      id = R.id.menu_download_iv;
      ImageView menuDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (menuDownloadIv == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      NoDefaultMinWidthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all eight children were found.
      return new LayoutTabSearchToolbarBinding((ConstraintLayout) rootView, downloadContainer,
          indicatorView, menuDownloadCountHint, menuDownloadIv, searchContainer, searchIv, searchTv,
          tabLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
