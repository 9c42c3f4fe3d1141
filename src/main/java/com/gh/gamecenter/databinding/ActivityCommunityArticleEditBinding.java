/*
 * Wraps the activity_community_article_edit layout in a holder that exposes 23 child views plus
 * the LinearLayout root as final typed fields. inflate builds the hierarchy and hands its root to
 * bind. bind walks through the ids one after another and stops at the first one that is absent.
 * The holder is created only when every lookup succeeds, so a caller never sees a partly filled
 * binding. The constructor checks nothing itself; going through bind is what guarantees that each
 * argument came from the same hierarchy.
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
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.common.view.RichEditor;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.feature.view.GameIconView;

public final class ActivityCommunityArticleEditBinding implements ViewBinding {
    public @NonNull final LinearLayout rootView;

    public @NonNull final ActionMenuView actionMenuView;

    public @NonNull final TextView activityTv;

    public @NonNull final ImageView arrowIv;

    public @NonNull final View articleEditLine3;

    public @NonNull final EditText articleEditTitle;

    public @NonNull final TextView articleGameName;

    public @NonNull final TextView articlePlaceholder;

    public @NonNull final LinearLayout articleSectionContainer;

    public @NonNull final TextView articleSectionName;

    public @NonNull final TextView backBtn;

    public @NonNull final ImageView clearIv;

    public @NonNull final TextView editorTextNumTv;

    public @NonNull final LinearLayout forumContainer;

    public @NonNull final GameIconView forumIconView;

    public @NonNull final TextView normalTitle;

    public @NonNull final Toolbar normalToolbar;

    public @NonNull final RelativeLayout normalToolbarContainer;

    public @NonNull final TextView originalTipsClose;

    public @NonNull final RelativeLayout originalTipsContainer;

    public @NonNull final RichEditor richEditor;

    public @NonNull final LinearLayout selectForumContainer;

    public @NonNull final TextView uploadVideoGuideClose;

    public @NonNull final RelativeLayout uploadVideoGuideContainer;

    /**
     * Stores each argument as given with no null or type checks. A binding built directly from
     * this constructor relies on the caller for what bind would otherwise verify.
     */
    public ActivityCommunityArticleEditBinding(@NonNull LinearLayout rootView,
            @NonNull ActionMenuView actionMenuView, @NonNull TextView activityTv,
            @NonNull ImageView arrowIv, @NonNull View articleEditLine3,
            @NonNull EditText articleEditTitle, @NonNull TextView articleGameName,
            @NonNull TextView articlePlaceholder, @NonNull LinearLayout articleSectionContainer,
            @NonNull TextView articleSectionName, @NonNull TextView backBtn,
            @NonNull ImageView clearIv, @NonNull TextView editorTextNumTv,
            @NonNull LinearLayout forumContainer, @NonNull GameIconView forumIconView,
            @NonNull TextView normalTitle, @NonNull Toolbar normalToolbar,
            @NonNull RelativeLayout normalToolbarContainer, @NonNull TextView originalTipsClose,
            @NonNull RelativeLayout originalTipsContainer, @NonNull RichEditor richEditor,
            @NonNull LinearLayout selectForumContainer, @NonNull TextView uploadVideoGuideClose,
            @NonNull RelativeLayout uploadVideoGuideContainer) {
        this.rootView = rootView;
        this.actionMenuView = actionMenuView;
        this.activityTv = activityTv;
        this.arrowIv = arrowIv;
        this.articleEditLine3 = articleEditLine3;
        this.articleEditTitle = articleEditTitle;
        this.articleGameName = articleGameName;
        this.articlePlaceholder = articlePlaceholder;
        this.articleSectionContainer = articleSectionContainer;
        this.articleSectionName = articleSectionName;
        this.backBtn = backBtn;
        this.clearIv = clearIv;
        this.editorTextNumTv = editorTextNumTv;
        this.forumContainer = forumContainer;
        this.forumIconView = forumIconView;
        this.normalTitle = normalTitle;
        this.normalToolbar = normalToolbar;
        this.normalToolbarContainer = normalToolbarContainer;
        this.originalTipsClose = originalTipsClose;
        this.originalTipsContainer = originalTipsContainer;
        this.richEditor = richEditor;
        this.selectForumContainer = selectForumContainer;
        this.uploadVideoGuideClose = uploadVideoGuideClose;
        this.uploadVideoGuideContainer = uploadVideoGuideContainer;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached hierarchy. The caller must still attach getRoot(), for example through
     * setContentView, before the views are shown.
     */
    public static @NonNull ActivityCommunityArticleEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull ActivityCommunityArticleEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can create layout params that fit it. attachToRoot
        // stays false so the add below controls attaching, and a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.activity_community_article_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws even though the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * The lookups run in field-name order, and only the first missing id is reported. A layout
     * that lacks several ids shows only the earliest in this sequence, and each fix may reveal the
     * next.
     */
    public static @NonNull ActivityCommunityArticleEditBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.actionMenuView;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // A view that has the id but is a different class passes the null check and fails with
            // ClassCastException at this typed assignment, not with the named message.
            ActionMenuView actionMenuView = ViewBindings.findChildViewById(rootView, id);
            if (actionMenuView == null) {
                break missingId;
            }

            id = R.id.activityTv;
            TextView activityTv = ViewBindings.findChildViewById(rootView, id);
            if (activityTv == null) {
                break missingId;
            }

            id = R.id.arrowIv;
            ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            // Typed as a plain View, so any widget class carrying this id is accepted.
            id = R.id.article_edit_line3;
            View articleEditLine3 = ViewBindings.findChildViewById(rootView, id);
            if (articleEditLine3 == null) {
                break missingId;
            }

            // Worked case: if article_edit_title is absent, the four lookups before it succeed,
            // this one returns null, the break leaves id set to R.id.article_edit_title, and the
            // thrown message ends with that resource's name.
            id = R.id.article_edit_title;
            EditText articleEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (articleEditTitle == null) {
                break missingId;
            }

            id = R.id.article_game_name;
            TextView articleGameName = ViewBindings.findChildViewById(rootView, id);
            if (articleGameName == null) {
                break missingId;
            }

            id = R.id.article_placeholder;
            TextView articlePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (articlePlaceholder == null) {
                break missingId;
            }

            id = R.id.articleSectionContainer;
            LinearLayout articleSectionContainer = ViewBindings.findChildViewById(rootView, id);
            if (articleSectionContainer == null) {
                break missingId;
            }

            id = R.id.articleSectionName;
            TextView articleSectionName = ViewBindings.findChildViewById(rootView, id);
            if (articleSectionName == null) {
                break missingId;
            }

            id = R.id.backBtn;
            TextView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.clearIv;
            ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
            if (clearIv == null) {
                break missingId;
            }

            id = R.id.editorTextNumTv;
            TextView editorTextNumTv = ViewBindings.findChildViewById(rootView, id);
            if (editorTextNumTv == null) {
                break missingId;
            }

            id = R.id.forum_container;
            LinearLayout forumContainer = ViewBindings.findChildViewById(rootView, id);
            if (forumContainer == null) {
                break missingId;
            }

            id = R.id.forum_icon_view;
            // A custom view class. The layout must declare this exact class or a subclass, or the
            // assignment throws.
            GameIconView forumIconView = ViewBindings.findChildViewById(rootView, id);
            if (forumIconView == null) {
                break missingId;
            }

            id = R.id.normal_title;
            TextView normalTitle = ViewBindings.findChildViewById(rootView, id);
            if (normalTitle == null) {
                break missingId;
            }

            id = R.id.normal_toolbar;
            // Typed as the androidx Toolbar, so a framework android.widget.Toolbar under this id
            // would fail the cast.
            Toolbar normalToolbar = ViewBindings.findChildViewById(rootView, id);
            if (normalToolbar == null) {
                break missingId;
            }

            id = R.id.normal_toolbar_container;
            RelativeLayout normalToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (normalToolbarContainer == null) {
                break missingId;
            }

            id = R.id.originalTipsClose;
            TextView originalTipsClose = ViewBindings.findChildViewById(rootView, id);
            if (originalTipsClose == null) {
                break missingId;
            }

            id = R.id.originalTipsContainer;
            RelativeLayout originalTipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (originalTipsContainer == null) {
                break missingId;
            }

            id = R.id.rich_editor;
            // RichEditor must also be the declared class here. Only its presence is checked, and
            // nothing is configured on it.
            RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
            if (richEditor == null) {
                break missingId;
            }

            id = R.id.selectForumContainer;
            LinearLayout selectForumContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectForumContainer == null) {
                break missingId;
            }

            id = R.id.uploadVideoGuideClose;
            TextView uploadVideoGuideClose = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoGuideClose == null) {
                break missingId;
            }

            id = R.id.uploadVideoGuideContainer;
            RelativeLayout uploadVideoGuideContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadVideoGuideContainer == null) {
                break missingId;
            }

            // The root cast comes last, after every lookup has succeeded. A root that is not a
            // LinearLayout throws ClassCastException here instead of the missing-view message.
            return new ActivityCommunityArticleEditBinding((LinearLayout) rootView, actionMenuView,
                    activityTv, arrowIv, articleEditLine3, articleEditTitle, articleGameName,
                    articlePlaceholder, articleSectionContainer, articleSectionName, backBtn, clearIv,
                    editorTextNumTv, forumContainer, forumIconView, normalTitle, normalToolbar,
                    normalToolbarContainer, originalTipsClose, originalTipsContainer, richEditor,
                    selectForumContainer, uploadVideoGuideClose, uploadVideoGuideContainer);
        }
        // getResourceName returns the full package:type/name form of the id. That lookup itself
        // can throw if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is used as the failure type for a required view. Callers that catch
        // it will also catch unrelated null errors.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
