/*
 * Binds the choose-games layout: three TextViews and a RecyclerView of games under a LinearLayout
 * root. inflate creates the tree detached, attaches it to parent if asked, and delegates to bind.
 * bind looks up the four ids in order and fails on the first one that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentChooseGamesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a TextView despite its name, so only TextView members are available on it without a
   * cast.
   */
  @NonNull
  public final TextView addGamesButton;

  @NonNull
  public final TextView addGamesTv;

  @NonNull
  public final TextView gameCountTv;

  @NonNull
  public final RecyclerView gamesRv;

  public FragmentChooseGamesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addGamesButton, @NonNull TextView addGamesTv, @NonNull TextView gameCountTv,
      @NonNull RecyclerView gamesRv) {
    this.rootView = rootView;
    this.addGamesButton = addGamesButton;
    this.addGamesTv = addGamesTv;
    this.gameCountTv = gameCountTv;
    this.gamesRv = gamesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation and the view is added by hand afterwards, so bind always gets
    // the layout's LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_choose_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseGamesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if gamesRv is absent, the three TextView lookups succeed, id ends as gamesRv's
    // id, and the exception below names gamesRv.
    missingId: {
      id = R.id.addGamesButton;
      TextView addGamesButton = ViewBindings.findChildViewById(rootView, id);
      if (addGamesButton == null) {
        break missingId;
      }

      id = R.id.addGamesTv;
      TextView addGamesTv = ViewBindings.findChildViewById(rootView, id);
      if (addGamesTv == null) {
        break missingId;
      }

      id = R.id.gameCountTv;
      TextView gameCountTv = ViewBindings.findChildViewById(rootView, id);
      if (gameCountTv == null) {
        break missingId;
      }

      id = R.id.gamesRv;
      RecyclerView gamesRv = ViewBindings.findChildViewById(rootView, id);
      if (gamesRv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws a
      // ClassCastException after all lookups pass.
      return new FragmentChooseGamesBinding((LinearLayout) rootView, addGamesButton, addGamesTv,
          gameCountTv, gamesRv);
    }
    // Only a break reaches this point, so id identifies the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
