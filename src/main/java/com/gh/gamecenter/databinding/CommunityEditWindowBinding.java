/*
 * Binds the community_edit_window layout. Its FrameLayout root holds an avatar, a close icon, a
 * draft container, a hint text, and three parallel entries for article, question and video, each
 * made of a container, an icon and a label. inflate builds the tree and optionally attaches it.
 * bind looks up all 13 children by id in a fixed order and returns a binding only when every one
 * is present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and point into the single tree returned by getRoot. Holding the binding
 * therefore keeps that tree reachable.
 */
public final class CommunityEditWindowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * An AvatarBorderView, unlike the plain ImageView icons below. It is the first id checked, so
     * a missing avatar is reported before anything else.
     */
    @NonNull
    public final AvatarBorderView avatar;

    @NonNull
    public final ImageView communityEditArticle;

    /**
     * Each entry has a LinearLayout container separate from its ImageView and TextView. A listener
     * or visibility change can target the whole entry through the container, or only one part
     * through the icon or label.
     */
    @NonNull
    public final LinearLayout communityEditArticleContainer;

    @NonNull
    public final TextView communityEditArticleText;

    @NonNull
    public final ImageView communityEditClose;

    @NonNull
    public final ImageView communityEditQuestion;

    @NonNull
    public final LinearLayout communityEditQuestionContainer;

    @NonNull
    public final TextView communityEditQuestionText;

    @NonNull
    public final ImageView communityEditVideo;

    @NonNull
    public final LinearLayout communityEditVideoContainer;

    @NonNull
    public final TextView communityEditVideoText;

    /**
     * Declared as a LinearLayout, so views nested inside it are reachable only through their own
     * ids, not through this binding.
     */
    @NonNull
    public final LinearLayout draft;

    @NonNull
    public final TextView hint;

    /**
     * Assigns the 14 references unchanged and does no validation. Non-null arguments from one tree
     * are guaranteed only when the instance comes from bind.
     */
    public CommunityEditWindowBinding(@NonNull FrameLayout rootView,
            @NonNull AvatarBorderView avatar, @NonNull ImageView communityEditArticle,
            @NonNull LinearLayout communityEditArticleContainer,
            @NonNull TextView communityEditArticleText, @NonNull ImageView communityEditClose,
            @NonNull ImageView communityEditQuestion,
            @NonNull LinearLayout communityEditQuestionContainer,
            @NonNull TextView communityEditQuestionText, @NonNull ImageView communityEditVideo,
            @NonNull LinearLayout communityEditVideoContainer,
            @NonNull TextView communityEditVideoText, @NonNull LinearLayout draft,
            @NonNull TextView hint) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.communityEditArticle = communityEditArticle;
        this.communityEditArticleContainer = communityEditArticleContainer;
        this.communityEditArticleText = communityEditArticleText;
        this.communityEditClose = communityEditClose;
        this.communityEditQuestion = communityEditQuestion;
        this.communityEditQuestionContainer = communityEditQuestionContainer;
        this.communityEditQuestionText = communityEditQuestionText;
        this.communityEditVideo = communityEditVideo;
        this.communityEditVideoContainer = communityEditVideoContainer;
        this.communityEditVideoText = communityEditVideoText;
        this.draft = draft;
        this.hint = hint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind cast the root to.
        return rootView;
    }

    @NonNull
    public static CommunityEditWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for LayoutParams with attach false, so the result is the layout's
     * own root. The explicit addView below requires a non-null parent when attachToParent is true,
     * and it happens before bind can fail.
     */
    @NonNull
    public static CommunityEditWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.community_edit_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityEditWindowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // id is set before each lookup, so it always names the lookup in progress. Example: if the
        // avatar and the three article views exist but community_edit_close does not, the break
        // leaves id at R.id.community_edit_close, and the message names that entry.
        missingId: {
            id = R.id.avatar;
            AvatarBorderView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.community_edit_article;
            ImageView communityEditArticle = ViewBindings.findChildViewById(rootView, id);
            if (communityEditArticle == null) {
                break missingId;
            }

            id = R.id.community_edit_article_container;
            // findChildViewById returns null when no descendant has the id. A view of a different
            // class fails at this assignment with a ClassCastException instead.
            LinearLayout communityEditArticleContainer = ViewBindings.findChildViewById(rootView, id);
            if (communityEditArticleContainer == null) {
                break missingId;
            }

            id = R.id.community_edit_article_text;
            TextView communityEditArticleText = ViewBindings.findChildViewById(rootView, id);
            if (communityEditArticleText == null) {
                break missingId;
            }

            id = R.id.community_edit_close;
            ImageView communityEditClose = ViewBindings.findChildViewById(rootView, id);
            if (communityEditClose == null) {
                break missingId;
            }

            id = R.id.community_edit_question;
            ImageView communityEditQuestion = ViewBindings.findChildViewById(rootView, id);
            if (communityEditQuestion == null) {
                break missingId;
            }

            id = R.id.community_edit_question_container;
            LinearLayout communityEditQuestionContainer = ViewBindings.findChildViewById(rootView, id);
            if (communityEditQuestionContainer == null) {
                break missingId;
            }

            id = R.id.community_edit_question_text;
            TextView communityEditQuestionText = ViewBindings.findChildViewById(rootView, id);
            if (communityEditQuestionText == null) {
                break missingId;
            }

            id = R.id.community_edit_video;
            ImageView communityEditVideo = ViewBindings.findChildViewById(rootView, id);
            if (communityEditVideo == null) {
                break missingId;
            }

            id = R.id.community_edit_video_container;
            LinearLayout communityEditVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (communityEditVideoContainer == null) {
                break missingId;
            }

            id = R.id.community_edit_video_text;
            TextView communityEditVideoText = ViewBindings.findChildViewById(rootView, id);
            if (communityEditVideoText == null) {
                break missingId;
            }

            id = R.id.draft;
            LinearLayout draft = ViewBindings.findChildViewById(rootView, id);
            if (draft == null) {
                break missingId;
            }

            // Last lookup; only when it succeeds does control reach the constructor call.
            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root. Another root type throws ClassCastException
            // even though every child was found.
            return new CommunityEditWindowBinding((FrameLayout) rootView, avatar, communityEditArticle,
                    communityEditArticleContainer, communityEditArticleText, communityEditClose,
                    communityEditQuestion, communityEditQuestionContainer, communityEditQuestionText,
                    communityEditVideo, communityEditVideoContainer, communityEditVideoText, draft,
                    hint);
        }
        // Runs only after a break, turning the failing id into its qualified package:type/entry
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
