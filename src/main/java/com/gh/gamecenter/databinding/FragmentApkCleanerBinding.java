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

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Holds the views of fragment_apk_cleaner. All seven children plus the root must exist, or bind
 * throws.
 */
public final class FragmentApkCleanerBinding implements c_2 {
  @m0_2
  public final RelativeLayout rootView;

  @m0_2
  public final TextView apkCount;

  @m0_2
  public final RecyclerView apkRv;

  @m0_2
  public final LinearLayout deleteBottom;

  @m0_2
  public final TextView deleteBtn;

  @m0_2
  public final ProgressBar scanPb;

  @m0_2
  public final AppCompatCheckBox selectGameAll;

  @m0_2
  public final RelativeLayout selectGameInstalledLl;

  public FragmentApkCleanerBinding(@m0_2 RelativeLayout rootView, @m0_2 TextView apkCount,
      @m0_2 RecyclerView apkRv, @m0_2 LinearLayout deleteBottom,
      @m0_2 TextView deleteBtn, @m0_2 ProgressBar scanPb,
      @m0_2 AppCompatCheckBox selectGameAll,
      @m0_2 RelativeLayout selectGameInstalledLl) {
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
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FragmentApkCleanerBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentApkCleanerBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_apk_cleaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static FragmentApkCleanerBinding bind(@m0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup so that the message after the block names the first missing
    // view, in the order checked.
    missingId: {
      id = R.id.apk_count;
      TextView apkCount = (TextView) d_2.a(rootView, id);
      if (apkCount == null) {
        break missingId;
      }

      id = R.id.apk_rv;
      RecyclerView apkRv = (RecyclerView) d_2.a(rootView, id);
      if (apkRv == null) {
        break missingId;
      }

      id = R.id.delete_bottom;
      LinearLayout deleteBottom = (LinearLayout) d_2.a(rootView, id);
      if (deleteBottom == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = (TextView) d_2.a(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.scan_pb;
      ProgressBar scanPb = (ProgressBar) d_2.a(rootView, id);
      if (scanPb == null) {
        break missingId;
      }

      id = R.id.select_game_all;
      // The checkbox is cast to the AppCompat class, so the layout must declare that type or a
      // subclass, not a plain CheckBox.
      AppCompatCheckBox selectGameAll = (AppCompatCheckBox) d_2.a(rootView, id);
      if (selectGameAll == null) {
        break missingId;
      }

      id = R.id.select_game_installed_ll;
      RelativeLayout selectGameInstalledLl = (RelativeLayout) d_2.a(rootView, id);
      if (selectGameInstalledLl == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; another root type fails with
      // ClassCastException.
      return new FragmentApkCleanerBinding((RelativeLayout) rootView, apkCount, apkRv, deleteBottom,
          deleteBtn, scanPb, selectGameAll, selectGameInstalledLl);
    }
    // Reached only through a break; the resource name gives the id as text, so the failure shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
