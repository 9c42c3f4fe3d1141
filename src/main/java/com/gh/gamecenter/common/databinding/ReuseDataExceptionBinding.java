/*
 * Gives typed access to the reusable data-error layout: a LinearLayout root and one ImageView
 * inside it. Both inflate methods funnel into bind, which reuses the root as reuseDataException
 * and searches only for the image, throwing if it is not found.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class ReuseDataExceptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout reuseDataException;

  @NonNull
  public final ImageView reuseDataExceptionIv;

  public ReuseDataExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reuseDataException, @NonNull ImageView reuseDataExceptionIv) {
    this.rootView = rootView;
    this.reuseDataException = reuseDataException;
    this.reuseDataExceptionIv = reuseDataExceptionIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseDataExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseDataExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the new root itself. addView then attaches it
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reuse_data_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseDataExceptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the reuseDataException view, so it is taken by cast with no lookup. A
      // root of any other type fails here with ClassCastException.
      LinearLayout reuseDataException = (LinearLayout) rootView;

      id = R.id.reuse_data_exception_iv;
      ImageView reuseDataExceptionIv = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataExceptionIv == null) {
        break missingId;
      }

      return new ReuseDataExceptionBinding((LinearLayout) rootView, reuseDataException,
          reuseDataExceptionIv);
    }
    // Reached only after a break, when id names the image view, which is the single lookup in this
    // method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
