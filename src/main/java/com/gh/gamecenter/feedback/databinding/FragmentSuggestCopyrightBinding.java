package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feedback.R;

public final class FragmentSuggestCopyrightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from id singleLine; the second single-line section comes from singleLineExtra, and each
   * gets its own binding instance.
   */
  @NonNull
  public final ItemSuggestInputSingleLineBinding singleLineOne;

  @NonNull
  public final ItemSuggestUploadPicBinding uploadPic;

  @NonNull
  public final ItemSuggestContactBinding contact;

  @NonNull
  public final ItemSuggestInputSingleLineBinding singleLineTwo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final ItemSuggestInputMultiLineBinding inputMultiLine;

  /**
   * Bound from id radioButton, and radioButtonTwo from radioButtonExtra; both are looked up from
   * the root, independently of radioGroup.
   */
  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ItemSuggestUploadPicBinding uploadPicExtra;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found.
   */
  public FragmentSuggestCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSuggestInputSingleLineBinding singleLineOne,
      @NonNull ItemSuggestUploadPicBinding uploadPic, @NonNull ItemSuggestContactBinding contact,
      @NonNull ItemSuggestInputSingleLineBinding singleLineTwo,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView text,
      @NonNull ItemSuggestInputMultiLineBinding inputMultiLine, @NonNull RadioButton radioButtonOne,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioButtonTwo,
      @NonNull TextView noticeText, @NonNull LinearLayout content, @NonNull NestedScrollView scrollView,
      @NonNull ItemSuggestUploadPicBinding uploadPicExtra) {
    this.rootView = rootView;
    this.singleLineOne = singleLineOne;
    this.uploadPic = uploadPic;
    this.contact = contact;
    this.singleLineTwo = singleLineTwo;
    this.constraintLayout = constraintLayout;
    this.text = text;
    this.inputMultiLine = inputMultiLine;
    this.radioButtonOne = radioButtonOne;
    this.radioGroup = radioGroup;
    this.radioButtonTwo = radioButtonTwo;
    this.noticeText = noticeText;
    this.content = content;
    this.scrollView = scrollView;
    this.uploadPicExtra = uploadPicExtra;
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
  public static FragmentSuggestCopyrightBinding inflateUnattached(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root; the parent
    // only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_suggest_copyright, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestCopyrightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in this order, so when several ids are missing only the first, e.g. singleLine
    // before uploadPicExtra, is named in the exception.
    missingId: {
      id = R.id.singleLine;
      View singleLineOne = ViewBindings.findChildViewById(rootView, id);
      if (singleLineOne == null) {
        break missingId;
      }
      // Only the found child is handed to the item binding, which then resolves that section's own
      // views.
      ItemSuggestInputSingleLineBinding binding_singleLineOne = ItemSuggestInputSingleLineBinding.bind(singleLineOne);

      id = R.id.copyrightUploadPic;
      View uploadPic = ViewBindings.findChildViewById(rootView, id);
      if (uploadPic == null) {
        break missingId;
      }
      ItemSuggestUploadPicBinding binding_uploadPic = ItemSuggestUploadPicBinding.bind(uploadPic);

      id = R.id.contact;
      View contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }
      ItemSuggestContactBinding binding_contact = ItemSuggestContactBinding.bind(contact);

      id = R.id.singleLineExtra;
      View singleLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (singleLineTwo == null) {
        break missingId;
      }
      ItemSuggestInputSingleLineBinding binding_singleLineTwo = ItemSuggestInputSingleLineBinding.bind(singleLineTwo);

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // This lookup and the noticeText one below use different ids, so the two TextView fields
      // never point at the same view unless the layout reuses an id.
      id = R.id.copyrightText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.inputMultiLine;
      View inputMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (inputMultiLine == null) {
        break missingId;
      }
      ItemSuggestInputMultiLineBinding binding_inputMultiLine = ItemSuggestInputMultiLineBinding.bind(inputMultiLine);

      id = R.id.radioButton;
      RadioButton radioButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioButtonExtra;
      RadioButton radioButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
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

      id = R.id.uploadPicExtra;
      View uploadPicExtra = ViewBindings.findChildViewById(rootView, id);
      if (uploadPicExtra == null) {
        break missingId;
      }
      ItemSuggestUploadPicBinding binding_uploadPicExtra = ItemSuggestUploadPicBinding.bind(uploadPicExtra);

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentSuggestCopyrightBinding((LinearLayout) rootView, binding_singleLineOne,
          binding_uploadPic, binding_contact, binding_singleLineTwo, constraintLayout, text,
          binding_inputMultiLine, radioButtonOne, radioGroup, radioButtonTwo, noticeText, content,
          scrollView, binding_uploadPicExtra);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the message
    // names the view, e.g. one ending in id/radioGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
