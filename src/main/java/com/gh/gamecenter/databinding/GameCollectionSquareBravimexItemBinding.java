/*
 * Gives callers typed access to the three children of an inflated
 * game_collection_square_bravimex_item layout. Both inflate overloads route through bind, which
 * either returns a complete binding or throws naming the first missing child, so no binding is
 * built with a null field. The binding only holds references and sets up nothing on the views, not
 * even the ViewPager2.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gh.gamecenter.resources.R;

/**
 * Binds game_collection_square_bravimex_item: an image, a ViewPager2 and a title under a
 * ConstraintLayout root.
 */
public final class GameCollectionSquareBravimexItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bravimexIv;

  @NonNull
  public final ViewPager2 bravimexVp;

  @NonNull
  public final TextView titleTv;

  public GameCollectionSquareBravimexItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bravimexIv, @NonNull ViewPager2 bravimexVp, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bravimexIv = bravimexIv;
    this.bravimexVp = bravimexVp;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from one and is left unattached.
   */
  @NonNull
  public static GameCollectionSquareBravimexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, and the view is added here only if attachToParent is
   * true; in that case parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static GameCollectionSquareBravimexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_collection_square_bravimex_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Lookups go in the order bravimexIv, bravimexVp, titleTv, and
   * the first one missing decides the id reported in the exception.
   */
  @NonNull
  public static GameCollectionSquareBravimexItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id.
    int id;
    // The block is left by the return or by a break, so the code after it runs only on failure.
    missingId: {
      id = R.id.bravimexIv;
      ImageView bravimexIv = ViewBindings.findChildViewById(rootView, id);
      if (bravimexIv == null) {
        break missingId;
      }

      id = R.id.bravimexVp;
      ViewPager2 bravimexVp = ViewBindings.findChildViewById(rootView, id);
      if (bravimexVp == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root. The arguments follow the constructor's
      // order of image, pager, title.
      return new GameCollectionSquareBravimexItemBinding((ConstraintLayout) rootView, bravimexIv, bravimexVp,
          titleTv);
    }
    // getResourceName gives the full resource name of id for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
