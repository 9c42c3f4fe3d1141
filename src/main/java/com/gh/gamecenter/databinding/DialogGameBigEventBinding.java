/*
 * Binds the dialog_game_big_event layout, whose root is a LinearLayout rather than a FrameLayout,
 * holding a MaxHeightRecyclerView and a TextView as final fields. inflate creates the tree and
 * calls bind, which finds both children by id and builds the binding only if both are present.
 * Otherwise it throws a NullPointerException that names the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.MaxHeightRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameBigEventBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view carrying the bigEventRv id must be a MaxHeightRecyclerView or a subclass, because
   * bind casts to that type.
   */
  @NonNull
  public final MaxHeightRecyclerView bigEventRv;

  @NonNull
  public final TextView dialogClose;

  /**
   * Stores both references as given; bind is the path that guarantees neither is null.
   */
  public DialogGameBigEventBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView bigEventRv, @NonNull TextView dialogClose) {
    this.rootView = rootView;
    this.bigEventRv = bigEventRv;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameBigEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameBigEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below; a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.dialog_game_big_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameBigEventBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // bigEventRv is checked before dialog_close, so if both are absent, the message names
      // bigEventRv.
      id = R.id.bigEventRv;
      MaxHeightRecyclerView bigEventRv = ViewBindings.findChildViewById(rootView, id);
      if (bigEventRv == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      TextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, matching getRoot's return type; a FrameLayout root
      // would throw ClassCastException.
      return new DialogGameBigEventBinding((LinearLayout) rootView, bigEventRv, dialogClose);
    }
    // id still holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
