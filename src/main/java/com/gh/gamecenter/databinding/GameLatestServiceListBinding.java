/*
 * Gives typed access to the views of the game_latest_service_list layout, whose root is a
 * ConstraintLayout. The inflate methods build the tree and call bind, which resolves five children
 * by ID, throws naming the first that is missing, and otherwise fills the constructor.
 * containerWrapper is not looked up like the others: bind uses the root view for it, so it and
 * rootView refer to the same object.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameLatestServiceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind, this is the same object as rootView; the constructor itself does not
   * enforce that.
   */
  @NonNull
  public final ConstraintLayout containerWrapper;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RecyclerView serviceRv;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  public GameLatestServiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerWrapper, @NonNull TextView moreTv,
      @NonNull RecyclerView serviceRv, @NonNull ImageView tipsIv, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.containerWrapper = containerWrapper;
    this.moreTv = moreTv;
    this.serviceRv = serviceRv;
    this.tipsIv = tipsIv;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLatestServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and skips attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLatestServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent serves only for layout params. Attaching is
    // done afterwards on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.game_latest_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLatestServiceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the container wrapper.
      ConstraintLayout containerWrapper = (ConstraintLayout) rootView;

      // The root was already cast to ConstraintLayout above, so a root of another type throws
      // ClassCastException before any lookup. The first lookup that can fail is moreTv.
      id = R.id.moreTv;
      TextView moreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.serviceRv;
      RecyclerView serviceRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (serviceRv == null) {
        break missingId;
      }

      id = R.id.tipsIv;
      ImageView tipsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when the five lookups succeed. The root is passed twice, once as rootView and
      // once as containerWrapper.
      return new GameLatestServiceListBinding((ConstraintLayout) rootView, containerWrapper, moreTv,
          serviceRv, tipsIv, tipsTv, titleTv);
    }
    // Example: a layout missing tipsTv passes moreTv, serviceRv and tipsIv, then breaks with id at
    // R.id.tipsTv, whose resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
