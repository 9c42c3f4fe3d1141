/*
 * Binds the toolbar_search layout to final fields: a LinearLayout root with a back button, a
 * search field with its icons, and a search button. Either inflate overload builds the tree and
 * calls bind. bind looks up each required child in a fixed order inside a labeled block. The first
 * miss records its ID and breaks out to the shared throw at the end, so only one missing view is
 * ever reported. A successful pass ends in the return and never reaches the throw.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout backBtn;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout searchBackground;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final EditText searchEt;

  public ToolbarSearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backBtn,
      @NonNull ImageView backIv, @NonNull ImageView deleteIv, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout searchBackground, @NonNull TextView searchBtn,
      @NonNull LinearLayout searchContainer, @NonNull EditText searchEt) {
    this.root = rootView;
    this.backBtn = backBtn;
    this.backIv = backIv;
    this.deleteIv = deleteIv;
    this.ivSearch = ivSearch;
    this.searchBackground = searchBackground;
    this.searchBtn = searchBtn;
    this.searchContainer = searchContainer;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup sets id and then leaves this block. Every break is preceded by that
    // assignment, so the throw below always has an ID to name.
    missing_id: {
      RelativeLayout backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backBtn == null) {
        id = R.id.back_btn;
        break missing_id;
      }

      ImageView backIv = ViewBindings.findChildViewById(rootView, R.id.back_iv);
      if (backIv == null) {
        id = R.id.back_iv;
        break missing_id;
      }

      ImageView deleteIv = ViewBindings.findChildViewById(rootView, R.id.delete_iv);
      if (deleteIv == null) {
        id = R.id.delete_iv;
        break missing_id;
      }

      ImageView ivSearch = ViewBindings.findChildViewById(rootView, R.id.iv_search);
      if (ivSearch == null) {
        id = R.id.iv_search;
        break missing_id;
      }

      RelativeLayout searchBackground = ViewBindings.findChildViewById(rootView, R.id.search_background);
      if (searchBackground == null) {
        id = R.id.search_background;
        break missing_id;
      }

      TextView searchBtn = ViewBindings.findChildViewById(rootView, R.id.search_btn);
      if (searchBtn == null) {
        id = R.id.search_btn;
        break missing_id;
      }

      // searchContainer is not looked up: it is the root view itself, so it and root refer to the
      // same LinearLayout. The cast throws ClassCastException if the inflated root is of another
      // type.
      LinearLayout searchContainer = (LinearLayout) rootView;

      EditText searchEt = ViewBindings.findChildViewById(rootView, R.id.search_et);
      if (searchEt == null) {
        id = R.id.search_et;
        break missing_id;
      }

      return new ToolbarSearchBinding((LinearLayout) rootView, backBtn, backIv, deleteIv, ivSearch,
          searchBackground, searchBtn, searchContainer, searchEt);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
