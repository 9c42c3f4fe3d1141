/*
 * Binds one row of the fm_downloadmanager_item layout, exposing its GameIconView, speed text,
 * DownloadButton and title under shorter field names than the layout ids. inflate builds the row,
 * optionally attaches it to a parent, and hands it to bind. bind resolves the four children in
 * order and either returns a fully populated binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

public final class FmDownloadmanagerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GameIconView icon;

  @NonNull
  public final TextView speed;

  @NonNull
  public final DownloadButton startPauseButton;

  @NonNull
  public final TextView title;

  /**
   * Parameters keep the layout id names, and each is stored in the matching renamed field; for
   * example, dmItemTvStartorpause becomes startPauseButton.
   */
  public FmDownloadmanagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull GameIconView dmItemIvIcon, @NonNull TextView dmItemTvSpeed,
      @NonNull DownloadButton dmItemTvStartorpause, @NonNull TextView dmItemTvTitle) {
    this.rootView = rootView;
    this.icon = dmItemIvIcon;
    this.speed = dmItemTvSpeed;
    this.startPauseButton = dmItemTvStartorpause;
    this.title = dmItemTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDownloadmanagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmDownloadmanagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_downloadmanager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDownloadmanagerItemBinding bind(@NonNull View rootView) {
    // If dm_item_tv_speed is absent, id still holds that id when the block is left, and the
    // message names it even if later views are missing too.
    int id;
    missingId: {
      id = R.id.dm_item_iv_icon;
      GameIconView dmItemIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (dmItemIvIcon == null) {
        break missingId;
      }

      id = R.id.dm_item_tv_speed;
      TextView dmItemTvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (dmItemTvSpeed == null) {
        break missingId;
      }

      id = R.id.dm_item_tv_startorpause;
      DownloadButton dmItemTvStartorpause = ViewBindings.findChildViewById(rootView, id);
      if (dmItemTvStartorpause == null) {
        break missingId;
      }

      id = R.id.dm_item_tv_title;
      TextView dmItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dmItemTvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type fails with
      // ClassCastException rather than with the missing-view error.
      return new FmDownloadmanagerItemBinding((LinearLayout) rootView, dmItemIvIcon, dmItemTvSpeed,
          dmItemTvStartorpause, dmItemTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
