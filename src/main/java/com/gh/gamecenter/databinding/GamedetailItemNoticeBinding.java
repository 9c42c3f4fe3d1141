/*
 * Binds the gamedetail_item_notice layout, whose root is a LinearLayout, to three required
 * children: an ImageView, a MarqueeView and an inner LinearLayout. The inflate overloads only
 * create the tree and pass it to bind. bind looks the children up in that order and throws with
 * the resource name of the first missing ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.MarqueeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamedetailItemNoticeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final MarqueeView gamedetailItemNotice;

    @NonNull
    public final LinearLayout noticeContainer;

    public GamedetailItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
            @NonNull MarqueeView gamedetailItemNotice, @NonNull LinearLayout noticeContainer) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.gamedetailItemNotice = gamedetailItemNotice;
        this.noticeContainer = noticeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and stays detached until
        // the caller adds getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gamedetail_item_notice, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call fails with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailItemNoticeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. If only noticeContainer is absent, the first two lookups
        // pass and the message names the resource for R.id.noticeContainer.
        missingId: {
            id = R.id.arrowIv;
            ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_notice;
            MarqueeView gamedetailItemNotice = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNotice == null) {
                break missingId;
            }
            id = R.id.noticeContainer;
            LinearLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
            if (noticeContainer == null) {
                break missingId;
            }

            // The cast demands a LinearLayout root and runs only after all three lookups have
            // succeeded.
            return new GamedetailItemNoticeBinding((LinearLayout) rootView, arrowIv,
                    gamedetailItemNotice, noticeContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
