/*
 * Binds the dialog_download layout, the largest in this set. Its FrameLayout root holds a back
 * image, two RecyclerViews for collections and content, two RelativeLayout containers, a download
 * notice, two plain Views for drag closing and a handle, an other-version button and a title.
 * inflate creates the tree, and bind resolves all ten children in a fixed order, returning a
 * binding only if none is missing. The fields are final and public, so callers reach each view
 * straight from the binding.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * collectionList and contentList are both RecyclerViews, told apart only by their ids
   * collection_list and content_list.
   */
  @NonNull
  public final RecyclerView collectionList;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RelativeLayout contentListContainer;

  @NonNull
  public final TextView downloadNotice;

  /**
   * dragClose and handleView are held as plain View because bind casts neither of them.
   */
  @NonNull
  public final View dragClose;

  @NonNull
  public final View handleView;

  @NonNull
  public final TextView otherVersionButton;

  @NonNull
  public final RelativeLayout otherVersionButtonContainer;

  @NonNull
  public final TextView title;

  /**
   * Takes eleven views in the order bind passes them; a caller building this directly must keep
   * that order, because neighbouring parameters share types.
   */
  public DialogDownloadBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView collectionList, @NonNull RecyclerView contentList,
      @NonNull RelativeLayout contentListContainer, @NonNull TextView downloadNotice,
      @NonNull View dragClose, @NonNull View handleView, @NonNull TextView otherVersionButton,
      @NonNull RelativeLayout otherVersionButtonContainer, @NonNull TextView title) {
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
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is needed only when attachToParent is true, for addView below.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in sequence, and each assigns id first so that a break carries the failing
    // id to the error below.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.collection_list;
      RecyclerView collectionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (collectionList == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.content_list_container;
      // content_list_container is looked up independently of content_list; bind does not check
      // that one contains the other.
      RelativeLayout contentListContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentListContainer == null) {
        break missingId;
      }

      id = R.id.download_notice;
      TextView downloadNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadNotice == null) {
        break missingId;
      }

      id = R.id.drag_close;
      View dragClose = ViewBindings.findChildViewById(rootView, id);
      if (dragClose == null) {
        break missingId;
      }

      id = R.id.handleView;
      View handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.other_version_button;
      TextView otherVersionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherVersionButton == null) {
        break missingId;
      }

      id = R.id.other_version_button_container;
      RelativeLayout otherVersionButtonContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherVersionButtonContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached after all ten children were found; the FrameLayout cast of the root throws
      // ClassCastException if the root has another type.
      return new DialogDownloadBinding((FrameLayout) rootView, back, collectionList, contentList,
          contentListContainer, downloadNotice, dragClose, handleView, otherVersionButton,
          otherVersionButtonContainer, title);
    }
    // If both handleView and title are missing, handleView is reported, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
