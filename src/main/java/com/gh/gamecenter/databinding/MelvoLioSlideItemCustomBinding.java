/*
 * Binds the game_gallery_slide_item_custom layout: a LinearLayout root with a card view, an
 * auto-scrolling container, three recycler views and an included title. The title is wrapped in
 * its own LayoutTitleCustomBinding. inflate creates the tree from that resource and passes it to
 * bind, which looks up the six children in a fixed order. bind returns a binding with all fields
 * set, or throws at the first missing child.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.CustomAutoScrollRecyclerViewContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MelvoLioSlideItemCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as CustomAutoScrollRecyclerViewContainerView, so the lookup casts to it and the layout
   * must use that class or a subclass under R.id.container.
   */
  @NonNull
  public final CustomAutoScrollRecyclerViewContainerView container;

  @NonNull
  public final RecyclerView firstRecyclerView;

  /**
   * Nested binding for the included title; the title's own views are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutTitleCustomBinding layoutTitle;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  public MelvoLioSlideItemCustomBinding(@NonNull LinearLayout root, @NonNull CardView cardView,
      @NonNull CustomAutoScrollRecyclerViewContainerView container,
      @NonNull RecyclerView firstRecyclerView, @NonNull LayoutTitleCustomBinding layoutTitle,
      @NonNull RecyclerView secondRecyclerView, @NonNull RecyclerView thirdRecyclerView) {
    this.root = root;
    this.cardView = cardView;
    this.container = container;
    this.firstRecyclerView = firstRecyclerView;
    this.layoutTitle = layoutTitle;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MelvoLioSlideItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelvoLioSlideItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is manual and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.game_gallery_slide_item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelvoLioSlideItemCustomBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      CustomAutoScrollRecyclerViewContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.firstRecyclerView;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View because only the nested binding built from it is stored.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Any exception from LayoutTitleCustomBinding.bind propagates out of this method before
      // secondRecyclerView and thirdRecyclerView are looked up.
      LayoutTitleCustomBinding binding_layoutTitle = LayoutTitleCustomBinding.bind(layoutTitle);

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.thirdRecyclerView;
      RecyclerView thirdRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecyclerView == null) {
        break missingId;
      }

      // Reached only after all six lookups and the nested bind succeeded; the cast requires a
      // LinearLayout root.
      return new MelvoLioSlideItemCustomBinding((LinearLayout) rootView, cardView, container,
          firstRecyclerView, binding_layoutTitle, secondRecyclerView, thirdRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
