/*
 * Inflates fragment_game_server_test_v2 and binds its ConstraintLayout root to eleven required
 * children: plain Views, FrameLayouts, ImageViews, a TextView, a nested ConstraintLayout and a
 * SegmentedIconFilterView. The inflate overloads produce the root view and pass it to bind, which
 * finds every child by id in a fixed order. The first child not found aborts binding with a
 * NullPointerException naming its resource, so a binding object exists only when all eleven are
 * present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.SegmentedIconFilterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameServerTestV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * background, dismissView and filterBackground are typed as plain View, so bind accepts any
   * widget under those ids and callers get only View methods.
   */
  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View dismissView;

  @NonNull
  public final View filterBackground;

  @NonNull
  public final ConstraintLayout filterContainer;

  /**
   * The view under R.id.filterView must be a SegmentedIconFilterView or a subclass, because
   * assigning the generic lookup result to this type otherwise throws ClassCastException.
   */
  @NonNull
  public final SegmentedIconFilterView filterView;

  @NonNull
  public final TextView myReserveTv;

  @NonNull
  public final ImageView optionIv;

  @NonNull
  public final FrameLayout settingContainer;

  @NonNull
  public final FrameLayout settingGuideContainer;

  @NonNull
  public final ImageView settingGuideIv;

  /**
   * Assigns the twelve references with no checks; only bind guarantees that none is null.
   */
  public FragmentGameServerTestV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull FrameLayout contentContainer, @NonNull View dismissView,
      @NonNull View filterBackground, @NonNull ConstraintLayout filterContainer,
      @NonNull SegmentedIconFilterView filterView, @NonNull TextView myReserveTv,
      @NonNull ImageView optionIv, @NonNull FrameLayout settingContainer,
      @NonNull FrameLayout settingGuideContainer, @NonNull ImageView settingGuideIv) {
    this.rootView = rootView;
    this.background = background;
    this.contentContainer = contentContainer;
    this.dismissView = dismissView;
    this.filterBackground = filterBackground;
    this.filterContainer = filterContainer;
    this.filterView = filterView;
    this.myReserveTv = myReserveTv;
    this.optionIv = optionIv;
    this.settingContainer = settingContainer;
    this.settingGuideContainer = settingGuideContainer;
    this.settingGuideIv = settingGuideIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameServerTestV2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if the layout lacks settingGuideIv, the ten earlier lookups succeed, id is left at
    // R.id.settingGuideIv, and the break skips the constructor and goes to the message below.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dismissView;
      View dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.filterBackground;
      View filterBackground = ViewBindings.findChildViewById(rootView, id);
      if (filterBackground == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filterView;
      SegmentedIconFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.myReserveTv;
      TextView myReserveTv = ViewBindings.findChildViewById(rootView, id);
      if (myReserveTv == null) {
        break missingId;
      }

      id = R.id.optionIv;
      ImageView optionIv = ViewBindings.findChildViewById(rootView, id);
      if (optionIv == null) {
        break missingId;
      }

      id = R.id.settingContainer;
      FrameLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.settingGuideContainer;
      FrameLayout settingGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingGuideContainer == null) {
        break missingId;
      }

      id = R.id.settingGuideIv;
      ImageView settingGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (settingGuideIv == null) {
        break missingId;
      }

      // All eleven children are known to be non-null here; the cast of the root to
      // ConstraintLayout is the last step that can fail.
      return new FragmentGameServerTestV2Binding((ConstraintLayout) rootView, background,
          contentContainer, dismissView, filterBackground, filterContainer, filterView, myReserveTv,
          optionIv, settingContainer, settingGuideContainer, settingGuideIv);
    }
    // getResourceName turns the int id into a name with a package prefix followed by something
    // like id/settingGuideIv, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGameServerTestV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameServerTestV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation. The root is attached below, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_game_server_test_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
