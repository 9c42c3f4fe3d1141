/*
 * Keeps direct references to the three child views of the photo_poster_albums_item layout: a cover
 * image and two text views under a RelativeLayout root. An instance comes either from inflate,
 * which inflates that layout and then passes it to bind, or from bind on a view that is already
 * inflated. bind looks up each child by id and throws if any is absent, so every field is non-null
 * once an instance exists.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.feature.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MidaVikAlbumsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SimpleDraweeView albumCover;

  @NonNull
  public final TextView albumMediaCount;

  @NonNull
  public final TextView albumName;

  public MidaVikAlbumsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView albumCover, @NonNull TextView albumMediaCount,
      @NonNull TextView albumName) {
    this.root = rootView;
    this.albumCover = albumCover;
    this.albumMediaCount = albumMediaCount;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Children are looked up in a fixed order: cover, media count, name. id is assigned before each
   * lookup, so when one lookup returns null the break leaves id naming that child. Example: if
   * album_cover is found but album_media_count is not, the message ends with album_media_count's
   * resource name, and album_name is never searched.
   */
  @NonNull
  public static MidaVikAlbumsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_cover;
      SimpleDraweeView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_media_count;
      TextView albumMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (albumMediaCount == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of any other type
      // throws ClassCastException here.
      return new MidaVikAlbumsItemBinding((RelativeLayout) rootView, albumCover,
          albumMediaCount, albumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MidaVikAlbumsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed the parent but told not to attach, so the parent supplies only layout
   * parameters. Attaching happens through addView afterwards, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static MidaVikAlbumsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_poster_albums_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
