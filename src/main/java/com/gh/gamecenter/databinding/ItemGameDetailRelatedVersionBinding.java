/*
 * Binds the item_game_detail_related_version layout to its ConstraintLayout root and four
 * children: a GameIconView, a LinearLayout and two TextViews. Both inflate overloads build the
 * tree and delegate to bind. bind resolves the children by ID, in field order, and throws if any
 * is absent. After construction the fields never change, and getRoot returns the same root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameDetailRelatedVersionBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final GameIconView gameIconView;

  @NotNull
  public final LinearLayout gameLabelLl;

  @NotNull
  public final TextView gameNameTv;

  @NotNull
  public final TextView gameSubtitleTv;

  public ItemGameDetailRelatedVersionBinding(@NotNull ConstraintLayout rootView,
      @NotNull GameIconView gameIconView, @NotNull LinearLayout gameLabelLl,
      @NotNull TextView gameNameTv, @NotNull TextView gameSubtitleTv) {
    this.rootView = rootView;
    this.gameIconView = gameIconView;
    this.gameLabelLl = gameLabelLl;
    this.gameNameTv = gameNameTv;
    this.gameSubtitleTv = gameSubtitleTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ItemGameDetailRelatedVersionBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemGameDetailRelatedVersionBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting a non-null parent shape the
    // layout params. addView is called only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_game_detail_related_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemGameDetailRelatedVersionBinding bind(@NotNull View rootView) {
    int id;
    // id is assigned before each search so that a break carries the failing ID out of this block.
    // Lookups stop at the first missing view; for example, a missing gameNameTv skips the
    // gameSubtitleTv search.
    missingId: {
      id = R.id.gameIconView;
      GameIconView gameIconView = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (gameIconView == null) {
        break missingId;
      }

      id = R.id.gameLabelLl;
      LinearLayout gameLabelLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameLabelLl == null) {
        break missingId;
      }

      id = R.id.gameNameTv;
      TextView gameNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new ItemGameDetailRelatedVersionBinding((ConstraintLayout) rootView, gameIconView,
          gameLabelLl, gameNameTv, gameSubtitleTv);
    }
    // Converts the last assigned ID to its resource name for the exception text. Nothing is
    // returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
