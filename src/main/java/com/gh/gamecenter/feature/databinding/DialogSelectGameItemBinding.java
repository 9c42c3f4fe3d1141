/*
 * Turns a dialog_select_game_item view into typed access to its game icon and name text. inflate
 * builds the layout and hands it to bind. bind searches by id and throws a NullPointerException
 * carrying the resource name of a missing child. The returned object keeps final references to the
 * root and both children.
 */
package com.gh.gamecenter.feature.databinding;

import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for dialog_select_game_item. The root must be a LinearLayout, and both game_icon
 * and name_text are required.
 */
public final class DialogSelectGameItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView nameText;

  public DialogSelectGameItemBinding(@NonNull LinearLayout rootView, @NonNull GameIconView gameIcon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, giving a detached view that the caller
    // must add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent. The view is then
    // added by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGameItemBinding bind(@NonNull View rootView) {
    int id;
    // game_icon is checked before name_text. If both are missing, only game_icon is reported, since
    // id is left holding the first missing view.
    missingId: {
      id = R.id.game_icon;
      GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new DialogSelectGameItemBinding((LinearLayout) rootView, gameIcon, nameText);
    }
    // getResourceName gives the missing view's full name in package:type/entry form, and concat
    // appends it to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
