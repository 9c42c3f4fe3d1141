/*
 * Wraps one inflated layout rooted at a RelativeLayout and exposes its required descendants as
 * typed final fields, among them a Toolbar and ActionMenuView, an AutoCompleteTextView, a
 * RichEditor, a GameIconView, several LinearLayout and RelativeLayout containers, and a nested
 * binding for one included layout. inflate creates the tree and passes it to bind. bind checks
 * twenty-four ids in field order, wraps the included container in its own binding, and only then
 * constructs the object. Any missing id ends in a NullPointerException that names it, so no
 * partial binding escapes.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.gh.common.view.RichEditor;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuestionsEditBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; all other fields are found beneath it, and
     * getRoot returns it with this narrower type.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ActionMenuView actionMenuView;

    @NonNull
    public final TextView activityTv;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final TextView backBtn;

    @NonNull
    public final TextView chooseForumTv;

    @NonNull
    public final ImageView clearIv;

    @NonNull
    public final TextView editPlaceholder;

    /**
     * Unlike the other fields this holds a binding object, not a View: it is built by
     * EditorInsertContainerBinding.bind from the view found under R.id.editor_insert_container,
     * and that layout's children are reached through it rather than through fields here.
     */
    @NonNull
    public final EditorInsertContainerBinding editorInsertContainer;

    @NonNull
    public final TextView editorTextNumTv;

    @NonNull
    public final LinearLayout forumContainer;

    @NonNull
    public final GameIconView forumIconView;

    @NonNull
    public final TextView normalTitle;

    @NonNull
    public final Toolbar normalToolbar;

    /**
     * A RelativeLayout like the root, but a separate descendant found by its own id, never
     * rootView itself.
     */
    @NonNull
    public final RelativeLayout normalToolbarContainer;

    @NonNull
    public final TextView originalTipsClose;

    @NonNull
    public final RelativeLayout originalTipsContainer;

    /**
     * Field names follow the ids: questionsedit_title becomes questionseditTitle and
     * questionsedit_title_rl becomes questionseditTitleRl, while ids already in camel case such as
     * arrowIv keep their spelling.
     */
    @NonNull
    public final AutoCompleteTextView questionseditTitle;

    @NonNull
    public final LinearLayout questionseditTitleRl;

    @NonNull
    public final RichEditor richEditor;

    @NonNull
    public final LinearLayout sectionContainer;

    @NonNull
    public final TextView sectionName;

    @NonNull
    public final LinearLayout selectForumContainer;

    @NonNull
    public final TextView uploadVideoGuideClose;

    @NonNull
    public final RelativeLayout uploadVideoGuideContainer;

    public ActivityQuestionsEditBinding(@NonNull RelativeLayout rootView,
            @NonNull ActionMenuView actionMenuView, @NonNull TextView activityTv,
            @NonNull ImageView arrowIv, @NonNull TextView backBtn, @NonNull TextView chooseForumTv,
            @NonNull ImageView clearIv, @NonNull TextView editPlaceholder,
            @NonNull EditorInsertContainerBinding editorInsertContainer,
            @NonNull TextView editorTextNumTv, @NonNull LinearLayout forumContainer,
            @NonNull GameIconView forumIconView, @NonNull TextView normalTitle,
            @NonNull Toolbar normalToolbar, @NonNull RelativeLayout normalToolbarContainer,
            @NonNull TextView originalTipsClose, @NonNull RelativeLayout originalTipsContainer,
            @NonNull AutoCompleteTextView questionseditTitle,
            @NonNull LinearLayout questionseditTitleRl, @NonNull RichEditor richEditor,
            @NonNull LinearLayout sectionContainer, @NonNull TextView sectionName,
            @NonNull LinearLayout selectForumContainer, @NonNull TextView uploadVideoGuideClose,
            @NonNull RelativeLayout uploadVideoGuideContainer) {
        this.rootView = rootView;
        this.actionMenuView = actionMenuView;
        this.activityTv = activityTv;
        this.arrowIv = arrowIv;
        this.backBtn = backBtn;
        this.chooseForumTv = chooseForumTv;
        this.clearIv = clearIv;
        this.editPlaceholder = editPlaceholder;
        this.editorInsertContainer = editorInsertContainer;
        this.editorTextNumTv = editorTextNumTv;
        this.forumContainer = forumContainer;
        this.forumIconView = forumIconView;
        this.normalTitle = normalTitle;
        this.normalToolbar = normalToolbar;
        this.normalToolbarContainer = normalToolbarContainer;
        this.originalTipsClose = originalTipsClose;
        this.originalTipsContainer = originalTipsContainer;
        this.questionseditTitle = questionseditTitle;
        this.questionseditTitleRl = questionseditTitleRl;
        this.richEditor = richEditor;
        this.sectionContainer = sectionContainer;
        this.sectionName = sectionName;
        this.selectForumContainer = selectForumContainer;
        this.uploadVideoGuideClose = uploadVideoGuideClose;
        this.uploadVideoGuideContainer = uploadVideoGuideContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent and therefore no parent layout params on the root.
     */
    @NonNull
    public static ActivityQuestionsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuestionsEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind must receive; a
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_questions_edit, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required id under rootView in field order and stops at the first one absent,
     * so when several are missing the order decides which one is reported.
     */
    @NonNull
    public static ActivityQuestionsEditBinding bind(@NonNull View rootView) {
        // Set before each lookup so it names the failing view when control leaves the labeled
        // block.
        int id;
        // A break from this block jumps straight to the throw, skipping any remaining lookups, the
        // nested bind and the constructor.
        missingId: {
            id = R.id.actionMenuView;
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

            id = R.id.backBtn;
            TextView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.chooseForumTv;
            TextView chooseForumTv = ViewBindings.findChildViewById(rootView, id);
            if (chooseForumTv == null) {
                break missingId;
            }

            id = R.id.clearIv;
            ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
            if (clearIv == null) {
                break missingId;
            }

            id = R.id.editPlaceholder;
            TextView editPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (editPlaceholder == null) {
                break missingId;
            }

            id = R.id.editor_insert_container;
            // Fetched as a plain View because only its presence is checked here; interpreting its
            // children is left to the nested binding class.
            View editorInsertContainer = ViewBindings.findChildViewById(rootView, id);
            if (editorInsertContainer == null) {
                break missingId;
            }
            // Runs before the remaining sixteen lookups, so any exception from the nested bind
            // surfaces first even when later ids here are also missing.
            EditorInsertContainerBinding binding_editorInsertContainer = EditorInsertContainerBinding.bind(editorInsertContainer);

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

            id = R.id.questionsedit_title;
            AutoCompleteTextView questionseditTitle = ViewBindings.findChildViewById(rootView, id);
            if (questionseditTitle == null) {
                break missingId;
            }

            id = R.id.questionsedit_title_rl;
            LinearLayout questionseditTitleRl = ViewBindings.findChildViewById(rootView, id);
            if (questionseditTitleRl == null) {
                break missingId;
            }

            id = R.id.rich_editor;
            RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
            if (richEditor == null) {
                break missingId;
            }

            id = R.id.sectionContainer;
            LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
            if (sectionContainer == null) {
                break missingId;
            }

            id = R.id.sectionName;
            TextView sectionName = ViewBindings.findChildViewById(rootView, id);
            if (sectionName == null) {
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

            // Reached only after all lookups succeed; the nested binding is passed in place of the
            // raw view, and the RelativeLayout cast throws ClassCastException if bind was handed
            // some other root.
            return new ActivityQuestionsEditBinding((RelativeLayout) rootView, actionMenuView,
                    activityTv, arrowIv, backBtn, chooseForumTv, clearIv, editPlaceholder,
                    binding_editorInsertContainer, editorTextNumTv, forumContainer, forumIconView,
                    normalTitle, normalToolbar, normalToolbarContainer, originalTipsClose,
                    originalTipsContainer, questionseditTitle, questionseditTitleRl, richEditor,
                    sectionContainer, sectionName, selectForumContainer, uploadVideoGuideClose,
                    uploadVideoGuideContainer);
        }
        // Example: if the layout lacks editor_insert_container, the seven lookups before it
        // succeed, id keeps R.id.editor_insert_container, the nested bind is never called, and the
        // message ends with id/editor_insert_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
