/*
 * Gives typed access to the views of the apply-moderator layout. inflate inflates
 * R.layout.fragment_apply_moderator and passes the root to bind. bind looks up nine required child
 * views in a fixed order and stores them, with the ConstraintLayout root, in final fields. When a
 * lookup returns null, bind leaves the lookup block with that id and throws an exception naming
 * its resource, so a binding exists only when every view was found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentApplyModeratorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addGroupContainer;

  @NonNull
  public final TextView addGroupTv;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final TextView groupTv;

  @NonNull
  public final LinearLayout headContainer;

  /**
   * Typed as plain View; it is the only field here not given a more specific widget class.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RecyclerView taskRv;

  @NonNull
  public final ImageView titleIv;

  /**
   * This is androidx.appcompat's Toolbar, so a layout that declares the platform
   * android.widget.Toolbar under this id fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views unchecked. bind is the path that ensures each one came from the root.
   */
  public FragmentApplyModeratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addGroupContainer, @NonNull TextView addGroupTv,
      @NonNull TextView applyTv, @NonNull TextView groupTv, @NonNull LinearLayout headContainer,
      @NonNull View statusBar, @NonNull RecyclerView taskRv, @NonNull ImageView titleIv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addGroupContainer = addGroupContainer;
    this.addGroupTv = addGroupTv;
    this.applyTv = applyTv;
    this.groupTv = groupTv;
    this.headContainer = headContainer;
    this.statusBar = statusBar;
    this.taskRv = taskRv;
    this.titleIv = titleIv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyModeratorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root that has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyModeratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. Attaching is done
    // separately just below, which keeps the parent's layout params without returning the parent.
    View root = inflater.inflate(R.layout.fragment_apply_moderator, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyModeratorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are tried in order from addGroupContainer through toolbar. id holds the last one tried,
    // so a break reports exactly the view that was missing.
    missingId: {
      id = R.id.addGroupContainer;
      LinearLayout addGroupContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addGroupContainer == null) {
        break missingId;
      }

      id = R.id.addGroupTv;
      TextView addGroupTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addGroupTv == null) {
        break missingId;
      }

      id = R.id.applyTv;
      TextView applyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.groupTv;
      TextView groupTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.headContainer;
      LinearLayout headContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.taskRv;
      RecyclerView taskRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (taskRv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast needs the view to be androidx.appcompat.widget.Toolbar or a subclass, or
      // ClassCastException is thrown instead of the missing-view error.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root must be a ConstraintLayout for this
      // cast to pass.
      return new FragmentApplyModeratorBinding((ConstraintLayout) rootView, addGroupContainer,
          addGroupTv, applyTv, groupTv, headContainer, statusBar, taskRv, titleIv, toolbar);
    }
    // Turns the numeric id into its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
