/*
 * Binds the video_albums_item layout: a RelativeLayout holding an album cover image, name and
 * media count texts, and a check icon. inflate builds the tree and hands it to bind. bind checks
 * the four children in order and stops at the first one missing, throwing with that view's
 * resource name. The constructor only stores what bind found.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.R;

public final class VideoAlbumsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SimpleDraweeView albumCover;

  @NonNull
  public final TextView albumMediaCount;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView checkIcon;

  /**
   * The last parameter, checkIv, is stored in the field checkIcon.
   */
  public VideoAlbumsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView albumCover, @NonNull TextView albumMediaCount,
      @NonNull TextView albumName, @NonNull ImageView checkIv) {
    this.root = rootView;
    this.albumCover = albumCover;
    this.albumMediaCount = albumMediaCount;
    this.albumName = albumName;
    this.checkIcon = checkIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoAlbumsItemBinding bind(@NonNull View rootView) {
    int id;
    missing_id: {
      SimpleDraweeView albumCover = ViewBindings.findChildViewById(rootView, R.id.album_cover);
      if (albumCover == null) {
        id = R.id.album_cover;
        break missing_id;
      }

      TextView albumMediaCount = ViewBindings.findChildViewById(rootView, R.id.album_media_count);
      if (albumMediaCount == null) {
        id = R.id.album_media_count;
        break missing_id;
      }

      TextView albumName = ViewBindings.findChildViewById(rootView, R.id.album_name);
      if (albumName == null) {
        id = R.id.album_name;
        break missing_id;
      }

      // The view stored as checkIcon is found under the check_iv ID, so the field name and the
      // layout ID differ.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, R.id.check_iv);
      if (checkIcon == null) {
        id = R.id.check_iv;
        break missing_id;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after all four children were found.
      return new VideoAlbumsItemBinding((RelativeLayout) rootView, albumCover, albumMediaCount,
          albumName, checkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoAlbumsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAlbumsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the layout root itself. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.video_albums_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
