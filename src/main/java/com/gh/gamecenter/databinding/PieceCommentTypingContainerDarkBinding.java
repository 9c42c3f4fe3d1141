/*
 * Inflates the piece_comment_typing_container_dark layout and binds its root RelativeLayout plus
 * four children: an EditText, a send Button, a LinearLayout and a ScrollView. Both inflate
 * overloads feed bind. bind checks each id in order and either builds the holder through the
 * constructor or throws for the first one missing. getRoot returns the root the holder was built
 * on.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class PieceCommentTypingContainerDarkBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * This is the same object as rootView, because bind assigns the cast root here rather than
     * looking up a child.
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
    public final ScrollView scrollView;

    /**
     * Takes the views as given without checking them. Only bind ensures each one was found.
     */
    public PieceCommentTypingContainerDarkBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout answerCommentContentContainer, @NonNull EditText answerCommentEt,
            @NonNull Button answerCommentSendBtn, @NonNull LinearLayout answerContent,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.answerCommentContentContainer = answerCommentContentContainer;
        this.answerCommentEt = answerCommentEt;
        this.answerCommentSendBtn = answerCommentSendBtn;
        this.answerContent = answerContent;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceCommentTypingContainerDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceCommentTypingContainerDarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout parameters, and attaching is left to addView
        // below. Passing true for attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.piece_comment_typing_container_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PieceCommentTypingContainerDarkBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view id that could not be found.
        int id;
        missingId: {
            // A root that is not a RelativeLayout fails this cast before any lookup runs.
            RelativeLayout answerCommentContentContainer = (RelativeLayout) rootView;

            id = R.id.answer_comment_et;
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

            // This lookup is checked last. If the three earlier views are present and scrollView
            // is absent, id is scrollView when the break runs, and the message names it.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new PieceCommentTypingContainerDarkBinding((RelativeLayout) rootView,
                    answerCommentContentContainer, answerCommentEt, answerCommentSendBtn,
                    answerContent, scrollView);
        }
        // id still holds the failed lookup's value, which is turned into its full resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
