/*
 * Binds the fragment_game_upload layout's views into typed final fields, so a fragment can reach
 * every input, label, radio option and list of the upload form without repeated lookups. A caller
 * either calls inflate, which inflates the layout and hands its root to bind, or calls bind on a
 * view tree it already has. bind resolves each child id in a fixed order and constructs the
 * binding only when all of them are found. Otherwise it throws a NullPointerException naming the
 * first absent id. The constructor only stores references, and getRoot returns the top
 * LinearLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentGameUploadBinding implements ViewBinding {
  /**
   * Top of the inflated layout. bind casts the view it receives to LinearLayout, so a layout whose
   * root is another class fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view whose id is addGameLabeTv. That spelling differs from this field's name,
   * so a search for one name will not find the other.
   */
  @NonNull
  public final LinearLayout addGameLabelTv;

  @NonNull
  public final ImageView chooseGameIconIv;

  @NonNull
  public final LinearLayout chooseGameLl;

  @NonNull
  public final EditText etGameIntro;

  @NonNull
  public final EditText etGameName;

  @NonNull
  public final EditText gameDeveloperWordsEt;

  @NonNull
  public final TextView gameDeveloperWordsTv;

  @NonNull
  public final RecyclerView gameIconRv;

  @NonNull
  public final TextView gameIconTitleTv;

  /**
   * Bound alongside the separate RadioButton fields gameNetworkingRb and gameNoNetworkingRb.
   * Callers can query the group's checked state or test a single button directly.
   */
  @NonNull
  public final RadioGroup gameIsNetworkingRg;

  @NonNull
  public final TextView gameIsNetworkingTv;

  @NonNull
  public final FlexboxLayout gameLabelFl;

  @NonNull
  public final TextView gameLabelTv;

  @NonNull
  public final RadioButton gameLanguageChineseRb;

  @NonNull
  public final RadioButton gameLanguageEnglishRb;

  @NonNull
  public final RadioButton gameLanguageOtherRb;

  /**
   * Like gameIsNetworkingRg and gameTypeRg, this group is bound next to its own RadioButton
   * fields: the Chinese, English and Other buttons.
   */
  @NonNull
  public final RadioGroup gameLanguageRg;

  @NonNull
  public final TextView gameLanguageTv;

  @NonNull
  public final RadioButton gameNetworkingRb;

  @NonNull
  public final RadioButton gameNoNetworkingRb;

  @NonNull
  public final RadioButton gameTypeLocalRb;

  @NonNull
  public final RadioButton gameTypeOnlineRb;

  @NonNull
  public final RadioButton gameTypeOtherRb;

  @NonNull
  public final RadioGroup gameTypeRg;

  @NonNull
  public final TextView gameTypeTv;

  @NonNull
  public final EditText braroRiaPathEt;

  @NonNull
  public final TextView remindTv;

  @NonNull
  public final RecyclerView rvScreenshot;

  @NonNull
  public final TextView suggestPostBtn;

  @NonNull
  public final LinearLayout suggestPostLl;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvGameIntro;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvInstallationPackage;

  /**
   * Typed as CheckBox rather than TextView, so callers can read its checked state directly. bind
   * fails with a ClassCastException if the layout puts another view class under tv_protocol.
   */
  @NonNull
  public final CheckBox tvProtocol;

  @NonNull
  public final TextView tvScreenshot;

  /**
   * Stores each argument in the matching field without checking it; the parameter addGameLabeTv
   * lands in addGameLabelTv. Many neighbouring parameters share a type, so a swapped argument in
   * the call from bind would still compile and silently bind the wrong view.
   */
  public FragmentGameUploadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addGameLabeTv, @NonNull ImageView chooseGameIconIv,
      @NonNull LinearLayout chooseGameLl, @NonNull EditText etGameIntro,
      @NonNull EditText etGameName, @NonNull EditText gameDeveloperWordsEt,
      @NonNull TextView gameDeveloperWordsTv, @NonNull RecyclerView gameIconRv,
      @NonNull TextView gameIconTitleTv, @NonNull RadioGroup gameIsNetworkingRg,
      @NonNull TextView gameIsNetworkingTv, @NonNull FlexboxLayout gameLabelFl,
      @NonNull TextView gameLabelTv, @NonNull RadioButton gameLanguageChineseRb,
      @NonNull RadioButton gameLanguageEnglishRb, @NonNull RadioButton gameLanguageOtherRb,
      @NonNull RadioGroup gameLanguageRg, @NonNull TextView gameLanguageTv,
      @NonNull RadioButton gameNetworkingRb, @NonNull RadioButton gameNoNetworkingRb,
      @NonNull RadioButton gameTypeLocalRb, @NonNull RadioButton gameTypeOnlineRb,
      @NonNull RadioButton gameTypeOtherRb, @NonNull RadioGroup gameTypeRg,
      @NonNull TextView gameTypeTv, @NonNull EditText braroRiaPathEt, @NonNull TextView remindTv,
      @NonNull RecyclerView rvScreenshot, @NonNull TextView suggestPostBtn,
      @NonNull LinearLayout suggestPostLl, @NonNull TextView tvChoose,
      @NonNull TextView tvGameIntro, @NonNull TextView tvGameName,
      @NonNull TextView tvInstallationPackage, @NonNull CheckBox tvProtocol,
      @NonNull TextView tvScreenshot) {
    this.rootView = rootView;
    this.addGameLabelTv = addGameLabeTv;
    this.chooseGameIconIv = chooseGameIconIv;
    this.chooseGameLl = chooseGameLl;
    this.etGameIntro = etGameIntro;
    this.etGameName = etGameName;
    this.gameDeveloperWordsEt = gameDeveloperWordsEt;
    this.gameDeveloperWordsTv = gameDeveloperWordsTv;
    this.gameIconRv = gameIconRv;
    this.gameIconTitleTv = gameIconTitleTv;
    this.gameIsNetworkingRg = gameIsNetworkingRg;
    this.gameIsNetworkingTv = gameIsNetworkingTv;
    this.gameLabelFl = gameLabelFl;
    this.gameLabelTv = gameLabelTv;
    this.gameLanguageChineseRb = gameLanguageChineseRb;
    this.gameLanguageEnglishRb = gameLanguageEnglishRb;
    this.gameLanguageOtherRb = gameLanguageOtherRb;
    this.gameLanguageRg = gameLanguageRg;
    this.gameLanguageTv = gameLanguageTv;
    this.gameNetworkingRb = gameNetworkingRb;
    this.gameNoNetworkingRb = gameNoNetworkingRb;
    this.gameTypeLocalRb = gameTypeLocalRb;
    this.gameTypeOnlineRb = gameTypeOnlineRb;
    this.gameTypeOtherRb = gameTypeOtherRb;
    this.gameTypeRg = gameTypeRg;
    this.gameTypeTv = gameTypeTv;
    this.braroRiaPathEt = braroRiaPathEt;
    this.remindTv = remindTv;
    this.rvScreenshot = rvScreenshot;
    this.suggestPostBtn = suggestPostBtn;
    this.suggestPostLl = suggestPostLl;
    this.tvChoose = tvChoose;
    this.tvGameIntro = tvGameIntro;
    this.tvGameName = tvGameName;
    this.tvInstallationPackage = tvInstallationPackage;
    this.tvProtocol = tvProtocol;
    this.tvScreenshot = tvScreenshot;
  }

  /**
   * Returns the same LinearLayout that bind received, so the view a fragment shows and the views
   * held in the fields belong to one tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root therefore gets no LayoutParams from a
   * container until someone adds it to one.
   */
  @NonNull
  public static FragmentGameUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout attributes become LayoutParams for that
   * container. It always inflates with attach set to false, so the returned view is the layout
   * root, not parent. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentGameUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_upload, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the layout's own top view, which bind needs in
      // order to cast it to LinearLayout.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing id throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose ids match this layout. Ids are looked up within
   * rootView only.
   */
  @NonNull
  public static FragmentGameUploadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path
    // below. id is reassigned before every lookup, so at a break it always holds the id that just
    // failed. Example: if et_game_name is absent, the first four lookups succeed, id holds
    // et_game_name's id at the break, and the message names that view.
    missingId: {
      id = R.id.addGameLabeTv;
      // findChildViewById yields null when no view with this id is found. Its generic result is
      // cast to the local's declared type, so a view of another class under this id throws a
      // ClassCastException instead of reaching the error path.
      LinearLayout addGameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (addGameLabelTv == null) {
        break missingId;
      }

      id = R.id.chooseGameIconIv;
      ImageView chooseGameIconIv = ViewBindings.findChildViewById(rootView, id);
      if (chooseGameIconIv == null) {
        break missingId;
      }

      id = R.id.chooseGameLl;
      LinearLayout chooseGameLl = ViewBindings.findChildViewById(rootView, id);
      if (chooseGameLl == null) {
        break missingId;
      }

      id = R.id.et_game_intro;
      EditText etGameIntro = ViewBindings.findChildViewById(rootView, id);
      if (etGameIntro == null) {
        break missingId;
      }

      id = R.id.et_game_name;
      EditText etGameName = ViewBindings.findChildViewById(rootView, id);
      if (etGameName == null) {
        break missingId;
      }

      id = R.id.gameDeveloperWordsEt;
      EditText gameDeveloperWordsEt = ViewBindings.findChildViewById(rootView, id);
      if (gameDeveloperWordsEt == null) {
        break missingId;
      }

      id = R.id.gameDeveloperWordsTv;
      TextView gameDeveloperWordsTv = ViewBindings.findChildViewById(rootView, id);
      if (gameDeveloperWordsTv == null) {
        break missingId;
      }

      id = R.id.gameIconRv;
      // Only the presence of the list is checked here. Adapters and layout managers are left for
      // callers to set.
      RecyclerView gameIconRv = ViewBindings.findChildViewById(rootView, id);
      if (gameIconRv == null) {
        break missingId;
      }

      id = R.id.gameIconTitleTv;
      TextView gameIconTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gameIconTitleTv == null) {
        break missingId;
      }

      id = R.id.gameIsNetworkingRg;
      RadioGroup gameIsNetworkingRg = ViewBindings.findChildViewById(rootView, id);
      if (gameIsNetworkingRg == null) {
        break missingId;
      }

      id = R.id.gameIsNetworkingTv;
      TextView gameIsNetworkingTv = ViewBindings.findChildViewById(rootView, id);
      if (gameIsNetworkingTv == null) {
        break missingId;
      }

      id = R.id.gameLabelFl;
      FlexboxLayout gameLabelFl = ViewBindings.findChildViewById(rootView, id);
      if (gameLabelFl == null) {
        break missingId;
      }

      id = R.id.gameLabelTv;
      TextView gameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (gameLabelTv == null) {
        break missingId;
      }

      id = R.id.gameLanguageChineseRb;
      RadioButton gameLanguageChineseRb = ViewBindings.findChildViewById(rootView, id);
      if (gameLanguageChineseRb == null) {
        break missingId;
      }

      id = R.id.gameLanguageEnglishRb;
      RadioButton gameLanguageEnglishRb = ViewBindings.findChildViewById(rootView, id);
      if (gameLanguageEnglishRb == null) {
        break missingId;
      }

      id = R.id.gameLanguageOtherRb;
      RadioButton gameLanguageOtherRb = ViewBindings.findChildViewById(rootView, id);
      if (gameLanguageOtherRb == null) {
        break missingId;
      }

      id = R.id.gameLanguageRg;
      RadioGroup gameLanguageRg = ViewBindings.findChildViewById(rootView, id);
      if (gameLanguageRg == null) {
        break missingId;
      }

      id = R.id.gameLanguageTv;
      TextView gameLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (gameLanguageTv == null) {
        break missingId;
      }

      id = R.id.gameNetworkingRb;
      RadioButton gameNetworkingRb = ViewBindings.findChildViewById(rootView, id);
      if (gameNetworkingRb == null) {
        break missingId;
      }

      id = R.id.gameNoNetworkingRb;
      RadioButton gameNoNetworkingRb = ViewBindings.findChildViewById(rootView, id);
      if (gameNoNetworkingRb == null) {
        break missingId;
      }

      id = R.id.gameTypeLocalRb;
      RadioButton gameTypeLocalRb = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeLocalRb == null) {
        break missingId;
      }

      id = R.id.gameTypeOnlineRb;
      RadioButton gameTypeOnlineRb = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeOnlineRb == null) {
        break missingId;
      }

      id = R.id.gameTypeOtherRb;
      RadioButton gameTypeOtherRb = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeOtherRb == null) {
        break missingId;
      }

      id = R.id.gameTypeRg;
      RadioGroup gameTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeRg == null) {
        break missingId;
      }

      id = R.id.gameTypeTv;
      TextView gameTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeTv == null) {
        break missingId;
      }

      id = R.id.braroRiaPathEt;
      // Bound like the other text inputs. bind checks only that the view exists, never its
      // content.
      EditText braroRiaPathEt = ViewBindings.findChildViewById(rootView, id);
      if (braroRiaPathEt == null) {
        break missingId;
      }

      id = R.id.remindTv;
      TextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.rv_screenshot;
      RecyclerView rvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenshot == null) {
        break missingId;
      }

      id = R.id.suggest_post_btn;
      TextView suggestPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (suggestPostBtn == null) {
        break missingId;
      }

      id = R.id.suggest_post_ll;
      LinearLayout suggestPostLl = ViewBindings.findChildViewById(rootView, id);
      if (suggestPostLl == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_game_intro;
      TextView tvGameIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvGameIntro == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_installation_package;
      TextView tvInstallationPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationPackage == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      // Must be a CheckBox in the layout, or this assignment throws before the null check runs.
      CheckBox tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_screenshot;
      TextView tvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshot == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no argument here is null. The cast
      // on rootView is the last check that can still fail.
      return new FragmentGameUploadBinding((LinearLayout) rootView, addGameLabelTv, chooseGameIconIv,
          chooseGameLl, etGameIntro, etGameName, gameDeveloperWordsEt, gameDeveloperWordsTv,
          gameIconRv, gameIconTitleTv, gameIsNetworkingRg, gameIsNetworkingTv, gameLabelFl,
          gameLabelTv, gameLanguageChineseRb, gameLanguageEnglishRb, gameLanguageOtherRb,
          gameLanguageRg, gameLanguageTv, gameNetworkingRb, gameNoNetworkingRb, gameTypeLocalRb,
          gameTypeOnlineRb, gameTypeOtherRb, gameTypeRg, gameTypeTv, braroRiaPathEt, remindTv,
          rvScreenshot, suggestPostBtn, suggestPostLl, tvChoose, tvGameIntro, tvGameName,
          tvInstallationPackage, tvProtocol, tvScreenshot);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // can itself throw Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch fail at bind time, rather than later when code touches
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
