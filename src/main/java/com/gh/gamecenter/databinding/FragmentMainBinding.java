/*
 * Binds the fragment_main layout: a view pager, a bottom tab container, a shadow view, a skeleton
 * frame, and two ConstraintLayout groups (installApi and realNameError) with their text and image
 * views. inflate or inflateWithoutParent inflates the layout, then bind looks up all twelve
 * children one after another. The binding is built only when every lookup succeeds. The first
 * missing id ends the search and is reported by its resource name; later ids are not checked.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.MaterializedConstraintLayout;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The root is typed as MaterializedConstraintLayout, so getRoot returns that type and bind casts
   * the given root to it.
   */
  @NonNull
  public final MaterializedConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomTabContainer;

  @NonNull
  public final TextView installApiBtn;

  @NonNull
  public final ImageView installApiCloseIv;

  @NonNull
  public final ConstraintLayout installApiContainer;

  @NonNull
  public final TextView installApiContentTv;

  @NonNull
  public final ImageView realNameErrorCloseIv;

  @NonNull
  public final ConstraintLayout realNameErrorContainer;

  @NonNull
  public final ImageView realNameErrorHintIv;

  @NonNull
  public final TextView realNameErrorHintTv;

  @NonNull
  public final FrameLayout skeleton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Declared as a plain View, so any widget type carrying view_shadow satisfies the lookup.
   */
  @NonNull
  public final View viewShadow;

  public FragmentMainBinding(@NonNull MaterializedConstraintLayout rootView,
      @NonNull LinearLayout bottomTabContainer, @NonNull TextView installApiBtn,
      @NonNull ImageView installApiCloseIv, @NonNull ConstraintLayout installApiContainer,
      @NonNull TextView installApiContentTv, @NonNull ImageView realNameErrorCloseIv,
      @NonNull ConstraintLayout realNameErrorContainer, @NonNull ImageView realNameErrorHintIv,
      @NonNull TextView realNameErrorHintTv, @NonNull FrameLayout skeleton,
      @NonNull ViewPager2 viewPager, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.bottomTabContainer = bottomTabContainer;
    this.installApiBtn = installApiBtn;
    this.installApiCloseIv = installApiCloseIv;
    this.installApiContainer = installApiContainer;
    this.installApiContentTv = installApiContentTv;
    this.realNameErrorCloseIv = realNameErrorCloseIv;
    this.realNameErrorContainer = realNameErrorContainer;
    this.realNameErrorHintIv = realNameErrorHintIv;
    this.realNameErrorHintTv = realNameErrorHintTv;
    this.skeleton = skeleton;
    this.viewPager = viewPager;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the fields are declared; id is overwritten before each,
    // so on a break it holds the one that failed.
    missingId: {
      id = R.id.bottomTabContainer;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but another class throws ClassCastException rather than reaching the
      // missing-id branch.
      LinearLayout bottomTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabContainer == null) {
        break missingId;
      }

      id = R.id.installApiBtn;
      TextView installApiBtn = ViewBindings.findChildViewById(rootView, id);
      if (installApiBtn == null) {
        break missingId;
      }

      id = R.id.installApiCloseIv;
      ImageView installApiCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (installApiCloseIv == null) {
        break missingId;
      }

      id = R.id.installApiContainer;
      ConstraintLayout installApiContainer = ViewBindings.findChildViewById(rootView, id);
      if (installApiContainer == null) {
        break missingId;
      }

      id = R.id.installApiContentTv;
      TextView installApiContentTv = ViewBindings.findChildViewById(rootView, id);
      if (installApiContentTv == null) {
        break missingId;
      }

      id = R.id.realNameErrorCloseIv;
      ImageView realNameErrorCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (realNameErrorCloseIv == null) {
        break missingId;
      }

      id = R.id.realNameErrorContainer;
      ConstraintLayout realNameErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (realNameErrorContainer == null) {
        break missingId;
      }

      id = R.id.realNameErrorHintIv;
      ImageView realNameErrorHintIv = ViewBindings.findChildViewById(rootView, id);
      if (realNameErrorHintIv == null) {
        break missingId;
      }

      id = R.id.realNameErrorHintTv;
      TextView realNameErrorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (realNameErrorHintTv == null) {
        break missingId;
      }

      id = R.id.skeleton;
      FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // view_shadow is the last lookup; reaching the return below means all twelve views exist.
      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root cast requires a MaterializedConstraintLayout; any other root throws
      // ClassCastException even after all children were found.
      return new FragmentMainBinding((MaterializedConstraintLayout) rootView, bottomTabContainer,
          installApiBtn, installApiCloseIv, installApiContainer, installApiContentTv,
          realNameErrorCloseIv, realNameErrorContainer, realNameErrorHintIv, realNameErrorHintTv,
          skeleton, viewPager, viewShadow);
    }
    // Example: if installApiContainer is absent, the three lookups before it succeed, id is left
    // as R.id.installApiContainer, and the message ends with id/installApiContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMainBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the returned binding
    // always wraps the layout root; passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterializedConstraintLayout getRoot() {
    return rootView;
  }
}
