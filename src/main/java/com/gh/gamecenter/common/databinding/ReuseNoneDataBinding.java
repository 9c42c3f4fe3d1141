/*
 * Gives typed access to the reusable empty-data layout, whose LinearLayout root contains an image,
 * a title, a description and three more text views. Whether the layout is freshly inflated or
 * already present, bind builds the binding. It resolves the six children one at a time and throws
 * as soon as one is absent, so a returned binding has every field set. The root is stored twice,
 * as rootView and as reuseNoneData.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class ReuseNoneDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView reuseNoDataSkipFunctionTv;

  @NonNull
  public final TextView reuseNoDataSkipGameTv;

  @NonNull
  public final LinearLayout reuseNoneData;

  @NonNull
  public final TextView reuseNoneDataDescTv;

  @NonNull
  public final ImageView reuseNoneDataIv;

  @NonNull
  public final TextView reuseNoneDataTv;

  @NonNull
  public final TextView reuseResetLoadTv;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none of them
   * is null.
   */
  public ReuseNoneDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reuseNoDataSkipFunctionTv, @NonNull TextView reuseNoDataSkipGameTv,
      @NonNull LinearLayout reuseNoneData, @NonNull TextView reuseNoneDataDescTv,
      @NonNull ImageView reuseNoneDataIv, @NonNull TextView reuseNoneDataTv,
      @NonNull TextView reuseResetLoadTv) {
    this.rootView = rootView;
    this.reuseNoDataSkipFunctionTv = reuseNoDataSkipFunctionTv;
    this.reuseNoDataSkipGameTv = reuseNoDataSkipGameTv;
    this.reuseNoneData = reuseNoneData;
    this.reuseNoneDataDescTv = reuseNoneDataDescTv;
    this.reuseNoneDataIv = reuseNoneDataIv;
    this.reuseNoneDataTv = reuseNoneDataTv;
    this.reuseResetLoadTv = reuseResetLoadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseNoneDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseNoneDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the root returned here is the layout's own root, which
    // bind expects. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.reuse_none_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseNoneDataBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit: any null lookup breaks out to the throw below
    // with id still set to that view's id.
    missingId: {
      id = R.id.reuse_no_data_skip_function_tv;
      TextView reuseNoDataSkipFunctionTv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoDataSkipFunctionTv == null) {
        break missingId;
      }

      id = R.id.reuse_no_data_skip_game_tv;
      TextView reuseNoDataSkipGameTv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoDataSkipGameTv == null) {
        break missingId;
      }

      // This cast sits between lookups and needs no id. A missing view after it is still reported
      // correctly, because id is reassigned before each search.
      LinearLayout reuseNoneData = (LinearLayout) rootView;

      id = R.id.reuse_none_data_desc_tv;
      TextView reuseNoneDataDescTv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneDataDescTv == null) {
        break missingId;
      }

      id = R.id.reuse_none_data_iv;
      ImageView reuseNoneDataIv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneDataIv == null) {
        break missingId;
      }

      id = R.id.reuse_none_data_tv;
      TextView reuseNoneDataTv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneDataTv == null) {
        break missingId;
      }

      id = R.id.reuse_reset_load_tv;
      TextView reuseResetLoadTv = ViewBindings.findChildViewById(rootView, id);
      if (reuseResetLoadTv == null) {
        break missingId;
      }

      return new ReuseNoneDataBinding((LinearLayout) rootView, reuseNoDataSkipFunctionTv,
          reuseNoDataSkipGameTv, reuseNoneData, reuseNoneDataDescTv, reuseNoneDataIv,
          reuseNoneDataTv, reuseResetLoadTv);
    }
    // getResourceName turns the int id back into its resource name. For example, a failed
    // reuse_reset_load_tv lookup yields a message ending in id/reuse_reset_load_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
