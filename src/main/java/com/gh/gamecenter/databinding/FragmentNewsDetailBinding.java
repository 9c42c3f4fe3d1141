/*
 * Maps the fragment_news_detail layout to typed fields for its comment area, bottom bar, download
 * controls, list and skeleton container, all of them required. Callers either inflate the layout
 * through the inflate overloads or pass an existing root to bind, and both paths end in bind. bind
 * looks up twelve ids in a fixed order under the root and returns a binding only when every one
 * resolves. A missing view stops the lookups at once and raises an error naming that view's
 * resource, so a layout edit that drops or renames one of these ids fails on the first bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.DownloadButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewsDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout, and the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final ConstraintLayout detailLlBottom;

  /**
   * Typed as DownloadButton, so the view at detail_progressbar must be that class or a subclass
   * for the assignment in bind to succeed; otherwise it throws ClassCastException.
   */
  @NonNull
  public final DownloadButton detailProgressbar;

  @NonNull
  public final LottieAnimationView downloadTipsLottie;

  @NonNull
  public final TextView multiVersionDownloadTv;

  @NonNull
  public final LinearLayout newsDetailLlBottom;

  @NonNull
  public final RelativeLayout newsDetailLlComent;

  @NonNull
  public final RecyclerView newsDetailRvShow;

  @NonNull
  public final RelativeLayout newsSkeleton;

  public FragmentNewsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull RelativeLayout commentContainer,
      @NonNull ImageView commentIcon, @NonNull TextView commentTv,
      @NonNull ConstraintLayout detailLlBottom, @NonNull DownloadButton detailProgressbar,
      @NonNull LottieAnimationView downloadTipsLottie, @NonNull TextView multiVersionDownloadTv,
      @NonNull LinearLayout newsDetailLlBottom, @NonNull RelativeLayout newsDetailLlComent,
      @NonNull RecyclerView newsDetailRvShow, @NonNull RelativeLayout newsSkeleton) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.commentContainer = commentContainer;
    this.commentIcon = commentIcon;
    this.commentTv = commentTv;
    this.detailLlBottom = detailLlBottom;
    this.detailProgressbar = detailProgressbar;
    this.downloadTipsLottie = downloadTipsLottie;
    this.multiVersionDownloadTv = multiVersionDownloadTv;
    this.newsDetailLlBottom = newsDetailLlBottom;
    this.newsDetailLlComent = newsDetailLlComent;
    this.newsDetailRvShow = newsDetailRvShow;
    this.newsSkeleton = newsSkeleton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. parent, when non-null, is used only to
    // create layout params for the root.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if every view is
    // present except comment_icon, the block breaks after the third lookup with id equal to
    // R.id.comment_icon, and the later views are never searched.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.commentContainer;
      RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.commentTv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.detail_ll_bottom;
      ConstraintLayout detailLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailLlBottom == null) {
        break missingId;
      }

      id = R.id.detail_progressbar;
      DownloadButton detailProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (detailProgressbar == null) {
        break missingId;
      }

      id = R.id.downloadTipsLottie;
      LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsLottie == null) {
        break missingId;
      }

      id = R.id.multiVersionDownloadTv;
      TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (multiVersionDownloadTv == null) {
        break missingId;
      }

      id = R.id.news_detail_ll_bottom;
      LinearLayout newsDetailLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailLlBottom == null) {
        break missingId;
      }

      id = R.id.news_detail_ll_coment;
      RelativeLayout newsDetailLlComent = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailLlComent == null) {
        break missingId;
      }

      id = R.id.news_detail_rv_show;
      RecyclerView newsDetailRvShow = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailRvShow == null) {
        break missingId;
      }

      id = R.id.news_skeleton;
      RelativeLayout newsSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (newsSkeleton == null) {
        break missingId;
      }

      // All twelve views were found by the time control gets here. The cast of the root to
      // RelativeLayout is the only check that can still fail.
      return new FragmentNewsDetailBinding((RelativeLayout) rootView, bottomContainer,
          commentContainer, commentIcon, commentTv, detailLlBottom, detailProgressbar,
          downloadTipsLottie, multiVersionDownloadTv, newsDetailLlBottom, newsDetailLlComent,
          newsDetailRvShow, newsSkeleton);
    }
    // Turns the numeric id into its resource name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
