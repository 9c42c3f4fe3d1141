/*
 * Wraps the suggest-app form, whose root is a LinearLayout, and exposes its child views and the
 * bindings of its included sections as final fields. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id in a fixed order and wraps each included section
 * in its own item binding. The object is built only when all children are found. Callers then read
 * or fill the form through the fields and put getRoot() on screen.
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

public final class FragmentSuggestAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemSuggestContactBinding contact;

  @NonNull
  public final ItemSuggestInputMultiLineBinding inputMultiLine;

  /**
   * Bound from the view with id flexbox, not flexboxOne, so the layout must keep that id for this
   * field to resolve.
   */
  @NonNull
  public final ItemSuggestFlexboxBinding flexboxOne;

  /**
   * A second instance of the same item binding type, built from the view with id flexboxExtra.
   */
  @NonNull
  public final ItemSuggestFlexboxBinding flexboxTwo;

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
  public FragmentSuggestAppBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSuggestContactBinding contact, @NonNull ItemSuggestInputMultiLineBinding inputMultiLine,
      @NonNull ItemSuggestFlexboxBinding flexboxOne, @NonNull ItemSuggestFlexboxBinding flexboxTwo,
      @NonNull TextView text, @NonNull LinearLayout content, @NonNull NestedScrollView scrollView,
      @NonNull ItemSuggestUploadPicBinding uploadPic) {
    this.rootView = rootView;
    this.contact = contact;
    this.inputMultiLine = inputMultiLine;
    this.flexboxOne = flexboxOne;
    this.flexboxTwo = flexboxTwo;
    this.text = text;
    this.content = content;
    this.scrollView = scrollView;
    this.uploadPic = uploadPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestAppBinding inflateUnattached(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root; the parent
    // only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_suggest_app, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestAppBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in this order, so when several ids are missing only the first, e.g. contact
    // before uploadPic, is named in the exception.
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
      View flexboxOne = ViewBindings.findChildViewById(rootView, id);
      if (flexboxOne == null) {
        break missingId;
      }
      ItemSuggestFlexboxBinding binding_flexboxOne = ItemSuggestFlexboxBinding.bind(flexboxOne);

      id = R.id.flexboxExtra;
      View flexboxTwo = ViewBindings.findChildViewById(rootView, id);
      if (flexboxTwo == null) {
        break missingId;
      }
      ItemSuggestFlexboxBinding binding_flexboxTwo = ItemSuggestFlexboxBinding.bind(flexboxTwo);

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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new FragmentSuggestAppBinding((LinearLayout) rootView, binding_contact,
          binding_inputMultiLine, binding_flexboxOne, binding_flexboxTwo, text, content,
          scrollView, binding_uploadPic);
    }
    // getResourceName turns the numeric id into its full package:type/name string, so the message
    // names the view, e.g. one ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
