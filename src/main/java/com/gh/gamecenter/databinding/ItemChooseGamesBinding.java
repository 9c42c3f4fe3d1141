/*
 * Binds the item_choose_games layout: a ConstraintLayout root and nine required children, among
 * them an EditText, a MaterialRatingBar and a GameIconView, held in final fields. Both inflate
 * overloads inflate the layout, add it to a parent if asked, and then call bind. bind looks up the
 * nine ids in a fixed order and calls the constructor only after all of them are found. A missing
 * id ends bind with a NullPointerException naming that id, so a binding produced by bind never has
 * a null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChooseGamesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView dragView;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final MaterialRatingBar ratingScore;

  @NonNull
  public final TextView ratingScoreTv;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final EditText recommendReasonEt;

  @NonNull
  public final ImageView topView;

  /**
   * Assigns the given views without checks. A direct call skips the lookups in bind, so the caller
   * must then make sure the views are non-null.
   */
  public ItemChooseGamesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteIv,
      @NonNull ImageView dragView, @NonNull GameIconView gameIcon, @NonNull TextView gameNameTv,
      @NonNull MaterialRatingBar ratingScore, @NonNull TextView ratingScoreTv,
      @NonNull LinearLayout recommendContainer, @NonNull EditText recommendReasonEt,
      @NonNull ImageView topView) {
    this.root = rootView;
    this.deleteIv = deleteIv;
    this.dragView = dragView;
    this.gameIcon = gameIcon;
    this.gameNameTv = gameNameTv;
    this.ratingScore = ratingScore;
    this.ratingScoreTv = ratingScoreTv;
    this.recommendContainer = recommendContainer;
    this.recommendReasonEt = recommendReasonEt;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChooseGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates against no parent, so the root is not attached and gets no LayoutParams from its
    // XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching is done only by the explicit addView below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if deleteIv, dragView and gameIcon are present but gameNameTv is absent, the fourth
   * step breaks with id set to R.id.gameNameTv. The remaining five lookups are skipped, and the
   * exception names that resource.
   */
  @NonNull
  public static ItemChooseGamesBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id.
    int id;
    missingId: {
      // id is assigned before every lookup, so a break always leaves it pointing at the view just
      // found missing.
      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.dragView;
      ImageView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameNameTv;
      TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNameTv == null) {
        break missingId;
      }

      id = R.id.ratingScore;
      MaterialRatingBar ratingScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingScore == null) {
        break missingId;
      }

      id = R.id.ratingScoreTv;
      TextView ratingScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreTv == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      LinearLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recommendReasonEt;
      EditText recommendReasonEt = ViewBindings.findChildViewById(rootView, id);
      if (recommendReasonEt == null) {
        break missingId;
      }

      id = R.id.topView;
      ImageView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded. The cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemChooseGamesBinding((ConstraintLayout) rootView, deleteIv, dragView, gameIcon,
          gameNameTv, ratingScore, ratingScoreTv, recommendContainer, recommendReasonEt, topView);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
