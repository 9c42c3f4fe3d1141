/*
 * Binds the piece_video_replay layout, whose root LinearLayout is exposed both as rootView and as
 * replayContainer, together with the replay ImageView. Both inflate overloads route through bind,
 * which requires only that one child to be present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class PieceVideoReplayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout replayContainer;

  @NonNull
  public final ImageView replayIcon;

  public PieceVideoReplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout replayContainer, @NonNull ImageView replayIv) {
    this.rootView = rootView;
    this.replayContainer = replayContainer;
    this.replayIcon = replayIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieceVideoReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceVideoReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is its own root and not the parent.
    View root = inflater.inflate(R.layout.piece_video_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieceVideoReplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself; the cast fails with ClassCastException if the inflated
      // root is not a LinearLayout.
      LinearLayout replayContainer = (LinearLayout) rootView;

      // With a single required child, id is set once, and R.id.replayIv is the only id the error
      // can report.
      id = R.id.replayIv;
      ImageView replayIcon = ViewBindings.findChildViewById(rootView, R.id.replayIv);
      if (replayIcon == null) {
        break missingId;
      }

      return new PieceVideoReplayBinding((LinearLayout) rootView, replayContainer, replayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
