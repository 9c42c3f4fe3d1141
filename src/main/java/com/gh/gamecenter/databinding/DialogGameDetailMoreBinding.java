/*
 * Holds typed references to the 22 child views of the dialog_game_detail_more layout together with
 * its FrameLayout root, so callers reach each view through a final field instead of searching the
 * tree. Control runs from either inflate overload, through inflate with a parent and attach flag,
 * into bind, which looks up every child by id and hands them to the constructor. bind can also be
 * called directly on a view tree inflated elsewhere. If any of the views is absent, no object is
 * built and bind throws instead, so a returned instance always has every field set.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An instance keeps no state beyond the view references fixed at construction, so it stays tied to
 * the one tree it was built from; a different tree needs its own bind call.
 */
public final class DialogGameDetailMoreBinding implements ViewBinding {
    /**
     * Must be a FrameLayout in the layout XML, because bind casts the root view to this type after
     * all child lookups succeed.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Looked up in bind with the id from com.gh.gamecenter.R, while every other view uses
     * com.gh.gamecenter.res.R.
     */
    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final HorizontalScrollView actionScrollview;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView concernTv;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView copyLinkTv;

    @NonNull
    public final TextView copyrightTv;

    /**
     * dividerLine1, dividerLine2, dragClose and handleView are typed as plain View, so callers get
     * only View methods on them without a cast.
     */
    @NonNull
    public final View dividerLine1;

    @NonNull
    public final View dividerLine2;

    @NonNull
    public final View dragClose;

    @NonNull
    public final TextView feedbackTv;

    /**
     * Typed as the custom GameIconView, so the layout must place that class at this id for bind to
     * succeed.
     */
    @NonNull
    public final GameIconView gameIconView;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final View handleView;

    @NonNull
    public final HorizontalScrollView shareContainer;

    @NonNull
    public final TextView sharePyquanTv;

    @NonNull
    public final TextView shareQqTv;

    @NonNull
    public final TextView shareQqzoneTv;

    @NonNull
    public final TextView shareSmsTv;

    @NonNull
    public final TextView shareWechatTv;

    @NonNull
    public final TextView shareWeiboTv;

    @NonNull
    public final LinearLayout titleContainer;

