/*
 * Binds the views of the fragment_article_detail layout to typed, final fields so callers can
 * reach them without looking them up. Callers either call inflate, which inflates the layout and
 * hands its root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each required child by ID in a fixed order and wraps included sub-layouts in their own binding
 * objects. It builds the instance only once every lookup has succeeded, and the first missing ID
 * aborts with an exception naming it. The resulting object holds no other state, and getRoot
 * returns the layout's root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseDataExceptionBinding;
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding;
import com.gh.gamecenter.common.view.MaterializedRelativeLayout;
import com.gh.gamecenter.common.view.StatusBarView;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.qa.article.detail.ArticleDetailRecyclerView;

/**
 * Immutable holder: every field is assigned once in the constructor and each is marked non-null,
 * which bind guarantees by refusing to construct the object when any view is absent.
 */
public final class FragmentArticleDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it is given to this
     * type.
     */
    @NonNull
    public final MaterializedRelativeLayout rootView;
    @NonNull
    public final View bottomShadowView;
    /**
     * Held as the binding object built by PieceArticleDetailCommentFilterBinding.bind from the
     * found view, rather than as the raw view.
     */
    @NonNull
    public final PieceArticleDetailCommentFilterBinding fixedTopFilterView;
    @NonNull
    public final ConstraintLayout forumContainer;
    @NonNull
    public final GameIconView forumIv;
    @NonNull
    public final TextView forumNameTv;
    @NonNull
    public final TextView forumTipTv;
    /**
     * Found under the resource ID input_container, which differs from the field name, and held as
     * the binding built from that view.
     */
    @NonNull
    public final PieceArticleInputContainerBinding inputContainer;
    @NonNull
    public final RelativeLayout listContainer;
    /**
     * Found under the ID list_rv and typed as ArticleDetailRecyclerView, so the layout must
     * declare that class at that ID for the lookup to yield it.
     */
    @NonNull
    public final ArticleDetailRecyclerView listRv;
    /**
     * reuseDataException and reuseNoneData come from the IDs reuse_data_exception and
     * reuse_none_data and are held as bindings of those included layouts.
     */
    @NonNull
    public final ReuseDataExceptionBinding reuseDataException;
    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;
    @NonNull
    public final FrameLayout skeleton;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SimpleDraweeView userAvatar;
    @NonNull
    public final LinearLayout userContainer;
    @NonNull
    public final TextView userNameTv;

    /**
     * Stores each argument as given without checks; bind is the path that ensures none is null, so
     * calling this directly skips that guarantee.
     */
    public FragmentArticleDetailBinding(@NonNull MaterializedRelativeLayout rootView,
                                        @NonNull View bottomShadowView, @NonNull PieceArticleDetailCommentFilterBinding fixedTopFilterView,
                                        @NonNull ConstraintLayout forumContainer, @NonNull GameIconView forumIv,
                                        @NonNull TextView forumNameTv, @NonNull TextView forumTipTv,
                                        @NonNull PieceArticleInputContainerBinding inputContainer,
                                        @NonNull RelativeLayout listContainer, @NonNull ArticleDetailRecyclerView listRv,
                                        @NonNull ReuseDataExceptionBinding reuseDataException,
                                        @NonNull ReuseNoneDataBinding reuseNoneData, @NonNull FrameLayout skeleton,
                                        @NonNull StatusBarView statusBar, @NonNull Toolbar toolbar,
                                        @NonNull SimpleDraweeView userAvatar, @NonNull LinearLayout userContainer,
                                        @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.bottomShadowView = bottomShadowView;
        this.fixedTopFilterView = fixedTopFilterView;
        this.forumContainer = forumContainer;
        this.forumIv = forumIv;
        this.forumNameTv = forumNameTv;
        this.forumTipTv = forumTipTv;
        this.inputContainer = inputContainer;
        this.listContainer = listContainer;
        this.listRv = listRv;
        this.reuseDataException = reuseDataException;
        this.reuseNoneData = reuseNoneData;
        this.skeleton = skeleton;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.userAvatar = userAvatar;
        this.userContainer = userContainer;
        this.userNameTv = userNameTv;
    }

    /**
     * Satisfies ViewBinding with a covariant return type, so callers get the layout's root class
     * without a cast.
     */
    @Override
    @NonNull
    public MaterializedRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: inflates with no parent and without attaching, so the root's layout_
     * attributes are not resolved against a parent.
     */
    @NonNull
    public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced to add the root.
     */
    @NonNull
    public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params for the root without the inflater
        // attaching it, so inflate returns the layout's own root rather than the parent. Any
        // attachment asked for is done explicitly below, which keeps the value handed to bind
        // correct.
        View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be this layout's MaterializedRelativeLayout root and contain
     * every required ID; otherwise an exception is thrown and no binding is returned.
     */
    @NonNull
    public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; when the chain stops, it still names the view
        // that was not found, which is what the error message reports.
        int id;
        // Labelled block used as a forward jump: success returns from deep inside it, and any
        // failed lookup falls out to the break and on to the throw.
        missingId:
        {
            id = R.id.bottomShadowView;
            // findChildViewById returns null when no view with the ID exists under rootView; each
            // null check below guards one required view, in the same order as the fields are
            // declared.
            View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadowView != null) {
                id = R.id.fixedTopFilterView;
                View fixedTopFilterView = ViewBindings.findChildViewById(rootView, id);
                if (fixedTopFilterView != null) {
                    // The included layout's binding is built here, before the later lookups run;
                    // if a later view turns out to be missing, this object is discarded along with
                    // the thrown exception.
                    PieceArticleDetailCommentFilterBinding fixedTopFilterViewImpl =
                            PieceArticleDetailCommentFilterBinding.bind(fixedTopFilterView);
                    id = R.id.forumContainer;
                    ConstraintLayout forumContainer = ViewBindings.findChildViewById(rootView, id);
                    if (forumContainer != null) {
                        id = R.id.forumIv;
                        GameIconView forumIv = ViewBindings.findChildViewById(rootView, id);
                        if (forumIv != null) {
                            id = R.id.forumNameTv;
                            TextView forumNameTv = ViewBindings.findChildViewById(rootView, id);
                            if (forumNameTv != null) {
                                id = R.id.forumTipTv;
                                TextView forumTipTv = ViewBindings.findChildViewById(rootView, id);
                                if (forumTipTv != null) {
                                    id = R.id.input_container;
                                    View inputContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (inputContainer != null) {
                                        PieceArticleInputContainerBinding inputContainerBinding =
                                                PieceArticleInputContainerBinding.bind(inputContainer);
                                        id = R.id.listContainer;
                                        RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (listContainer != null) {
                                            id = R.id.list_rv;
                                            // The generic lookup is cast to
                                            // ArticleDetailRecyclerView at this assignment, so a
                                            // view of another class under list_rv fails with
                                            // ClassCastException rather than giving a null result.
                                            ArticleDetailRecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
                                            if (listRv != null) {
                                                id = R.id.reuse_data_exception;
                                                View reuseDataException = ViewBindings.findChildViewById(rootView, id);
                                                if (reuseDataException != null) {
                                                    ReuseDataExceptionBinding reuseDataExceptionBinding =
                                                            ReuseDataExceptionBinding.bind(reuseDataException);
                                                    id = R.id.reuse_none_data;
                                                    View reuseNoneData = ViewBindings.findChildViewById(rootView, id);
                                                    if (reuseNoneData != null) {
                                                        ReuseNoneDataBinding reuseNoneDataBinding =
                                                                ReuseNoneDataBinding.bind(reuseNoneData);
                                                        id = R.id.skeleton;
                                                        FrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
                                                        if (skeleton != null) {
                                                            id = R.id.statusBar;
                                                            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
                                                            if (statusBar != null) {
                                                                id = R.id.toolbar;
                                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbar != null) {
                                                                    id = R.id.userAvatar;
                                                                    SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
                                                                    if (userAvatar != null) {
                                                                        id = R.id.userContainer;
                                                                        LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
                                                                        if (userContainer != null) {
                                                                            id = R.id.userNameTv;
                                                                            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
                                                                            if (userNameTv != null) {
                                                                                // Reached only when all seventeen lookups succeeded;
                                                                                // the cast of rootView throws ClassCastException if
                                                                                // the view passed in is not a
                                                                                // MaterializedRelativeLayout.
                                                                                return new FragmentArticleDetailBinding((MaterializedRelativeLayout) rootView,
                                                                                        bottomShadowView, fixedTopFilterViewImpl, forumContainer, forumIv,
                                                                                        forumNameTv, forumTipTv, inputContainerBinding, listContainer, listRv,
                                                                                        reuseDataExceptionBinding, reuseNoneDataBinding, skeleton, statusBar,
                                                                                        toolbar, userAvatar, userContainer, userNameTv);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after some lookup returned null; it exits the block with id still set
            // to that missing view's ID.
            break missingId;
        }
        // Turns the numeric ID into its full resource name in package:type/entry form; for
        // example, if forumIv is absent, id equals R.id.forumIv and the name ends in id/forumIv.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as a NullPointerException carrying the name of the first missing
        // view in lookup order; views after it are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
