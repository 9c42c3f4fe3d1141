/*
 * Gives typed access to every control of the editor_insert_container layout: alignment, font
 * style, paragraph and heading buttons, link targets, image and video entries, a checkbox and a
 * tags container. Both inflate methods end in bind. bind casts the root, finds each other field's
 * view by id in a fixed order, and passes the results to the constructor. The first id not found
 * stops the lookups and raises a NullPointerException that names it. Instances hold only final
 * references, so a binding describes one inflated view tree for its whole life.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditorInsertContainerBinding implements ViewBinding {
  /**
   * Refers to the same object as editorInsertLayout, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The alignment, font, link, paragraph and video toggles all share the CheckableImageView type.
   * editorImage is the only plain ImageView among the controls.
   */
  @NonNull
  public final CheckableImageView editorAlignCenter;

  @NonNull
  public final LinearLayout editorAlignContainer;

  @NonNull
  public final CheckableImageView editorAlignLeft;

  @NonNull
  public final CheckableImageView editorAlignRight;

  @NonNull
  public final CheckableImageView editorFont;

  @NonNull
  public final CheckableImageView editorFontBold;

  @NonNull
  public final LinearLayout editorFontContainer;

  @NonNull
  public final CheckableImageView editorFontItalic;

  @NonNull
  public final CheckableImageView editorFontStrikethrough;

  @NonNull
  public final CheckableImageView editorFontUnderline;

  @NonNull
  public final ImageView editorImage;

  /**
   * A child found by id, and therefore a different view from the root held in rootView and
   * editorInsertLayout.
   */
  @NonNull
  public final LinearLayout editorInsertContainer;

  @NonNull
  public final LinearLayout editorInsertDetailContainer;

  /**
   * Never looked up by id. bind assigns the cast root to this field, so it is always identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout editorInsertLayout;

  @NonNull
  public final CheckableImageView editorLink;

  @NonNull
  public final LinearLayout editorLinkAnswer;

  @NonNull
  public final LinearLayout editorLinkArticle;

  /**
   * The only ConstraintLayout among the link entries. Changing its type in the layout without
   * changing this field makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout editorLinkContainer;

  @NonNull
  public final LinearLayout editorLinkGame;

  @NonNull
  public final LinearLayout editorLinkGameCollection;

  @NonNull
  public final LinearLayout editorLinkVideo;

  @NonNull
  public final LinearLayout editorParagraphContainer;

  @NonNull
  public final CheckableImageView editorParagraphDivider;

  @NonNull
  public final CheckableImageView editorParagraphH1;

  @NonNull
  public final CheckableImageView editorParagraphH2;

  @NonNull
  public final CheckableImageView editorParagraphH3;

  @NonNull
  public final CheckableImageView editorParagraphH4;

  @NonNull
  public final CheckableImageView editorParagraphQuote;

  @NonNull
  public final CheckableImageView editorVideo;

  @NonNull
  public final CheckBox originalCb;

  @NonNull
  public final FrameLayout tagsContainer;

  /**
   * Stores each reference in parameter order without checks. Many neighbouring parameters share a
   * type, such as the run of CheckableImageView, so a swapped argument in bind would still compile
   * but bind the wrong view to a field. The argument list in bind must keep exactly this order.
   */
  public EditorInsertContainerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckableImageView editorAlignCenter, @NonNull LinearLayout editorAlignContainer,
      @NonNull CheckableImageView editorAlignLeft, @NonNull CheckableImageView editorAlignRight,
      @NonNull CheckableImageView editorFont, @NonNull CheckableImageView editorFontBold,
      @NonNull LinearLayout editorFontContainer, @NonNull CheckableImageView editorFontItalic,
      @NonNull CheckableImageView editorFontStrikethrough,
      @NonNull CheckableImageView editorFontUnderline, @NonNull ImageView editorImage,
      @NonNull LinearLayout editorInsertContainer,
      @NonNull LinearLayout editorInsertDetailContainer,
      @NonNull LinearLayout editorInsertLayout, @NonNull CheckableImageView editorLink,
      @NonNull LinearLayout editorLinkAnswer, @NonNull LinearLayout editorLinkArticle,
      @NonNull ConstraintLayout editorLinkContainer, @NonNull LinearLayout editorLinkGame,
      @NonNull LinearLayout editorLinkGameCollection, @NonNull LinearLayout editorLinkVideo,
      @NonNull LinearLayout editorParagraphContainer,
      @NonNull CheckableImageView editorParagraphDivider,
      @NonNull CheckableImageView editorParagraphH1,
      @NonNull CheckableImageView editorParagraphH2,
      @NonNull CheckableImageView editorParagraphH3,
      @NonNull CheckableImageView editorParagraphH4,
      @NonNull CheckableImageView editorParagraphQuote, @NonNull CheckableImageView editorVideo,
      @NonNull CheckBox originalCb, @NonNull FrameLayout tagsContainer) {
    this.rootView = rootView;
    this.editorAlignCenter = editorAlignCenter;
    this.editorAlignContainer = editorAlignContainer;
    this.editorAlignLeft = editorAlignLeft;
    this.editorAlignRight = editorAlignRight;
    this.editorFont = editorFont;
    this.editorFontBold = editorFontBold;
    this.editorFontContainer = editorFontContainer;
    this.editorFontItalic = editorFontItalic;
    this.editorFontStrikethrough = editorFontStrikethrough;
    this.editorFontUnderline = editorFontUnderline;
    this.editorImage = editorImage;
    this.editorInsertContainer = editorInsertContainer;
    this.editorInsertDetailContainer = editorInsertDetailContainer;
    this.editorInsertLayout = editorInsertLayout;
    this.editorLink = editorLink;
    this.editorLinkAnswer = editorLinkAnswer;
    this.editorLinkArticle = editorLinkArticle;
    this.editorLinkContainer = editorLinkContainer;
    this.editorLinkGame = editorLinkGame;
    this.editorLinkGameCollection = editorLinkGameCollection;
    this.editorLinkVideo = editorLinkVideo;
    this.editorParagraphContainer = editorParagraphContainer;
    this.editorParagraphDivider = editorParagraphDivider;
    this.editorParagraphH1 = editorParagraphH1;
    this.editorParagraphH2 = editorParagraphH2;
    this.editorParagraphH3 = editorParagraphH3;
    this.editorParagraphH4 = editorParagraphH4;
    this.editorParagraphQuote = editorParagraphQuote;
    this.editorVideo = editorVideo;
    this.originalCb = originalCb;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorInsertContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. The caller must attach the returned root
    // before it is shown.
    return inflate( inflater, null, false);
  }

  @NonNull
  public static EditorInsertContainerBinding inflate( @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater choose layout params that suit it. The next step adds
    // the view, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.editor_insert_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorInsertContainerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // All lookups share this labeled block. A null result breaks out past the return, and id still
    // holds the id that failed. The order therefore decides which missing view is reported when
    // several are absent: the one nearest editor_align_center wins.
    missingId: {
      id = R.id.editor_align_center;
      // findChildViewById searches below the root and returns null when no view has the id. The
      // cast to CheckableImageView happens on assignment, so a view of another type throws
      // ClassCastException rather than reaching the null check.
      CheckableImageView editorAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (editorAlignCenter == null) {
        break missingId;
      }

      id = R.id.editor_align_container;
      LinearLayout editorAlignContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorAlignContainer == null) {
        break missingId;
      }

      id = R.id.editor_align_left;
      CheckableImageView editorAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (editorAlignLeft == null) {
        break missingId;
      }

      id = R.id.editor_align_right;
      CheckableImageView editorAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (editorAlignRight == null) {
        break missingId;
      }

      id = R.id.editor_font;
      CheckableImageView editorFont = ViewBindings.findChildViewById(rootView, id);
      if (editorFont == null) {
        break missingId;
      }

      id = R.id.editor_font_bold;
      CheckableImageView editorFontBold = ViewBindings.findChildViewById(rootView, id);
      if (editorFontBold == null) {
        break missingId;
      }

      id = R.id.editor_font_container;
      LinearLayout editorFontContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorFontContainer == null) {
        break missingId;
      }

      id = R.id.editor_font_italic;
      CheckableImageView editorFontItalic = ViewBindings.findChildViewById(rootView, id);
      if (editorFontItalic == null) {
        break missingId;
      }

      id = R.id.editor_font_strikethrough;
      CheckableImageView editorFontStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (editorFontStrikethrough == null) {
        break missingId;
      }

      id = R.id.editor_font_underline;
      CheckableImageView editorFontUnderline = ViewBindings.findChildViewById(rootView, id);
      if (editorFontUnderline == null) {
        break missingId;
      }

      id = R.id.editor_image;
      ImageView editorImage = ViewBindings.findChildViewById(rootView, id);
      if (editorImage == null) {
        break missingId;
      }

      id = R.id.editor_insert_container;
      LinearLayout editorInsertContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorInsertContainer == null) {
        break missingId;
      }

      // The detail container is looked up like any other child. Its own contents are not bound
      // separately, so only views with ids listed in this method are reachable through the
      // binding.
      id = R.id.editor_insert_detail_container;
      LinearLayout editorInsertDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorInsertDetailContainer == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, since the child search starts below
      // the root. This cast also fails with ClassCastException if the layout's top element is not
      // a LinearLayout.
      LinearLayout editorInsertLayout = (LinearLayout) rootView;

      id = R.id.editor_link;
      CheckableImageView editorLink = ViewBindings.findChildViewById(rootView, id);
      if (editorLink == null) {
        break missingId;
      }

      id = R.id.editor_link_answer;
      LinearLayout editorLinkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editorLinkAnswer == null) {
        break missingId;
      }

      id = R.id.editor_link_article;
      LinearLayout editorLinkArticle = ViewBindings.findChildViewById(rootView, id);
      if (editorLinkArticle == null) {
        break missingId;
      }

      id = R.id.editor_link_container;
      ConstraintLayout editorLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorLinkContainer == null) {
        break missingId;
      }

      id = R.id.editor_link_game;
      LinearLayout editorLinkGame = ViewBindings.findChildViewById(rootView, id);
      if (editorLinkGame == null) {
        break missingId;
      }

      id = R.id.editor_link_game_collection;
      LinearLayout editorLinkGameCollection = ViewBindings.findChildViewById(rootView, id);
      if (editorLinkGameCollection == null) {
        break missingId;
      }

      id = R.id.editor_link_video;
      LinearLayout editorLinkVideo = ViewBindings.findChildViewById(rootView, id);
      if (editorLinkVideo == null) {
        break missingId;
      }

      id = R.id.editor_paragraph_container;
      LinearLayout editorParagraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorParagraphContainer == null) {
        break missingId;
      }

      id = R.id.editor_paragraph_divider;
      CheckableImageView editorParagraphDivider = ViewBindings.findChildViewById(rootView, id);
      if (editorParagraphDivider == null) {
        break missingId;
      }

      id = R.id.editor_paragraph_h1;
      CheckableImageView editorParagraphH1 = ViewBindings.findChildViewById(rootView, id);
      if (editorParagraphH1 == null) {
        break missingId;
      }

      id = R.id.editor_paragraph_h2;
      CheckableImageView editorParagraphH2 = ViewBindings.findChildViewById(rootView, id);
      if (editorParagraphH2 == null) {
        break missingId;
      }

      id = R.id.editor_paragraph_h3;
      CheckableImageView editorParagraphH3 = ViewBindings.findChildViewById(rootView, id);
      if (editorParagraphH3 == null) {
        break missingId;
      }

      id = R.id.editor_paragraph_h4;
      CheckableImageView editorParagraphH4 = ViewBindings.findChildViewById(rootView, id);
      if (editorParagraphH4 == null) {
        break missingId;
      }

      id = R.id.editor_paragraph_quote;
      CheckableImageView editorParagraphQuote = ViewBindings.findChildViewById(rootView, id);
      if (editorParagraphQuote == null) {
        break missingId;
      }

      id = R.id.editor_video;
      CheckableImageView editorVideo = ViewBindings.findChildViewById(rootView, id);
      if (editorVideo == null) {
        break missingId;
      }

      id = R.id.originalCb;
      CheckBox originalCb = ViewBindings.findChildViewById(rootView, id);
      if (originalCb == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every preceding view was found and had
      // the expected type.
      id = R.id.tagsContainer;
      FrameLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, which yields the same object already
      // held in editorInsertLayout.
      return new EditorInsertContainerBinding((LinearLayout) rootView, editorAlignCenter,
          editorAlignContainer, editorAlignLeft, editorAlignRight, editorFont, editorFontBold,
          editorFontContainer, editorFontItalic, editorFontStrikethrough, editorFontUnderline,
          editorImage, editorInsertContainer, editorInsertDetailContainer, editorInsertLayout,
          editorLink, editorLinkAnswer, editorLinkArticle, editorLinkContainer, editorLinkGame,
          editorLinkGameCollection, editorLinkVideo, editorParagraphContainer,
          editorParagraphDivider, editorParagraphH1, editorParagraphH2, editorParagraphH3,
          editorParagraphH4, editorParagraphQuote, editorVideo, originalCb, tagsContainer);
    }
    // For example, if only editor_link_video is absent, every lookup up to
    // editor_link_game_collection succeeds. The block then stops, and the thrown message ends in
    // id/editor_link_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
