/*
 * Keeps references to the views of the piece_article_detail_comment_filter layout: two hint text
 * views, a divider, a SegmentedFilterView and the ConstraintLayout root. filterView is taken from
 * the root itself rather than looked up, so filterView and root refer to the same object. bind
 * resolves the children in order and throws naming the first missing id; inflate inflates the
 * layout and then calls bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.feature.R;
import com.gh.gamecenter.common.view.SegmentedFilterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PieceArticleDetailCommentFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView commentHintCountTv;

  @NonNull
  public final TextView commentHintTv;

  @NonNull
  public final View divider;

  /**
   * This field holds the same object as root, because bind assigns both from rootView.
   */
  @NonNull
  public final ConstraintLayout filterView;

  @NonNull
  public final SegmentedFilterView orderSfv;

  public PieceArticleDetailCommentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentHintCountTv, @NonNull TextView commentHintTv,
      @NonNull View divider, @NonNull ConstraintLayout filterView,
      @NonNull SegmentedFilterView orderSfv) {
    this.root = rootView;
    this.commentHintCountTv = commentHintCountTv;
    this.commentHintTv = commentHintTv;
    this.divider = divider;
    this.filterView = filterView;
    this.orderSfv = orderSfv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookup order is commentHintCountTv, commentHintTv, divider, then orderSfv. A failure reports
   * the first of these that is absent.
   */
  @NonNull
  public static PieceArticleDetailCommentFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commentHintCountTv;
      TextView commentHintCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentHintCountTv == null) {
        break missingId;
      }

      id = R.id.commentHintTv;
      TextView commentHintTv = ViewBindings.findChildViewById(rootView, id);
      if (commentHintTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself carries this id, so it is not searched among the children. id is not
      // updated at this step, and no failure can ever name filterView.
      ConstraintLayout filterView = (ConstraintLayout) rootView;

      id = R.id.orderSfv;
      SegmentedFilterView orderSfv = ViewBindings.findChildViewById(rootView, id);
      if (orderSfv == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once through filterView. Both arguments must
      // stay the same object for code that treats either one as the root.
      return new PieceArticleDetailCommentFilterBinding((ConstraintLayout) rootView,
          commentHintCountTv, commentHintTv, divider, filterView, orderSfv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PieceArticleDetailCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the view after bind's inputs are ready but before bind runs, so a
   * missing child still throws after the view has already been added to the parent.
   */
  @NonNull
  public static PieceArticleDetailCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piece_article_detail_comment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
