/*
 * Wraps the home game collection card layout in one object that holds typed references to its root
 * and fourteen child views. Callers either inflate the layout through inflate, which passes the
 * new root on to bind, or call bind on a view tree they already have. bind looks up each required
 * child by id in a fixed order and builds the object only when all of them are found. Otherwise it
 * stops at the first absent view and throws, naming that id. The fields are final, so one binding
 * stays tied to one view tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.feature.view.GameIconView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeGameCollectionCardItemBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns. bind fills it by casting the view it was given,
   * so it is the top of the inflated tree rather than a child found by id.
   */
  @NotNull
  public final ConstraintLayout rootView;

  @NotNull
  public final ConstraintLayout content;

  @NotNull
  public final TextView countTv;

  @NotNull
  public final View cover;

  /**
   * The three icon views are separate fields named One, Two and Three. The constructor and bind
   * pass them in the order One, Three, Two, so keep that order when adding or moving arguments.
   */
  @NotNull
  public final GameIconView iconIvOne;

  @NotNull
  public final GameIconView iconIvThree;

  @NotNull
  public final GameIconView iconIvTwo;

  @NotNull
  public final SimpleDraweeView poster;

  @NotNull
  public final ConstraintLayout rightContainer;

  @NotNull
  public final ImageView stampIv;

  @NotNull
  public final TextView timeTv;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final LinearLayout userContainer;

  @NotNull
  public final SimpleDraweeView userIv;

  @NotNull
  public final TextView userTv;

  /**
   * Stores the views exactly as passed, without any lookup or checks. A caller that skips bind has
   * to supply views from a single tree on its own.
   */
  public HomeGameCollectionCardItemBinding(@NotNull ConstraintLayout rootView,
      @NotNull ConstraintLayout content, @NotNull TextView countTv, @NotNull View cover,
      @NotNull GameIconView iconIvOne, @NotNull GameIconView iconIvThree,
      @NotNull GameIconView iconIvTwo, @NotNull SimpleDraweeView poster,
      @NotNull ConstraintLayout rightContainer, @NotNull ImageView stampIv,
      @NotNull TextView timeTv, @NotNull TextView titleTv, @NotNull LinearLayout userContainer,
      @NotNull SimpleDraweeView userIv, @NotNull TextView userTv) {
    this.rootView = rootView;
    this.content = content;
    this.countTv = countTv;
    this.cover = cover;
    this.iconIvOne = iconIvOne;
    this.iconIvThree = iconIvThree;
    this.iconIvTwo = iconIvTwo;
    this.poster = poster;
    this.rightContainer = rightContainer;
    this.stampIv = stampIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.userContainer = userContainer;
    this.userIv = userIv;
    this.userTv = userTv;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static HomeGameCollectionCardItemBinding inflate(@NotNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static HomeGameCollectionCardItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the parent still shapes the
    // root's layout params while the add is done by hand below. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(com.gh.gamecenter.res.R.layout.home_game_collection_card_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static HomeGameCollectionCardItemBinding bind(@NotNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported below.
    int id;
    // Each lookup first stores its id and then breaks out of this labeled block if the result is
    // null. Reaching the return means every view was found. Any break falls through to the throw,
    // where id names the first missing view in this order.
    missingId: {
      // The content id is read from the com.gh.gamecenter R class, while every later id here comes
      // from com.gh.gamecenter.res.R.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.iconIvOne;
      GameIconView iconIvOne = ViewBindings.findChildViewById(rootView, id);
      if (iconIvOne == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.iconIvThree;
      GameIconView iconIvThree = ViewBindings.findChildViewById(rootView, id);
      if (iconIvThree == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.iconIvTwo;
      GameIconView iconIvTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconIvTwo == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.poster;
      SimpleDraweeView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.rightContainer;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.stampIv;
      ImageView stampIv = ViewBindings.findChildViewById(rootView, id);
      if (stampIv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.userContainer;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.userIv;
      SimpleDraweeView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.res.R.id.userTv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // fails here with ClassCastException instead of the missing-view error.
      return new HomeGameCollectionCardItemBinding((ConstraintLayout) rootView, content, countTv,
          cover, iconIvOne, iconIvThree, iconIvTwo, poster, rightContainer, stampIv, timeTv,
          titleTv, userContainer, userIv, userTv);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, which makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
