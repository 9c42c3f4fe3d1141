/*
 * Binds the fm_search_history_item layout: a LinearLayout row holding an ad label, a game name
 * container, a subtitle, a line view and the history name text. inflate creates the row and passes
 * it to bind, which resolves the five children one after another. The first absent id ends the
 * lookup and is reported by resource name in a NullPointerException; otherwise bind returns a
 * binding with all six references set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class FmSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final LinearLayout gameNameContainer;

  @NonNull
  public final TextView gameSubtitle;

  /**
   * Typed only as View, so bind accepts any kind of view under search_history_line.
   */
  @NonNull
  public final View historyLine;

  @NonNull
  public final TextView historyName;

  /**
   * Takes the child views under their layout-style names and stores them under shorter field
   * names, such as adLabelTv into adLabel and searchHistoryName into historyName.
   */
  public FmSearchHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView adLabelTv,
      @NonNull LinearLayout gameNameContainer, @NonNull TextView gameSubtitleTv,
      @NonNull View searchHistoryLine, @NonNull TextView searchHistoryName) {
    this.rootView = rootView;
    this.adLabel = adLabelTv;
    this.gameNameContainer = gameNameContainer;
    this.gameSubtitle = gameSubtitleTv;
    this.historyLine = searchHistoryLine;
    this.historyName = searchHistoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than the parent,
    // which is the view bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.fm_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmSearchHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLabelTv;
      TextView adLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (adLabelTv == null) {
        break missingId;
      }

      id = R.id.gameNameContainer;
      LinearLayout gameNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameNameContainer == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.search_history_line;
      View searchHistoryLine = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLine == null) {
        break missingId;
      }

      id = R.id.search_history_name;
      // Last of the five lookups; reaching the return below means every earlier lookup succeeded.
      TextView searchHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryName == null) {
        break missingId;
      }

      return new FmSearchHistoryItemBinding((LinearLayout) rootView, adLabelTv, gameNameContainer,
          gameSubtitleTv, searchHistoryLine, searchHistoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
