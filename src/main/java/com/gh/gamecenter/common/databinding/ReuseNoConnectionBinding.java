/*
 * Binds the reusable no-connection layout: a LinearLayout root holding a reload text, a
 * description text and an error image. Inflating and binding share one path that ends in bind,
 * which looks the three children up in a fixed order and stops at the first one missing. The root
 * also serves as reuseNoConnection, so that field and rootView are the same view.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class ReuseNoConnectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView connectionReloadTv;

  @NonNull
  public final TextView reuseNetworkErrorDescTv;

  @NonNull
  public final ImageView reuseNetworkErrorIv;

  @NonNull
  public final LinearLayout reuseNoConnection;

  public ReuseNoConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionReloadTv, @NonNull TextView reuseNetworkErrorDescTv,
      @NonNull ImageView reuseNetworkErrorIv, @NonNull LinearLayout reuseNoConnection) {
    this.rootView = rootView;
    this.connectionReloadTv = connectionReloadTv;
    this.reuseNetworkErrorDescTv = reuseNetworkErrorDescTv;
    this.reuseNetworkErrorIv = reuseNetworkErrorIv;
    this.reuseNoConnection = reuseNoConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so the inflated root comes back for bind. The parent only
    // shapes layout params, and it is required when attachToParent is true.
    View root = inflater.inflate(R.layout.reuse_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseNoConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so the exception after the block names whichever view broke
    // the sequence. For example, if both texts exist but the image does not, the message names
    // reuse_network_error_iv.
    missingId: {
      id = R.id.connection_reload_tv;
      TextView connectionReloadTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionReloadTv == null) {
        break missingId;
      }

      id = R.id.reuse_network_error_desc_tv;
      TextView reuseNetworkErrorDescTv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNetworkErrorDescTv == null) {
        break missingId;
      }

      id = R.id.reuse_network_error_iv;
      ImageView reuseNetworkErrorIv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNetworkErrorIv == null) {
        break missingId;
      }

      // Taken from the root by cast after the three lookups succeed. No search is needed because
      // the root itself carries this role.
      LinearLayout reuseNoConnection = (LinearLayout) rootView;

      return new ReuseNoConnectionBinding((LinearLayout) rootView, connectionReloadTv,
          reuseNetworkErrorDescTv, reuseNetworkErrorIv, reuseNoConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
