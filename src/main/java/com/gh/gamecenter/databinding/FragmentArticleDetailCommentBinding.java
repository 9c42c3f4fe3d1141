/*
 * Binds the fragment_article_detail_comment layout to typed fields in the same way: inflate
 * produces the root and passes it to bind. bind resolves eight required children in order and
 * wraps three included sub-layouts in their own bindings. The instance is created only if all
 * eight are found; otherwise bind throws with the name of the first missing ID. Here the root is a
 * FrameLayout, and the list is a plain RecyclerView.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

/**
 * All fields are final and set once; an instance built through bind exists only after every view
 * was found.
 */
public final class FragmentArticleDetailCommentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View bottomShadowView;
    @NonNull
    public final RelativeLayout container;
    /**
     * fixedTopFilterView, inputContainer and toolbarContainer hold binding objects of included
     * layouts, built from the found views, rather than the views themselves.
     */
    @NonNull
    public final PieceArticleDetailCommentFilterBinding fixedTopFilterView;
    @NonNull
    public final PieceArticleInputContainerBinding inputContainer;
    @NonNull
    public final RelativeLayout listContainer;
    @NonNull
    public final RecyclerView listRv;
    @NonNull
    public final FrameLayout skeleton;
    /**
     * Looked up under the ID toolbarContainer and wrapped by
     * LayoutDialogPanelTitlebarBinding.bind.
     */
    @NonNull
    public final LayoutDialogPanelTitlebarBinding toolbarContainer;

    /**
     * Performs no checks on its arguments; the non-null guarantee comes from bind.
     */
    public FragmentArticleDetailCommentBinding(@NonNull FrameLayout rootView,
                                               @NonNull View bottomShadowView, @NonNull RelativeLayout container,
                                               @NonNull PieceArticleDetailCommentFilterBinding fixedTopFilterView,
                                               @NonNull PieceArticleInputContainerBinding inputContainer,
                                               @NonNull RelativeLayout listContainer, @NonNull RecyclerView listRv,
                                               @NonNull FrameLayout skeleton, @NonNull LayoutDialogPanelTitlebarBinding toolbarContainer) {
        this.rootView = rootView;
        this.bottomShadowView = bottomShadowView;
        this.container = container;
        this.fixedTopFilterView = fixedTopFilterView;
        this.inputContainer = inputContainer;
        this.listContainer = listContainer;
        this.listRv = listRv;
        this.skeleton = skeleton;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since otherwise parent.addView is
     * called on it.
     */
    @NonNull
    public static FragmentArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so root is the layout's own FrameLayout root,
        // which bind requires; attaching happens below when requested.
        View root = inflater.inflate(R.layout.fragment_article_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticleDetailCommentBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup so the error path can name it.
        int id;
        missingId:
        {
            id = R.id.bottomShadowView;
            View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadowView != null) {
                id = R.id.container;
                RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.fixedTopFilterView;
                    View fixedTopFilterView = ViewBindings.findChildViewById(rootView, id);
                    if (fixedTopFilterView != null) {
                        PieceArticleDetailCommentFilterBinding fixedTopFilterViewImpl =
                                PieceArticleDetailCommentFilterBinding.bind(fixedTopFilterView);
                        // The field inputContainer comes from the resource ID input_container.
                        id = R.id.input_container;
                        View inputContainer = ViewBindings.findChildViewById(rootView, id);
                        if (inputContainer != null) {
                            PieceArticleInputContainerBinding inputContainerBinding =
                                    PieceArticleInputContainerBinding.bind(inputContainer);
                            id = R.id.listContainer;
                            RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
                            if (listContainer != null) {
                                id = R.id.list_rv;
                                // Unlike the article detail binding, this list is typed only as
                                // RecyclerView.
                                RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
                                if (listRv != null) {
                                    id = R.id.skeleton;
                                    FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
                                    if (skeleton != null) {
                                        id = R.id.toolbarContainer;
                                        View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbarContainer != null) {
                                            LayoutDialogPanelTitlebarBinding toolbarContainerBinding =
                                                    LayoutDialogPanelTitlebarBinding.bind(toolbarContainer);
                                            // Reached only when all eight lookups succeed; casting
                                            // rootView throws ClassCastException if the root
                                            // passed in is not a FrameLayout.
                                            return new FragmentArticleDetailCommentBinding((FrameLayout) rootView,
                                                    bottomShadowView, container, fixedTopFilterViewImpl, inputContainerBinding,
                                                    listContainer, listRv, skeleton, toolbarContainerBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Exits the block after a null lookup, leaving id set to the missing view's ID.
            break missingId;
        }
        // If, say, listContainer is absent, id is R.id.listContainer here and the message ends in
        // id/listContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
