/*
 * Binds the pop_reserver_guide layout: a close icon and a text label, with the root
 * ConstraintLayout also exposed as guideContainer. Both inflate overloads inflate detached and
 * pass the root to bind, which looks up only the two children by id. Because the container is the
 * root itself, rootView and guideContainer are the same object.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class PopReserverGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final TextView guideText;

  /**
   * The constructor parameters follow the layout ids closeIv, reserveGuideContainer and text,
   * while the fields use the names below.
   */
  public PopReserverGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout reserveGuideContainer,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.closeIcon = closeIv;
    this.guideContainer = reserveGuideContainer;
    this.guideText = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReserverGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReserverGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the view returned is the layout root and can be handed
    // to bind.
    View root = inflater.inflate(R.layout.pop_reserver_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReserverGuideBinding bind(@NonNull View rootView) {
    int id;
    // closeIv is looked up first and text second; id tracks which one is in progress, so the error
    // names the first absent view.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.closeIv);
      if (closeIcon != null) {
        // The container needs no lookup because it is the root, cast to ConstraintLayout; the cast
        // fails for any other root type.
        ConstraintLayout guideContainer = (ConstraintLayout) rootView;

        id = R.id.text;
        TextView guideText = ViewBindings.findChildViewById(rootView, R.id.text);
        if (guideText != null) {
          return new PopReserverGuideBinding((ConstraintLayout) rootView, closeIcon, guideContainer,
              guideText);
        }
      }
      break missingId;
    }
    // Reached only through the break; successful binding returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
