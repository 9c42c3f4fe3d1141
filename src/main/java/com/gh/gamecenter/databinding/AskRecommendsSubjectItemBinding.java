/*
 * Binds the ask_recommends_subject_item layout: a ConstraintLayout root with one required
 * subject_icon image view. inflate builds the layout and delegates to bind, which either returns
 * both views or throws naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AskRecommendsSubjectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SimpleDraweeView subjectIcon;

  public AskRecommendsSubjectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView subjectIcon) {
    this.root = rootView;
    this.subjectIcon = subjectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AskRecommendsSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskRecommendsSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit parent. The
    // view is added by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ask_recommends_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskRecommendsSubjectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.subject_icon;
      SimpleDraweeView subjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (subjectIcon == null) {
        break missingId;
      }

      // The root cast happens only after the icon is found, so a missing icon is reported before a
      // wrong root type would be.
      return new AskRecommendsSubjectItemBinding((ConstraintLayout) rootView, subjectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
