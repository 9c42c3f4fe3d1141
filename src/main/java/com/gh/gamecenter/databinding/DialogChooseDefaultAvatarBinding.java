/*
 * Wraps the dialog_choose_default_avatar layout: a ConstraintLayout root holding a RecyclerView,
 * two action texts, a title, a Guideline and an included loading layout. inflate builds the tree
 * and passes it to bind. bind finds each required child in turn and returns a binding only when
 * all six are present; otherwise it throws with the missing id's name. The loading section is
 * exposed as its own ReuseLoadingBinding, so callers reach its views through that nested object.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChooseDefaultAvatarBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final RecyclerView avatarRv;

  @NotNull
  public final TextView cancelBtn;

  @NotNull
  public final TextView confirmBtn;

  @NotNull
  public final Guideline guideLine;

  /**
   * A nested binding rather than a View; its root is the view found under reuse_ll_loading.
   */
  @NotNull
  public final ReuseLoadingBinding reuseLlLoading;

  @NotNull
  public final TextView titleTv;

  public DialogChooseDefaultAvatarBinding(@NotNull ConstraintLayout rootView,
      @NotNull RecyclerView avatarRv, @NotNull TextView cancelBtn, @NotNull TextView confirmBtn,
      @NotNull Guideline guideLine, @NotNull ReuseLoadingBinding reuseLlLoading,
      @NotNull TextView titleTv) {
    this.root = rootView;
    this.avatarRv = avatarRv;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.guideLine = guideLine;
    this.reuseLlLoading = reuseLlLoading;
    this.titleTv = titleTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static DialogChooseDefaultAvatarBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogChooseDefaultAvatarBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_default_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DialogChooseDefaultAvatarBinding bind(@NotNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.avatarRv;
      RecyclerView avatarRv = ViewBindings.findChildViewById(rootView, id);
      if (avatarRv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // The included layout is located by its include id first. A null here means the include
      // itself is absent, and that is reported before anything inside it is examined.
      id = R.id.reuse_ll_loading;
      View reuseLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (reuseLlLoading == null) {
        break missingId;
      }
      // Wrapping happens before titleTv is looked up, so the nested bind runs even on a tree that
      // later fails at titleTv.
      ReuseLoadingBinding binding_reuseLlLoading = ReuseLoadingBinding.bind(reuseLlLoading);

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Receives the nested binding, not the raw included view, to match the field's type.
      return new DialogChooseDefaultAvatarBinding((ConstraintLayout) rootView, avatarRv, cancelBtn,
          confirmBtn, guideLine, binding_reuseLlLoading, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
