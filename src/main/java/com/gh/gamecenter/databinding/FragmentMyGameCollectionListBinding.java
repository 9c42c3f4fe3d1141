/*
 * Holds typed references to the views of the fragment_my_game_collection_list layout so callers
 * can reach them without their own id lookups. The inflate overloads build the layout from its
 * resource and pass the new root to bind. bind finds each required view under that root in a fixed
 * order, then either returns a filled binding or throws an error naming the first id it could not
 * find. Every field is final and set once in the constructor, so one binding always reflects one
 * inflated tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyGameCollectionListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and the object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final LinearLayout reuseNoneData;

  @NonNull
  public final ImageView reuseNoneDataIv;

  @NonNull
  public final TextView reuseTvNoneData;

  @NonNull
  public final TextView specificationLinkTv;

  public FragmentMyGameCollectionListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createBtn, @NonNull RelativeLayout listContainer,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull LinearLayout reuseNoneData, @NonNull ImageView reuseNoneDataIv,
      @NonNull TextView reuseTvNoneData, @NonNull TextView specificationLinkTv) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.listContainer = listContainer;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.reuseNoneData = reuseNoneData;
    this.reuseNoneDataIv = reuseNoneDataIv;
    this.reuseTvNoneData = reuseTvNoneData;
    this.specificationLinkTv = specificationLinkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGameCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGameCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, while a non-null parent
    // still lets it build layout params for the root. Attaching happens below, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_my_game_collection_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGameCollectionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break leaves this block, skips the return and falls through to the throw, with id still
    // holding the failed lookup. For example, if createBtn is found but listContainer is not, id
    // is R.id.listContainer at the break, and the message names that resource.
    missingId: {
      id = R.id.createBtn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.listContainer;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.reuse_none_data;
      LinearLayout reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }

      id = R.id.reuseNoneDataIv;
      ImageView reuseNoneDataIv = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneDataIv == null) {
        break missingId;
      }

      id = R.id.reuse_tv_none_data;
      TextView reuseTvNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseTvNoneData == null) {
        break missingId;
      }

      id = R.id.specificationLinkTv;
      TextView specificationLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (specificationLinkTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new FragmentMyGameCollectionListBinding((LinearLayout) rootView, createBtn,
          listContainer, listRefresh, listRv, reuseNoneData, reuseNoneDataIv, reuseTvNoneData,
          specificationLinkTv);
    }
    // This is reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
