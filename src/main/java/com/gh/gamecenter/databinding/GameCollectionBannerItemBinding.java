/*
 * Binds a banner item layout with a ConstraintLayout root and a single SimpleDraweeView. bind
 * finds that view by id after inflate creates the root and optionally attaches it. A missing
 * banner view throws a NullPointerException naming its resource.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameCollectionBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView bannerIv;

  public GameCollectionBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView bannerIv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCollectionBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCollectionBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.game_collection_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCollectionBannerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view if it is missing.
    int id;
    missingId: {
      id = R.id.bannerIv;
      SimpleDraweeView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new GameCollectionBannerItemBinding((ConstraintLayout) rootView, bannerIv);
    }
    // With only one lookup, id holds R.id.bannerIv whenever this line runs, so the message names
    // that resource every time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
