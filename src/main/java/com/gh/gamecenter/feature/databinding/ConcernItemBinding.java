/*
 * Binds the concern_item layout to typed fields: a LinearLayout root holding a server name text, a
 * GameIconView and a game name text. The inflate overloads build the view tree and pass it to
 * bind. bind looks up the three children by id and throws if one is absent. The fields are final
 * and set once, in the constructor.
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

public final class ConcernItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final GameIconView ivGame;

  @NonNull
  public final TextView tvGameName;

  public ConcernItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvServerName,
      @NonNull GameIconView ivGame, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.tvServerName = tvServerName;
    this.ivGame = ivGame;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcernItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcernItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, and
    // bind needs that root. The attachToParent branch then adds it, so parent must be non-null
    // when that flag is true.
    View root = inflater.inflate(R.layout.concern_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcernItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and id keeps the last one tried, so a break leaves it naming the first
    // missing child. For example, if iv_game is absent, the message names iv_game and tv_game_name
    // is never searched.
    missingId: {
      id = R.id.tv_server_name;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.iv_game;
      GameIconView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ConcernItemBinding((LinearLayout) rootView, tvServerName, ivGame, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
