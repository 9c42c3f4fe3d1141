/*
 * Binds the item_suggestion layout, giving typed references to the root ConstraintLayout, a title,
 * a divider, a SimpleDraweeView found under id avatar and a content label. The inflate overloads
 * create the views and delegate to bind. bind finds each child by id and throws a
 * NullPointerException naming the first missing one; a successful bind leaves all five fields
 * non-null.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order is title, divider, avatar, content, matching bind; the child with id label is
   * stored as contentText.
   */
  public ItemSuggestionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull View divider, @NonNull SimpleDraweeView avatarImage,
      @NonNull TextView contentText) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true it is added
    // to parent afterwards, so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      TextView title = ViewBindings.findChildViewById(rootView, R.id.suggestionTitle);
      if (title == null) {
        id = R.id.suggestionTitle;
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }
      TextView content = ViewBindings.findChildViewById(rootView, R.id.label);
      if (content == null) {
        id = R.id.label;
        break missingId;
      }
      return new ItemSuggestionBinding((ConstraintLayout) rootView, title, divider, avatar,
          content);
    }
    // id holds the resource of the first view not found; getResourceName turns it into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
