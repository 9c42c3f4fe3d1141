/*
 * Exposes the views of the popup_server_time layout under a root LinearLayout. The views are three
 * CheckedTextViews, two LinearLayout containers, a ScrollView and two plain Views. bind finds all
 * eight children in a fixed order and throws on the first absent one. Both inflate overloads load
 * the layout and delegate to bind, so every route to an instance passes the same check.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupServerTimeBinding implements ViewBinding {
  @NotNull
  public final LinearLayout rootView;

  @NotNull
  public final CheckedTextView after;

  @NotNull
  public final LinearLayout dayContainer;

  @NotNull
  public final View fillBackground;

  @NotNull
  public final LinearLayout hourContainer;

  @NotNull
  public final ScrollView hourScrollview;

  @NotNull
  public final View line;

  @NotNull
  public final CheckedTextView today;

  @NotNull
  public final CheckedTextView tomorrow;

  public PopupServerTimeBinding(@NotNull LinearLayout rootView, @NotNull CheckedTextView after,
      @NotNull LinearLayout dayContainer, @NotNull View fillBackground,
      @NotNull LinearLayout hourContainer, @NotNull ScrollView hourScrollview, @NotNull View line,
      @NotNull CheckedTextView today, @NotNull CheckedTextView tomorrow) {
    this.rootView = rootView;
    this.after = after;
    this.dayContainer = dayContainer;
    this.fillBackground = fillBackground;
    this.hourContainer = hourContainer;
    this.hourScrollview = hourScrollview;
    this.line = line;
    this.today = today;
    this.tomorrow = tomorrow;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static PopupServerTimeBinding bind(@NotNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Eight lookups run in the order after, day_container, fill_background, hour_container,
    // hour_scrollview, line, today, tomorrow. If hour_scrollview is missing, the first four
    // succeed and id holds hour_scrollview when the block exits. line, today and tomorrow are then
    // never searched.
    missingId: {
      id = R.id.after;
      CheckedTextView after = ViewBindings.findChildViewById(rootView, id);
      if (after == null) {
        break missingId;
      }

      id = R.id.day_container;
      LinearLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.fill_background;
      View fillBackground = ViewBindings.findChildViewById(rootView, id);
      if (fillBackground == null) {
        break missingId;
      }

      id = R.id.hour_container;
      LinearLayout hourContainer = ViewBindings.findChildViewById(rootView, id);
      if (hourContainer == null) {
        break missingId;
      }

      id = R.id.hour_scrollview;
      // The lookup is generic, so a view with this id that is not a ScrollView fails at this
      // assignment with ClassCastException. It does not reach the missing-view path.
      ScrollView hourScrollview = ViewBindings.findChildViewById(rootView, id);
      if (hourScrollview == null) {
        break missingId;
      }

      id = R.id.line;
      // line, like fill_background, is typed as View, so a view of any class that carries the id
      // is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.today;
      CheckedTextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.tomorrow;
      CheckedTextView tomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tomorrow == null) {
        break missingId;
      }

      // The root is the one view not checked by lookup. Its cast to LinearLayout throws
      // ClassCastException for another root type.
      return new PopupServerTimeBinding((LinearLayout) rootView, after, dayContainer,
          fillBackground, hourContainer, hourScrollview, line, today, tomorrow);
    }
    // The int id is turned into its resource name so that the message says which of the eight
    // views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NotNull
  public static PopupServerTimeBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static PopupServerTimeBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching it. addView runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_server_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
