/*
 * Wraps the item_game_detail_news layout so callers get its ConstraintLayout root and two
 * TextViews as fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes it to bind, which finds both children by ID and throws if either is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameDetailNewsBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final TextView newsTitleTv;

  @NotNull
  public final TextView newsTypeTv;

  public ItemGameDetailNewsBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView newsTitleTv, @NotNull TextView newsTypeTv) {
    this.rootView = rootView;
    this.newsTitleTv = newsTitleTv;
    this.newsTypeTv = newsTypeTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ItemGameDetailNewsBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemGameDetailNewsBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching. Attaching
    // happens below only when asked, so attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_game_detail_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemGameDetailNewsBinding bind(@NotNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves the failing ID for the
    // message. For example, a missing newsTypeTv ends the message with that ID's resource name.
    missingId: {
      id = R.id.newsTitleTv;
      TextView newsTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTv == null) {
        break missingId;
      }

      id = R.id.newsTypeTv;
      TextView newsTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newsTypeTv == null) {
        break missingId;
      }

      return new ItemGameDetailNewsBinding((ConstraintLayout) rootView, newsTitleTv, newsTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
