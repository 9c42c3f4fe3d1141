/*
 * Inflates the piece_comment_typing_container layout and keeps final, typed references to its root
 * RelativeLayout and ten further views. Among them are an EditText, a send Button, an image
 * button, a horizontal scroll container and several plain Views. Both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order, then either builds the holder
 * through the constructor or throws for the first id it cannot find. getRoot returns the same root
 * the holder was built on, and callers reach the children through the fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class PieceCommentTypingContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * This is not a separate child: bind assigns the cast root itself here, so it is the same
     * object as rootView.
     */
    @NonNull
    public final RelativeLayout answerCommentContentContainer;

    @NonNull
    public final EditText answerCommentEt;

    @NonNull
    public final Button answerCommentSendBtn;

    @NonNull
    public final LinearLayout answerContent;

    @NonNull
    public final View commentLine;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView imageBtn;

    @NonNull
    public final LinearLayout imageContainer;

    @NonNull
    public final HorizontalScrollView imageScrollView;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Stores the references exactly as given, with no lookup or null check. Only bind guarantees
     * each view was actually found, so a direct caller must supply non-null views itself.
     */
    public PieceCommentTypingContainerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout answerCommentContentContainer, @NonNull EditText answerCommentEt,
            @NonNull Button answerCommentSendBtn, @NonNull LinearLayout answerContent,
            @NonNull View commentLine, @NonNull View dividerView, @NonNull ImageView imageBtn,
            @NonNull LinearLayout imageContainer, @NonNull HorizontalScrollView imageScrollView,
            @NonNull View placeholderView, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.answerCommentContentContainer = answerCommentContentContainer;
        this.answerCommentEt = answerCommentEt;
        this.answerCommentSendBtn = answerCommentSendBtn;
        this.answerContent = answerContent;
        this.commentLine = commentLine;
        this.dividerView = dividerView;
        this.imageBtn = imageBtn;
        this.imageContainer = imageContainer;
        this.imageScrollView = imageScrollView;
        this.placeholderView = placeholderView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceCommentTypingContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // container until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceCommentTypingContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters suited to it.
        // Attaching is always deferred here (false) and done by addView below, so attachToParent
        // set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.piece_comment_typing_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PieceCommentTypingContainerBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view id that could not be found.
        int id;
        missingId: {
            // The root stands in for answer_comment_content_container. If the layout root is not a
            // RelativeLayout, this cast fails with ClassCastException before any lookup runs.
            RelativeLayout answerCommentContentContainer = (RelativeLayout) rootView;

            id = R.id.answer_comment_et;
            // findChildViewById searches the views beneath the root, not the root itself. A null
            // result leaves id holding answer_comment_et for the error message.
            EditText answerCommentEt = ViewBindings.findChildViewById(rootView, id);
            if (answerCommentEt == null) {
                break missingId;
            }

            id = R.id.answer_comment_send_btn;
            Button answerCommentSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (answerCommentSendBtn == null) {
                break missingId;
            }

            id = R.id.answer_content;
            LinearLayout answerContent = ViewBindings.findChildViewById(rootView, id);
            if (answerContent == null) {
                break missingId;
            }

            // For example, if every view before this one is present but comment_line is absent,
            // the break happens here with id set to comment_line. The message then names
            // comment_line, and dividerView through scrollView are never checked.
            id = R.id.comment_line;
            View commentLine = ViewBindings.findChildViewById(rootView, id);
            if (commentLine == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.imageBtn;
            ImageView imageBtn = ViewBindings.findChildViewById(rootView, id);
            if (imageBtn == null) {
                break missingId;
            }

            id = R.id.imageContainer;
            LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.imageScrollView;
            HorizontalScrollView imageScrollView = ViewBindings.findChildViewById(rootView, id);
            if (imageScrollView == null) {
                break missingId;
            }

            id = R.id.placeholderView;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // This point is reached only when all ten lookups returned non-null, so every field of
            // the new holder is set. The root is cast a second time for rootView.
            return new PieceCommentTypingContainerBinding((RelativeLayout) rootView,
                    answerCommentContentContainer, answerCommentEt, answerCommentSendBtn,
                    answerContent, commentLine, dividerView, imageBtn, imageContainer,
                    imageScrollView, placeholderView, scrollView);
        }
        // id still holds the value from the last lookup, which is the one that failed.
        // getResourceName turns it into its full package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
