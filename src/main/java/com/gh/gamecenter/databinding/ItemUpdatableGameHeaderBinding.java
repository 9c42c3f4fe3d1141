/*
 * Wraps an inflated header layout in an object that holds typed references to its root
 * ConstraintLayout and two TextViews, so callers skip repeated view lookups. Instances come from
 * either inflate overload, which inflates the layout and passes the result to bind, or from
 * calling bind directly on a view that is already inflated. bind resolves each child by id and
 * fails fast with a NullPointerException that names the first id it cannot find. All references
 * are final and set once in the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUpdatableGameHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView updateAllBtn;

  public ItemUpdatableGameHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoTv, @NonNull TextView updateAllBtn) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.updateAllBtn = updateAllBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdatableGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdatableGameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and the
    // root view is what comes back, ready for bind; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_updatable_game_header, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdatableGameHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.infoTv;
      TextView infoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.updateAllBtn;
      TextView updateAllBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateAllBtn == null) {
        break missingId;
      }

      return new ItemUpdatableGameHeaderBinding((ConstraintLayout) rootView, infoTv, updateAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
