/*
 * Gathers the views of the fragment_answer_comment_conversation layout into final fields, with the
 * typing container held as its own nested binding. inflate builds the view tree and passes its
 * root to bind. bind finds each child by id in sequence and binds the typing container's subtree
 * as it meets it. It then returns the finished object, or throws on the first id it cannot find.
 * getRoot hands back the top FrameLayout for the caller to display.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAnswerCommentConversationBinding implements ViewBinding {
  @NotNull
  public final FrameLayout root;

  @NotNull
  public final TextView linkTv;

  @NotNull
  public final SwipeRefreshLayout listRefresh;

  @NotNull
  public final RecyclerView listRv;

  @NotNull
  public final PieceCommentTypingContainerBinding pieceCommentTypingContainer;

  @NotNull
  public final View shadowView;

  public FragmentAnswerCommentConversationBinding(@NotNull FrameLayout rootView,
      @NotNull TextView linkTv, @NotNull SwipeRefreshLayout listRefresh,
      @NotNull RecyclerView listRv,
      @NotNull PieceCommentTypingContainerBinding pieceCommentTypingContainer,
      @NotNull View shadowView) {
    this.root = rootView;
    this.linkTv = linkTv;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.pieceCommentTypingContainer = pieceCommentTypingContainer;
    this.shadowView = shadowView;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return root;
  }

  @NotNull
  public static FragmentAnswerCommentConversationBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static FragmentAnswerCommentConversationBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without attaching it. The call therefore returns the layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_answer_comment_conversation, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent, so passing attachToParent true with a null parent fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static FragmentAnswerCommentConversationBinding bind(@NotNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.link_tv;
      // findChildViewById is generic, so the TextView type is checked by a cast at this
      // assignment. A view with this id but of another class throws ClassCastException instead of
      // yielding null.
      TextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.piece_comment_typing_container;
      // The included layout is fetched as a plain View, because only its root is needed here. Its
      // children are resolved by the nested binding on the next line.
      View pieceCommentTypingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pieceCommentTypingContainer == null) {
        break missingId;
      }
      // The nested bind runs at once, before shadowView is looked up. Anything it throws therefore
      // surfaces ahead of a missing shadowView.
      PieceCommentTypingContainerBinding binding_pieceCommentTypingContainer = PieceCommentTypingContainerBinding.bind(pieceCommentTypingContainer);

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The nested wrapper, not the raw include view, goes into the constructor. The root must be
      // a FrameLayout for the cast to succeed.
      return new FragmentAnswerCommentConversationBinding((FrameLayout) rootView, linkTv,
          listRefresh, listRv, binding_pieceCommentTypingContainer, shadowView);
    }
    // Only a break reaches this point. For example, if list_refresh exists but list_rv does not,
    // id still holds R.id.list_rv, so the message names list_rv and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
