/*
 * Binds the fragment_user_game layout: bind looks up seven child views by ID and stores them in
 * final fields next to the RelativeLayout root. Both inflate overloads inflate the layout and pass
 * its root to bind. bind either returns a complete instance or throws, naming the first ID it
 * could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class FragmentUserGameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView commentSubType;

  @NonNull
  public final TextView commentType;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView gameCollectionType;

  @NonNull
  public final TextView gameType;

  /**
   * typeContainer is a RelativeLayout found among the root's children, so it is a different view
   * from rootView although both have the same type.
   */
  @NonNull
  public final RelativeLayout typeContainer;

  public FragmentUserGameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView commentSubType, @NonNull TextView commentType,
      @NonNull FrameLayout contentContainer, @NonNull TextView gameCollectionType,
      @NonNull TextView gameType, @NonNull RelativeLayout typeContainer) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.commentSubType = commentSubType;
    this.commentType = commentType;
    this.contentContainer = contentContainer;
    this.gameCollectionType = gameCollectionType;
    this.gameType = gameType;
    this.typeContainer = typeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; a true attachToParent with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGameBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still holding that lookup's ID. arrowIv is checked
    // first and typeContainer last, so when several views are missing the earliest in this order
    // is the one reported.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.commentSubType;
      TextView commentSubType = ViewBindings.findChildViewById(rootView, id);
      if (commentSubType == null) {
        break missingId;
      }

      id = R.id.commentType;
      TextView commentType = ViewBindings.findChildViewById(rootView, id);
      if (commentType == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.gameCollectionType;
      TextView gameCollectionType = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionType == null) {
        break missingId;
      }

      id = R.id.gameType;
      TextView gameType = ViewBindings.findChildViewById(rootView, id);
      if (gameType == null) {
        break missingId;
      }

      id = R.id.typeContainer;
      RelativeLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if a root of another type was
      // passed.
      return new FragmentUserGameBinding((RelativeLayout) rootView, arrowIv, commentSubType,
          commentType, contentContainer, gameCollectionType, gameType, typeContainer);
    }
    // The numeric ID is turned into its resource name, so the exception message names the missing
    // view, for example a name ending in id/gameType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
