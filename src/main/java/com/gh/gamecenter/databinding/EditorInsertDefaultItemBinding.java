/*
 * Binds one item of the editor insert list: a SimpleDraweeView icon and two text views under a
 * ConstraintLayout root. The inflate methods pass the new view to bind, which finds the three
 * children by id in order and throws a NullPointerException naming the first that is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditorInsertDefaultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as SimpleDraweeView, so the layout must declare that view class for the cast in bind to
   * succeed.
   */
  @NonNull
  public final SimpleDraweeView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView type;

  public EditorInsertDefaultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView gameIcon, @NonNull TextView gameName, @NonNull TextView type) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorInsertDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The returned row is unattached and has no container-specific
    // layout params.
    return inflate( inflater, null, false);
  }

  @NonNull
  public static EditorInsertDefaultItemBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editor_insert_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The item must be added before bind runs only if attachToParent is true. bind itself searches
    // the inflated view tree and does not depend on attachment.
    return bind(root);
  }

  @NonNull
  public static EditorInsertDefaultItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Lookups go game_icon, then game_name, then type. Whichever returns null first leaves its id
    // in id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.game_icon;
      SimpleDraweeView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout, even after
      // all three children were found.
      return new EditorInsertDefaultItemBinding((ConstraintLayout) rootView, gameIcon, gameName,
          type);
    }
    // For example, a layout lacking only the type view produces a message ending in id/type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
