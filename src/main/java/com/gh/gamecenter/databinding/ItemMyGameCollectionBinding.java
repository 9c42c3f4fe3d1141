/*
 * Gives typed, final references to the root ConstraintLayout of the item_my_game_collection layout
 * and nine views inside it: two TextViews, three RelativeLayouts, a LinearLayout, a FlexboxLayout,
 * a Fresco SimpleDraweeView and an ImageView. Construction runs through inflate, which builds the
 * tree and calls bind. bind resolves all nine ids in a fixed order and throws on the first that is
 * absent, so an instance returned from bind never holds a null field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.google.android.flexbox.FlexboxLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyGameCollectionBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final LinearLayout actionContainer;

  @NotNull
  public final TextView createTimeTv;

  @NotNull
  public final RelativeLayout deleteBtn;

  @NotNull
  public final RelativeLayout editBtn;

  @NotNull
  public final TextView gameCollectionNameTv;

  @NotNull
  public final FlexboxLayout gameCollectionTagsContainer;

  @NotNull
  public final SimpleDraweeView posterView;

  @NotNull
  public final RelativeLayout publishBtn;

  @NotNull
  public final ImageView statusView;

  /**
   * Only stores the references and checks nothing, so callers using it directly instead of bind
   * get no assurance that the views belong to rootView's tree.
   */
  public ItemMyGameCollectionBinding(@NotNull ConstraintLayout rootView,
      @NotNull LinearLayout actionContainer, @NotNull TextView createTimeTv,
      @NotNull RelativeLayout deleteBtn, @NotNull RelativeLayout editBtn,
      @NotNull TextView gameCollectionNameTv,
      @NotNull FlexboxLayout gameCollectionTagsContainer, @NotNull SimpleDraweeView posterView,
      @NotNull RelativeLayout publishBtn, @NotNull ImageView statusView) {
    this.root = rootView;
    this.actionContainer = actionContainer;
    this.createTimeTv = createTimeTv;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.gameCollectionNameTv = gameCollectionNameTv;
    this.gameCollectionTagsContainer = gameCollectionTagsContainer;
    this.posterView = posterView;
    this.publishBtn = publishBtn;
    this.statusView = statusView;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static ItemMyGameCollectionBinding inflate(@NotNull LayoutInflater inflater) {
    // Convenience form for callers without a container: the root is neither given parent layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ItemMyGameCollectionBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. When attachToParent is true the root is added by hand below, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_my_game_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ItemMyGameCollectionBinding bind(@NotNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks here with id still set to the view it sought, so
    // control skips the constructor and reaches the throw below. With nine views, if the first
    // eight are found and statusView is not, the message names statusView.
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.createTimeTv;
      TextView createTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      RelativeLayout deleteBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editBtn;
      RelativeLayout editBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.gameCollectionNameTv;
      TextView gameCollectionNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionNameTv == null) {
        break missingId;
      }

      id = R.id.gameCollectionTagsContainer;
      // The lookup result is cast to the declared type. A view with this id but of another class
      // throws ClassCastException rather than the missing-view error.
      FlexboxLayout gameCollectionTagsContainer =
          (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionTagsContainer == null) {
        break missingId;
      }

      id = R.id.posterView;
      SimpleDraweeView posterView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.publishBtn;
      RelativeLayout publishBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publishBtn == null) {
        break missingId;
      }

      id = R.id.statusView;
      ImageView statusView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new ItemMyGameCollectionBinding((ConstraintLayout) rootView, actionContainer,
          createTimeTv, deleteBtn, editBtn, gameCollectionNameTv, gameCollectionTagsContainer,
          posterView, publishBtn, statusView);
    }
    // getResourceName converts the numeric id into its resource name so the NullPointerException
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
