/*
 * Binds the history-APK list layout: a LinearLayout root holding a shared list-base layout, bound
 * as a nested FragmentListBaseBinding, and a tips container. inflate builds the tree and passes
 * the root to bind, which finds both children by id in order and throws, naming the first one
 * missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.FragmentListBaseBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHistoryApkListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentListBaseBinding listContainer;

  @NonNull
  public final RelativeLayout tipsContainer;

  public FragmentHistoryApkListBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentListBaseBinding listContainer, @NonNull RelativeLayout tipsContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.tipsContainer = tipsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryApkListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.listContainer;
      // Fetched as a plain View; FragmentListBaseBinding, not this class, maps its inner views.
      View listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method directly, without the missing-id
      // message below.
      FragmentListBaseBinding binding_listContainer = FragmentListBaseBinding.bind(listContainer);

      id = R.id.tipsContainer;
      RelativeLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException only when both children exist.
      return new FragmentHistoryApkListBinding((LinearLayout) rootView, binding_listContainer,
          tipsContainer);
    }
    // For example, if listContainer exists but tipsContainer does not, id still holds
    // R.id.tipsContainer and the message ends with id/tipsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHistoryApkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryApkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true and a null parent, addView
    // throws NullPointerException after inflation.
    View root = inflater.inflate(R.layout.fragment_history_apk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
