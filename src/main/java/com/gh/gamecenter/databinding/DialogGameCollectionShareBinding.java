/*
 * Binds the dialog_game_collection_share layout: a root FrameLayout and fifteen required children,
 * kept as final fields. The children are a ConstraintLayout, two TextViews, three plain Views and
 * nine LinearLayouts. inflate builds the tree and passes the root to bind. bind resolves the
 * fifteen ids one after another and calls the constructor only when all are found. The first
 * absent id stops binding with a NullPointerException naming that view, so a returned binding has
 * every field set and getRoot gives the FrameLayout under which they were found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameCollectionShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * Typed as ConstraintLayout, so the view with the container id must be a ConstraintLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * copyItem, qqItem, qqZoneItem, smsItem, wechatItem, wechatMomentsItem and weiboItem are all
   * typed as LinearLayout, so each of those ids must resolve to a LinearLayout in the layout.
   */
  @NonNull
  public final LinearLayout copyItem;

  /**
   * dividerLine1, dragClose and handleView are plain View fields, so any view class may carry
   * those ids, but callers get only View methods without a cast.
   */
  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dragClose;

  @NonNull
  public final View handleView;

  @NonNull
  public final LinearLayout qqItem;

  @NonNull
  public final LinearLayout qqZoneItem;

  /**
   * shareContainerOne and shareContainerTwo are separate required LinearLayouts; each is checked
   * on its own, and either one missing fails the whole bind.
   */
  @NonNull
  public final LinearLayout shareContainerOne;

  @NonNull
  public final LinearLayout shareContainerTwo;

  @NonNull
  public final LinearLayout smsItem;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout wechatItem;

  @NonNull
  public final LinearLayout wechatMomentsItem;

  @NonNull
  public final LinearLayout weiboItem;

  /**
   * Takes all sixteen references in the same order as the fields and assigns them without checks;
   * bind is the path that ensures none is null.
   */
  public DialogGameCollectionShareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelTv, @NonNull ConstraintLayout container,
      @NonNull LinearLayout copyItem, @NonNull View dividerLine1, @NonNull View dragClose,
      @NonNull View handleView, @NonNull LinearLayout qqItem, @NonNull LinearLayout qqZoneItem,
      @NonNull LinearLayout shareContainerOne, @NonNull LinearLayout shareContainerTwo,
      @NonNull LinearLayout smsItem, @NonNull TextView titleTv, @NonNull LinearLayout wechatItem,
      @NonNull LinearLayout wechatMomentsItem, @NonNull LinearLayout weiboItem) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.container = container;
    this.copyItem = copyItem;
    this.dividerLine1 = dividerLine1;
    this.dragClose = dragClose;
    this.handleView = handleView;
    this.qqItem = qqItem;
    this.qqZoneItem = qqZoneItem;
    this.shareContainerOne = shareContainerOne;
    this.shareContainerTwo = shareContainerTwo;
    this.smsItem = smsItem;
    this.titleTv = titleTv;
    this.wechatItem = wechatItem;
    this.wechatMomentsItem = wechatMomentsItem;
    this.weiboItem = weiboItem;
  }

  /**
   * Returns the FrameLayout passed in, the same view that bind searched for all fifteen children.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no LayoutParams are generated for the root; they apply only once the
   * caller adds the root to a container.
   */
  @NonNull
  public static DialogGameCollectionShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameCollectionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides LayoutParams; the following step
    // attaches by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_game_collection_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameCollectionShareBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Before each lookup, id is set to the id being sought; after a break it still names the
      // failing view, not the last one that succeeded.
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.copyItem;
      LinearLayout copyItem = ViewBindings.findChildViewById(rootView, id);
      if (copyItem == null) {
        break missingId;
      }

      // Lookups run in the written order, so with divider_line_1 and weiboItem both absent, only
      // divider_line_1 is reported because it is checked earlier.
      id = R.id.divider_line_1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.drag_close;
      View dragClose = ViewBindings.findChildViewById(rootView, id);
      if (dragClose == null) {
        break missingId;
      }

      id = R.id.handle_view;
      View handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.qqItem;
      LinearLayout qqItem = ViewBindings.findChildViewById(rootView, id);
      if (qqItem == null) {
        break missingId;
      }

      id = R.id.qqZoneItem;
      LinearLayout qqZoneItem = ViewBindings.findChildViewById(rootView, id);
      if (qqZoneItem == null) {
        break missingId;
      }

      id = R.id.shareContainerOne;
      LinearLayout shareContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (shareContainerOne == null) {
        break missingId;
      }

      id = R.id.shareContainerTwo;
      LinearLayout shareContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (shareContainerTwo == null) {
        break missingId;
      }

      id = R.id.smsItem;
      LinearLayout smsItem = ViewBindings.findChildViewById(rootView, id);
      if (smsItem == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wechatItem;
      LinearLayout wechatItem = ViewBindings.findChildViewById(rootView, id);
      if (wechatItem == null) {
        break missingId;
      }

      id = R.id.wechatMomentsItem;
      LinearLayout wechatMomentsItem = ViewBindings.findChildViewById(rootView, id);
      if (wechatMomentsItem == null) {
        break missingId;
      }

      // weiboItem is the last check; passing it means all fifteen children were found and
      // construction follows.
      id = R.id.weiboItem;
      LinearLayout weiboItem = ViewBindings.findChildViewById(rootView, id);
      if (weiboItem == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; a different root class throws
      // ClassCastException even when every child exists.
      return new DialogGameCollectionShareBinding((FrameLayout) rootView, cancelTv, container,
          copyItem, dividerLine1, dragClose, handleView, qqItem, qqZoneItem, shareContainerOne,
          shareContainerTwo, smsItem, titleTv, wechatItem, wechatMomentsItem, weiboItem);
    }
    // Reached only through a break; getResourceName converts the int id into its
    // package:type/entry name, so the message shows a name such as the smsItem entry instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
