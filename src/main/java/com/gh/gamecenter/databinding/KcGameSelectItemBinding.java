/*
 * Binds the views of one row layout to typed fields. inflate builds the row and passes its root to
 * bind. bind looks up the six children by id and builds the binding only when all are found;
 * otherwise it throws with the name of the first missing view. The fields are final, so a binding
 * keeps pointing at the views of the row it was made from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of kc_game_select_item: one APK row with its icon, name, state, description and
 * check box.
 */
public final class KcGameSelectItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectGameThumb;

  @NonNull
  public final TextView selectGameNameAndsize;

  @NonNull
  public final TextView selectGameSize;

  @NonNull
  public final TextView selectGameDes;

  @NonNull
  public final RelativeLayout selectGameCbRl;

  @NonNull
  public final CheckBox selectGameBtn;

  private KcGameSelectItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectGameThumb,
      @NonNull TextView selectGameNameAndsize, @NonNull TextView selectGameSize,
      @NonNull TextView selectGameDes, @NonNull RelativeLayout selectGameCbRl,
      @NonNull CheckBox selectGameBtn) {
    this.rootView = rootView;
    this.selectGameThumb = selectGameThumb;
    this.selectGameNameAndsize = selectGameNameAndsize;
    this.selectGameSize = selectGameSize;
    this.selectGameDes = selectGameDes;
    this.selectGameCbRl = selectGameCbRl;
    this.selectGameBtn = selectGameBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KcGameSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout attributes, so the row gets no
    // layout params from its XML here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KcGameSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become params of the parent's type, but
    // it is not attached here. Attaching at this point would make inflate return the parent
    // instead of the row.
    View root = inflater.inflate(R.layout.kc_game_select_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KcGameSelectItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path below can name the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means every view was found.
    missingId: {
      id = R.id.select_game_thumb;
      ImageView selectGameThumb = ViewBindings.findChildViewById(rootView, id);
      if (selectGameThumb == null) {
        break missingId;
      }

      id = R.id.select_game_name_andsize;
      TextView selectGameNameAndsize = ViewBindings.findChildViewById(rootView, id);
      if (selectGameNameAndsize == null) {
        break missingId;
      }

      id = R.id.select_game_size;
      TextView selectGameSize = ViewBindings.findChildViewById(rootView, id);
      if (selectGameSize == null) {
        break missingId;
      }

      id = R.id.select_game_des;
      TextView selectGameDes = ViewBindings.findChildViewById(rootView, id);
      if (selectGameDes == null) {
        break missingId;
      }

      id = R.id.select_game_cb_rl;
      RelativeLayout selectGameCbRl = ViewBindings.findChildViewById(rootView, id);
      if (selectGameCbRl == null) {
        break missingId;
      }

      id = R.id.select_game_btn;
      CheckBox selectGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectGameBtn == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new KcGameSelectItemBinding((RelativeLayout) rootView, selectGameThumb, selectGameNameAndsize,
          selectGameSize, selectGameDes, selectGameCbRl, selectGameBtn);
    }
    // getResourceName returns the full name in the form package:id/entry, for example ending in
    // id/select_game_des if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
