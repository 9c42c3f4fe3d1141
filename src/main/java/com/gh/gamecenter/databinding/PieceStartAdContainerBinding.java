/*
 * Holds typed references to the views of the piece_start_ad_container layout: an ad image, a
 * SplashAdVideoView, two text buttons, the root ConstraintLayout and a nested binding for the ICP
 * sub-layout. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which looks up every required child and builds
 * the binding only when all of them are present. The root also serves as startAdContainer, so that
 * field and rootView point to the same view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.ad.SplashAdVideoView;
import com.gh.gamecenter.common.R;

public final class PieceStartAdContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView adImage;

  @NonNull
  public final SplashAdVideoView adVideo;

  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public final TextView jumpDetailBtn;

  @NonNull
  public final ConstraintLayout startAdContainer;

  @NonNull
  public final PieceAdIcpBinding startAdIcpContainer;

  public PieceStartAdContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView adImage, @NonNull SplashAdVideoView adVideo,
      @NonNull TextView jumpBtn, @NonNull TextView jumpDetailBtn,
      @NonNull ConstraintLayout startAdContainer, @NonNull PieceAdIcpBinding startAdIcpContainer) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adVideo = adVideo;
    this.jumpBtn = jumpBtn;
    this.jumpDetailBtn = jumpDetailBtn;
    this.startAdContainer = startAdContainer;
    this.startAdIcpContainer = startAdIcpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieceStartAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceStartAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false returns the layout's own root rather than the
    // parent, while still letting the parent supply layout params, so attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.piece_start_ad_container, parent, false);
    if (attachToParent) {
      // parent is nullable, but it must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieceStartAdContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so when a lookup returns null and control breaks out of
    // this labeled block, id names the first missing view; for example, a layout lacking ad_video
    // leaves id at R.id.ad_video.
    missingId: {
      id = R.id.adImage;
      SimpleDraweeView adImage = ViewBindings.findChildViewById(rootView, R.id.adImage);
      if (adImage != null) {
        id = R.id.ad_video;
        SplashAdVideoView adVideo = ViewBindings.findChildViewById(rootView, R.id.ad_video);
        if (adVideo != null) {
          id = R.id.jumpBtn;
          TextView jumpBtn = ViewBindings.findChildViewById(rootView, R.id.jumpBtn);
          if (jumpBtn != null) {
            id = R.id.jumpDetailBtn;
            TextView jumpDetailBtn = ViewBindings.findChildViewById(rootView, R.id.jumpDetailBtn);
            if (jumpDetailBtn != null) {
              // The container is the root itself, so no lookup is needed; the cast throws
              // ClassCastException if the root is not a ConstraintLayout.
              ConstraintLayout startAdContainer = (ConstraintLayout) rootView;

              id = R.id.startAdIcpContainer;
              View startAdIcpContainer = ViewBindings.findChildViewById(rootView, R.id.startAdIcpContainer);
              if (startAdIcpContainer != null) {
                // The included sub-layout is wrapped in its own binding, whose bind applies its
                // own required-view checks before this binding is built.
                PieceAdIcpBinding binding__startAdIcpContainer = PieceAdIcpBinding.bind(startAdIcpContainer);
                return new PieceStartAdContainerBinding((ConstraintLayout) rootView, adImage,
                    adVideo, jumpBtn, jumpDetailBtn, startAdContainer, binding__startAdIcpContainer);
              }
            }
          }
        }
      }
      break missingId;
    }
    // Reached only through the break; getResourceName turns the recorded id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
