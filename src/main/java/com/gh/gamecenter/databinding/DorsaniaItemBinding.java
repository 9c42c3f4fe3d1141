/*
 * Builds a typed holder for the views of the dorsania_item layout, either by inflating that layout
 * or by wrapping a root view that is already inflated. Both inflate overloads funnel into bind,
 * which looks up nine child views by id in a fixed order and hands them with the root to the
 * constructor. The holder keeps no state beyond these final fields, and nothing in it changes
 * after construction.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the dorsania_item layout, looked up once so callers skip repeated id searches;
 * every field is non-null once built.
 */
public final class DorsaniaItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView expiresTime;

  @NonNull
  public final TextView gameSubtitleTv;

  @NonNull
  public final TextView dorsaniaBtnStatus;

  @NonNull
  public final TextView dorsaniaDes;

  @NonNull
  public final GameIconView dorsaniaGameIcon;

  @NonNull
  public final TextView dorsaniaGameName;

  @NonNull
  public final TextView dorsaniaName;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final LinearLayout titleContainer;

  public DorsaniaItemBinding(@NonNull LinearLayout rootView, @NonNull TextView expiresTime,
      @NonNull TextView gameSubtitleTv, @NonNull TextView dorsaniaBtnStatus,
      @NonNull TextView dorsaniaDes, @NonNull GameIconView dorsaniaGameIcon,
      @NonNull TextView dorsaniaGameName, @NonNull TextView dorsaniaName, @NonNull ImageView moreIv,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.expiresTime = expiresTime;
    this.gameSubtitleTv = gameSubtitleTv;
    this.dorsaniaBtnStatus = dorsaniaBtnStatus;
    this.dorsaniaDes = dorsaniaDes;
    this.dorsaniaGameIcon = dorsaniaGameIcon;
    this.dorsaniaGameName = dorsaniaGameName;
    this.dorsaniaName = dorsaniaName;
    this.moreIv = moreIv;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and stays
   * unattached until the caller adds it somewhere.
   */
  @NonNull
  public static DorsaniaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorsaniaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // that parent but leaves attaching to the explicit addView below, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.dorsania_item, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; the
    // one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorsaniaItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each step writes its id before searching, so after a break id names exactly the view that
    // was not found, and views later in the sequence are never searched. For example, if
    // gameSubtitleTv and moreIv are both absent, the error names gameSubtitleTv, the second id
    // checked.
    missingId: {
      id = R.id.expiresTime;
      TextView expiresTime = ViewBindings.findChildViewById(rootView, id);
      if (expiresTime == null) {
        break missingId;
      }

      id = R.id.gameSubtitleTv;
      TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameSubtitleTv == null) {
        break missingId;
      }

      id = R.id.dorsania_btn_status;
      TextView dorsaniaBtnStatus = ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaBtnStatus == null) {
        break missingId;
      }

      id = R.id.dorsania_des;
      TextView dorsaniaDes = ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaDes == null) {
        break missingId;
      }

      id = R.id.dorsania_game_icon;
      GameIconView dorsaniaGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaGameIcon == null) {
        break missingId;
      }

      id = R.id.dorsania_game_name;
      TextView dorsaniaGameName = ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaGameName == null) {
        break missingId;
      }

      id = R.id.dorsania_name;
      TextView dorsaniaName = ViewBindings.findChildViewById(rootView, id);
      if (dorsaniaName == null) {
        break missingId;
      }

      id = R.id.moreIv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, matching the type getRoot returns, or this cast throws
      // ClassCastException after every lookup has already succeeded.
      return new DorsaniaItemBinding((LinearLayout) rootView, expiresTime, gameSubtitleTv,
          dorsaniaBtnStatus, dorsaniaDes, dorsaniaGameIcon, dorsaniaGameName, dorsaniaName, moreIv,
          titleContainer);
    }
    // Turns the numeric id into its full resource name so the message identifies the view; only a
    // break out of the labeled block reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
