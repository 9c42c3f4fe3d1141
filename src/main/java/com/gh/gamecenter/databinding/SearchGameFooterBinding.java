/*
 * Gives typed access to the search_game_footer layout: a LinearLayout root holding three
 * TextViews, hintText, skipFunction and skipGame. Callers get an instance from inflate, which
 * builds the layout and hands it to bind, or they call bind directly on an existing view. bind
 * looks up the three children in order and either constructs the holder or throws.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchGameFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView skipFunction;

  @NonNull
  public final TextView skipGame;

  public SearchGameFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView hintText,
      @NonNull TextView skipFunction, @NonNull TextView skipGame) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.skipFunction = skipFunction;
    this.skipGame = skipGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGameFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGameFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root rather than parent, which bind needs
    // for its cast; attaching is then done by hand.
    View root = inflater.inflate(R.layout.search_game_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGameFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.skip_function;
      TextView skipFunction = ViewBindings.findChildViewById(rootView, id);
      if (skipFunction == null) {
        break missingId;
      }

      // Example: a layout with hint_text and skip_function but no skip_game reaches this step, the
      // lookup returns null, and the exception names skip_game.
      id = R.id.skip_game;
      TextView skipGame = ViewBindings.findChildViewById(rootView, id);
      if (skipGame == null) {
        break missingId;
      }

      return new SearchGameFooterBinding((LinearLayout) rootView, hintText, skipFunction, skipGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
