/*
 * Holds the rvCards RecyclerView and the tvTitle TextView of the item_search_first_card layout,
 * whose root is a LinearLayout. Callers create it through inflate, or through bind on a view they
 * already have; bind fetches rvCards first and tvTitle second and throws on the first absent one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class ItemSearchFirstCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvTitle;

  public ItemSearchFirstCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCards, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCards = rvCards;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFirstCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false, so the returned root is
    // detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFirstCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_first_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFirstCardBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below, carrying whichever id was set last.
    missingId: {
      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here.
      return new ItemSearchFirstCardBinding((LinearLayout) rootView, rvCards, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
