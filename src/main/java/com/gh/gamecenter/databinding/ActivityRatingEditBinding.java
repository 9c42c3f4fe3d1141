/*
 * Gives typed access to the views of the activity_rating_edit layout, so callers reach them
 * without their own id lookups. Both inflate overloads end in bind, and callers can also pass an
 * already inflated root to bind directly. bind finds each required child in a fixed order, wraps
 * the two included sub-layouts in their own bindings and passes everything to the constructor.
 * Every field is final and set once, and getRoot returns the same RelativeLayout that bind
 * received.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;
import com.gh.gamecenter.common.view.dsbridge.DWebView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.feature.view.GameIconView;

/**
 * Each field points at a view inside the one tree given to bind, so an instance describes exactly
 * that tree; inflating the layout again produces a new instance holding new views.
 */
public final class ActivityRatingEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentRuleLl;

  @NonNull
  public final TextView commentRules;

  @NonNull
  public final CheckBox deviceBox;

  @NonNull
  public final LinearLayout deviceContainer;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final GameIconView givThumb;

  @NonNull
  public final ImageView hintIv;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final DWebView mWebView;

  /**
   * Unlike the plain view fields, noConnection and toolbar hold bindings for included layouts,
   * which bind builds from the view found at the include's id; their inner views are reached
   * through those bindings.
   */
  @NonNull
  public final ReuseNoConnectionBinding noConnection;

  @NonNull
  public final LinearLayout ratingAndCommentLl;

  @NonNull
  public final TextView ratingEditName;

  @NonNull
  public final MaterialRatingBar ratingScore;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final RelativeLayout regulationHintContainer;

  @NonNull
  public final ReuseToolbarBinding toolbar;

  @NonNull
  public final View viewShadow;

  /**
   * Takes the views in the same order that bind finds them and makes no checks of its own, so the
   * non-null promise rests on the caller passing real views.
   */
  public ActivityRatingEditBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentRuleLl, @NonNull TextView commentRules,
      @NonNull CheckBox deviceBox, @NonNull LinearLayout deviceContainer,
      @NonNull TextView deviceName, @NonNull GameIconView givThumb, @NonNull ImageView hintIv,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull DWebView mWebView,
      @NonNull ReuseNoConnectionBinding noConnection, @NonNull LinearLayout ratingAndCommentLl,
      @NonNull TextView ratingEditName, @NonNull MaterialRatingBar ratingScore,
      @NonNull TextView ratingTitle, @NonNull RelativeLayout regulationHintContainer,
      @NonNull ReuseToolbarBinding toolbar, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.commentRuleLl = commentRuleLl;
    this.commentRules = commentRules;
    this.deviceBox = deviceBox;
    this.deviceContainer = deviceContainer;
    this.deviceName = deviceName;
    this.givThumb = givThumb;
    this.hintIv = hintIv;
    this.lottieAnimationView = lottieAnimationView;
    this.mWebView = mWebView;
    this.noConnection = noConnection;
    this.ratingAndCommentLl = ratingAndCommentLl;
    this.ratingEditName = ratingEditName;
    this.ratingScore = ratingScore;
    this.ratingTitle = ratingTitle;
    this.regulationHintContainer = regulationHintContainer;
    this.toolbar = toolbar;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached; the
    // caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that LayoutInflater returns the layout's own root
    // rather than the parent, which is what bind needs; a non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.activity_rating_edit, parent, false);
    // Attaching is done by hand; with attachToParent true and a null parent, this addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name the resource.
    int id;
    missingId: {
      // Each step stores the id before searching, so on a break id names the view that failed; for
      // example, if commentRuleLl is found but comment_rules is not, id is left at
      // R.id.comment_rules and the exception names that resource.
      id = R.id.commentRuleLl;
      // findChildViewById searches only below rootView, and the first missing view in this order
      // ends the lookup, so no binding is ever built with a null field.
      LinearLayout commentRuleLl = ViewBindings.findChildViewById(rootView, id);
      if (commentRuleLl == null) {
        break missingId;
      }

      id = R.id.comment_rules;
      TextView commentRules = ViewBindings.findChildViewById(rootView, id);
      if (commentRules == null) {
        break missingId;
      }

      id = R.id.device_box;
      CheckBox deviceBox = ViewBindings.findChildViewById(rootView, id);
      if (deviceBox == null) {
        break missingId;
      }

      id = R.id.device_container;
      LinearLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.giv_thumb;
      GameIconView givThumb = ViewBindings.findChildViewById(rootView, id);
      if (givThumb == null) {
        break missingId;
      }

      id = R.id.hintIv;
      ImageView hintIv = ViewBindings.findChildViewById(rootView, id);
      if (hintIv == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.mWebView;
      DWebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.noConnection;
      // The include is found as a plain View first, then handed to ReuseNoConnectionBinding.bind,
      // which maps the included layout's own children.
      View noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_noConnection = ReuseNoConnectionBinding.bind(noConnection);

      id = R.id.ratingAndCommentLl;
      LinearLayout ratingAndCommentLl = ViewBindings.findChildViewById(rootView, id);
      if (ratingAndCommentLl == null) {
        break missingId;
      }

      id = R.id.rating_edit_name;
      TextView ratingEditName = ViewBindings.findChildViewById(rootView, id);
      if (ratingEditName == null) {
        break missingId;
      }

      id = R.id.rating_score;
      MaterialRatingBar ratingScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingScore == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.regulationHintContainer;
      RelativeLayout regulationHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (regulationHintContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Handled like noConnection: found as a View, then wrapped by ReuseToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ReuseToolbarBinding binding_toolbar = ReuseToolbarBinding.bind(toolbar);

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // All seventeen lookups have succeeded by here; the cast needs the root itself to be a
      // RelativeLayout, or it throws ClassCastException after the lookups are done.
      return new ActivityRatingEditBinding((RelativeLayout) rootView, commentRuleLl, commentRules,
          deviceBox, deviceContainer, deviceName, givThumb, hintIv, lottieAnimationView, mWebView,
          binding_noConnection, ratingAndCommentLl, ratingEditName, ratingScore, ratingTitle,
          regulationHintContainer, binding_toolbar, viewShadow);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
