/*
 * Binds the fragment_vspace_loading layout, which has a ConstraintLayout root and 11 required
 * child views. These include a progress bar with its text, hint and name views, icon views and a
 * status bar view. Either inflate overload creates the tree and calls bind. bind checks each id in
 * a fixed order, then passes everything to the constructor. The first id it cannot find stops the
 * method with a NullPointerException naming that id, so every view listed here has to stay in the
 * layout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.feature.view.GameIconView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and filled once. A new view tree needs a new binding, because old references
 * still point at the previous tree.
 */
public final class FragmentVspaceLoadingBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  /**
   * Required like every other field: if this element or its id leaves the layout, bind fails on
   * its very first lookup.
   */
  @NotNull
  public final CoordinatorLayout doNotDeleteThisEmptyLayout;

  @NotNull
  public final GameIconView gameIconIv;

  @NotNull
  public final RelativeLayout hideLoadingContainer;

  @NotNull
  public final TextView hideLoadingTv;

  @NotNull
  public final ImageView hintIv;

  @NotNull
  public final TextView hintTv;

  @NotNull
  public final ImageView logoIv;

  @NotNull
  public final TextView nameTv;

  @NotNull
  public final ProgressBar progressBar;

  @NotNull
  public final TextView progressTv;

  @NotNull
  public final StatusBarView statusBarView;

  /**
   * Stores the references without checking them. Only bind guarantees that each one is a non-null
   * view of the declared class.
   */
  public FragmentVspaceLoadingBinding(@NotNull ConstraintLayout rootView,
      @NotNull CoordinatorLayout doNotDeleteThisEmptyLayout, @NotNull GameIconView gameIconIv,
      @NotNull RelativeLayout hideLoadingContainer, @NotNull TextView hideLoadingTv,
      @NotNull ImageView hintIv, @NotNull TextView hintTv, @NotNull ImageView logoIv,
      @NotNull TextView nameTv, @NotNull ProgressBar progressBar, @NotNull TextView progressTv,
      @NotNull StatusBarView statusBarView) {
    this.rootView = rootView;
    this.doNotDeleteThisEmptyLayout = doNotDeleteThisEmptyLayout;
    this.gameIconIv = gameIconIv;
    this.hideLoadingContainer = hideLoadingContainer;
    this.hideLoadingTv = hideLoadingTv;
    this.hintIv = hintIv;
    this.hintTv = hintTv;
    this.logoIv = logoIv;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.statusBarView = statusBarView;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentVspaceLoadingBinding inflate(@NotNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentVspaceLoadingBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. The parent, when given, is
    // used only for LayoutParams and is attached on the next line, which needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_vspace_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentVspaceLoadingBinding bind(@NotNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so a break leaves it naming the failed lookup. For
    // example, if logoIv is missing, the six earlier lookups pass and id ends as R.id.logoIv.
    missingId: {
      id = R.id.do_not_delete_this_empty_layout;
      CoordinatorLayout doNotDeleteThisEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotDeleteThisEmptyLayout == null) {
        break missingId;
      }

      id = R.id.gameIconIv;
      // GameIconView and StatusBarView must be the exact classes or subclasses of them in the
      // layout, or the typed lookup throws ClassCastException.
      GameIconView gameIconIv = ViewBindings.findChildViewById(rootView, id);
      if (gameIconIv == null) {
        break missingId;
      }

      id = R.id.hideLoadingContainer;
      RelativeLayout hideLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (hideLoadingContainer == null) {
        break missingId;
      }

      id = R.id.hideLoadingTv;
      TextView hideLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (hideLoadingTv == null) {
        break missingId;
      }

      id = R.id.hintIv;
      ImageView hintIv = ViewBindings.findChildViewById(rootView, id);
      if (hintIv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another top element makes this cast throw after all
      // 11 lookups have succeeded.
      return new FragmentVspaceLoadingBinding((ConstraintLayout) rootView,
          doNotDeleteThisEmptyLayout, gameIconIv, hideLoadingContainer, hideLoadingTv, hintIv,
          hintTv, logoIv, nameTv, progressBar, progressTv, statusBarView);
    }
    // Turns the stored id into its full package:id/entry name, such as the entry statusBarView
    // when the last lookup fails, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
