/*
 * Binds the recycler_follow_home_header layout. inflate creates the ConstraintLayout root, and
 * bind looks up six children by id and passes them to the constructor, which stores them under
 * names that differ from the ids. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it. The fields are final references only, so the binding keeps no
 * other state.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFollowHomeHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group loginGroup;

  @NonNull
  public final RecyclerView followedList;

  /**
   * Typed as Button although its id is tv_login; bind casts to Button, so the element under that
   * id must be a Button or a subclass.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginTips;

  @NonNull
  public final TextView noDataTips;

  @NonNull
  public final View loginBackground;

  /**
   * Parameters follow the layout ids (gLogin, rvFollowed, tvLogin, tvLoginTips, tvNoDataTips,
   * vLoginBackground) and are stored in that order into loginGroup, followedList, loginButton,
   * loginTips, noDataTips and loginBackground. The compiler would not catch a swap of the two
   * adjacent TextView arguments.
   */
  public RecyclerFollowHomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gLogin, @NonNull RecyclerView rvFollowed, @NonNull Button tvLogin,
      @NonNull TextView tvLoginTips, @NonNull TextView tvNoDataTips,
      @NonNull View vLoginBackground) {
    this.rootView = rootView;
    this.loginGroup = gLogin;
    this.followedList = rvFollowed;
    this.loginButton = tvLogin;
    this.loginTips = tvLoginTips;
    this.noDataTips = tvNoDataTips;
    this.loginBackground = vLoginBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFollowHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFollowHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the call returns the root itself, not the parent.
    // attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_follow_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFollowHomeHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.g_login;
      Group gLogin = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gLogin == null) {
        break missingId;
      }

      id = R.id.rv_followed;
      RecyclerView rvFollowed = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFollowed == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button tvLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      TextView tvLoginTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_no_data_tips;
      TextView tvNoDataTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTips == null) {
        break missingId;
      }

      id = R.id.v_login_background;
      View vLoginBackground = ViewBindings.findChildViewById(rootView, id);
      if (vLoginBackground == null) {
        break missingId;
      }

      // Reached only after all six lookups found a view. The root is cast to ConstraintLayout
      // here, so a root of another type throws ClassCastException.
      return new RecyclerFollowHomeHeaderBinding((ConstraintLayout) rootView, gLogin, rvFollowed,
          tvLogin, tvLoginTips, tvNoDataTips, vLoginBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
