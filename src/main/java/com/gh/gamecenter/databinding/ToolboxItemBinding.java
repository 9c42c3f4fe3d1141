/*
 * Binds the toolbox_item layout, a RelativeLayout with a title, a description and a
 * SimpleDraweeView thumbnail, to typed fields. Both inflate overloads inflate the layout and call
 * bind. bind finds the three children by id and throws a NullPointerException naming the first
 * absent one, so a returned binding always has every field set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolboxItemBinding implements ViewBinding {
  @NonNull
  public final TextView toolboxItemDes;

  /**
   * This is a Fresco SimpleDraweeView; nothing in this class loads an image into it.
   */
  @NonNull
  public final SimpleDraweeView toolboxItemGameThumb;

  @NonNull
  public final TextView toolboxItemTitle;

  @NonNull
  public final RelativeLayout root;

  public ToolboxItemBinding(@NonNull RelativeLayout root, @NonNull TextView toolboxItemDes,
      @NonNull SimpleDraweeView toolboxItemGameThumb, @NonNull TextView toolboxItemTitle) {
    this.root = root;
    this.toolboxItemDes = toolboxItemDes;
    this.toolboxItemGameThumb = toolboxItemGameThumb;
    this.toolboxItemTitle = toolboxItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolboxItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookup order is description, thumbnail, title, so when the description and title are both
    // missing the error names toolbox_item_des.
    missingId: {
      id = R.id.toolbox_item_des;
      TextView toolboxItemDes = ViewBindings.findChildViewById(rootView, id);
      if (toolboxItemDes == null) {
        break missingId;
      }

      id = R.id.toolbox_item_game_thumb;
      SimpleDraweeView toolboxItemGameThumb = ViewBindings.findChildViewById(rootView, id);
      if (toolboxItemGameThumb == null) {
        break missingId;
      }

      id = R.id.toolbox_item_title;
      TextView toolboxItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolboxItemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ToolboxItemBinding((RelativeLayout) rootView, toolboxItemDes, toolboxItemGameThumb,
          toolboxItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes give it no layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.toolbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
