/*
 * Gives typed access to the questioninvite_header_item layout, a RelativeLayout root with one
 * required TextView, question_invite_header_tv. inflate builds the tree and bind pairs the root
 * with that text view or throws if it is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestioninviteHeaderItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView questionInviteHeaderTv;

  public QuestioninviteHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView questionInviteHeaderTv) {
    this.rootView = rootView;
    this.questionInviteHeaderTv = questionInviteHeaderTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestioninviteHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestioninviteHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView below attaches the root, so parent may be null unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.questioninvite_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestioninviteHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.question_invite_header_tv;
      TextView questionInviteHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (questionInviteHeaderTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type fails here even though the
      // child lookup succeeded.
      return new QuestioninviteHeaderItemBinding((RelativeLayout) rootView,
          questionInviteHeaderTv);
    }
    // Reached only when the single lookup fails, so the message always names
    // question_invite_header_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
