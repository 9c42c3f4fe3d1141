/*
 * Gives typed access to the two children of the game_news_search_item layout, an EditText and a
 * TextView under a RelativeLayout root. The inflate methods build the tree and call bind, which
 * looks up both by ID, throws naming the first missing one, and otherwise passes them to the
 * constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameNewsSearchItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText gameNewsEtSearch;

  @NonNull
  public final TextView gameNewsTvSearch;

  public GameNewsSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText gameNewsEtSearch, @NonNull TextView gameNewsTvSearch) {
    this.rootView = rootView;
    this.gameNewsEtSearch = gameNewsEtSearch;
    this.gameNewsTvSearch = gameNewsTvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameNewsSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameNewsSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.game_news_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameNewsSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_news_et_search;
      // The cast assumes the view under game_news_et_search is an EditText; another type there
      // throws ClassCastException instead of the missing-ID message.
      EditText gameNewsEtSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (gameNewsEtSearch == null) {
        break missingId;
      }

      id = R.id.game_news_tv_search;
      TextView gameNewsTvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameNewsTvSearch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new GameNewsSearchItemBinding((RelativeLayout) rootView, gameNewsEtSearch,
          gameNewsTvSearch);
    }
    // Reached only through a break, with id holding whichever of the two IDs failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
