/*
 * Holds typed references to the views of the fragment_local_media_preview layout, rooted in a
 * RelativeLayout. inflate builds the tree and passes it to bind. bind checks each required child
 * in turn and wraps the media control row in a PieceMediaControlBinding. It returns a binding
 * whose fields are all non-null, or throws naming the first id it could not find. This layout
 * shares the R.id.frameContainer and R.id.statusBar ids with the local media layout, but each bind
 * searches only under the rootView it is given.
 */
package com.gh.gamecenter.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.gh.gamecenter.common.view.StatusBarView;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;

public final class FragmentLocalMediaPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Comes from the view with id R.id.image, the same id FragmentLocalMediaBinding uses for
   * selectImage.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView optionImage;

  @NonNull
  public final TextView counterText;

  /**
   * Built from the view with id R.id.mediaControlLayout; the field name differs from that id.
   */
  @NonNull
  public final PieceMediaControlBinding mediaControl;

  @NonNull
  public final RecyclerView thumbnailList;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final LinearLayout selectPanel;

  /**
   * Typed as NoScrollableViewPager, so the view at R.id.viewPager must be of that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final NoScrollableViewPager viewPager;

  /**
   * Stores references only; no view is checked here.
   */
  public FragmentLocalMediaPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull FrameLayout frameContainer, @NonNull View divider,
      @NonNull LinearLayout bottomBar, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView optionImage, @NonNull TextView counterText,
      @NonNull PieceMediaControlBinding mediaControl, @NonNull RecyclerView thumbnailList,
      @NonNull StatusBarView statusBar, @NonNull LinearLayout selectPanel,
      @NonNull NoScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frameContainer = frameContainer;
    this.divider = divider;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
    this.optionImage = optionImage;
    this.counterText = counterText;
    this.mediaControl = mediaControl;
    this.thumbnailList = thumbnailList;
    this.statusBar = statusBar;
    this.selectPanel = selectPanel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach, so attaching happens
    // only below and only when requested; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_local_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalMediaPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.optionImage;
      ImageView optionImage = ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.mediaControlLayout;
      View mediaControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaControlLayout == null) {
        break missingId;
      }
      // A media control row missing its own children throws from PieceMediaControlBinding.bind, so
      // the lookups after this one never run.
      PieceMediaControlBinding binding_mediaControlLayout = PieceMediaControlBinding.bind(mediaControlLayout);

      id = R.id.thumbnailList;
      RecyclerView thumbnailList = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailList == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.selectPanel;
      LinearLayout selectPanel = ViewBindings.findChildViewById(rootView, id);
      if (selectPanel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as imageView and optionImage, so a
      // swap would compile and bind the wrong views.
      return new FragmentLocalMediaPreviewBinding((RelativeLayout) rootView, imageView,
          frameContainer, divider, bottomBar, contentLayout, optionImage, counterText,
          binding_mediaControlLayout, thumbnailList, statusBar, selectPanel, viewPager);
    }
    // If optionImage were missing, id would still hold R.id.optionImage here, and the message
    // would end with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
