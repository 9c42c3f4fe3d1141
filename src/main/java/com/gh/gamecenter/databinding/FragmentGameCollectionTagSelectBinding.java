/*
 * Inflates fragment_game_collection_tag_select and binds its ConstraintLayout root plus three
 * required children: a LinearLayout, a HorizontalScrollView and a RecyclerView. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and either returns a
 * binding holding all of them or throws at the first one that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameCollectionTagSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout selectedTagContainer;

  @NonNull
  public final HorizontalScrollView selectedTagScrollView;

  @NonNull
  public final RecyclerView tagRv;

  public FragmentGameCollectionTagSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout selectedTagContainer,
      @NonNull HorizontalScrollView selectedTagScrollView, @NonNull RecyclerView tagRv) {
    this.rootView = rootView;
    this.selectedTagContainer = selectedTagContainer;
    this.selectedTagScrollView = selectedTagScrollView;
    this.tagRv = tagRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameCollectionTagSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if only tagRv is absent, the first two lookups succeed and id still equals
    // R.id.tagRv when the break skips the constructor, so the message names that id.
    missingId: {
      id = R.id.selectedTagContainer;
      LinearLayout selectedTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedTagContainer == null) {
        break missingId;
      }

      id = R.id.selectedTagScrollView;
      HorizontalScrollView selectedTagScrollView = ViewBindings.findChildViewById(rootView, id);
      if (selectedTagScrollView == null) {
        break missingId;
      }

      id = R.id.tagRv;
      RecyclerView tagRv = ViewBindings.findChildViewById(rootView, id);
      if (tagRv == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentGameCollectionTagSelectBinding((ConstraintLayout) rootView,
          selectedTagContainer, selectedTagScrollView, tagRv);
    }
    // getResourceName returns the package-qualified name, such as one ending in id/tagRv, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGameCollectionTagSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCollectionTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_collection_tag_select, parent, false);
    // The root was inflated against parent but not attached, so it is added here; a true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
