/*
 * Collects the views of the fragment_answer_detail layout into one object, so a fragment can reach
 * every part of the answer page through typed fields instead of repeated id lookups. inflate
 * builds the tree and hands its root to bind. bind resolves each child id in a fixed sequence and
 * wraps include roots in nested bindings as it meets them. The constructor is reached only after
 * every direct lookup has passed its null check. Otherwise bind throws and names the first id it
 * failed on. Apart from these references the object holds no state.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of fragment_answer_detail: 34 children plus the root. Five
 * of them are nested bindings: the bottom controller, the question content and the three reuse
 * state views.
 */
public final class FragmentAnswerDetailBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, and getRoot returns it unchanged.
   */
  @NotNull
  public final FrameLayout root;

  @NotNull
  public final RelativeLayout answerContainer;

  @NotNull
  public final LinearLayout answerCountContainer;

  @NotNull
  public final TextView authTv;

  @NotNull
  public final ImageView badgeArrow;

  @NotNull
  public final RelativeLayout badgeContainer;

  @NotNull
  public final LinearLayout badgeContentContainer;

  @NotNull
  public final TextView answerCountTv;

  @NotNull
  public final RelativeLayout answerDetailTitleRl;

  /**
   * Nested binding for the bottom_controller include. The views inside that include are reached
   * through its own fields rather than through fields of this class.
   */
  @NotNull
  public final PieceArticleInputContainerBinding bottomController;

  @NotNull
  public final View bottomDividerView;

  @NotNull
  public final View bottomShadowView;

  @NotNull
  public final LinearLayout changeBgTips;

  @NotNull
  public final TextView followHintTv;

  @NotNull
  public final TextView followTv;

  /**
   * Wrapper for the piece_question_content include, resolved during bind in the same way as
   * bottomController.
   */
  @NotNull
  public final PieceQuestionContentBinding pieceQuestionContent;

  @NotNull
  public final LinearLayout questionContainer;

  @NotNull
  public final TextView recentVisitTv;

  @NotNull
  public final View questionDividerView;

  /**
   * Typed as the imported SmartRefreshLayout, so the element with id refresh_layout must be that
   * class. Otherwise the typed lookup in bind throws ClassCastException.
   */
  @NotNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The three reuse bindings come from the common module's databinding package, not this one. bind
   * still wires them the same way as the local nested bindings.
   */
  @NotNull
  public final ReuseDataExceptionBinding reuseDataException;

  @NotNull
  public final ReuseNoConnectionBinding reuseNoConnection;

  @NotNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NotNull
  public final RichEditor richEditor;

  @NotNull
  public final ScrollView scrollView;

  @NotNull
  public final SimpleDraweeView sdvUserBadge;

  @NotNull
  public final View skeletonMask;

  @NotNull
  public final TextView statusTv;

  @NotNull
  public final TextView timeTv;

  @NotNull
  public final RelativeLayout titleContainer;

  @NotNull
  public final TextView titleTv;

  @NotNull
  public final View topPaddingView;

  @NotNull
  public final TextView tvBadgeName;

  /**
   * AvatarBorderView is the common module's own view class. The element under user_icon_iv must be
   * of that class for the typed lookup to succeed.
   */
  @NotNull
  public final AvatarBorderView userIconIv;

  @NotNull
  public final TextView usernameTv;

  /**
   * Takes 35 parameters in the same order as the fields. Many share a type, such as TextView or
   * View, so a misordered call still compiles and only shows up as wrong views at runtime.
   */
  public FragmentAnswerDetailBinding(@NotNull FrameLayout rootView,
      @NotNull RelativeLayout answerContainer, @NotNull LinearLayout answerCountContainer,
      @NotNull TextView answerCountTv, @NotNull RelativeLayout answerDetailTitleRl,
      @NotNull TextView authTv, @NotNull ImageView badgeArrow,
      @NotNull RelativeLayout badgeContainer, @NotNull LinearLayout badgeContentContainer,
      @NotNull PieceArticleInputContainerBinding bottomController, @NotNull View bottomDividerView,
      @NotNull View bottomShadowView, @NotNull LinearLayout changeBgTips,
      @NotNull TextView followHintTv, @NotNull TextView followTv,
      @NotNull PieceQuestionContentBinding pieceQuestionContent,
      @NotNull LinearLayout questionContainer, @NotNull View questionDividerView,
      @NotNull TextView recentVisitTv,
      @NotNull SmartRefreshLayout refreshLayout,
      @NotNull ReuseDataExceptionBinding reuseDataException,
      @NotNull ReuseNoConnectionBinding reuseNoConnection,
      @NotNull ReuseNoneDataBinding reuseNoneData, @NotNull RichEditor richEditor,
      @NotNull ScrollView scrollView, @NotNull SimpleDraweeView sdvUserBadge,
      @NotNull View skeletonMask, @NotNull TextView statusTv, @NotNull TextView timeTv,
      @NotNull RelativeLayout titleContainer, @NotNull TextView titleTv,
      @NotNull View topPaddingView, @NotNull TextView tvBadgeName,
      @NotNull AvatarBorderView userIconIv, @NotNull TextView usernameTv) {
    // Only stores references and does no lookup or null check of its own. The @NotNull markers
    // therefore hold only when callers pass non-null views, as bind does.
    this.root = rootView;
    this.answerContainer = answerContainer;
    this.answerCountContainer = answerCountContainer;
    this.answerCountTv = answerCountTv;
    this.answerDetailTitleRl = answerDetailTitleRl;
    this.authTv = authTv;
    this.badgeArrow = badgeArrow;
    this.badgeContainer = badgeContainer;
    this.badgeContentContainer = badgeContentContainer;
    this.bottomController = bottomController;
    this.bottomDividerView = bottomDividerView;
    this.bottomShadowView = bottomShadowView;
    this.changeBgTips = changeBgTips;
    this.followHintTv = followHintTv;
    this.followTv = followTv;
    this.pieceQuestionContent = pieceQuestionContent;
    this.questionContainer = questionContainer;
    this.questionDividerView = questionDividerView;
    this.recentVisitTv = recentVisitTv;
    this.refreshLayout = refreshLayout;
    this.reuseDataException = reuseDataException;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.richEditor = richEditor;
    this.scrollView = scrollView;
    this.sdvUserBadge = sdvUserBadge;
    this.skeletonMask = skeletonMask;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.titleContainer = titleContainer;
    this.titleTv = titleTv;
    this.topPaddingView = topPaddingView;
    this.tvBadgeName = tvBadgeName;
    this.userIconIv = userIconIv;
    this.usernameTv = usernameTv;
  }

  /**
   * Returns the FrameLayout held in root. The narrower return type lets callers use it without
   * casting from View.
   */
  @Override
  @NotNull
  public FrameLayout getRoot() {
    return root;
  }

  @NotNull
  public static FragmentAnswerDetailBinding inflate(@NotNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached. The
    // caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentAnswerDetailBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, since attaching there would make it return parent
    // rather than the layout root that bind expects. A non-null parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_answer_detail, parent, false);
    if (attachToParent) {
      // parent is used directly here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentAnswerDetailBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Control leaves this labeled block either through the return at its end or through a break.
    // After a break, id names the lookup that failed, and no later lookup runs.
    missingId: {
      id = R.id.answer_container;
      // findChildViewById returns a generic type, so the declared class is enforced by a cast at
      // this assignment. A view with this id but of another class throws ClassCastException rather
      // than breaking out.
      RelativeLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.answer_count_container;
      LinearLayout answerCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerCountContainer == null) {
        break missingId;
      }

      id = R.id.answer_count_tv;
      TextView answerCountTv = ViewBindings.findChildViewById(rootView, id);
      if (answerCountTv == null) {
        break missingId;
      }

      id = R.id.answer_detail_title_rl;
      RelativeLayout answerDetailTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (answerDetailTitleRl == null) {
        break missingId;
      }

      id = R.id.authTv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.badge_arrow;
      ImageView badgeArrow = ViewBindings.findChildViewById(rootView, id);
      if (badgeArrow == null) {
        break missingId;
      }

      id = R.id.badge_container;
      RelativeLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badgeContentContainer;
      LinearLayout badgeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContentContainer == null) {
        break missingId;
      }

      id = R.id.bottom_controller;
      // Fetched as a plain View and wrapped on the next line. The binding keeps only the wrapper,
      // not this view.
      View bottomController = ViewBindings.findChildViewById(rootView, id);
      if (bottomController == null) {
        break missingId;
      }
      // The nested bind runs immediately, before bottom_divider_view is looked up. Anything it
      // throws surfaces ahead of a missing id later in this layout.
      PieceArticleInputContainerBinding binding_bottomController = PieceArticleInputContainerBinding.bind(bottomController);

      id = R.id.bottom_divider_view;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.bottom_shadow_view;
      View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowView == null) {
        break missingId;
      }

      id = R.id.changeBgTips;
      LinearLayout changeBgTips = ViewBindings.findChildViewById(rootView, id);
      if (changeBgTips == null) {
        break missingId;
      }

      id = R.id.follow_hint_tv;
      TextView followHintTv = ViewBindings.findChildViewById(rootView, id);
      if (followHintTv == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.piece_question_content;
      View pieceQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (pieceQuestionContent == null) {
        break missingId;
      }
      // Wrapped at once, like bottomController. By the time question_container is looked up, this
      // subtree has already been bound.
      PieceQuestionContentBinding binding_pieceQuestionContent = PieceQuestionContentBinding.bind(pieceQuestionContent);

      id = R.id.question_container;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.question_divider_view;
      View questionDividerView = ViewBindings.findChildViewById(rootView, id);
      if (questionDividerView == null) {
        break missingId;
      }

      id = R.id.recent_visit_tv;
      TextView recentVisitTv = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reuse_data_exception;
      View reuseDataException = ViewBindings.findChildViewById(rootView, id);
      if (reuseDataException == null) {
        break missingId;
      }
      // Each state view is wrapped right after its own null check. reuse_no_connection is
      // therefore only looked up once the data-exception subtree has been bound.
      ReuseDataExceptionBinding binding_reuseDataException = ReuseDataExceptionBinding.bind(reuseDataException);

      id = R.id.reuse_no_connection;
      View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

      id = R.id.reuse_none_data;
      View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
      if (reuseNoneData == null) {
        break missingId;
      }
      // This is the last nested binding. From here on, every lookup yields a plain typed view.
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      id = R.id.rich_editor;
      // RichEditor is this app's own view class. The element with id rich_editor must be of that
      // class, or the assignment throws ClassCastException.
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      // The layout's scroll view must carry this id, or this lookup fails.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sdv_user_badge;
      SimpleDraweeView sdvUserBadge = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserBadge == null) {
        break missingId;
      }

      id = R.id.skeleton_mask;
      View skeletonMask = ViewBindings.findChildViewById(rootView, id);
      if (skeletonMask == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_padding_view;
      View topPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (topPaddingView == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      id = R.id.user_icon_iv;
      AvatarBorderView userIconIv = ViewBindings.findChildViewById(rootView, id);
      if (userIconIv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The nested wrappers are passed in place of the raw include views. The FrameLayout cast
      // throws ClassCastException for any other root type.
      return new FragmentAnswerDetailBinding((FrameLayout) rootView, answerContainer,
          answerCountContainer, answerCountTv, answerDetailTitleRl, authTv, badgeArrow,
          badgeContainer, badgeContentContainer, binding_bottomController, bottomDividerView,
          bottomShadowView, changeBgTips, followHintTv, followTv, binding_pieceQuestionContent,
          questionContainer, questionDividerView, recentVisitTv, refreshLayout,
          binding_reuseDataException,
          binding_reuseNoConnection, binding_reuseNoneData, richEditor, scrollView, sdvUserBadge,
          skeletonMask, statusTv, timeTv, titleContainer, titleTv, topPaddingView, tvBadgeName,
          userIconIv, usernameTv);
    }
    // Only a break reaches here. For example, if every view through rich_editor is found but
    // scrollView is not, bind stops with id set to R.id.scrollView. The ten later lookups never
    // run, and getResourceName turns that id into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
