/*
 * Wraps the views of the game_head_item layout in one object, so callers reach them as typed
 * fields instead of repeated findViewById calls. Both inflate methods build the view tree from
 * that layout and pass its root to bind. bind can also be called on a view already inflated from
 * the same layout. bind looks up all six children by id and either returns a binding whose fields
 * are all non-null or throws, naming the first child it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameHeadItemBinding implements ViewBinding {
  /**
   * Top view of the layout and the value of getRoot. bind casts the view it is given to
   * LinearLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView adLabelTv;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final TextView headMore;

  @NonNull
  public final ProgressBar headPb;

  @NonNull
  public final TextView headTitle;

  public GameHeadItemBinding(@NonNull LinearLayout root, @NonNull TextView adLabelTv,
      @NonNull ImageView arrowIv, @NonNull LinearLayout headContainer,
      @NonNull TextView headMore, @NonNull ProgressBar headPb, @NonNull TextView headTitle) {
    this.root = root;
    this.adLabelTv = adLabelTv;
    this.arrowIv = arrowIv;
    this.headContainer = headContainer;
    this.headMore = headMore;
    this.headPb = headPb;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, not the parent, and
    // the parent only supplies layout params. Attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHeadItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before every lookup so that it names the one that failed: with adLabelTv and
      // arrowIv found but head_container absent, the break leaves id at R.id.head_container.
      id = R.id.adLabelTv;
      TextView adLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (adLabelTv == null) {
        break missingId;
      }

      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.head_container;
      LinearLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.head_more;
      TextView headMore = ViewBindings.findChildViewById(rootView, id);
      if (headMore == null) {
        break missingId;
      }

      id = R.id.head_pb;
      ProgressBar headPb = ViewBindings.findChildViewById(rootView, id);
      if (headPb == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      return new GameHeadItemBinding((LinearLayout) rootView, adLabelTv, arrowIv, headContainer,
          headMore, headPb, headTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
