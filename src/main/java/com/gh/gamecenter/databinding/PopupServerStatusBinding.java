/*
 * Gives typed access to the popup_server_status layout. It holds a root LinearLayout, a content
 * container and four TextViews: all, delete_server, not_delete_server and publish_server. A plain
 * fill_background View completes the set. bind resolves the six children in a fixed order and
 * throws on the first that is missing, so a returned binding never has a null field. Both inflate
 * overloads end in bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupServerStatusBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final TextView all;

  @NotNull
  public final LinearLayout contentContainer;

  @NotNull
  public final TextView deleteServer;

  @NotNull
  public final View fillBackground;

  @NotNull
  public final TextView notDeleteServer;

  @NotNull
  public final TextView publishServer;

  public PopupServerStatusBinding(@NotNull LinearLayout rootView, @NotNull TextView all,
      @NotNull LinearLayout contentContainer, @NotNull TextView deleteServer,
      @NotNull View fillBackground, @NotNull TextView notDeleteServer,
      @NotNull TextView publishServer) {
    this.rootView = rootView;
    this.all = all;
    this.contentContainer = contentContainer;
    this.deleteServer = deleteServer;
    this.fillBackground = fillBackground;
    this.notDeleteServer = notDeleteServer;
    this.publishServer = publishServer;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static PopupServerStatusBinding bind(@NotNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookup order is all, content_container, delete_server, fill_background,
    // not_delete_server, publish_server. If only publish_server is absent, the first five succeed,
    // id is left at publish_server, and the exception names it.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delete_server;
      TextView deleteServer = ViewBindings.findChildViewById(rootView, id);
      if (deleteServer == null) {
        break missingId;
      }

      id = R.id.fill_background;
      // This field is typed as plain View, so this lookup accepts any view class that carries the
      // id.
      View fillBackground = ViewBindings.findChildViewById(rootView, id);
      if (fillBackground == null) {
        break missingId;
      }

      id = R.id.not_delete_server;
      TextView notDeleteServer = ViewBindings.findChildViewById(rootView, id);
      if (notDeleteServer == null) {
        break missingId;
      }

      id = R.id.publish_server;
      TextView publishServer = ViewBindings.findChildViewById(rootView, id);
      if (publishServer == null) {
        break missingId;
      }

      // Each argument was checked for null above. Only the root cast can still fail, with
      // ClassCastException if the root is not a LinearLayout.
      return new PopupServerStatusBinding((LinearLayout) rootView, all, contentContainer,
          deleteServer, fillBackground, notDeleteServer, publishServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static PopupServerStatusBinding inflate(@NotNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static PopupServerStatusBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attachment follows the attachToParent flag alone. That flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_server_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
