/*
 * Holds typed references to the views of the dialog_news_detail_share layout, so callers can reach
 * each view without doing their own lookups. An instance comes from inflate, which inflates the
 * layout and hands the new root to bind, or from bind alone when the layout is already inflated.
 * bind looks up thirty child IDs in a fixed order. Only once every one is found does it cast the
 * root to FrameLayout and pass all thirty-one views to the constructor. The fields are final, so a
 * binding stays tied to the one view tree it was built from, and another tree needs a fresh
 * inflate or bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and keeps no mutable state: each field is assigned once, in the constructor.
 */
public final class DialogNewsDetailShareBinding implements ViewBinding {
    /**
     * Resolved from R.id.cl_share, the first ID bind checks, so a layout lacking it fails before
     * any other lookup is tried.
     */
    @NonNull
    public final ConstraintLayout clShare;

    /**
     * Resolved from R.id.container as a child found under the root; it is not the root itself,
     * which is held in root.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Typed as plain View, like dragClose and handleView below, so bind requires only that a view
     * with this ID exists; any View subclass in the layout satisfies it.
     */
    @NonNull
    public final View dividerLine1;

    @NonNull
    public final View dragClose;

    @NonNull
    public final View handleView;

    /**
     * First of seven ImageView fields. Each pairs by name suffix with a TextView and a background
     * View further down (for example ivSms, tvSms and vSmsBackground), and bind requires every
     * member of each set.
     */
    @NonNull
    public final ImageView ivCopyLink;

    @NonNull
    public final ImageView ivQq;

    @NonNull
    public final ImageView ivQqZone;

    @NonNull
    public final ImageView ivSms;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final ImageView ivWechatMoments;

    @NonNull
    public final ImageView ivWeibo;

    /**
     * Typed as HorizontalScrollView, so the generic lookup result is cast on assignment in bind. A
     * view of another class under R.id.sv_share would raise ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final HorizontalScrollView svShare;

    /**
     * Nine TextViews start here: seven labels that match the icons by suffix, plus tvCancel and
     * tvTitle, which have no icon or background partner.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCopyLink;

    @NonNull
    public final TextView tvQq;

    @NonNull
    public final TextView tvQqZone;

    @NonNull
    public final TextView tvSms;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWechat;

    @NonNull
    public final TextView tvWechatMoments;

    @NonNull
    public final TextView tvWeibo;

    /**
     * Background views are typed as plain View, so bind checks only that they are present, not
     * what class they are.
     */
    @NonNull
    public final View vCopyLinkBackground;

    /**
     * Separate from dividerLine1, and both are required: bind looks up dividerLine1 third and
     * vDivider twenty-fourth.
     */
    @NonNull
    public final View vDivider;

    @NonNull
    public final View vQqBackground;

    @NonNull
    public final View vQqZoneBackground;

    @NonNull
    public final View vSmsBackground;

    @NonNull
    public final View vWechatBackground;

    @NonNull
    public final View vWechatMomentsBackground;

    @NonNull
    public final View vWeiboBackground;

    /**
     * The inflated layout's top view, stored as FrameLayout because bind casts to that type;
     * getRoot returns it.
     */
    @NonNull
    public final FrameLayout root;

