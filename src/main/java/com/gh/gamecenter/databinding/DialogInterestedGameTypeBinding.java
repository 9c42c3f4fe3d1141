/*
 * Exposes the dialog_interested_game_type layout through final fields: the ConstraintLayout root,
 * a nested ConstraintLayout, four TextViews, a plain View and a RecyclerView. The inflate
 * overloads produce the view tree and give its root to bind. bind resolves the seven child ids in
 * a fixed order and returns an instance only when every one is found. A missing id ends the search
 * and turns into a NullPointerException naming that resource, so a layout that lacks any of these
 * views cannot be bound.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInterestedGameTypeBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, separate from the root even though it has the same
   * type.
   */
  @NotNull
  public final ConstraintLayout bottomContainer;

  @NotNull
  public final TextView cancelTv;

  @NotNull
  public final TextView clearBtn;

  @NotNull
  public final TextView confirmBtn;

  /**
   * Held as a plain View, so a view of any class with the id line satisfies bind.
   */
  @NotNull
  public final View line;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final RecyclerView typeRv;

  public DialogInterestedGameTypeBinding(@NotNull ConstraintLayout rootView,
      @NotNull ConstraintLayout bottomContainer, @NotNull TextView cancelTv,
      @NotNull TextView clearBtn, @NotNull TextView confirmBtn, @NotNull View line,
      @NotNull TextView titleTv, @NotNull RecyclerView typeRv) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.cancelTv = cancelTv;
    this.clearBtn = clearBtn;
    this.confirmBtn = confirmBtn;
    this.line = line;
    this.titleTv = titleTv;
    this.typeRv = typeRv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DialogInterestedGameTypeBinding bind(@NotNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // The first absent id wins. If cancelTv and clearBtn exist but confirmBtn does not, the block
    // exits with id equal to R.id.confirmBtn, and line, titleTv and typeRv are never searched.
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.typeRv;
      RecyclerView typeRv = ViewBindings.findChildViewById(rootView, id);
      if (typeRv == null) {
        break missingId;
      }

      // Only the root is cast, so the bound root must be a ConstraintLayout or a
      // ClassCastException follows.
      return new DialogInterestedGameTypeBinding((ConstraintLayout) rootView, bottomContainer,
          cancelTv, clearBtn, confirmBtn, line, titleTv, typeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static DialogInterestedGameTypeBinding inflate(@NotNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_* attributes take effect only once it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DialogInterestedGameTypeBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; a non-null parent only shapes the layout params, and
    // attaching is done below so that bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_interested_game_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
