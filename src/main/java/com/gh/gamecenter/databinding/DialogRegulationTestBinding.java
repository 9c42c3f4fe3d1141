/*
 * Inflates or wraps the dialog_regulation_test layout and holds its RelativeLayout root and six
 * children found by id. The two inflate overloads differ only in whether a parent is supplied.
 * Both finish in bind, which either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

public final class DialogRegulationTestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  /**
   * Declared as a plain View, so whatever element carries the line id is accepted without a cast
   * failing.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView title;

  public DialogRegulationTestBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView content, @NonNull View line,
      @NonNull TextView link, @NonNull TextView title) {
    root = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.line = line;
    this.link = link;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on each call: the RelativeLayout that bind received.
    return root;
  }

  @NonNull
  public static DialogRegulationTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegulationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_regulation_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegulationTestBinding bind(@NonNull View rootView) {
    // Every child below is required; the first one not found is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order, cancel to title. With both confirm and link absent, cancel
      // passes, confirm fails and the exception names confirm, never link.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The cast to RelativeLayout is the
      // only check on the root's own type.
      return new DialogRegulationTestBinding((RelativeLayout) rootView, cancel, confirm, content,
          line, link, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
