/*
 * Wraps the item_game_server_test_v2_collapsed layout, whose root is a FrameLayout, and exposes
 * five child views: a container, a text view and three game icon views. The inflate overloads
 * build the view tree and pass it to bind. bind finds each child by id, throws on the first one
 * that is absent, and otherwise calls the constructor, which only stores the references.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameServerTestV2CollapsedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout collapsedGameContainer;

  @NonNull
  public final TextView expandTv;

  /**
   * The three icon fields are separate, independently looked-up views, and bind fails if the
   * layout lacks any one of them.
   */
  @NonNull
  public final GameIconView gameIcon1;

  @NonNull
  public final GameIconView gameIcon2;

  @NonNull
  public final GameIconView gameIcon3;

  /**
   * Assigns the references unchecked; bind supplies only views it has already found non-null.
   */
  public ItemGameServerTestV2CollapsedBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout collapsedGameContainer, @NonNull TextView expandTv,
      @NonNull GameIconView gameIcon1, @NonNull GameIconView gameIcon2,
      @NonNull GameIconView gameIcon3) {
    this.rootView = rootView;
    this.collapsedGameContainer = collapsedGameContainer;
    this.expandTv = expandTv;
    this.gameIcon1 = gameIcon1;
    this.gameIcon2 = gameIcon2;
    this.gameIcon3 = gameIcon3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameServerTestV2CollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameServerTestV2CollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params from XML; attachToRoot stays false and
    // attaching is done by the branch below.
    View root = inflater.inflate(R.layout.item_game_server_test_v2_collapsed, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameServerTestV2CollapsedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The container is checked first and gameIcon3 last; with several ids absent, the error
      // names the earliest in this order.
      id = R.id.collapsedGameContainer;
      ConstraintLayout collapsedGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsedGameContainer == null) {
        break missingId;
      }

      id = R.id.expandTv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.gameIcon1;
      GameIconView gameIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon1 == null) {
        break missingId;
      }

      id = R.id.gameIcon2;
      GameIconView gameIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon2 == null) {
        break missingId;
      }

      id = R.id.gameIcon3;
      GameIconView gameIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon3 == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is handed a view with a different
      // root class.
      return new ItemGameServerTestV2CollapsedBinding((FrameLayout) rootView,
          collapsedGameContainer, expandTv, gameIcon1, gameIcon2, gameIcon3);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // renders it as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
