/*
 * Binds the simulator_header_view layout, a RelativeLayout root with two TextViews, btnManager and
 * btnSimulator. inflate creates the layout and hands it to bind. bind fetches btn_manager and then
 * btn_simulator, throwing with the name of the first absent ID. Otherwise it returns a holder
 * whose fields point at those two views.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimulatorHeaderViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnManager;

  @NonNull
  public final TextView btnSimulator;

  public SimulatorHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnManager, @NonNull TextView btnSimulator) {
    this.rootView = rootView;
    this.btnManager = btnManager;
    this.btnSimulator = btnSimulator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimulatorHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimulatorHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the header's own root, not parent, so bind receives the
    // RelativeLayout; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.simulator_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimulatorHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_manager;
      TextView btnManager = ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      // This lookup is reached only after btn_manager was found, so a message naming btn_simulator
      // means the first view exists.
      id = R.id.btn_simulator;
      TextView btnSimulator = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulator == null) {
        break missingId;
      }

      return new SimulatorHeaderViewBinding((RelativeLayout) rootView, btnManager, btnSimulator);
    }
    // If both buttons are missing, only btn_manager is reported, because the block exits at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
