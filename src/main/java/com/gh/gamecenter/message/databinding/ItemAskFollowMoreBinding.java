/*
 * Binds the item_ask_follow_more layout, a ConstraintLayout row with an avatar image, a name text
 * and a description text, to typed fields. inflate creates the row and bind looks up the three
 * children once, so reusing the binding needs no more view searches.
 */
package com.gh.gamecenter.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class ItemAskFollowMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  public ItemAskFollowMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatarView, @NonNull TextView nameText,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskFollowMoreBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied. A list row that
    // needs them should come from inflate with the list as parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskFollowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_ask_follow_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskFollowMoreBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Lookups go avatarView, nameText, descText. A missing one breaks out with id still pointing
    // at it, and the message gives its full resource name in package:id/name form.
    missingId: {
      id = R.id.avatarView;
      SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. nameText and descText share a type, so swapping
      // them in this call would compile unnoticed.
      return new ItemAskFollowMoreBinding((ConstraintLayout) rootView, avatarView, nameText,
          descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
