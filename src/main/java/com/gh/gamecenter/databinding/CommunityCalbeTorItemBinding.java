/*
 * Binds the community_question_draft_item layout. inflate creates the tree, optionally attaches it
 * to parent, and passes it to bind. bind finds three text views by id, in order, and either
 * returns a binding or throws a NullPointerException naming the first missing id. The
 * ConstraintLayout root fills both rootView and askQuestionsNewItem.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Its field names and ids match the article draft binding. Even so, the two classes share no type
 * beyond ViewBinding, so code that fills one cannot take the other without separate overloads or a
 * shared interface.
 */
public final class CommunityCalbeTorItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView articleDraftCommunityName;

    @NonNull
    public final TextView articleDraftDelete;

    @NonNull
    public final TextView articleDraftTitle;

    /**
     * Same object as rootView, taken from the root by a cast rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout askQuestionsNewItem;

    public CommunityCalbeTorItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView articleDraftCommunityName, @NonNull TextView articleDraftDelete,
            @NonNull TextView articleDraftTitle, @NonNull ConstraintLayout askQuestionsNewItem) {
        this.rootView = rootView;
        this.articleDraftCommunityName = articleDraftCommunityName;
        this.articleDraftDelete = articleDraftDelete;
        this.articleDraftTitle = articleDraftTitle;
        this.askQuestionsNewItem = askQuestionsNewItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityCalbeTorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies LayoutParams, but attach stays false so the layout's own root comes back. A
     * non-null parent is required when attachToParent is true.
     */
    @NonNull
    public static CommunityCalbeTorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.community_question_draft_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityCalbeTorItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Example: if article_draft_delete is absent, the first lookup succeeds and the second
        // breaks with id equal to R.id.article_draft_delete.
        missingId: {
            id = R.id.article_draft_community_name;
            TextView articleDraftCommunityName = ViewBindings.findChildViewById(rootView, id);
            if (articleDraftCommunityName == null) {
                break missingId;
            }

            id = R.id.article_draft_delete;
            TextView articleDraftDelete = ViewBindings.findChildViewById(rootView, id);
            if (articleDraftDelete == null) {
                break missingId;
            }

            id = R.id.article_draft_title;
            TextView articleDraftTitle = ViewBindings.findChildViewById(rootView, id);
            if (articleDraftTitle == null) {
                break missingId;
            }

            // Cannot trigger the missing-view path. It throws ClassCastException if the root is
            // not a ConstraintLayout.
            ConstraintLayout askQuestionsNewItem = (ConstraintLayout) rootView;

            return new CommunityCalbeTorItemBinding((ConstraintLayout) rootView,
                    articleDraftCommunityName, articleDraftDelete, articleDraftTitle,
                    askQuestionsNewItem);
        }
        // Converts the failing id into its qualified resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
