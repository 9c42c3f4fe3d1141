/*
 * Binds the auth tag layout, a LinearLayout root holding one TextView with id tag. inflate builds
 * the tree and passes it to bind, which throws an exception naming the id if that TextView is
 * missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGameCollectionAuthTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tag;

  public LayoutGameCollectionAuthTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameCollectionAuthTagBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameCollectionAuthTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching; when attachToParent is true, addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_game_collection_auth_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameCollectionAuthTagBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported by name if that view is missing
    int id;
    missingId: {
      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutGameCollectionAuthTagBinding((LinearLayout) rootView, tag);
    }
    // Here id can only be R.id.tag, the single lookup; it is converted to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
