/*
 * Wraps the suggest-game form, a LinearLayout root holding contact, multi-line input, select and
 * upload sections, two flexbox sections and a text view inside a scroll view. inflate builds the
 * view tree and hands it to bind, which finds each child by id in a fixed order and wraps each
 * included section in its own item binding. The object is created only once all children resolve,
 * so every field is usable without a null check.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feedback.R;

public final class FragmentSuggestGameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemSuggestContactBinding contact;

  @NonNull
  public final ItemSuggestInputMultiLineBinding inputMultiLine;

  /**
   * Bound from id flexbox; flexboxExtra below uses the same binding type but a different id, so
   * the two sections are independent instances.
   */
  @NonNull
  public final ItemSuggestFlexboxBinding flexbox;

  @NonNull
  public final ItemSuggestSelectBinding select;

  @NonNull
  public final ItemSuggestFlexboxBinding flexboxExtra;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ItemSuggestUploadPicBinding uploadPic;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found.
   */
  public FragmentSuggestGameBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSuggestContactBinding contact,
      @NonNull ItemSuggestInputMultiLineBinding inputMultiLine,
      @NonNull ItemSuggestFlexboxBinding flexbox, @NonNull ItemSuggestSelectBinding select,
      @NonNull ItemSuggestFlexboxBinding flexboxExtra, @NonNull TextView text,
      @NonNull LinearLayout content, @NonNull NestedScrollView scrollView,
      @NonNull ItemSuggestUploadPicBinding uploadPic) {
    this.rootView = rootView;
    this.contact = contact;
    this.inputMultiLine = inputMultiLine;
    this.flexbox = flexbox;
    this.select = select;
    this.flexboxExtra = flexboxExtra;
    this.text = text;
    this.content = content;
    this.scrollView = scrollView;
    this.uploadPic = uploadPic;
  }

  /**
   * Returns the root already typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestGameBinding inflateUnattached(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root; the parent
    // only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_suggest_game, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestGameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in this order, so when several ids are missing only the first, e.g. flexbox
    // before flexboxExtra, is named in the exception.
    missingId: {
      id = R.id.contact;
      View contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }
      ItemSuggestContactBinding binding_contact = ItemSuggestContactBinding.bind(contact);

      id = R.id.inputMultiLine;
      View inputMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (inputMultiLine == null) {
        break missingId;
      }
      ItemSuggestInputMultiLineBinding binding_inputMultiLine = ItemSuggestInputMultiLineBinding.bind(inputMultiLine);

      id = R.id.flexbox;
      View flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }
      ItemSuggestFlexboxBinding binding_flexbox = ItemSuggestFlexboxBinding.bind(flexbox);

      id = R.id.select;
      View select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }
      ItemSuggestSelectBinding binding_select = ItemSuggestSelectBinding.bind(select);

      id = R.id.flexboxExtra;
      View flexboxExtra = ViewBindings.findChildViewById(rootView, id);
      if (flexboxExtra == null) {
        break missingId;
      }
      // A second bind call on a different view yields a separate binding, so changes through
      // flexbox never reach this section.
      ItemSuggestFlexboxBinding binding_flexboxExtra = ItemSuggestFlexboxBinding.bind(flexboxExtra);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.uploadPic;
      View uploadPic = ViewBindings.findChildViewById(rootView, id);
      if (uploadPic == null) {
        break missingId;
      }
      ItemSuggestUploadPicBinding binding_uploadPic = ItemSuggestUploadPicBinding.bind(uploadPic);

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentSuggestGameBinding((LinearLayout) rootView, binding_contact,
          binding_inputMultiLine, binding_flexbox, binding_select, binding_flexboxExtra, text,
          content, scrollView, binding_uploadPic);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the message
    // names the view, e.g. one ending in id/select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
