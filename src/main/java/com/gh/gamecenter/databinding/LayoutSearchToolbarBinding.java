/*
 * Wraps the search toolbar layout: a root ConstraintLayout, fourteen children found by id, and the
 * root exposed a second time as homeActionbar. The inflate overloads build the tree from
 * layout_search_toolbar and pass it to bind. bind looks up the children in a fixed order and
 * throws at the first absent one, naming its id. The resulting binding gives callers typed access
 * to the tip text, download, search, message and teenager model views, and the unread hint,
 * without further lookups.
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

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSearchToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTipText;

  @NonNull
  public final ImageView actionbarDownloadIcon;

  @NonNull
  public final ImageView actionbarSearchIcon;

  @NonNull
  public final ImageView actionbarMessageIcon;

  /**
   * Holds actionbar_notification. It is looked up independently of actionbarMessageIcon and
   * messageUnreadHintText, so the binding itself does not tie these views to one another.
   */
  @NonNull
  public final RelativeLayout actionbarNotificationLayout;

  @NonNull
  public final RelativeLayout actionbarDownloadLayout;

  @NonNull
  public final TextView actionbarSearchInputText;

  @NonNull
  public final ImageView actionbarSearchRightIcon;

  @NonNull
  public final RelativeLayout actionbarSearchLayout;

  @NonNull
  public final LinearLayout actionbarTeenagerModelLayout;

  @NonNull
  public final ImageView actionbarTeenagerModelIcon;

  @NonNull
  public final TextView actionbarTeenagerModelText;

  /**
   * Same object as rootView. bind fills it by casting the root instead of searching, so no lookup
   * can fail for it.
   */
  @NonNull
  public final ConstraintLayout homeActionbar;

  @NonNull
  public final TextView messageUnreadHintText;

  @NonNull
  public final View searchRightBg;

  /**
   * The parameters keep the layout id names and are stored under renamed fields. For example,
   * actionbarRlDownload becomes actionbarDownloadLayout, actionbarSearchRl becomes
   * actionbarSearchLayout, and messageUnreadHint becomes messageUnreadHintText.
   */
  public LayoutSearchToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionTip, @NonNull ImageView actionbarDownload,
      @NonNull ImageView actionbarIvSearch, @NonNull ImageView actionbarMessage,
      @NonNull RelativeLayout actionbarNotification, @NonNull RelativeLayout actionbarRlDownload,
      @NonNull TextView actionbarSearchInput, @NonNull ImageView actionbarSearchRight,
      @NonNull RelativeLayout actionbarSearchRl,
      @NonNull LinearLayout actionbarTeenagerModel, @NonNull ImageView actionbarTeenagerModelIv,
      @NonNull TextView actionbarTeenagerModelTv, @NonNull ConstraintLayout homeActionbar,
      @NonNull TextView messageUnreadHint, @NonNull View searchRightBg) {
    this.rootView = rootView;
    this.actionTipText = actionTip;
    this.actionbarDownloadIcon = actionbarDownload;
    this.actionbarSearchIcon = actionbarIvSearch;
    this.actionbarMessageIcon = actionbarMessage;
    this.actionbarNotificationLayout = actionbarNotification;
    this.actionbarDownloadLayout = actionbarRlDownload;
    this.actionbarSearchInputText = actionbarSearchInput;
    this.actionbarSearchRightIcon = actionbarSearchRight;
    this.actionbarSearchLayout = actionbarSearchRl;
    this.actionbarTeenagerModelLayout = actionbarTeenagerModel;
    this.actionbarTeenagerModelIcon = actionbarTeenagerModelIv;
    this.actionbarTeenagerModelText = actionbarTeenagerModelTv;
    this.homeActionbar = homeActionbar;
    this.messageUnreadHintText = messageUnreadHint;
    this.searchRightBg = searchRightBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchToolbarBinding bind(@NonNull View rootView) {
    // Set just before each lookup. Read after the block only on the break path, where it names the
    // child that was absent.
    int id;
    // The required children are looked up in order; the first missing one stops the search and
    // is reported by id.
    missingId: {
      id = R.id.action_tip;
      TextView actionTip = ViewBindings.findChildViewById(rootView, id);
      if (actionTip == null) {
        break missingId;
      }

      id = R.id.actionbar_download;
      ImageView actionbarDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDownload == null) {
        break missingId;
      }

      id = R.id.actionbar_iv_search;
      ImageView actionbarIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionbarIvSearch == null) {
        break missingId;
      }

      id = R.id.actionbar_message;
      ImageView actionbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (actionbarMessage == null) {
        break missingId;
      }

      id = R.id.actionbar_notification;
      RelativeLayout actionbarNotification = ViewBindings.findChildViewById(rootView, id);
      if (actionbarNotification == null) {
        break missingId;
      }

      id = R.id.actionbar_rl_download;
      RelativeLayout actionbarRlDownload = ViewBindings.findChildViewById(rootView, id);
      if (actionbarRlDownload == null) {
        break missingId;
      }

      id = R.id.actionbar_search_input;
      TextView actionbarSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearchInput == null) {
        break missingId;
      }

      id = R.id.actionbar_search_right;
      ImageView actionbarSearchRight = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearchRight == null) {
        break missingId;
      }

      id = R.id.actionbar_search_rl;
      RelativeLayout actionbarSearchRl = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSearchRl == null) {
        break missingId;
      }

      // The teenager model layout, icon and text are three separate required lookups. A layout
      // that keeps the container but drops the icon still fails, reporting
      // actionbar_teenager_model_iv.
      id = R.id.actionbar_teenager_model;
      LinearLayout actionbarTeenagerModel = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTeenagerModel == null) {
        break missingId;
      }

      id = R.id.actionbar_teenager_model_iv;
      ImageView actionbarTeenagerModelIv = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTeenagerModelIv == null) {
        break missingId;
      }

      id = R.id.actionbar_teenager_model_tv;
      TextView actionbarTeenagerModelTv = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTeenagerModelTv == null) {
        break missingId;
      }

      // The root is reused here rather than searched for. This step does not change id, so a
      // failure in the next two lookups still reports message_unread_hint or search_right_bg.
      ConstraintLayout homeActionbar = (ConstraintLayout) rootView;

      id = R.id.message_unread_hint;
      TextView messageUnreadHint = ViewBindings.findChildViewById(rootView, id);
      if (messageUnreadHint == null) {
        break missingId;
      }

      id = R.id.search_right_bg;
      View searchRightBg = ViewBindings.findChildViewById(rootView, id);
      if (searchRightBg == null) {
        break missingId;
      }

      // Casting the root a second time yields the same object as homeActionbar. A root that is not
      // a ConstraintLayout would already have thrown ClassCastException at the earlier cast.
      return new LayoutSearchToolbarBinding((ConstraintLayout) rootView, actionTip, actionbarDownload,
          actionbarIvSearch, actionbarMessage, actionbarNotification, actionbarRlDownload,
          actionbarSearchInput, actionbarSearchRight, actionbarSearchRl, actionbarTeenagerModel,
          actionbarTeenagerModelIv, actionbarTeenagerModelTv, homeActionbar, messageUnreadHint,
          searchRightBg);
    }
    // Builds the exception text from the package:type/entry name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
