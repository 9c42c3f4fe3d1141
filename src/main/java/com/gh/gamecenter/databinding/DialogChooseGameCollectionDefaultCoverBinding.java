/*
 * Binds the dialog_choose_game_collection_default_cover layout: a ConstraintLayout root with
 * cancelBtn and changeBatchBtn texts, a RecyclerView, a title and an included loading layout. The
 * included layout is wrapped in its own ReuseLoadingBinding. inflate produces the tree, and bind
 * resolves the five required ids in order. It returns a populated binding or throws with the name
 * of the first id that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChooseGameCollectionDefaultCoverBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final TextView cancelBtn;

  @NotNull
  public final TextView changeBatchBtn;

  @NotNull
  public final RecyclerView coverRv;

  /**
   * Holds the nested binding created from the view under reuse_ll_loading, not that view itself.
   */
  @NotNull
  public final ReuseLoadingBinding reuseLlLoading;

  @NotNull
  public final TextView titleTv;

  public DialogChooseGameCollectionDefaultCoverBinding(@NotNull ConstraintLayout rootView,
      @NotNull TextView cancelBtn, @NotNull TextView changeBatchBtn,
      @NotNull RecyclerView coverRv, @NotNull ReuseLoadingBinding reuseLlLoading,
      @NotNull TextView titleTv) {
    this.root = rootView;
    this.cancelBtn = cancelBtn;
    this.changeBatchBtn = changeBatchBtn;
    this.coverRv = coverRv;
    this.reuseLlLoading = reuseLlLoading;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static DialogChooseGameCollectionDefaultCoverBinding inflate(
      @NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogChooseGameCollectionDefaultCoverBinding inflate(
      @NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, whatever attachToParent says. The returned root is therefore
    // the inflated ConstraintLayout itself, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_choose_game_collection_default_cover, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogChooseGameCollectionDefaultCoverBinding bind(@NotNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.changeBatchBtn;
      TextView changeBatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBatchBtn == null) {
        break missingId;
      }

      id = R.id.coverRv;
      RecyclerView coverRv = ViewBindings.findChildViewById(rootView, id);
      if (coverRv == null) {
        break missingId;
      }

      id = R.id.reuse_ll_loading;
      // If the include is missing, id still equals R.id.reuse_ll_loading at the break, so the
      // message names the include rather than anything inside it.
      View reuseLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLlLoading == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_reuseLlLoading = ReuseLoadingBinding.bind(reuseLlLoading);

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The lookups above do not check the root's type. A root other than ConstraintLayout fails
      // here with ClassCastException.
      return new DialogChooseGameCollectionDefaultCoverBinding((ConstraintLayout) rootView,
          cancelBtn, changeBatchBtn, coverRv, binding_reuseLlLoading, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
