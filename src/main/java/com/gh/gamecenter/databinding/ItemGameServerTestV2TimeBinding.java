/*
 * Wraps the item_game_server_test_v2_time layout, whose root is a ConstraintLayout holding three
 * text views. inflate builds the tree and hands it to bind, which looks up the three ids in order
 * and throws naming the first one missing. Otherwise bind constructs the binding, which stores the
 * references and nothing more.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameServerTestV2TimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bigTimeTv;

  @NonNull
  public final TextView gameCountTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Keeps the given views as they are; only bind checks that each of them exists.
   */
  public ItemGameServerTestV2TimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bigTimeTv, @NonNull TextView gameCountTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bigTimeTv = bigTimeTv;
    this.gameCountTv = gameCountTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameServerTestV2TimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameServerTestV2TimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; adding to it happens below when
    // attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_game_server_test_v2_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameServerTestV2TimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order of lookup is bigTimeTv, gameCountTv, timeTv, so if both bigTimeTv and timeTv are
      // absent the message names bigTimeTv.
      id = R.id.bigTimeTv;
      TextView bigTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (bigTimeTv == null) {
        break missingId;
      }

      id = R.id.gameCountTv;
      TextView gameCountTv = ViewBindings.findChildViewById(rootView, id);
      if (gameCountTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // All three text views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemGameServerTestV2TimeBinding((ConstraintLayout) rootView, bigTimeTv,
          gameCountTv, timeTv);
    }
    // id holds whichever lookup broke out, and getResourceName turns it into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
