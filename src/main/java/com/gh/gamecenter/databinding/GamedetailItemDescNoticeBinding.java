/*
 * Wraps the gamedetail_item_desc_notice layout as final typed fields: a LinearLayout root holding
 * two image views, a RelativeLayout container, a divider and a MarqueeView. inflate builds the
 * layout from its resource and passes the root to bind, and bind can also be called on a view that
 * is already inflated. bind checks the five child ids in order and throws a NullPointerException
 * naming the first one it cannot find, so a binding it returns holds no null view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.view.MarqueeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamedetailItemDescNoticeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final RelativeLayout container;

    /**
     * Same object as rootView: bind assigns the root itself rather than looking up a child.
     */
    @NonNull
    public final LinearLayout containerWrapper;

    @NonNull
    public final View divider;

    @NonNull
    public final MarqueeView gamedetailItemNotice;

    @NonNull
    public final ImageView iconIv;

    public GamedetailItemDescNoticeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView arrowIv, @NonNull RelativeLayout container,
            @NonNull LinearLayout containerWrapper, @NonNull View divider,
            @NonNull MarqueeView gamedetailItemNotice, @NonNull ImageView iconIv) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.container = container;
        this.containerWrapper = containerWrapper;
        this.divider = divider;
        this.gamedetailItemNotice = gamedetailItemNotice;
        this.iconIv = iconIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailItemDescNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailItemDescNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so the root comes back for bind; a given parent
        // still sets its layout params, and attachToParent true needs a non-null parent for
        // addView below.
        View root = inflater.inflate(R.layout.gamedetail_item_desc_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailItemDescNoticeBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so the throw after this block can name whichever view
        // was missing; if arrowIv and container are both absent, only arrowIv is reported.
        missingId: {
            id = R.id.arrowIv;
            ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Placed between lookups, so a root that is not a LinearLayout throws
            // ClassCastException only after arrowIv and container have been found.
            LinearLayout containerWrapper = (LinearLayout) rootView;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gamedetail_item_notice;
            MarqueeView gamedetailItemNotice = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNotice == null) {
                break missingId;
            }

            id = R.id.iconIv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            return new GamedetailItemDescNoticeBinding((LinearLayout) rootView, arrowIv, container,
                    containerWrapper, divider, gamedetailItemNotice, iconIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
