/*
 * Binds the dialog_vspace layout, giving typed access to its background, description, download
 * button, drag-close view, icon container and privacy-policy label. inflate loads the layout and
 * delegates to bind. bind resolves six children by id and stops at the first one that is absent,
 * reporting it by resource name in a NullPointerException. Otherwise it returns a binding whose
 * root is the layout root cast to FrameLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;
import com.gh.gamecenter.feature.view.DownloadButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVspaceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final DownloadButton downloadBtn;

  @NonNull
  public final View dragClose;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView privacyPolicyTv;

  /**
   * No checks are made here; the fields are non-null only when the binding is built through bind.
   */
  public DialogVspaceBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull TextView descTv, @NonNull DownloadButton downloadBtn, @NonNull View dragClose,
      @NonNull LinearLayout iconContainer, @NonNull TextView privacyPolicyTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.descTv = descTv;
    this.downloadBtn = downloadBtn;
    this.dragClose = dragClose;
    this.iconContainer = iconContainer;
    this.privacyPolicyTv = privacyPolicyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false; that root is the view
    // bind casts and searches.
    View root = inflater.inflate(R.layout.dialog_vspace, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVspaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is bgView, descTv, downloadBtn, drag_close, iconContainer, privacyPolicyTv. For
    // example, if iconContainer is absent, the first four are found, id is left at
    // R.id.iconContainer and the block is exited.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.drag_close;
      View dragClose = ViewBindings.findChildViewById(rootView, id);
      if (dragClose == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      return new DialogVspaceBinding((FrameLayout) rootView, bgView, descTv, downloadBtn, dragClose,
          iconContainer, privacyPolicyTv);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
