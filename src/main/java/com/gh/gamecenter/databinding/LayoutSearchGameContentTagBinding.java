/*
 * Wraps the search game content tag layout: a root LinearLayout holding a Fresco SimpleDraweeView
 * and a TextView. The inflate overloads build the tree from layout_search_game_content_tag and
 * pass it to bind, which requires both children and throws if either is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSearchGameContentTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView tagIcon;

  @NonNull
  public final TextView tagText;

  /**
   * tagIv maps to tagIcon and tagTv maps to tagText.
   */
  public LayoutSearchGameContentTagBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView tagIv, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.tagIcon = tagIv;
    this.tagText = tagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchGameContentTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchGameContentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand; true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_search_game_content_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchGameContentTagBinding bind(@NonNull View rootView) {
    int id;
    // Only two checks are made. If tagIv exists but tagTv does not, id is left at tagTv and the
    // message reports tagTv.
    missingId: {
      id = R.id.tagIv;
      SimpleDraweeView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // This root is cast to LinearLayout, not ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutSearchGameContentTagBinding((LinearLayout) rootView, tagIv, tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
