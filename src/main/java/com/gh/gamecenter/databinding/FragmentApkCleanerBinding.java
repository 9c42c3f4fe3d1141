/*
 * Gives typed access to the views of the APK cleaner layout. inflate inflates
 * R.layout.fragment_apk_cleaner and hands the root to bind. bind finds seven required child views
 * in a fixed order and wraps them, with the RelativeLayout root, in one object of final fields. If
 * any view is absent, bind stops at the first missing id and throws with that id's resource name
 * rather than returning a partial binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentApkCleanerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView apkCount;

  @NonNull
  public final RecyclerView apkRv;

  @NonNull
  public final LinearLayout deleteBottom;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final ProgressBar scanPb;

  /**
   * Declared as AppCompatCheckBox, so the view with id select_game_all must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatCheckBox selectGameAll;

  @NonNull
  public final RelativeLayout selectGameInstalledLl;

  /**
   * Assigns the views as given. Only bind checks that each one was found under the root.
   */
  public FragmentApkCleanerBinding(@NonNull RelativeLayout rootView, @NonNull TextView apkCount,
      @NonNull RecyclerView apkRv, @NonNull LinearLayout deleteBottom,
      @NonNull TextView deleteBtn, @NonNull ProgressBar scanPb,
      @NonNull AppCompatCheckBox selectGameAll,
      @NonNull RelativeLayout selectGameInstalledLl) {
    this.rootView = rootView;
    this.apkCount = apkCount;
    this.apkRv = apkRv;
    this.deleteBottom = deleteBottom;
    this.deleteBtn = deleteBtn;
    this.scanPb = scanPb;
    this.selectGameAll = selectGameAll;
    this.selectGameInstalledLl = selectGameInstalledLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApkCleanerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApkCleanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, is returned and can be
    // bound.
    View root = inflater.inflate(R.layout.fragment_apk_cleaner, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApkCleanerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from apk_count through select_game_installed_ll. The first id that returns null
    // is the one reported, even if later ids are also absent.
    missingId: {
      id = R.id.apk_count;
      TextView apkCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apkCount == null) {
        break missingId;
      }

      id = R.id.apk_rv;
      RecyclerView apkRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (apkRv == null) {
        break missingId;
      }

      id = R.id.delete_bottom;
      LinearLayout deleteBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteBottom == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.scan_pb;
      ProgressBar scanPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (scanPb == null) {
        break missingId;
      }

      id = R.id.select_game_all;
      AppCompatCheckBox selectGameAll = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectGameAll == null) {
        break missingId;
      }

      id = R.id.select_game_installed_ll;
      RelativeLayout selectGameInstalledLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectGameInstalledLl == null) {
        break missingId;
      }

      // All seven views were found. The root is cast to RelativeLayout, so a layout with a
      // different root type fails here.
      return new FragmentApkCleanerBinding((RelativeLayout) rootView, apkCount, apkRv, deleteBottom,
          deleteBtn, scanPb, selectGameAll, selectGameInstalledLl);
    }
    // Converts the failing id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
