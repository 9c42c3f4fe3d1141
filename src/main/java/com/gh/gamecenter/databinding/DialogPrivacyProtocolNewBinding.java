/*
 * Inflates or wraps the dialog_privacy_protocol_new layout and exposes its CardView root and eight
 * required children as final fields. Both inflate overloads end in bind, which looks up each child
 * by id and, once all are found, passes the nine views to the constructor. If a child is missing,
 * bind throws a NullPointerException instead, so an instance never holds a null field, and no
 * field changes after construction.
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

import com.gh.gamecenter.resources.R;

public final class DialogPrivacyProtocolNewBinding implements ViewBinding {
  /**
   * Holds the view handed to bind. The cast there means a layout whose outer element is not a
   * CardView fails with ClassCastException.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView icpTv;

  @NonNull
  public final TextView privacyTitleTv;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final LinearLayout titleContainer;

  public DialogPrivacyProtocolNewBinding(@NonNull CardView rootView, @NonNull TextView agreeTv,
      @NonNull TextView contentTv, @NonNull TextView descTv, @NonNull TextView hintTv,
      @NonNull TextView icpTv, @NonNull TextView privacyTitleTv, @NonNull TextView refuseTv,
      @NonNull LinearLayout titleContainer) {
    root = rootView;
    this.agreeTv = agreeTv;
    this.contentTv = contentTv;
    this.descTv = descTv;
    this.hintTv = hintTv;
    this.icpTv = icpTv;
    this.privacyTitleTv = privacyTitleTv;
    this.refuseTv = refuseTv;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogPrivacyProtocolNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree stays detached and its root's layout_
    // attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyProtocolNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here, even when attachToParent is true. Inflating with attach
    // on returns the parent rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_privacy_protocol_new, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so that flag needs a non-null parent or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyProtocolNewBinding bind(@NonNull View rootView) {
    // Every child below is required; the first one not found is reported by its id.
    int id;
    missingId: {
      id = R.id.agreeTv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.icpTv;
      TextView icpTv = ViewBindings.findChildViewById(rootView, id);
      if (icpTv == null) {
        break missingId;
      }

      id = R.id.privacyTitleTv;
      TextView privacyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitleTv == null) {
        break missingId;
      }

      id = R.id.refuseTv;
      TextView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new DialogPrivacyProtocolNewBinding((CardView) rootView, agreeTv, contentTv, descTv,
          hintTv, icpTv, privacyTitleTv, refuseTv, titleContainer);
    }
    // id still holds the last id tried, the one that came back null. If agreeTv and contentTv are
    // found but descTv and hintTv are both absent, the block broke right after id = R.id.descTv,
    // so descTv is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
