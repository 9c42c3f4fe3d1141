/*
 * Wraps the fragment_package_skip layout so that its views can be reached as typed fields instead
 * of repeated lookups. Callers either call inflate, which builds the view tree and hands its root
 * to bind, or call bind on a tree they already hold. bind checks eight child ids in a fixed order
 * and throws on the first one it cannot find, so it never returns an instance with a view left
 * unresolved. The constructor only stores what it is given.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.StatusBarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLanveLorBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind fills it by casting the view it was given,
   * so that view must be a RelativeLayout or the cast throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final Toolbar normalToolbar;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tipTv1;

  @NonNull
  public final TextView tipTv2;

  @NonNull
  public final LinearLayout tips;

  @NonNull
  public final RelativeLayout titleContainer;

  public FragmentLanveLorBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView listRv,
      @NonNull TextView normalTitle, @NonNull Toolbar normalToolbar,
      @NonNull StatusBarView statusBar, @NonNull TextView tipTv1, @NonNull TextView tipTv2,
      @NonNull LinearLayout tips, @NonNull RelativeLayout titleContainer) {
    this.root = rootView;
    this.listRv = listRv;
    this.normalTitle = normalTitle;
    this.normalToolbar = normalToolbar;
    this.statusBar = statusBar;
    this.tipTv1 = tipTv1;
    this.tipTv2 = tipTv2;
    this.tips = tips;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLanveLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanveLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent but still return the inflated root, which bind needs. The addView below then does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_package_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanveLorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, and a failed lookup breaks out of the labeled block
    // with id still set, so the error names exactly the missing view.
    int id;
    missingId: {
      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.normal_title;
      TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.normal_toolbar;
      Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (normalToolbar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tipTv1;
      TextView tipTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tipTv1 == null) {
        break missingId;
      }

      id = R.id.tipTv2;
      TextView tipTv2 = ViewBindings.findChildViewById(rootView, id);
      if (tipTv2 == null) {
        break missingId;
      }

      id = R.id.tips;
      LinearLayout tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new FragmentLanveLorBinding((RelativeLayout) rootView, listRv, normalTitle,
          normalToolbar, statusBar, tipTv1, tipTv2, tips, titleContainer);
    }
    // Turns the id into its full resource name, of the form package:id/entry, so a layout lacking
    // tips gives a message ending in id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
