/*
 * Wraps the questionsdedit_tag_item layout, whose root is itself a TextView with no child views to
 * look up, so the binding holds just that root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class QuestionsdeditTagItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public QuestionsdeditTagItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsdeditTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsdeditTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.questionsdedit_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only checks for null and casts, so a root of any type other than TextView fails with a
    // ClassCastException.
    return bind(root);
  }

  @NonNull
  public static QuestionsdeditTagItemBinding bind(@NonNull View rootView) {
    // Unlike the sibling bindings, a null root is reported immediately with the message rootView
    // rather than through a child lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new QuestionsdeditTagItemBinding((TextView) rootView);
  }
}
