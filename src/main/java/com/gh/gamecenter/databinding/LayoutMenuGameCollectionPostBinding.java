/*
 * Connects the layout_menu_game_collection_post layout, whose root is a LinearLayout, to a single
 * postTv field. Both inflate overloads end in bind. bind finds postTv under the root and builds
 * the binding, or throws if the view is absent. getRoot and the rootView field return the same
 * view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class LayoutMenuGameCollectionPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView postTv;

  public LayoutMenuGameCollectionPostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView postTv) {
    this.rootView = rootView;
    this.postTv = postTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuGameCollectionPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuGameCollectionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added separately below, and only when
    // asked.
    View root = inflater.inflate(R.layout.layout_menu_game_collection_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuGameCollectionPostBinding bind(@NonNull View rootView) {
    // Looks up the required child views; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.postTv;
      TextView postTv = ViewBindings.findChildViewById(rootView, id);
      if (postTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root element is a LinearLayout.
      return new LayoutMenuGameCollectionPostBinding((LinearLayout) rootView, postTv);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with the full id
    // name of postTv, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
