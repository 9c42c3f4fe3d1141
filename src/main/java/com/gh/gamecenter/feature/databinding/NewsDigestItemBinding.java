/*
 * Binds the news_digest_item layout: a LinearLayout root and sixteen child views of text, image,
 * layout and icon types. inflate creates the root, and bind searches for each child by resource id
 * in a fixed order, throwing a NullPointerException that names the first one absent. Several
 * fields are found under ids that differ from their names, such as firstText under
 * R.id.newsFirstText. The error message and the layout therefore use the id name, not the field
 * name.
 */
package com.gh.gamecenter.feature.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class NewsDigestItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final LinearLayout eighthLayout;

  @NonNull
  public final ImageView firstImage;

  /**
   * Looked up as R.id.newsFirstText. The same news prefix applies to thirdText, fourthText,
   * fifthText, sixthText, seventhText and iconView, while eighthText has an id that matches its
   * name.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final GameIconView iconView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView thirdText;

  /**
   * Arguments are assigned as given. Their order is the lookup order in bind, not the field order,
   * and many share the TextView, ImageView or LinearLayout type, so swapping two of the same type
   * still compiles.
   */
  public NewsDigestItemBinding(@NonNull LinearLayout rootView, @NonNull TextView eighthText,
      @NonNull LinearLayout secondLayout, @NonNull TextView firstText,
      @NonNull TextView thirdText, @NonNull LinearLayout fifthLayout,
      @NonNull ImageView firstImage, @NonNull TextView fourthText,
      @NonNull LinearLayout sixthLayout, @NonNull LinearLayout seventhLayout,
      @NonNull ImageView secondImage, @NonNull TextView fifthText,
      @NonNull ImageView thirdImage, @NonNull GameIconView iconView,
      @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull LinearLayout eighthLayout) {
    this.rootView = rootView;
    this.eighthText = eighthText;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.thirdText = thirdText;
    this.fifthLayout = fifthLayout;
    this.firstImage = firstImage;
    this.fourthText = fourthText;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.secondImage = secondImage;
    this.fifthText = fifthText;
    this.thirdImage = thirdImage;
    this.iconView = iconView;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthLayout = eighthLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is searched for among the root's descendants with ViewBindings.findChildViewById,
   * which yields null for a missing id or for a root that is not a ViewGroup. For example, if the
   * layout lacked both firstImage and newsSixthText, the message would name firstImage, since it
   * is the sixth lookup and newsSixthText is the fourteenth.
   */
  @NonNull
  public static NewsDigestItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Only a failed lookup leaves this block, because success returns inside it, so the lines
    // after it always see the id of the missing view.
    missingId: {
      id = R.id.eighthText;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.newsFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.newsThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fifthLayout;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.newsFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.sixthLayout;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.seventhLayout;
      LinearLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.newsFifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.newsIconView;
      GameIconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.newsSixthText;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.newsSeventhText;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.eighthLayout;
      LinearLayout eighthLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException, even after all sixteen lookups have succeeded.
      return new NewsDigestItemBinding((LinearLayout) rootView, eighthText, secondLayout,
          firstText, thirdText, fifthLayout, firstImage, fourthText, sixthLayout, seventhLayout,
          secondImage, fifthText, thirdImage, iconView, sixthText, seventhText, eighthLayout);
    }
    // getResourceName gives the id's resource name, so the message shows newsFirstText rather than
    // the field name firstText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewsDigestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDigestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the LinearLayout root itself,
    // which bind casts; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.news_digest_item, parent, false);
    // A true attachToParent needs a non-null parent. The root is added before bind runs, so a bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
