/*
 * Holds typed references to the views of the item_video_data_overview layout, so callers can fill
 * in counts and labels without repeating id lookups. An instance comes from inflate, which builds
 * the layout and passes its root to bind, or from calling bind on a view already inflated from
 * that layout. bind finds every required child by id in a fixed order and passes them all to the
 * constructor, together with the root cast to ConstraintLayout. All fields are final and set once
 * in the constructor, so binding a different view tree needs a new instance.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot without knowing
 * which layout it came from.
 */
public final class ItemVideoDataOverviewBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to ConstraintLayout, so a root
   * of another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final TextView dataOverviewTv;

  @NonNull
  public final TextView fansCountTv;

  @NonNull
  public final LinearLayout fansLl;

  @NonNull
  public final TextView increaseCollectTv;

  @NonNull
  public final TextView increaseCommentCountTv;

  @NonNull
  public final TextView increaseFansCountTv;

  @NonNull
  public final TextView increaseShareCountTv;

  @NonNull
  public final TextView increaseVideoPlayCountTv;

  @NonNull
  public final TextView increaseVoteTv;

  @NonNull
  public final LinearLayout shareCountLl;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final TextView updateTimeTv;

  @NonNull
  public final LinearLayout videoPlayCountLl;

  @NonNull
  public final TextView videoPlayCountTv;

  @NonNull
  public final LinearLayout voteLl;

  @NonNull
  public final TextView voteTv;

  public ItemVideoDataOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout collectLl, @NonNull TextView collectTv,
      @NonNull TextView commentCountTv, @NonNull LinearLayout commentLl,
      @NonNull TextView dataOverviewTv, @NonNull TextView fansCountTv,
      @NonNull LinearLayout fansLl, @NonNull TextView increaseCollectTv,
      @NonNull TextView increaseCommentCountTv, @NonNull TextView increaseFansCountTv,
      @NonNull TextView increaseShareCountTv, @NonNull TextView increaseVideoPlayCountTv,
      @NonNull TextView increaseVoteTv, @NonNull LinearLayout shareCountLl,
      @NonNull TextView shareCountTv, @NonNull TextView updateTimeTv,
      @NonNull LinearLayout videoPlayCountLl, @NonNull TextView videoPlayCountTv,
      @NonNull LinearLayout voteLl, @NonNull TextView voteTv) {
    this.rootView = rootView;
    this.collectLl = collectLl;
    this.collectTv = collectTv;
    this.commentCountTv = commentCountTv;
    this.commentLl = commentLl;
    this.dataOverviewTv = dataOverviewTv;
    this.fansCountTv = fansCountTv;
    this.fansLl = fansLl;
    this.increaseCollectTv = increaseCollectTv;
    this.increaseCommentCountTv = increaseCommentCountTv;
    this.increaseFansCountTv = increaseFansCountTv;
    this.increaseShareCountTv = increaseShareCountTv;
    this.increaseVideoPlayCountTv = increaseVideoPlayCountTv;
    this.increaseVoteTv = increaseVoteTv;
    this.shareCountLl = shareCountLl;
    this.shareCountTv = shareCountTv;
    this.updateTimeTv = updateTimeTv;
    this.videoPlayCountLl = videoPlayCountLl;
    this.videoPlayCountTv = videoPlayCountTv;
    this.voteLl = voteLl;
    this.voteTv = voteTv;
  }

  /**
   * Returns the very object bind was given, so getRoot() and the view passed to bind are the same
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflater has no container to resolve the root's XML
   * layout parameters against, and those parameters are not applied.
   */
  @NonNull
  public static ItemVideoDataOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemVideoDataOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent, while parent still supplies its layout parameters; attaching is then done by
    // hand, so root stays the view that bind expects.
    View root = inflater.inflate(R.layout.item_video_data_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so an id missing from the layout shows up here as
    // the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id in the order checked below; when
   * several are missing, only the earliest is reported, e.g. a layout lacking both commentLl and
   * voteLl reports commentLl.
   */
  @NonNull
  public static ItemVideoDataOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label shares the name missingId with the String declared after the block; Java keeps
    // labels in a separate namespace, so the two do not clash.
    missingId: {
      id = R.id.collectLl;
      // findChildViewById searches below rootView for the id; the result is typed by the
      // assignment, so a view of another class that carries this id fails with ClassCastException.
      LinearLayout collectLl = ViewBindings.findChildViewById(rootView, id);
      if (collectLl == null) {
        break missingId;
      }

      id = R.id.collectTv;
      TextView collectTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.commentLl;
      LinearLayout commentLl = ViewBindings.findChildViewById(rootView, id);
      if (commentLl == null) {
        break missingId;
      }

      id = R.id.dataOverviewTv;
      TextView dataOverviewTv = ViewBindings.findChildViewById(rootView, id);
      if (dataOverviewTv == null) {
        break missingId;
      }

      id = R.id.fansCountTv;
      TextView fansCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCountTv == null) {
        break missingId;
      }

      id = R.id.fansLl;
      LinearLayout fansLl = ViewBindings.findChildViewById(rootView, id);
      if (fansLl == null) {
        break missingId;
      }

      id = R.id.increaseCollectTv;
      TextView increaseCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (increaseCollectTv == null) {
        break missingId;
      }

      id = R.id.increaseCommentCountTv;
      TextView increaseCommentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (increaseCommentCountTv == null) {
        break missingId;
      }

      id = R.id.increaseFansCountTv;
      TextView increaseFansCountTv = ViewBindings.findChildViewById(rootView, id);
      if (increaseFansCountTv == null) {
        break missingId;
      }

      id = R.id.increaseShareCountTv;
      TextView increaseShareCountTv = ViewBindings.findChildViewById(rootView, id);
      if (increaseShareCountTv == null) {
        break missingId;
      }

      id = R.id.increaseVideoPlayCountTv;
      TextView increaseVideoPlayCountTv = ViewBindings.findChildViewById(rootView, id);
      if (increaseVideoPlayCountTv == null) {
        break missingId;
      }

      id = R.id.increaseVoteTv;
      TextView increaseVoteTv = ViewBindings.findChildViewById(rootView, id);
      if (increaseVoteTv == null) {
        break missingId;
      }

      id = R.id.shareCountLl;
      LinearLayout shareCountLl = ViewBindings.findChildViewById(rootView, id);
      if (shareCountLl == null) {
        break missingId;
      }

      id = R.id.shareCountTv;
      TextView shareCountTv = ViewBindings.findChildViewById(rootView, id);
      if (shareCountTv == null) {
        break missingId;
      }

      id = R.id.updateTimeTv;
      TextView updateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeTv == null) {
        break missingId;
      }

      id = R.id.videoPlayCountLl;
      LinearLayout videoPlayCountLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayCountLl == null) {
        break missingId;
      }

      id = R.id.videoPlayCountTv;
      TextView videoPlayCountTv = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayCountTv == null) {
        break missingId;
      }

      id = R.id.voteLl;
      LinearLayout voteLl = ViewBindings.findChildViewById(rootView, id);
      if (voteLl == null) {
        break missingId;
      }

      id = R.id.voteTv;
      TextView voteTv = ViewBindings.findChildViewById(rootView, id);
      if (voteTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the arguments must follow the
      // constructor's parameter order exactly, because swapping two TextViews still compiles and
      // silently binds the wrong views.
      return new ItemVideoDataOverviewBinding((ConstraintLayout) rootView, collectLl, collectTv,
          commentCountTv, commentLl, dataOverviewTv, fansCountTv, fansLl, increaseCollectTv,
          increaseCommentCountTv, increaseFansCountTv, increaseShareCountTv, increaseVideoPlayCountTv,
          increaseVoteTv, shareCountLl, shareCountTv, updateTimeTv, videoPlayCountLl,
          videoPlayCountTv, voteLl, voteTv);
    }
    // id still holds the value set just before the failing lookup, so getResourceName returns the
    // missing view's name in package:type/entry form, e.g. the entry voteTv when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type honest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
