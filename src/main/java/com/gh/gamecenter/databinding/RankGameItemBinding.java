/*
 * Binds the views of the rank game item layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind. bind
 * resolves each required child by ID, casts it to its field type and passes all of them to the
 * constructor. bind stops at the first child it cannot find and reports that ID by resource name,
 * so an instance exists only when all eight children are present. The root view fills both
 * rootView and contentContainer.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.DownloadButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 排行榜游戏ItemBinding
 * */
public final class RankGameItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; it is the same object as contentContainer.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same instance as rootView, because bind casts the root itself for this field instead of
     * searching for a child.
     */
    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final DownloadButton downloadBtn;

    @NonNull
    public final LottieAnimationView downloadTipsLottie;

    @NonNull
    public final SimpleDraweeView gameIcon;

    @NonNull
    public final SimpleDraweeView gameIconDecoratorIv;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameOrder;

    @NonNull
    public final TextView multiVersionDownloadTv;

    @NonNull
    public final LinearLayout tagContainer;

    /**
     * Stores the views as given, without checks; bind supplies non-null views found under one
     * root.
     */
    public RankGameItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentContainer,
            @NonNull DownloadButton downloadBtn,
            @NonNull LottieAnimationView downloadTipsLottie,
            @NonNull SimpleDraweeView gameIcon,
            @NonNull SimpleDraweeView gameIconDecoratorIv,
            @NonNull TextView gameName,
            @NonNull TextView gameOrder,
            @NonNull TextView multiVersionDownloadTv,
            @NonNull LinearLayout tagContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.downloadBtn = downloadBtn;
        this.downloadTipsLottie = downloadTipsLottie;
        this.gameIcon = gameIcon;
        this.gameIconDecoratorIv = gameIconDecoratorIv;
        this.gameName = gameName;
        this.gameOrder = gameOrder;
        this.multiVersionDownloadTv = multiVersionDownloadTv;
        this.tagContainer = tagContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankGameItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build layout
        // params for the root. Attaching is left to the explicit addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rank_game_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankGameItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup stores its ID in id first, so a break leaves id holding the
        // ID that was not found and skips the return. When several children are missing, only the
        // first in this order is reported.
        missingId:
        {
            // Throws ClassCastException if the root is not a ConstraintLayout. Each cast below
            // likewise fails if a view found under the expected ID has another type.
            ConstraintLayout contentContainer = (ConstraintLayout) rootView;
            id = R.id.downloadBtn;
            DownloadButton downloadBtn = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
            if (downloadBtn == null) {
                break missingId;
            }

            id = R.id.downloadTipsLottie;
            LottieAnimationView downloadTipsLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (downloadTipsLottie == null) {
                break missingId;
            }

            id = R.id.gameIcon;
            SimpleDraweeView gameIcon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.gameIconDecoratorIv;
            SimpleDraweeView gameIconDecoratorIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (gameIconDecoratorIv == null) {
                break missingId;
            }

            id = R.id.gameName;
            TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.gameOrder;
            TextView gameOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gameOrder == null) {
                break missingId;
            }

            id = R.id.multiVersionDownloadTv;
            TextView multiVersionDownloadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiVersionDownloadTv == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            LinearLayout tagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            return new RankGameItemBinding(
                (ConstraintLayout) rootView,
                contentContainer,
                downloadBtn,
                downloadTipsLottie,
                gameIcon,
                gameIconDecoratorIv,
                gameName,
                gameOrder,
                multiVersionDownloadTv,
                tagContainer
            );
        }
        // Reached only after a break. For example, if the layout lacks gameName, id still equals
        // R.id.gameName and the message ends with its full resource name in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
