/*
 * Wraps the item_home_game_test_v2_item layout, a ConstraintLayout row, and keeps typed references
 * to nineteen of its descendant views. These include a DownloadButton, a LottieAnimationView, a
 * GameIconView, a GameTagContainerView and a CheckableImageView. Both inflate overloads create the
 * row and pass it to bind. bind looks up every view by id in the same order as the fields and
 * stops at the first null with a NullPointerException that names the missing id. Only a complete
 * set reaches the constructor, which copies the references into final fields that callers then
 * read and update directly.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeGameTestV2ItemBinding implements ViewBinding {
    /**
     * The row itself; bind casts rootView to ConstraintLayout, so a layout whose root is another
     * class fails with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout root;

    /**
     * Found under the id download_btn; several fields here are camelCase while their ids are
     * snake_case, so search the layout by the id used in bind, not by the field name.
     */
    @androidx.annotation.NonNull
    public final com.gh.gamecenter.feature.view.DownloadButton downloadBtn;

    /**
     * Required like every other field; taking this view out of the layout makes bind throw, and
     * the field is never left null.
     */
    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView downloadTipsLottie;

    @androidx.annotation.NonNull
    public final android.widget.TextView gameDes;

    /**
     * A Space draws nothing, so only its size and visibility matter to code that uses it.
     */
    @androidx.annotation.NonNull
    public final android.widget.Space gameDesSpace;

    /**
     * A nested ConstraintLayout found by id below the row; like recommendContainer, it is a
     * separate view from root.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout gameDescContainer;

    @androidx.annotation.NonNull
    public final com.gh.gamecenter.feature.view.GameIconView gameIconView;

    /**
     * Bound from the id game_vellevan_type; the field name keeps that spelling in camelCase.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView gameVellevanType;

    @androidx.annotation.NonNull
    public final android.widget.TextView gameName;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout gameNameContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView gameOrder;

    @androidx.annotation.NonNull
    public final android.widget.TextView gameRating;

    @androidx.annotation.NonNull
    public final android.widget.TextView gameSubtitleTv;

    /**
     * A GameTagContainerView bound from the id label_list.
     */
    @androidx.annotation.NonNull
    public final com.gh.gamecenter.common.view.GameTagContainerView labelList;

    @androidx.annotation.NonNull
    public final android.widget.TextView multiVersionDownloadTv;

    @androidx.annotation.NonNull
    public final android.widget.TextView recentPlayedTag;

    /**
     * A second nested ConstraintLayout, distinct from both root and gameDescContainer.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout recommendContainer;

    @androidx.annotation.NonNull
    public final SimpleDraweeView recommendIv;

    @androidx.annotation.NonNull
    public final android.widget.TextView recommendTv;

    /**
     * A CheckableImageView from the com.fenvifen.view package, bound from the id selectIv.
     */
    @androidx.annotation.NonNull
    public final com.fenvifen.view.CheckableImageView selectIv;

    /**
     * Assigns each argument to its same-named field without checks; the NonNull annotations are
     * only hints, so code that calls this directly, not through bind, must supply all twenty views
     * itself.
     */
    public ItemHomeGameTestV2ItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull com.gh.gamecenter.feature.view.DownloadButton downloadBtn,
            @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView downloadTipsLottie,
            @androidx.annotation.NonNull android.widget.TextView gameDes, @androidx.annotation.NonNull android.widget.Space gameDesSpace,
            @androidx.annotation.NonNull ConstraintLayout gameDescContainer,
            @androidx.annotation.NonNull com.gh.gamecenter.feature.view.GameIconView gameIconView,
            @androidx.annotation.NonNull android.widget.TextView gameVellevanType,
            @androidx.annotation.NonNull android.widget.TextView gameName,
            @androidx.annotation.NonNull android.widget.LinearLayout gameNameContainer,
            @androidx.annotation.NonNull android.widget.TextView gameOrder,
            @androidx.annotation.NonNull android.widget.TextView gameRating,
            @androidx.annotation.NonNull android.widget.TextView gameSubtitleTv,
            @androidx.annotation.NonNull com.gh.gamecenter.common.view.GameTagContainerView labelList,
            @androidx.annotation.NonNull android.widget.TextView multiVersionDownloadTv,
            @androidx.annotation.NonNull android.widget.TextView recentPlayedTag,
            @androidx.annotation.NonNull ConstraintLayout recommendContainer,
            @androidx.annotation.NonNull SimpleDraweeView recommendIv,
            @androidx.annotation.NonNull android.widget.TextView recommendTv,
            @androidx.annotation.NonNull com.fenvifen.view.CheckableImageView selectIv) {
        this.root = rootView;
        this.downloadBtn = downloadBtn;
        this.downloadTipsLottie = downloadTipsLottie;
        this.gameDes = gameDes;
        this.gameDesSpace = gameDesSpace;
        this.gameDescContainer = gameDescContainer;
        this.gameIconView = gameIconView;
        this.gameVellevanType = gameVellevanType;
        this.gameName = gameName;
        this.gameNameContainer = gameNameContainer;
        this.gameOrder = gameOrder;
        this.gameRating = gameRating;
        this.gameSubtitleTv = gameSubtitleTv;
        this.labelList = labelList;
        this.multiVersionDownloadTv = multiVersionDownloadTv;
        this.recentPlayedTag = recentPlayedTag;
        this.recommendContainer = recommendContainer;
        this.recommendIv = recommendIv;
        this.recommendTv = recommendTv;
        this.selectIv = selectIv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the row as a ConstraintLayout, the same object as the root field.
        return root;
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameTestV2ItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the row's XML layout params stay
        // unapplied until a container adds it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameTestV2ItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the row, not the parent, for bind
        // to cast; the parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.item_home_game_test_v2_item, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand and needs a non-null parent whenever attachToParent
            // is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemHomeGameTestV2ItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id of the current lookup so the exception after the block can report it.
        int id;
        missingId: {
            // download_btn is checked first, so when several views are missing the message names
            // whichever comes earliest in this sequence.
            id = R.id.download_btn;
            // A view with this id but a different class fails the cast with ClassCastException,
            // not with the missing-view exception.
            com.gh.gamecenter.feature.view.DownloadButton downloadBtn =
                    (com.gh.gamecenter.feature.view.DownloadButton) ViewBindings.findChildViewById(rootView,
                            R.id.download_btn);
            if (downloadBtn == null) {
                break missingId;
            }

            id = R.id.downloadTipsLottie;
            com.airbnb.lottie.LottieAnimationView downloadTipsLottie =
                    (com.airbnb.lottie.LottieAnimationView) ViewBindings.findChildViewById(rootView,
                            R.id.downloadTipsLottie);
            if (downloadTipsLottie == null) {
                break missingId;
            }

            // The id is game_des while the field is gameDes; the same mapping of snake_case id to
            // camelCase field applies to game_name, game_order, game_rating, label_list and
            // recent_played_tag.
            id = R.id.game_des;
            android.widget.TextView gameDes = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.game_des);
            if (gameDes == null) {
                break missingId;
            }

            id = R.id.gameDesSpace;
            android.widget.Space gameDesSpace = (android.widget.Space) ViewBindings.findChildViewById(rootView,
                    R.id.gameDesSpace);
            if (gameDesSpace == null) {
                break missingId;
            }

            id = R.id.gameDescContainer;
            ConstraintLayout gameDescContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.gameDescContainer);
            if (gameDescContainer == null) {
                break missingId;
            }

            id = R.id.gameIconView;
            com.gh.gamecenter.feature.view.GameIconView gameIconView =
                    (com.gh.gamecenter.feature.view.GameIconView) ViewBindings.findChildViewById(rootView,
                            R.id.gameIconView);
            if (gameIconView == null) {
                break missingId;
            }

            // Like every step here, id is assigned before the lookup, so the value left at a break
            // is always the view that was not found.
            id = R.id.game_vellevan_type;
            android.widget.TextView gameVellevanType = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.game_vellevan_type);
            if (gameVellevanType == null) {
                break missingId;
            }

            id = R.id.game_name;
            android.widget.TextView gameName = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.game_name);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.gameNameContainer;
            android.widget.LinearLayout gameNameContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(
                    rootView, R.id.gameNameContainer);
            if (gameNameContainer == null) {
                break missingId;
            }

            id = R.id.game_order;
            android.widget.TextView gameOrder = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.game_order);
            if (gameOrder == null) {
                break missingId;
            }

            id = R.id.game_rating;
            android.widget.TextView gameRating = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.game_rating);
            if (gameRating == null) {
                break missingId;
            }

            id = R.id.gameSubtitleTv;
            android.widget.TextView gameSubtitleTv = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.gameSubtitleTv);
            if (gameSubtitleTv == null) {
                break missingId;
            }

            // The cast needs the view under label_list to be a GameTagContainerView or one of its
            // subclasses.
            id = R.id.label_list;
            com.gh.gamecenter.common.view.GameTagContainerView labelList =
                    (com.gh.gamecenter.common.view.GameTagContainerView) ViewBindings.findChildViewById(rootView,
                            R.id.label_list);
            if (labelList == null) {
                break missingId;
            }

            id = R.id.multiVersionDownloadTv;
            android.widget.TextView multiVersionDownloadTv = (android.widget.TextView) ViewBindings.findChildViewById(
                    rootView, R.id.multiVersionDownloadTv);
            if (multiVersionDownloadTv == null) {
                break missingId;
            }

            id = R.id.recent_played_tag;
            android.widget.TextView recentPlayedTag = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.recent_played_tag);
            if (recentPlayedTag == null) {
                break missingId;
            }

            id = R.id.recommendContainer;
            ConstraintLayout recommendContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.recommendContainer);
            if (recommendContainer == null) {
                break missingId;
            }

            // Must be a SimpleDraweeView, the same image view class that the cast on this line
            // names.
            id = R.id.recommendIv;
            SimpleDraweeView recommendIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView,
                    R.id.recommendIv);
            if (recommendIv == null) {
                break missingId;
            }

            id = R.id.recommendTv;
            android.widget.TextView recommendTv = (android.widget.TextView) ViewBindings.findChildViewById(rootView,
                    R.id.recommendTv);
            if (recommendTv == null) {
                break missingId;
            }

            // The last lookup; reaching its null check means the eighteen views before it were all
            // found.
            id = R.id.selectIv;
            com.fenvifen.view.CheckableImageView selectIv =
                    (com.fenvifen.view.CheckableImageView) ViewBindings.findChildViewById(rootView, R.id.selectIv);
            if (selectIv == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed. The argument order must match the
            // constructor exactly, because many are TextViews and a swap would still compile.
            return new ItemHomeGameTestV2ItemBinding((ConstraintLayout) rootView, downloadBtn, downloadTipsLottie,
                    gameDes, gameDesSpace, gameDescContainer, gameIconView, gameVellevanType, gameName, gameNameContainer,
                    gameOrder, gameRating, gameSubtitleTv, labelList, multiVersionDownloadTv, recentPlayedTag,
                    recommendContainer, recommendIv, recommendTv, selectIv);
        }
        // Example: with every view present except label_list, the first twelve lookups pass, id is
        // R.id.label_list at the break, and the message is the fixed prefix followed by that id's
        // package:id/label_list name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
