/*
 * Holds typed references to the views with ids in R.layout.fragment_help_contaier, including an
 * input area and three included sections kept as their own bindings. The inflate methods create
 * the tree and pass its root to bind, which looks up each id in order and either returns a filled
 * instance or throws naming the first missing id. The root itself is not looked up but cast, so
 * the layout's outermost element must be a FrameLayout.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.R;


public final class FragmentHelpContaierBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ReuseNoConnectionBinding noConnectionView;

  @NonNull
  public final ReuseNoneDataBinding noDataView;

  @NonNull
  public final ReuseDataExceptionBinding dataExceptionView;

  /**
   * Found under R.id.input_overlay_view; like constraintLayout (R.id.input_layout) and titleText
   * (R.id.input_title_text), the field name drops the id's input prefix, so trace these by id in
   * the layout.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText inputText;

  /**
   * Stores the references unchecked; only bind verifies that each one was found.
   */
  public FragmentHelpContaierBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout linearContainer, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imageView, @NonNull ReuseNoConnectionBinding noConnectionView,
      @NonNull ReuseNoneDataBinding noDataView,
      @NonNull ReuseDataExceptionBinding dataExceptionView, @NonNull View overlayView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView titleText,
      @NonNull EditText inputText) {
    this.rootLayout = rootLayout;
    this.linearContainer = linearContainer;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.noConnectionView = noConnectionView;
    this.noDataView = noDataView;
    this.dataExceptionView = dataExceptionView;
    this.overlayView = overlayView;
    this.constraintLayout = constraintLayout;
    this.titleText = titleText;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHelpContaierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; passing attachToParent true
   * with a null parent fails at addView.
   */
  @NonNull
  public static FragmentHelpContaierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_contaier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id checked is linear_container; if, say, image_view is the first absent id, the
   * message names image_view even though the two views before it were found.
   */
  @NonNull
  public static FragmentHelpContaierBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Each included section is found as a plain View and then wrapped by passing it to its
      // binding's bind; the wrapper, not the view, is what the field keeps.
      id = R.id.no_connection_view;
      View noConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_noConnectionView = ReuseNoConnectionBinding.bind(noConnectionView);

      id = R.id.no_data_view;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_noDataView = ReuseNoneDataBinding.bind(noDataView);

      id = R.id.data_exception_view;
      View dataExceptionView = ViewBindings.findChildViewById(rootView, id);
      if (dataExceptionView == null) {
        break missingId;
      }
      ReuseDataExceptionBinding binding_dataExceptionView = ReuseDataExceptionBinding.bind(dataExceptionView);

      id = R.id.input_overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.input_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // after all the ids were found.
      return new FragmentHelpContaierBinding((FrameLayout) rootView, linearContainer, frameContainer,
          imageView, binding_noConnectionView, binding_noDataView, binding_dataExceptionView,
          overlayView, constraintLayout, titleText, inputText);
    }
    // id holds the lookup that broke out of the block; its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
