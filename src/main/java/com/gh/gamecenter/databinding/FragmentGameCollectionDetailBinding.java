/*
 * Binds the fragment_game_collection_detail layout to 23 typed fields plus its RelativeLayout
 * root. The fields include an app bar with collapsing toolbar, a toolbar user area, a tag strip, a
 * played-progress row, a list RecyclerView with a FrameLayout beside it, and four included
 * layouts. The inflate overloads inflate the layout and pass its root to bind. bind searches for
 * each required child in field order and wraps the four included views (fixedTopFilterView,
 * imageItem, inputContainer, videoItem) in their own binding classes. It constructs the instance
 * only when every lookup succeeded; the first missing child ends the search with a
 * NullPointerException naming its id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameCollectionDetailBinding implements ViewBinding {
    @NotNull
    public final RelativeLayout rootView;
    /**
     * Cast from the view under R.id.appbar, the first id bind looks up; if it is absent the
     * exception names appbar before anything else is checked.
     */
    @NotNull
    public final AppBarLayout appbar;
    @NotNull
    public final ImageView backIv;
    /**
     * Plain View: bind stores whatever view carries R.id.bottomShadowView without a cast, so any
     * element type in the layout is accepted.
     */
    @NotNull
    public final View bottomShadowView;
    @NotNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Also an uncast View, like bottomShadowView; changing this element's type in the layout needs
     * no change here.
     */
    @NotNull
    public final View divider;
    /**
     * Binding of the included layout found under R.id.fixedTopFilterView; bind wraps that child
     * with PieceArticleDetailCommentFilterBinding.bind.
     */
    @NotNull
    public final PieceArticleDetailCommentFilterBinding fixedTopFilterView;
    /**
     * Nested binding for the included view under R.id.imageItem. Like videoItem it is required, so
     * the layout must contain both item views for bind to succeed.
     */
    @NotNull
    public final GameCollectionDetailImageItemBinding imageItem;
    /**
     * Looked up under R.id.input_container, whose spelling differs from the field name; searching
     * for inputContainer would not find it.
     */
    @NotNull
    public final PieceArticleInputContainerBinding inputContainer;
    @NotNull
    public final RecyclerView listRv;
    /**
     * Cast to FrameLayout from the view under R.id.list_skeleton; a different container type there
     * fails the cast in bind.
     */
    @NotNull
    public final FrameLayout listSkeleton;
    @NotNull
    public final RelativeLayout playedContainer;
    /**
     * ProgressBar under R.id.playedPro, looked up right after its RelativeLayout container and
     * before playedTv.
     */
    @NotNull
    public final ProgressBar playedPro;
    @NotNull
    public final TextView playedTv;
    @NotNull
    public final ImageView squareIv;
    @NotNull
    public final HorizontalScrollView tagContainer;
    @NotNull
    public final LinearLayout tagList;
    /**
     * androidx.appcompat Toolbar, per the import; the layout element must be that class or a
     * subclass, not the platform android.widget.Toolbar.
     */
    @NotNull
    public final Toolbar toolbar;
    @NotNull
    public final ConstraintLayout toolbarContainer;
    @NotNull
    public final TextView toolbarFollowTv;
    @NotNull
    public final LinearLayout toolbarUserContainer;
    /**
     * Project view class AvatarBorderView; bind casts the view under R.id.toolbarUserIcon to it.
     */
    @NotNull
    public final AvatarBorderView toolbarUserIcon;
    @NotNull
    public final TextView toolbarUserName;
    /**
     * Binding for the included view under R.id.videoItem, the last child bind checks; it is built
     * inline in the constructor call.
     */
    @NotNull
    public final GameCollectionDetailVideoItemBinding videoItem;

    /**
     * Stores each argument unchanged. Several parameters share a type: two Views, two ImageViews,
     * two LinearLayouts and three TextViews. A swapped argument would still compile, so bind's
     * argument list must follow this parameter order exactly.
     */
    public FragmentGameCollectionDetailBinding(@NotNull RelativeLayout rootView, @NotNull AppBarLayout appbar, @NotNull ImageView backIv, @NotNull View bottomShadowView, @NotNull CollapsingToolbarLayout collapsingToolbar, @NotNull View divider, @NotNull PieceArticleDetailCommentFilterBinding fixedTopFilterView, @NotNull GameCollectionDetailImageItemBinding imageItem, @NotNull PieceArticleInputContainerBinding inputContainer, @NotNull RecyclerView listRv, @NotNull FrameLayout listSkeleton, @NotNull RelativeLayout playedContainer, @NotNull ProgressBar playedPro, @NotNull TextView playedTv, @NotNull ImageView squareIv, @NotNull HorizontalScrollView tagContainer, @NotNull LinearLayout tagList, @NotNull Toolbar toolbar, @NotNull ConstraintLayout toolbarContainer, @NotNull TextView toolbarFollowTv, @NotNull LinearLayout toolbarUserContainer, @NotNull AvatarBorderView toolbarUserIcon, @NotNull TextView toolbarUserName, @NotNull GameCollectionDetailVideoItemBinding videoItem) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.backIv = backIv;
        this.bottomShadowView = bottomShadowView;
        this.collapsingToolbar = collapsingToolbar;
        this.divider = divider;
        this.fixedTopFilterView = fixedTopFilterView;
        this.imageItem = imageItem;
        this.inputContainer = inputContainer;
        this.listRv = listRv;
        this.listSkeleton = listSkeleton;
        this.playedContainer = playedContainer;
        this.playedPro = playedPro;
        this.playedTv = playedTv;
        this.squareIv = squareIv;
        this.tagContainer = tagContainer;
        this.tagList = tagList;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.toolbarFollowTv = toolbarFollowTv;
        this.toolbarUserContainer = toolbarUserContainer;
        this.toolbarUserIcon = toolbarUserIcon;
        this.toolbarUserName = toolbarUserName;
        this.videoItem = videoItem;
    }

    @NotNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static FragmentGameCollectionDetailBinding inflate(@NotNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching; the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static FragmentGameCollectionDetailBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the parent, if given, only supplies layout params.
        // attachToParent true then adds the view by hand and requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_game_collection_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NotNull
    public static FragmentGameCollectionDetailBinding bind(@NotNull View view) {
        // i is set to each id just before its lookup, so a null result leaves i naming the missing
        // view. For example, if appbar through collapsingToolbar are found but divider is not, i
        // is R.id.divider when control reaches the throw.
        int i = R.id.appbar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar);
        if (appBarLayout != null) {
            i = R.id.backIv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backIv);
            if (imageView != null) {
                i = R.id.bottomShadowView;
                View findChildViewById = ViewBindings.findChildViewById(view, R.id.bottomShadowView);
                if (findChildViewById != null) {
                    i = R.id.collapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsingToolbar);
                    if (collapsingToolbarLayout != null) {
                        i = R.id.divider;
                        View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.divider);
                        if (findChildViewById2 != null) {
                            i = R.id.fixedTopFilterView;
                            View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.fixedTopFilterView);
                            if (findChildViewById3 != null) {
                                // Each included layout is wrapped as soon as it is found, before
                                // later lookups run; if a later child is missing, these nested
                                // bindings are discarded along with the exception.
                                PieceArticleDetailCommentFilterBinding bind = PieceArticleDetailCommentFilterBinding.bind(findChildViewById3);
                                i = R.id.imageItem;
                                View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.imageItem);
                                if (findChildViewById4 != null) {
                                    GameCollectionDetailImageItemBinding bind2 = GameCollectionDetailImageItemBinding.bind(findChildViewById4);
                                    i = R.id.input_container;
                                    View findChildViewById5 = ViewBindings.findChildViewById(view, R.id.input_container);
                                    if (findChildViewById5 != null) {
                                        PieceArticleInputContainerBinding bind3 = PieceArticleInputContainerBinding.bind(findChildViewById5);
                                        i = R.id.list_rv;
                                        // IDs mix naming styles, as list_rv here next to
                                        // playedContainer; renaming one in the layout means
                                        // changing both the R.id reference and the i assignment.
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_rv);
                                        if (recyclerView != null) {
                                            i = R.id.list_skeleton;
                                            // The FrameLayout cast happens only after the null
                                            // check would pass; a null result is never
                                            // cast-checked, it just falls through to the throw.
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.list_skeleton);
                                            if (frameLayout != null) {
                                                i = R.id.playedContainer;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.playedContainer);
                                                if (relativeLayout != null) {
                                                    i = R.id.playedPro;
                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.playedPro);
                                                    if (progressBar != null) {
                                                        i = R.id.playedTv;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.playedTv);
                                                        if (textView != null) {
                                                            i = R.id.squareIv;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.squareIv);
                                                            if (imageView2 != null) {
                                                                i = R.id.tagContainer;
                                                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.tagContainer);
                                                                if (horizontalScrollView != null) {
                                                                    i = R.id.tagList;
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tagList);
                                                                    if (linearLayout != null) {
                                                                        i = R.id.toolbar;
                                                                        // The cast target is the appcompat Toolbar from the
                                                                        // imports, so a platform Toolbar element under
                                                                        // R.id.toolbar fails with ClassCastException.
                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                        if (toolbar != null) {
                                                                            i = R.id.toolbar_container;
                                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbar_container);
                                                                            if (constraintLayout != null) {
                                                                                i = R.id.toolbarFollowTv;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.toolbarFollowTv);
                                                                                if (textView2 != null) {
                                                                                    i = R.id.toolbarUserContainer;
                                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbarUserContainer);
                                                                                    if (linearLayout2 != null) {
                                                                                        i = R.id.toolbarUserIcon;
                                                                                        // Casting to AvatarBorderView means the layout
                                                                                        // element under R.id.toolbarUserIcon must be that
                                                                                        // class or a subclass.
                                                                                        AvatarBorderView avatarBorderView = (AvatarBorderView) ViewBindings.findChildViewById(view, R.id.toolbarUserIcon);
                                                                                        if (avatarBorderView != null) {
                                                                                            i = R.id.toolbarUserName;
                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.toolbarUserName);
                                                                                            if (textView3 != null) {
                                                                                                i = R.id.videoItem;
                                                                                                // Last lookup; i already holds R.id.videoItem, so a
                                                                                                // missing video item is reported by that name.
                                                                                                View findChildViewById6 = ViewBindings.findChildViewById(view, R.id.videoItem);
                                                                                                if (findChildViewById6 != null) {
                                                                                                    // The root is cast to RelativeLayout only here,
                                                                                                    // after all 23 children were found, so a wrong root
                                                                                                    // type surfaces as ClassCastException at the very
                                                                                                    // end. Arguments follow the constructor's parameter
                                                                                                    // order, with imageItem and fixedTopFilterView
                                                                                                    // passed as the earlier bind2 and bind.
                                                                                                    return new FragmentGameCollectionDetailBinding((RelativeLayout) view, appBarLayout, imageView, findChildViewById, collapsingToolbarLayout, findChildViewById2, bind, bind2, bind3, recyclerView, frameLayout, relativeLayout, progressBar, textView, imageView2, horizontalScrollView, linearLayout, toolbar, constraintLayout, textView2, linearLayout2, avatarBorderView, textView3, GameCollectionDetailVideoItemBinding.bind(findChildViewById6));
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName expands i into its full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