    public DialogGameDetailMoreBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout actionContainer, @NonNull HorizontalScrollView actionScrollview,
            @NonNull TextView cancelTv, @NonNull TextView concernTv,
            @NonNull ConstraintLayout container, @NonNull TextView copyLinkTv,
            @NonNull TextView copyrightTv, @NonNull View dividerLine1, @NonNull View dividerLine2,
            @NonNull View dragClose, @NonNull TextView feedbackTv,
            @NonNull GameIconView gameIconView, @NonNull TextView gameNameTv,
            @NonNull View handleView, @NonNull HorizontalScrollView shareContainer,
            @NonNull TextView sharePyquanTv, @NonNull TextView shareQqTv,
            @NonNull TextView shareQqzoneTv, @NonNull TextView shareSmsTv,
            @NonNull TextView shareWechatTv, @NonNull TextView shareWeiboTv,
            @NonNull LinearLayout titleContainer) {
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.actionScrollview = actionScrollview;
        this.cancelTv = cancelTv;
        this.concernTv = concernTv;
        this.container = container;
        this.copyLinkTv = copyLinkTv;
        this.copyrightTv = copyrightTv;
        this.dividerLine1 = dividerLine1;
        this.dividerLine2 = dividerLine2;
        this.dragClose = dragClose;
        this.feedbackTv = feedbackTv;
        this.gameIconView = gameIconView;
        this.gameNameTv = gameNameTv;
        this.handleView = handleView;
        this.shareContainer = shareContainer;
        this.sharePyquanTv = sharePyquanTv;
        this.shareQqTv = shareQqTv;
        this.shareQqzoneTv = shareQqzoneTv;
        this.shareSmsTv = shareSmsTv;
        this.shareWechatTv = shareWechatTv;
        this.shareWeiboTv = shareWeiboTv;
        this.titleContainer = titleContainer;
    }

    /**
     * Narrows the View return type of ViewBinding to FrameLayout, so callers can use FrameLayout
     * methods without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and false, giving a detached view
     * whose root layout params from the XML are not applied to any container.
     */
    @NonNull
    public static DialogGameDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here whatever attachToParent says, so inflate returns the layout's own
        // root; a non-null parent is still used to build that root's layout params.
        View root = inflater.inflate(com.gh.gamecenter.res.R.layout.dialog_game_detail_more,
                parent, false);
        // When attachToParent is true, parent must be non-null since addView is called on it; the
        // view joins the parent before bind runs, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in the order of the fields and stops at the first one missing, so only
     * that one is reported. Example: with concern_tv and feedback_tv both absent, id holds
     * concern_tv's value when the block is left, and feedback_tv is not named until concern_tv is
     * restored.
     */
    @NonNull
    public static DialogGameDetailMoreBinding bind(@NonNull View rootView) {
        // A lookup that finds nothing leaves its id in "id" for the error below.
        int id;
        // Each path that finds every view returns inside this block, so falling out of it means
        // some lookup returned null.
        missingId: {
            // id is set before the lookup rather than after, so it already names the current view
            // when the null check breaks out.
            id = R.id.action_container;
            LinearLayout actionContainer = ViewBindings.findChildViewById(rootView,
                    R.id.action_container);
            if (actionContainer == null) {
                break missingId;
            }

            // From this lookup on, every id comes from com.gh.gamecenter.res.R.
            id = com.gh.gamecenter.res.R.id.action_scrollview;
            HorizontalScrollView actionScrollview = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.action_scrollview);
            if (actionScrollview == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.cancelTv);
            if (cancelTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.concern_tv;
            TextView concernTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.concern_tv);
            if (concernTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.container);
            if (container == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.copy_link_tv;
            TextView copyLinkTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.copy_link_tv);
            if (copyLinkTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.copyright_tv;
            TextView copyrightTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.copyright_tv);
            if (copyrightTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.divider_line_1;
            View dividerLine1 = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.divider_line_1);
            if (dividerLine1 == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.divider_line_2;
            View dividerLine2 = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.divider_line_2);
            if (dividerLine2 == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.drag_close;
            View dragClose = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.drag_close);
            if (dragClose == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.feedback_tv;
            TextView feedbackTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.feedback_tv);
            if (feedbackTv == null) {
                break missingId;
            }

            // The result is assigned to a GameIconView local, so if another class sits at this id
            // a ClassCastException is thrown here rather than the null check firing.
            id = com.gh.gamecenter.res.R.id.gameIconView;
            GameIconView gameIconView = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.gameIconView);
            if (gameIconView == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.gameNameTv;
            TextView gameNameTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.gameNameTv);
            if (gameNameTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.handle_view;
            View handleView = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.handle_view);
            if (handleView == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.share_container;
            HorizontalScrollView shareContainer = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.share_container);
            if (shareContainer == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.share_pyquan_tv;
            TextView sharePyquanTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.share_pyquan_tv);
            if (sharePyquanTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.share_qq_tv;
            TextView shareQqTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.share_qq_tv);
            if (shareQqTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.share_qqzone_tv;
            TextView shareQqzoneTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.share_qqzone_tv);
            if (shareQqzoneTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.share_sms_tv;
            TextView shareSmsTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.share_sms_tv);
            if (shareSmsTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.share_wechat_tv;
            TextView shareWechatTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.share_wechat_tv);
            if (shareWechatTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.share_weibo_tv;
            TextView shareWeiboTv = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.share_weibo_tv);
            if (shareWeiboTv == null) {
                break missingId;
            }

            id = com.gh.gamecenter.res.R.id.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView,
                    com.gh.gamecenter.res.R.id.title_container);
            if (titleContainer == null) {
                break missingId;
            }

            // Reached only when all 22 lookups returned a view; the root cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            return new DialogGameDetailMoreBinding((FrameLayout) rootView, actionContainer,
                    actionScrollview, cancelTv, concernTv, container, copyLinkTv, copyrightTv,
                    dividerLine1, dividerLine2, dragClose, feedbackTv, gameIconView, gameNameTv,
                    handleView, shareContainer, sharePyquanTv, shareQqTv, shareQqzoneTv,
                    shareSmsTv, shareWechatTv, shareWeiboTv, titleContainer);
        }
        // getResourceName gives the package:type/entry form, such as <package>:id/concern_tv, so
        // the message names the exact layout id that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, e.g. with message Missing required view with ID:
        // <package>:id/concern_tv; nothing is constructed in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
