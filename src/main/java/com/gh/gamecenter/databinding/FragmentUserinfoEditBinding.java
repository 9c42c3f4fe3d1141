/*
 * Holds typed references to the views of the fragment_userinfo_edit layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each required child by id, wraps included layouts in their own binding
 * classes and hands everything to the constructor, which sets the final fields once. A layout
 * lacking any required id makes bind throw rather than return a partial binding. getRoot returns
 * the same root view that bind received, typed as LinearLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class FragmentUserinfoEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Included layouts such as this one are exposed as their own binding objects rather than as bare
   * views, so their inner views are reached through a second level of fields on that binding.
   */
  @NonNull
  public final LayoutSettingDesItemBinding contactDesItem;

  @NonNull
  public final LayoutSingleInputItemBinding contactItem;

  @NonNull
  public final LayoutSettingItemBinding femaleItem;

  @NonNull
  public final LayoutMultiInputItemBinding introduceItem;

  @NonNull
  public final LayoutSettingItemBinding maleItem;

  @NonNull
  public final LayoutSettingDesItemBinding mobileDesItem;

  @NonNull
  public final LayoutSingleInputItemBinding mobileItem;

  @NonNull
  public final LayoutSingleInputItemBinding nicknameItem;

  @NonNull
  public final LayoutSettingDesItemBinding qqDesItem;

  @NonNull
  public final LayoutSingleInputItemBinding qqItem;

  @NonNull
  public final TextView userinfoCommit;

  @NonNull
  public final LinearLayout userinfoEditContact;

  @NonNull
  public final LinearLayout userinfoEditIdCard;

  @NonNull
  public final LinearLayout userinfoEditMobile;

  @NonNull
  public final LinearLayout userinfoEditQq;

  @NonNull
  public final LinearLayout userinfoEditSex;

  @NonNull
  public final EditText userinfoIdCardEt;

  @NonNull
  public final ImageView userinfoIdCardIv;

  @NonNull
  public final EditText userinfoIdCardNameEt;

  @NonNull
  public final TextView userinfoInformationTv;

  @NonNull
  public final RelativeLayout userinfoVerifiedSuccess;

  /**
   * Stores the given references unchanged and checks none of them; bind is the path that ensures
   * each argument was actually found, so a direct caller takes on that duty itself.
   */
  public FragmentUserinfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSettingDesItemBinding contactDesItem,
      @NonNull LayoutSingleInputItemBinding contactItem,
      @NonNull LayoutSettingItemBinding femaleItem,
      @NonNull LayoutMultiInputItemBinding introduceItem,
      @NonNull LayoutSettingItemBinding maleItem,
      @NonNull LayoutSettingDesItemBinding mobileDesItem,
      @NonNull LayoutSingleInputItemBinding mobileItem,
      @NonNull LayoutSingleInputItemBinding nicknameItem,
      @NonNull LayoutSettingDesItemBinding qqDesItem,
      @NonNull LayoutSingleInputItemBinding qqItem, @NonNull TextView userinfoCommit,
      @NonNull LinearLayout userinfoEditContact, @NonNull LinearLayout userinfoEditIdCard,
      @NonNull LinearLayout userinfoEditMobile, @NonNull LinearLayout userinfoEditQq,
      @NonNull LinearLayout userinfoEditSex, @NonNull EditText userinfoIdCardEt,
      @NonNull ImageView userinfoIdCardIv, @NonNull EditText userinfoIdCardNameEt,
      @NonNull TextView userinfoInformationTv,
      @NonNull RelativeLayout userinfoVerifiedSuccess) {
    this.rootView = rootView;
    this.contactDesItem = contactDesItem;
    this.contactItem = contactItem;
    this.femaleItem = femaleItem;
    this.introduceItem = introduceItem;
    this.maleItem = maleItem;
    this.mobileDesItem = mobileDesItem;
    this.mobileItem = mobileItem;
    this.nicknameItem = nicknameItem;
    this.qqDesItem = qqDesItem;
    this.qqItem = qqItem;
    this.userinfoCommit = userinfoCommit;
    this.userinfoEditContact = userinfoEditContact;
    this.userinfoEditIdCard = userinfoEditIdCard;
    this.userinfoEditMobile = userinfoEditMobile;
    this.userinfoEditQq = userinfoEditQq;
    this.userinfoEditSex = userinfoEditSex;
    this.userinfoIdCardEt = userinfoIdCardEt;
    this.userinfoIdCardIv = userinfoIdCardIv;
    this.userinfoIdCardNameEt = userinfoIdCardNameEt;
    this.userinfoInformationTv = userinfoInformationTv;
    this.userinfoVerifiedSuccess = userinfoVerifiedSuccess;
  }

  /**
   * The covariant return lets callers use the root as a LinearLayout without casting; it is the
   * exact object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is never attached.
   */
  @NonNull
  public static FragmentUserinfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserinfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent. The manual
    // addView below decides attachment, and the returned root stays the layout's own view rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_userinfo_edit, parent, false);
    if (attachToParent) {
      // Reached only when attaching was asked for; a null parent here throws NullPointerException,
      // so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserinfoEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Every failed check breaks out of this labeled block and skips the return, so control reaches
    // the code after it only when some view is missing. The ids are checked in the order written,
    // and the first absent one is the one reported.
    missingId: {
      id = R.id.contactDesItem;
      View contactDesItem = ViewBindings.findChildViewById(rootView, id);
      if (contactDesItem == null) {
        break missingId;
      }
      // Any exception from the included layout's own bind propagates from here, before the later
      // ids in this method are looked up.
      LayoutSettingDesItemBinding binding_contactDesItem = LayoutSettingDesItemBinding.bind(contactDesItem);

      id = R.id.contactItem;
      View contactItem = ViewBindings.findChildViewById(rootView, id);
      if (contactItem == null) {
        break missingId;
      }
      LayoutSingleInputItemBinding binding_contactItem = LayoutSingleInputItemBinding.bind(contactItem);

      id = R.id.femaleItem;
      View femaleItem = ViewBindings.findChildViewById(rootView, id);
      if (femaleItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_femaleItem = LayoutSettingItemBinding.bind(femaleItem);

      id = R.id.introduceItem;
      View introduceItem = ViewBindings.findChildViewById(rootView, id);
      if (introduceItem == null) {
        break missingId;
      }
      LayoutMultiInputItemBinding binding_introduceItem = LayoutMultiInputItemBinding.bind(introduceItem);

      id = R.id.maleItem;
      View maleItem = ViewBindings.findChildViewById(rootView, id);
      if (maleItem == null) {
        break missingId;
      }
      LayoutSettingItemBinding binding_maleItem = LayoutSettingItemBinding.bind(maleItem);

      id = R.id.mobileDesItem;
      View mobileDesItem = ViewBindings.findChildViewById(rootView, id);
      if (mobileDesItem == null) {
        break missingId;
      }
      LayoutSettingDesItemBinding binding_mobileDesItem = LayoutSettingDesItemBinding.bind(mobileDesItem);

      id = R.id.mobileItem;
      View mobileItem = ViewBindings.findChildViewById(rootView, id);
      if (mobileItem == null) {
        break missingId;
      }
      LayoutSingleInputItemBinding binding_mobileItem = LayoutSingleInputItemBinding.bind(mobileItem);

      id = R.id.nicknameItem;
      View nicknameItem = ViewBindings.findChildViewById(rootView, id);
      if (nicknameItem == null) {
        break missingId;
      }
      LayoutSingleInputItemBinding binding_nicknameItem = LayoutSingleInputItemBinding.bind(nicknameItem);

      id = R.id.qqDesItem;
      View qqDesItem = ViewBindings.findChildViewById(rootView, id);
      if (qqDesItem == null) {
        break missingId;
      }
      LayoutSettingDesItemBinding binding_qqDesItem = LayoutSettingDesItemBinding.bind(qqDesItem);

      id = R.id.qqItem;
      View qqItem = ViewBindings.findChildViewById(rootView, id);
      if (qqItem == null) {
        break missingId;
      }
      LayoutSingleInputItemBinding binding_qqItem = LayoutSingleInputItemBinding.bind(qqItem);

      id = R.id.userinfo_commit;
      // Plain views are assigned straight from the generic lookup, whose type follows the
      // variable. If the view with this id is of another class, the assignment fails with
      // ClassCastException instead of taking the missing-view path.
      TextView userinfoCommit = ViewBindings.findChildViewById(rootView, id);
      if (userinfoCommit == null) {
        break missingId;
      }

      id = R.id.userinfo_edit_contact;
      LinearLayout userinfoEditContact = ViewBindings.findChildViewById(rootView, id);
      if (userinfoEditContact == null) {
        break missingId;
      }

      id = R.id.userinfo_edit_id_card;
      LinearLayout userinfoEditIdCard = ViewBindings.findChildViewById(rootView, id);
      if (userinfoEditIdCard == null) {
        break missingId;
      }

      id = R.id.userinfo_edit_mobile;
      LinearLayout userinfoEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (userinfoEditMobile == null) {
        break missingId;
      }

      id = R.id.userinfo_edit_qq;
      LinearLayout userinfoEditQq = ViewBindings.findChildViewById(rootView, id);
      if (userinfoEditQq == null) {
        break missingId;
      }

      id = R.id.userinfo_edit_sex;
      LinearLayout userinfoEditSex = ViewBindings.findChildViewById(rootView, id);
      if (userinfoEditSex == null) {
        break missingId;
      }

      id = R.id.userinfo_id_card_et;
      EditText userinfoIdCardEt = ViewBindings.findChildViewById(rootView, id);
      if (userinfoIdCardEt == null) {
        break missingId;
      }

      id = R.id.userinfo_id_card_iv;
      ImageView userinfoIdCardIv = ViewBindings.findChildViewById(rootView, id);
      if (userinfoIdCardIv == null) {
        break missingId;
      }

      id = R.id.userinfo_id_card_name_et;
      EditText userinfoIdCardNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userinfoIdCardNameEt == null) {
        break missingId;
      }

      id = R.id.userinfo_information_tv;
      TextView userinfoInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (userinfoInformationTv == null) {
        break missingId;
      }

      id = R.id.userinfo_verified_success;
      RelativeLayout userinfoVerifiedSuccess = ViewBindings.findChildViewById(rootView, id);
      if (userinfoVerifiedSuccess == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type makes bind throw
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentUserinfoEditBinding((LinearLayout) rootView, binding_contactDesItem,
          binding_contactItem, binding_femaleItem, binding_introduceItem, binding_maleItem,
          binding_mobileDesItem, binding_mobileItem, binding_nicknameItem, binding_qqDesItem,
          binding_qqItem, userinfoCommit, userinfoEditContact, userinfoEditIdCard,
          userinfoEditMobile, userinfoEditQq, userinfoEditSex, userinfoIdCardEt, userinfoIdCardIv,
          userinfoIdCardNameEt, userinfoInformationTv, userinfoVerifiedSuccess);
    }
    // id still holds the id that failed, and getResourceName turns it into its package:type/entry
    // form for the message. For example, a layout without userinfo_commit is reported under that
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
