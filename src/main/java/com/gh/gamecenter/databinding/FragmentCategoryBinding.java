/*
 * Holds typed references to the views of the category drawer screen, so callers reach each one
 * without repeated id lookups. A caller gets an instance either from inflate, which builds the
 * layout and hands its root to bind, or by calling bind on a view tree that is already inflated.
 * bind looks up each child by id in a fixed order and wraps the four included reuse sections in
 * their own binding objects before passing everything to the constructor. The first id that cannot
 * be found aborts with an exception naming that resource. All fields are final and are set once,
 * in the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * The root is the DrawerLayout itself; bind passes the same cast root for drawerLayout as well,
   * so both fields refer to one object.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RelativeLayout directoryContainer;

  @NonNull
  public final RecyclerView directoryRv;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout gamesContainer;

  @NonNull
  public final ImageView guideContainer;

  @NonNull
  public final TextView resetTv;

  /**
   * This and the three reuse fields below are nested bindings for included subtrees, so their
   * inner views are reached through these objects rather than by looking them up again.
   */
  @NonNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NonNull
  public final ReuseLoadingBinding reuseLoading;

  @NonNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  /**
   * The constructor only stores what it is given and checks nothing, so a caller other than bind
   * must supply views from the same tree itself.
   */
  public FragmentCategoryBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout bottom,
      @NonNull LinearLayout categoryContainer, @NonNull RecyclerView categoryRv,
      @NonNull TextView confirmTv, @NonNull RelativeLayout directoryContainer,
      @NonNull RecyclerView directoryRv, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout gamesContainer, @NonNull ImageView guideContainer,
      @NonNull TextView resetTv, @NonNull ReuseDataExceptionBinding reuseDataException,
      @NonNull ReuseLoadingBinding reuseLoading,
      @NonNull ReuseNoConnectionBinding reuseNoConnection,
      @NonNull ReuseNoneDataBinding reuseNoneData) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.categoryContainer = categoryContainer;
    this.categoryRv = categoryRv;
    this.confirmTv = confirmTv;
    this.directoryContainer = directoryContainer;
    this.directoryRv = directoryRv;
    this.drawerLayout = drawerLayout;
    this.gamesContainer = gamesContainer;
    this.guideContainer = guideContainer;
    this.resetTv = resetTv;
    this.reuseDataException = reuseDataException;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so bind
    // receives the layout's own root rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(com.gh.gamecenter.app.R.layout.fragment_category, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's DrawerLayout root; any other type fails with a
   * ClassCastException at the cast that follows the directoryRv lookup.
   */
  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the failing
    // resource; for example, if categoryRv is absent, the bottom and categoryContainer lookups
    // succeed, id ends equal to categoryRv's id, and the message below names categoryRv.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.categoryContainer;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.categoryRv;
      RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryRv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.directoryContainer;
      RelativeLayout directoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoryContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.directoryRv;
      RecyclerView directoryRv = ViewBindings.findChildViewById(rootView, id);
      if (directoryRv == null) {
        break missingId;
      }

      // No lookup is needed here because the drawer is the root itself; the cast succeeds only
      // when bind was handed the layout's DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = com.gh.gamecenter.app.R.id.gamesContainer;
      FrameLayout gamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (gamesContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.guideContainer;
      ImageView guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.resetTv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = com.gh.gamecenter.app.R.id.reuse_data_exception;
      View reuse_data_exception = ViewBindings.findChildViewById(rootView, id);
      if (reuse_data_exception == null) {
        break missingId;
      }
      // A nested binding is created only after its include root has been found, so it never
      // receives null from this block.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuse_data_exception);

      id = com.gh.gamecenter.app.R.id.reuse_loading;
      View reuse_loading = ViewBindings.findChildViewById(rootView, id);
      if (reuse_loading == null) {
        break missingId;
      }
      ReuseLoadingBinding binding_reuseLoading = ReuseLoadingBinding.bind(reuse_loading);

      id = com.gh.gamecenter.app.R.id.reuse_no_connection;
      View reuse_no_connection = ViewBindings.findChildViewById(rootView, id);
      if (reuse_no_connection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuse_no_connection);

      id = com.gh.gamecenter.app.R.id.reuse_none_data;
      View reuse_none_data = ViewBindings.findChildViewById(rootView, id);
      if (reuse_none_data == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuse_none_data);

      return new FragmentCategoryBinding((DrawerLayout) rootView, bottom, categoryContainer,
          categoryRv, confirmTv, directoryContainer, directoryRv, drawerLayout, gamesContainer,
          guideContainer, resetTv, binding_reuseDataException, binding_reuseLoading,
          binding_reuseNoConnection, binding_reuseNoneData);
    }
    // This runs only after a break, since every successful path returns inside the block;
    // getResourceName gives the full package:type/entry name of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
