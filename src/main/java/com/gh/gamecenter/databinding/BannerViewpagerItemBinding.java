/*
 * Holds typed references to the banner_viewpager_item layout: a RelativeLayout root with an image
 * child and a title child, so callers avoid repeated view lookups. Either inflate overload builds
 * the view tree and passes it to bind. bind resolves each child by ID and throws if one is absent,
 * so a returned binding always has every field set. bind can also be called on a view tree
 * inflated elsewhere, as long as it has the same root type and IDs.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.R;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerViewpagerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  public BannerViewpagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, so
    // whoever adds the view later must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that it can build layout params for the
    // root without adding it. The view is added below only when asked. If attachToParent is true
    // with a null parent, the call throws at addView. The layout is named through the resources
    // module's R, while bind's IDs come from the imported R.
    View root = inflater.inflate(com.gh.gamecenter.resources.R.layout.banner_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerViewpagerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BannerViewpagerItemBinding((RelativeLayout) rootView, image, title);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a full
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
