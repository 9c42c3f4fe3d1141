/*
 * Binds the item_search_result_card layout: a LinearLayout root with a CardView, a Fresco
 * SimpleDraweeView, a TextView and a plain View. The inflate overloads create the tree and defer
 * to bind, which finds the four children in the order cv_card, iv_card, tv_title, v_border and
 * constructs the binding, or throws if any is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

public final class ItemSearchResultCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final SimpleDraweeView ivCard;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBorder;

  public ItemSearchResultCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCard,
      @NonNull SimpleDraweeView ivCard, @NonNull TextView tvTitle, @NonNull View vBorder) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.ivCard = ivCard;
    this.tvTitle = tvTitle;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot means inflate returns the layout's own root, which bind
    // needs; the manual addView keeps the attach option.
    View root = inflater.inflate(R.layout.item_search_result_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultCardBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported
    int id;
    missingId: {
      id = R.id.cv_card;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.iv_card;
      // A null from any lookup stops the search, so later ids are not checked; with iv_card and
      // v_border both missing, only iv_card is reported.
      SimpleDraweeView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      return new ItemSearchResultCardBinding((LinearLayout) rootView, cvCard, ivCard, tvTitle,
          vBorder);
    }
    // getResourceName resolves the numeric id back to its name for the message, and throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
