/*
 * Binds the views of the activity_editor_insert_game layout to typed fields, either by inflating
 * that layout or by looking views up in a root that is already inflated. Both inflate overloads
 * end in bind, which looks up the eight required ids one after another and builds the object only
 * once all of them are found. The first id that is not found is turned into a NullPointerException
 * naming its resource. The fields are final and set once in the constructor, so a binding reflects
 * the views that were present when bind ran.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.feature.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditorInsertGameBinding implements ViewBinding {
  /**
   * Root view of the layout; bind casts the root it is given to LinearLayout, so a root of another
   * type fails with a ClassCastException before any binding is returned.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView defaultList;

  @NonNull
  public final LinearLayout defaultListContainer;

  @NonNull
  public final AppBarLayout listAppbar;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchInput;

  public ActivityEditorInsertGameBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView defaultList, @NonNull LinearLayout defaultListContainer,
      @NonNull AppBarLayout listAppbar, @NonNull SwipeRefreshLayout listRefresh,
      @NonNull RecyclerView listRv, @NonNull ImageView searchBack, @NonNull TextView searchButton,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.defaultList = defaultList;
    this.defaultListContainer = defaultListContainer;
    this.listAppbar = listAppbar;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.searchBack = searchBack;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorInsertGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorInsertGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent while still returning the inflated root rather than the parent. Attaching is then
    // done by hand below, and when attachToParent is true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_editor_insert_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorInsertGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order. If list_refresh were absent, the first three would succeed,
      // id would be left at R.id.list_refresh, and the message would read Missing required view
      // with ID: <package>:id/list_refresh.
      id = R.id.default_list;
      RecyclerView defaultList = ViewBindings.findChildViewById(rootView, id);
      if (defaultList == null) {
        break missingId;
      }

      id = R.id.default_list_container;
      LinearLayout defaultListContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultListContainer == null) {
        break missingId;
      }

      id = R.id.list_appbar;
      AppBarLayout listAppbar = ViewBindings.findChildViewById(rootView, id);
      if (listAppbar == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new ActivityEditorInsertGameBinding((LinearLayout) rootView, defaultList,
          defaultListContainer, listAppbar, listRefresh, listRv, searchBack, searchButton,
          searchInput);
    }
    // getResourceName gives the package:type/entry form of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
