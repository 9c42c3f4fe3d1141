/*
 * Gives typed access to the views of the item_game_save_list layout: a download button, a game
 * icon view and a name text view inside a ConstraintLayout. Inflating creates the tree and then
 * calls bind, and bind can also be used on a tree inflated elsewhere, such as a recycled row. bind
 * checks each child in a fixed order and either returns a binding with all three final fields set
 * or throws naming the first missing id. getRoot returns the same root the fields were found
 * under.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameSaveListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final GameIconView iconIv;

  @NonNull
  public final TextView nameTv;

  public ItemGameSaveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadButton downloadBtn, @NonNull GameIconView iconIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameSaveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; adding happens in the next
    // branch, so a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.item_game_save_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSaveListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the throw, with id holding the id of the
    // view that was not found; lookups after it are skipped.
    missingId: {
      id = R.id.downloadBtn;
      // The found view is cast to DownloadButton; a different view type under this id throws
      // ClassCastException rather than returning null.
      DownloadButton downloadBtn = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.iconIv;
      GameIconView iconIv = (GameIconView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // All three children exist at this point; the root itself must be a ConstraintLayout for
      // this cast to succeed.
      return new ItemGameSaveListBinding((ConstraintLayout) rootView, downloadBtn, iconIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
