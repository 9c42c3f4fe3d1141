/*
 * Wraps the fragment_game_updatable layout: a LinearLayout, a RecyclerView, and two included
 * layouts bound through ReuseNoneDataBinding and ReuseDataExceptionBinding. inflate always ends in
 * bind, which checks the four child ids in order and wraps each included layout in its own binding
 * as soon as it is found. bind reports the first missing id by resource name, and a binding is
 * only returned when all four are present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.module.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameUpdatableBinding implements ViewBinding {
  @NotNull
  public final RelativeLayout rootView;

  @NotNull
  public final LinearLayout gameupdateLlLoading;

  /**
   * Held as a binding of the included layout, not as the raw view the id lookup returns.
   */
  @NotNull
  public final ReuseNoneDataBinding noDataContainer;

  @NotNull
  public final RecyclerView recyclerView;

  /**
   * Also a nested binding, built from the view found under reuse_data_exception.
   */
  @NotNull
  public final ReuseDataExceptionBinding reuseDataException;

  public FragmentGameUpdatableBinding(@NotNull RelativeLayout rootView,
      @NotNull LinearLayout gameupdateLlLoading, @NotNull ReuseNoneDataBinding noDataContainer,
      @NotNull RecyclerView recyclerView,
      @NotNull ReuseDataExceptionBinding reuseDataException) {
    this.rootView = rootView;
    this.gameupdateLlLoading = gameupdateLlLoading;
    this.noDataContainer = noDataContainer;
    this.recyclerView = recyclerView;
    this.reuseDataException = reuseDataException;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static FragmentGameUpdatableBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentGameUpdatableBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_updatable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentGameUpdatableBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks past the return to the error path below, with id left on the id that
    // failed.
    missingId: {
      id = R.id.gameupdate_ll_loading;
      LinearLayout gameupdateLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (gameupdateLlLoading == null) {
        break missingId;
      }

      id = R.id.noDataContainer;
      View noDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (noDataContainer == null) {
        break missingId;
      }
      // Bound before recyclerView is looked up, so this nested bind runs even if a later id turns
      // out to be missing.
      ReuseNoneDataBinding binding_noDataContainer = ReuseNoneDataBinding.bind(noDataContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      // Casting the root to RelativeLayout throws ClassCastException for any other root type.
      return new FragmentGameUpdatableBinding((RelativeLayout) rootView, gameupdateLlLoading,
          binding_noDataContainer, recyclerView, binding_reuseDataException);
    }
    // Converts the failing id to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
