/*
 * Binds the item_video_play_speed layout, whose root is itself the only bound view: bind checks
 * the view for null, casts it to TextView and stores that one object as both rootView and titleTv.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemVideoPlaySpeedBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView titleTv;

  public ItemVideoPlaySpeedBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlaySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_play_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlaySpeedBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, a null root is rejected explicitly here with the message
    // rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root is the title view, so titleTv == rootView, and setting
    // text on either changes the same view.
    TextView titleTv = (TextView) rootView;

    return new ItemVideoPlaySpeedBinding((TextView) rootView, titleTv);
  }
}
