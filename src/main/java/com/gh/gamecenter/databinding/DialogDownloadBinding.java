package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * View binding for dialog_download with a FrameLayout root and ten required children, including
 * two separate RecyclerViews.
 */
public final class DialogDownloadBinding implements c_2 {
  @m0_2
  public final FrameLayout rootView;

  @m0_2
  public final ImageView back;

  @m0_2
  public final RecyclerView collectionList;

  @m0_2
  public final RecyclerView contentList;

  @m0_2
  public final RelativeLayout contentListContainer;

  @m0_2
  public final TextView downloadNotice;

  @m0_2
  public final View dragClose;

  @m0_2
  public final View handleView;

  @m0_2
  public final TextView otherVersionButton;

  @m0_2
  public final RelativeLayout otherVersionButtonContainer;

  @m0_2
  public final TextView title;

  public DialogDownloadBinding(@m0_2 FrameLayout rootView, @m0_2 ImageView back,
      @m0_2 RecyclerView collectionList, @m0_2 RecyclerView contentList,
      @m0_2 RelativeLayout contentListContainer, @m0_2 TextView downloadNotice,
      @m0_2 View dragClose, @m0_2 View handleView, @m0_2 TextView otherVersionButton,
      @m0_2 RelativeLayout otherVersionButtonContainer, @m0_2 TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.collectionList = collectionList;
    this.contentList = contentList;
    this.contentListContainer = contentListContainer;
    this.downloadNotice = downloadNotice;
    this.dragClose = dragClose;
    this.handleView = handleView;
    this.otherVersionButton = otherVersionButton;
    this.otherVersionButtonContainer = otherVersionButtonContainer;
    this.title = title;
  }

  @Override
  @m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogDownloadBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogDownloadBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached manually, so the binding root is never the parent.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogDownloadBinding bind(@m0_2 View rootView) {
    int id;
    // Ten lookups in field order; the first null breaks out with id set to that view's ID, so
    // later views are not checked.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) d_2.a(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.collection_list;
      RecyclerView collectionList = (RecyclerView) d_2.a(rootView, id);
      if (collectionList == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = (RecyclerView) d_2.a(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.content_list_container;
      RelativeLayout contentListContainer = (RelativeLayout) d_2.a(rootView, id);
      if (contentListContainer == null) {
        break missingId;
      }

      id = R.id.download_notice;
      TextView downloadNotice = (TextView) d_2.a(rootView, id);
      if (downloadNotice == null) {
        break missingId;
      }

      id = R.id.drag_close;
      // dragClose and handleView are kept as plain View, so any widget class works under these
      // IDs.
      View dragClose = d_2.a(rootView, id);
      if (dragClose == null) {
        break missingId;
      }

      id = R.id.handleView;
      View handleView = d_2.a(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.other_version_button;
      TextView otherVersionButton = (TextView) d_2.a(rootView, id);
      if (otherVersionButton == null) {
        break missingId;
      }

      id = R.id.other_version_button_container;
      RelativeLayout otherVersionButtonContainer = (RelativeLayout) d_2.a(rootView, id);
      if (otherVersionButtonContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) d_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new DialogDownloadBinding((FrameLayout) rootView, back, collectionList, contentList,
          contentListContainer, downloadNotice, dragClose, handleView, otherVersionButton,
          otherVersionButtonContainer, title);
    }
    // Resolves the first missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
