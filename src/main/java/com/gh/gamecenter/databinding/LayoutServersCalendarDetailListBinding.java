/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView and an included sub-layout. inflate
 * builds the tree and passes it to bind, which checks each required child in a fixed order, wraps
 * the included view in its own binding and returns a holder of final references. The first absent
 * id stops the search with a NullPointerException that names it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.module.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutServersCalendarDetailListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the binding built for the included view rather than the view itself.
   */
  @NonNull
  public final DialogServersCalendearDetailItemBinding titleInclude;

  public LayoutServersCalendarDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull DialogServersCalendearDetailItemBinding titleInclude) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServersCalendarDetailListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServersCalendarDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_servers_calendar_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServersCalendarDetailListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so if both children are absent the error names recycler_view,
      // the first one checked.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_include;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // Anything the included binding's bind throws passes straight out of this method, after this
      // layout's own lookups have succeeded.
      DialogServersCalendearDetailItemBinding binding_titleInclude = DialogServersCalendearDetailItemBinding.bind(titleInclude);

      return new LayoutServersCalendarDetailListBinding((LinearLayout) rootView, recyclerView,
          binding_titleInclude);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
