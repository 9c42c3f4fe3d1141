/*
 * Binds the activity_game_collection_edit layout to thirty typed fields, among them two EditTexts,
 * a FlexboxLayout, a SimpleDraweeView, a CheckBox, a RecyclerView and an included toolbar. Every
 * instance is created through bind, whether from inflate or from a view that is already inflated.
 * bind looks up twenty-nine ids in the order the fields are declared and stops at the first one
 * that is absent, reporting its resource name in a NullPointerException. One of those ids points
 * at an included layout, which is wrapped in its own ReuseToolbarBinding instead of being stored
 * as a raw view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.feature.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;
import com.gh.gamecenter.common.view.ScrimAwareCollapsingToolbarLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGameCollectionEditBinding implements ViewBinding {
  /**
   * Root of the layout; each other field holds a view that bind found under this root.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields typed as plain View, such as the dividers and placeholderView, accept whatever widget
   * class the layout uses for those ids; for them only presence is checked.
   */
  @NonNull
  public final View activityDivider;

  @NonNull
  public final TextView activityTipTv;

  @NonNull
  public final TextView activityTv;

  @NonNull
  public final TextView addGamesButton;

  @NonNull
  public final TextView addGamesTv;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView changePosterBtn;

  @NonNull
  public final LinearLayout chooseActivityContainer;

  @NonNull
  public final LinearLayout chooseLabelContainer;

  @NonNull
  public final ScrimAwareCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final EditText gameCollectionIntroduceEt;

  @NonNull
  public final FlexboxLayout gameCollectionTagsContainer;

  @NonNull
  public final EditText gameCollectionTitleEt;

  @NonNull
  public final TextView gameCountTv;

  @NonNull
  public final RecyclerView gamesRv;

  @NonNull
  public final View introduceDivider;

  @NonNull
  public final TextView introduceSizeTv;

  @NonNull
  public final View labelDivider;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView normsLinkTv;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final SimpleDraweeView posterView;

  /**
   * Holds a binding for the included toolbar layout, not the include's root view; that layout's
   * own views are reached through this object.
   */
  @NonNull
  public final ReuseToolbarBinding reuseToolbar;

  @NonNull
  public final CheckBox selfOnlyCb;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final LinearLayout uploadPictureBtn;

  @NonNull
  public final TextView uploadPictureTv;

  /**
   * Takes the views that bind has already found. The constructor does no lookups or null checks of
   * its own, so a direct caller must supply every view itself.
   */
  public ActivityGameCollectionEditBinding(@NonNull LinearLayout rootView,
      @NonNull View activityDivider, @NonNull TextView activityTipTv, @NonNull TextView activityTv,
      @NonNull TextView addGamesButton, @NonNull TextView addGamesTv, @NonNull AppBarLayout appbar,
      @NonNull TextView changePosterBtn, @NonNull LinearLayout chooseActivityContainer,
      @NonNull LinearLayout chooseLabelContainer,
      @NonNull ScrimAwareCollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView deleteBtn,
      @NonNull EditText gameCollectionIntroduceEt,
      @NonNull FlexboxLayout gameCollectionTagsContainer, @NonNull EditText gameCollectionTitleEt,
      @NonNull TextView gameCountTv, @NonNull RecyclerView gamesRv, @NonNull View introduceDivider,
      @NonNull TextView introduceSizeTv, @NonNull View labelDivider, @NonNull TextView labelTv,
      @NonNull TextView normsLinkTv, @NonNull View placeholderView,
      @NonNull SimpleDraweeView posterView, @NonNull ReuseToolbarBinding reuseToolbar,
      @NonNull CheckBox selfOnlyCb, @NonNull View titleDivider,
      @NonNull LinearLayout uploadPictureBtn, @NonNull TextView uploadPictureTv) {
    this.rootView = rootView;
    this.activityDivider = activityDivider;
    this.activityTipTv = activityTipTv;
    this.activityTv = activityTv;
    this.addGamesButton = addGamesButton;
    this.addGamesTv = addGamesTv;
    this.appbar = appbar;
    this.changePosterBtn = changePosterBtn;
    this.chooseActivityContainer = chooseActivityContainer;
    this.chooseLabelContainer = chooseLabelContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.deleteBtn = deleteBtn;
    this.gameCollectionIntroduceEt = gameCollectionIntroduceEt;
    this.gameCollectionTagsContainer = gameCollectionTagsContainer;
    this.gameCollectionTitleEt = gameCollectionTitleEt;
    this.gameCountTv = gameCountTv;
    this.gamesRv = gamesRv;
    this.introduceDivider = introduceDivider;
    this.introduceSizeTv = introduceSizeTv;
    this.labelDivider = labelDivider;
    this.labelTv = labelTv;
    this.normsLinkTv = normsLinkTv;
    this.placeholderView = placeholderView;
    this.posterView = posterView;
    this.reuseToolbar = reuseToolbar;
    this.selfOnlyCb = selfOnlyCb;
    this.titleDivider = titleDivider;
    this.uploadPictureBtn = uploadPictureBtn;
    this.uploadPictureTv = uploadPictureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument, so this is the same object that
    // was passed to bind or produced by inflate.
    return rootView;
  }

  @NonNull
  public static ActivityGameCollectionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCollectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from that
    // parent while returning the root itself. addView then attaches it only when asked, and a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_game_collection_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCollectionEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block stands in for a chain of nested ifs: break jumps straight to the error
    // path below and skips the return, while a full pass returns from inside the block.
    missingId: {
      // id is updated before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.activityDivider;
      View activityDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityDivider == null) {
        break missingId;
      }

      id = R.id.activityTipTv;
      TextView activityTipTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTipTv == null) {
        break missingId;
      }

      id = R.id.activityTv;
      TextView activityTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTv == null) {
        break missingId;
      }

      id = R.id.addGamesButton;
      TextView addGamesButton = ViewBindings.findChildViewById(rootView, id);
      if (addGamesButton == null) {
        break missingId;
      }

      id = R.id.addGamesTv;
      TextView addGamesTv = ViewBindings.findChildViewById(rootView, id);
      if (addGamesTv == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.changePosterBtn;
      TextView changePosterBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePosterBtn == null) {
        break missingId;
      }

      id = R.id.chooseActivityContainer;
      LinearLayout chooseActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseActivityContainer == null) {
        break missingId;
      }

      id = R.id.chooseLabelContainer;
      LinearLayout chooseLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseLabelContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      // The lookup's generic result is cast to the declared type on assignment. A view of another
      // class under this id therefore throws ClassCastException rather than reaching the
      // missing-id path.
      ScrimAwareCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.gameCollectionIntroduceEt;
      EditText gameCollectionIntroduceEt = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionIntroduceEt == null) {
        break missingId;
      }

      id = R.id.gameCollectionTagsContainer;
      FlexboxLayout gameCollectionTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionTagsContainer == null) {
        break missingId;
      }

      id = R.id.gameCollectionTitleEt;
      EditText gameCollectionTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (gameCollectionTitleEt == null) {
        break missingId;
      }

      id = R.id.gameCountTv;
      TextView gameCountTv = ViewBindings.findChildViewById(rootView, id);
      if (gameCountTv == null) {
        break missingId;
      }

      id = R.id.gamesRv;
      RecyclerView gamesRv = ViewBindings.findChildViewById(rootView, id);
      if (gamesRv == null) {
        break missingId;
      }

      id = R.id.introduceDivider;
      View introduceDivider = ViewBindings.findChildViewById(rootView, id);
      if (introduceDivider == null) {
        break missingId;
      }

      id = R.id.introduceSizeTv;
      TextView introduceSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceSizeTv == null) {
        break missingId;
      }

      id = R.id.labelDivider;
      View labelDivider = ViewBindings.findChildViewById(rootView, id);
      if (labelDivider == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.normsLinkTv;
      TextView normsLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (normsLinkTv == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.posterView;
      SimpleDraweeView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.reuseToolbar;
      // The include is fetched as a plain View because its children are bound separately. A
      // missing include is reported with the reuseToolbar id, like any other view.
      View reuseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (reuseToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside ReuseToolbarBinding.bind surfaces
      // before selfOnlyCb and the later ids are checked.
      ReuseToolbarBinding binding_reuseToolbar = ReuseToolbarBinding.bind(reuseToolbar);

      id = R.id.selfOnlyCb;
      CheckBox selfOnlyCb = ViewBindings.findChildViewById(rootView, id);
      if (selfOnlyCb == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.uploadPictureBtn;
      LinearLayout uploadPictureBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadPictureBtn == null) {
        break missingId;
      }

      id = R.id.uploadPictureTv;
      TextView uploadPictureTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPictureTv == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups have succeeded; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityGameCollectionEditBinding((LinearLayout) rootView, activityDivider,
          activityTipTv, activityTv, addGamesButton, addGamesTv, appbar, changePosterBtn,
          chooseActivityContainer, chooseLabelContainer, collapsingToolbar, coordinator, deleteBtn,
          gameCollectionIntroduceEt, gameCollectionTagsContainer, gameCollectionTitleEt,
          gameCountTv, gamesRv, introduceDivider, introduceSizeTv, labelDivider, labelTv,
          normsLinkTv, placeholderView, posterView, binding_reuseToolbar, selfOnlyCb, titleDivider,
          uploadPictureBtn, uploadPictureTv);
    }
    // For example, if only uploadPictureTv is missing, twenty-eight lookups pass, id is left at
    // R.id.uploadPictureTv, and the name ends in :id/uploadPictureTv.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name rather than the numeric id, so the message shows
    // which layout entry is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
