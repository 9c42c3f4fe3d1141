/*
 * Binds the simulator_item layout: a LinearLayout root containing a RelativeLayout container, an
 * ImageView selectIv and two TextViews, simulatorInstallBtn and simulatorName. inflate builds the
 * tree and hands it to bind. bind resolves container, select_iv, simulator_install_btn and
 * simulator_name in that order, and the first null lookup ends the search with an exception naming
 * that ID. Otherwise the four views and the cast root go to the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimulatorItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView simulatorInstallBtn;

  @NonNull
  public final TextView simulatorName;

  /**
   * Arguments are stored as given; bind is the path that checks each of them for null before
   * calling this.
   */
  public SimulatorItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView selectIv, @NonNull TextView simulatorInstallBtn,
      @NonNull TextView simulatorName) {
    this.rootView = rootView;
    this.container = container;
    this.selectIv = selectIv;
    this.simulatorInstallBtn = simulatorInstallBtn;
    this.simulatorName = simulatorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimulatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimulatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, and attachToParent then controls the
    // explicit addView.
    View root = inflater.inflate(R.layout.simulator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimulatorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById looks only among descendants of the root, so container must sit under
      // the root rather than be the root itself.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.simulator_install_btn;
      TextView simulatorInstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (simulatorInstallBtn == null) {
        break missingId;
      }

      id = R.id.simulator_name;
      TextView simulatorName = ViewBindings.findChildViewById(rootView, id);
      if (simulatorName == null) {
        break missingId;
      }

      // Example: with all four views present the holder is returned; with simulator_install_btn
      // absent, the exception names it and simulator_name is never looked up.
      return new SimulatorItemBinding((LinearLayout) rootView, container, selectIv,
          simulatorInstallBtn, simulatorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
