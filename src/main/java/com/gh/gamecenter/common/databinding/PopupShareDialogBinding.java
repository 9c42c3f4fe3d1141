/*
 * Binds the popup_share_dialog layout: a FrameLayout root with five LinearLayout share-target
 * rows, a shareToTv label and a share_type_container LinearLayout. bind resolves seven ids in a
 * fixed order and passes the views to the constructor positionally. The field names reorder the
 * words of the ids, so item_* ids land in fields ending in Item, while share_type_container
 * becomes shareTypeContainer. from and inflate produce the view tree and always route it through
 * bind.
 */
package com.gh.gamecenter.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class PopupShareDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout qqItem;

  @NonNull
  public final LinearLayout qqZoneItem;

  @NonNull
  public final LinearLayout wechatItem;

  @NonNull
  public final LinearLayout wechatMomentsItem;

  @NonNull
  public final LinearLayout weiboItem;

  @NonNull
  public final TextView shareToTv;

  @NonNull
  public final LinearLayout shareTypeContainer;

  /**
   * There are seven positional arguments, five of them the same LinearLayout type. Passing rows in
   * a different order still compiles but binds each field to the wrong row.
   */
  public PopupShareDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemQq,
      @NonNull LinearLayout itemQqZone, @NonNull LinearLayout itemWechat,
      @NonNull LinearLayout itemWechatMoments, @NonNull LinearLayout itemWeibo,
      @NonNull TextView shareToTv, @NonNull LinearLayout shareTypeContainer) {
    this.rootView = rootView;
    this.qqItem = itemQq;
    this.qqZoneItem = itemQqZone;
    this.wechatItem = itemWechat;
    this.wechatMomentsItem = itemWechatMoments;
    this.weiboItem = itemWeibo;
    this.shareToTv = shareToTv;
    this.shareTypeContainer = shareTypeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still held in id.
    int id;
    // Lookups follow the constructor order, and the reported id is the first missing one. For
    // example, if only share_type_container is absent, six views are found first and the message
    // names share_type_container.
    missingId: {
      id = R.id.item_qq;
      LinearLayout itemQq = ViewBindings.findChildViewById(rootView, id);
      if (itemQq == null) {
        break missingId;
      }

      id = R.id.item_qq_zone;
      LinearLayout itemQqZone = ViewBindings.findChildViewById(rootView, id);
      if (itemQqZone == null) {
        break missingId;
      }

      id = R.id.item_wechat;
      LinearLayout itemWechat = ViewBindings.findChildViewById(rootView, id);
      if (itemWechat == null) {
        break missingId;
      }

      id = R.id.item_wechat_moments;
      LinearLayout itemWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (itemWechatMoments == null) {
        break missingId;
      }

      id = R.id.item_weibo;
      LinearLayout itemWeibo = ViewBindings.findChildViewById(rootView, id);
      if (itemWeibo == null) {
        break missingId;
      }

      id = R.id.shareToTv;
      TextView shareToTv = ViewBindings.findChildViewById(rootView, id);
      if (shareToTv == null) {
        break missingId;
      }

      id = R.id.share_type_container;
      LinearLayout shareTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareTypeContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException after all seven
      // lookups succeed.
      return new PopupShareDialogBinding((FrameLayout) rootView, itemQq, itemQqZone, itemWechat,
          itemWechatMoments, itemWeibo, shareToTv, shareTypeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupShareDialogBinding from(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, the returned root is the inflated FrameLayout.
    // Attaching it afterwards with addView keeps that, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