    public DialogNewsDetailShareBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clShare,
            @NonNull ConstraintLayout container, @NonNull View dividerLine1, @NonNull View dragClose,
            @NonNull View handleView, @NonNull ImageView ivCopyLink, @NonNull ImageView ivQq,
            @NonNull ImageView ivQqZone, @NonNull ImageView ivSms, @NonNull ImageView ivWechat,
            @NonNull ImageView ivWechatMoments, @NonNull ImageView ivWeibo, @NonNull HorizontalScrollView svShare,
            @NonNull TextView tvCancel, @NonNull TextView tvCopyLink, @NonNull TextView tvQq,
            @NonNull TextView tvQqZone, @NonNull TextView tvSms, @NonNull TextView tvTitle,
            @NonNull TextView tvWechat, @NonNull TextView tvWechatMoments, @NonNull TextView tvWeibo,
            @NonNull View vCopyLinkBackground, @NonNull View vDivider, @NonNull View vQqBackground,
            @NonNull View vQqZoneBackground, @NonNull View vSmsBackground, @NonNull View vWechatBackground,
            @NonNull View vWechatMomentsBackground, @NonNull View vWeiboBackground) {
        this.root = rootView;
        this.clShare = clShare;
        this.container = container;
        this.dividerLine1 = dividerLine1;
        this.dragClose = dragClose;
        this.handleView = handleView;
        this.ivCopyLink = ivCopyLink;
        this.ivQq = ivQq;
        this.ivQqZone = ivQqZone;
        this.ivSms = ivSms;
        this.ivWechat = ivWechat;
        this.ivWechatMoments = ivWechatMoments;
        this.ivWeibo = ivWeibo;
        this.svShare = svShare;
        this.tvCancel = tvCancel;
        this.tvCopyLink = tvCopyLink;
        this.tvQq = tvQq;
        this.tvQqZone = tvQqZone;
        this.tvSms = tvSms;
        this.tvTitle = tvTitle;
        this.tvWechat = tvWechat;
        this.tvWechatMoments = tvWechatMoments;
        this.tvWeibo = tvWeibo;
        this.vCopyLinkBackground = vCopyLinkBackground;
        this.vDivider = vDivider;
        this.vQqBackground = vQqBackground;
        this.vQqZoneBackground = vQqZoneBackground;
        this.vSmsBackground = vSmsBackground;
        this.vWechatBackground = vWechatBackground;
        this.vWechatMomentsBackground = vWechatMomentsBackground;
        this.vWeiboBackground = vWeiboBackground;
    }

    /**
     * Satisfies ViewBinding with a covariant FrameLayout return type, so callers get the concrete
     * type without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Each lookup searches the descendants of rootView through ViewBindings.findChildViewById, and
     * every non-null result opens the next nested block, so control reaches the constructor only
     * when all thirty views exist. The first null skips every remaining lookup and falls through
     * to the throw below. rootView must be the layout root; views outside the subtree of whatever
     * is passed are reported missing.
     */
    @NonNull
    public static DialogNewsDetailShareBinding bind(@NonNull View rootView) {
        // i holds the ID currently being looked up and is reassigned before each step, so after a
        // failed lookup it still names the ID that failed, for the exception message.
        int i = R.id.cl_share;
        ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, i);
        if(clShare != null) {
            i = R.id.container;
            // The search covers children of rootView and below, so the root's own ID is never
            // matched here.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, i);
            if(container != null) {
                i = R.id.divider_line_1;
                View dividerLine1 = ViewBindings.findChildViewById(rootView, i);
                if(dividerLine1 != null) {
                    i = R.id.drag_close;
                    View dragClose = ViewBindings.findChildViewById(rootView, i);
                    if(dragClose != null) {
                        i = R.id.handle_view;
                        View handleView = ViewBindings.findChildViewById(rootView, i);
                        if(handleView != null) {
                            i = R.id.iv_copy_link;
                            ImageView ivCopyLink = ViewBindings.findChildViewById(rootView, i);
                            if(ivCopyLink != null) {
                                i = R.id.iv_qq;
                                ImageView ivQq = ViewBindings.findChildViewById(rootView, i);
                                if(ivQq != null) {
                                    i = R.id.iv_qq_zone;
                                    ImageView ivQqZone = ViewBindings.findChildViewById(rootView, i);
                                    if(ivQqZone != null) {
                                        i = R.id.iv_sms;
                                        ImageView ivSms = ViewBindings.findChildViewById(rootView, i);
                                        if(ivSms != null) {
                                            i = R.id.iv_wechat;
                                            ImageView ivWechat = ViewBindings.findChildViewById(rootView, i);
                                            if(ivWechat != null) {
                                                i = R.id.iv_wechat_moments;
                                                ImageView ivWechatMoments = ViewBindings.findChildViewById(rootView, i);
                                                if(ivWechatMoments != null) {
                                                    i = R.id.iv_weibo;
                                                    ImageView ivWeibo = ViewBindings.findChildViewById(rootView, i);
                                                    if(ivWeibo != null) {
                                                        i = R.id.sv_share;
                                                        // Like every typed lookup, the result is cast to the
                                                        // declared local type on assignment, so the wrong
                                                        // view class under this ID throws ClassCastException
                                                        // at this point.
                                                        HorizontalScrollView svShare = ViewBindings.findChildViewById(rootView, i);
                                                        if(svShare != null) {
                                                            i = R.id.tv_cancel;
                                                            TextView tvCancel = ViewBindings.findChildViewById(rootView, i);
                                                            if(tvCancel != null) {
                                                                i = R.id.tv_copy_link;
                                                                TextView tvCopyLink = ViewBindings.findChildViewById(rootView, i);
                                                                if(tvCopyLink != null) {
                                                                    i = R.id.tv_qq;
                                                                    TextView tvQq = ViewBindings.findChildViewById(rootView, i);
                                                                    if(tvQq != null) {
                                                                        i = R.id.tv_qq_zone;
                                                                        TextView tvQqZone = ViewBindings.findChildViewById(rootView, i);
                                                                        if(tvQqZone != null) {
                                                                            i = R.id.tv_sms;
                                                                            TextView tvSms = ViewBindings.findChildViewById(rootView, i);
                                                                            if(tvSms != null) {
                                                                                i = R.id.tv_title;
                                                                                TextView tvTitle = ViewBindings.findChildViewById(rootView, i);
                                                                                if(tvTitle != null) {
                                                                                    i = R.id.tv_wechat;
                                                                                    TextView tvWechat = ViewBindings.findChildViewById(rootView, i);
                                                                                    if(tvWechat != null) {
                                                                                        i = R.id.tv_wechat_moments;
                                                                                        TextView tvWechatMoments = ViewBindings.findChildViewById(rootView, i);
                                                                                        if(tvWechatMoments != null) {
                                                                                            i = R.id.tv_weibo;
                                                                                            TextView tvWeibo = ViewBindings.findChildViewById(rootView, i);
                                                                                            if(tvWeibo != null) {
                                                                                                i = R.id.v_copy_link_background;
                                                                                                View vCopyLinkBackground = ViewBindings.findChildViewById(rootView, i);
                                                                                                if(vCopyLinkBackground != null) {
                                                                                                    i = R.id.v_divider;
                                                                                                    View vDivider = ViewBindings.findChildViewById(rootView, i);
                                                                                                    if(vDivider != null) {
                                                                                                        i = R.id.v_qq_background;
                                                                                                        View vQqBackground = ViewBindings.findChildViewById(rootView, i);
                                                                                                        if(vQqBackground != null) {
                                                                                                            i = R.id.v_qq_zone_background;
                                                                                                            View vQqZoneBackground = ViewBindings.findChildViewById(rootView, i);
                                                                                                            if(vQqZoneBackground != null) {
                                                                                                                i = R.id.v_sms_background;
                                                                                                                View vSmsBackground = ViewBindings.findChildViewById(rootView, i);
                                                                                                                if(vSmsBackground != null) {
                                                                                                                    i = R.id.v_wechat_background;
                                                                                                                    View vWechatBackground = ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if(vWechatBackground != null) {
                                                                                                                        i = R.id.v_wechat_moments_background;
                                                                                                                        View vWechatMomentsBackground = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if(vWechatMomentsBackground != null) {
                                                                                                                            // Last of the thirty lookups; it runs only after the
                                                                                                                            // other twenty-nine have been resolved.
                                                                                                                            i = R.id.v_weibo_background;
                                                                                                                            View vWeiboBackground = ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if(vWeiboBackground != null) {
                                                                                                                                // The FrameLayout cast runs only after every child
                                                                                                                                // is found. A layout whose root is another class
                                                                                                                                // passes all thirty checks and then fails here with
                                                                                                                                // ClassCastException, not with the
                                                                                                                                // NullPointerException below.
                                                                                                                                return new DialogNewsDetailShareBinding(((FrameLayout)rootView), clShare, container, dividerLine1, dragClose, handleView, ivCopyLink, ivQq, ivQqZone, ivSms, ivWechat, ivWechatMoments, ivWeibo, svShare, tvCancel, tvCopyLink, tvQq, tvQqZone, tvSms, tvTitle, tvWechat, tvWechatMoments, tvWeibo, vCopyLinkBackground, vDivider, vQqBackground, vQqZoneBackground, vSmsBackground, vWechatBackground, vWechatMomentsBackground, vWeiboBackground);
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and i still names that lookup's ID. For
        // example, if cl_share and container are found but divider_line_1 is not,
        // getResourceName(R.id.divider_line_1) supplies its full resource name for the message.
        // Views later in the order are never checked, so only the first missing one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Always inflates with attachToRoot false, so the inflater uses parent only to build the
     * root's layout params, then attaches with addView when asked. bind therefore receives the new
     * layout root; inflating with attachToRoot true would have returned parent instead.
     */
    @NonNull
    public static DialogNewsDetailShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_news_detail_share, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly. The
        // view is added before bind runs, so a bind failure leaves it attached.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Passes a null parent, so the root's layout_ attributes produce no layout params and the
     * caller must add the returned root to a container itself.
     */
    @NonNull
    public static DialogNewsDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogNewsDetailShareBinding.inflate(inflater, null, false);
    }
}
