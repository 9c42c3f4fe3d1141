/*
 * Wraps the dialog panel title bar layout, a RelativeLayout root holding a close icon and a count
 * text. A binding is made either by calling one of the inflate overloads or by passing an existing
 * view to bind. Both paths end in bind, which looks up each child by id and throws as soon as one
 * is absent, so a returned binding always has every field set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDialogPanelTitlebarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView dialogCountText;

  public LayoutDialogPanelTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView dialogCountText) {
    this.root = rootView;
    this.closeIcon = closeIcon;
    this.dialogCountText = dialogCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.root;
  }

  @NonNull
  public static LayoutDialogPanelTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below. At that point id
    // still holds the id of the lookup that failed. For example, if the close icon is found but
    // comment_dialog_count_tv is not, the message names the count text resource.
    missingId: {
      id = R.id.comment_close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.comment_dialog_count_tv;
      TextView dialogCountText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCountText == null) {
        break missingId;
      }

      return new LayoutDialogPanelTitlebarBinding((RelativeLayout) rootView, closeIcon,
          dialogCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutDialogPanelTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPanelTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_panel_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
