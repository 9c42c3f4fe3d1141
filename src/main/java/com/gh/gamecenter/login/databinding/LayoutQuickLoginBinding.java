/*
 * Gives typed access to the seven child views of the layout_quick_login layout plus its
 * RelativeLayout root. inflate builds the layout, optionally adds it to a parent, and passes the
 * root to bind. bind finds each child by ID in a fixed order and builds the binding only when all
 * seven are found. The first missing ID ends the search and is reported through a
 * NullPointerException carrying its resource name.
 */
package com.gh.gamecenter.login.databinding;

import com.gh.gamecenter.R;

public final class LayoutQuickLoginBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatarImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView logoImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView tipText;
    @androidx.annotation.NonNull
    public final android.view.View dividerView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView qqIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView weiboIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView wechatIcon;

    public LayoutQuickLoginBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootLayout,
                                    @androidx.annotation.NonNull android.widget.ImageView avatarImage,
                                    @androidx.annotation.NonNull android.widget.ImageView logoImage,
                                    @androidx.annotation.NonNull android.widget.TextView tipText,
                                    @androidx.annotation.NonNull android.view.View dividerView,
                                    @androidx.annotation.NonNull android.widget.ImageView qqIcon,
                                    @androidx.annotation.NonNull android.widget.ImageView weiboIcon,
                                    @androidx.annotation.NonNull android.widget.ImageView wechatIcon) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.tipText = tipText;
        this.dividerView = dividerView;
        this.qqIcon = qqIcon;
        this.weiboIcon = weiboIcon;
        this.wechatIcon = wechatIcon;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static LayoutQuickLoginBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, since addView is called on it;
     * otherwise parent only supplies layout params, and the returned root is the layout's own root
     * rather than the parent.
     */
    @androidx.annotation.NonNull
    public static LayoutQuickLoginBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                  @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.layout_quick_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutQuickLoginBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id tracks the ID being looked up, so after a failed lookup it identifies the missing
        // view for the message below.
        int id;
        missingId: {
            // Order matters only for error reporting. If quick_login_tip_text and
            // quick_login_wechat_icon were both absent, the avatar and logo lookups would succeed,
            // the tip-text lookup would return null, and the message would name
            // quick_login_tip_text.
            id = R.id.quick_login_avatar;
            android.widget.ImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.quick_login_logo;
                android.widget.ImageView logoImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (logoImage != null) {
                    id = R.id.quick_login_tip_text;
                    android.widget.TextView tipText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tipText != null) {
                        id = R.id.quick_login_divider;
                        // dividerView is typed as a plain View, so any view class with this ID
                        // satisfies it. The ImageView and TextView lookups, by contrast, throw
                        // ClassCastException if the layout declares an incompatible class.
                        android.view.View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (dividerView != null) {
                            id = R.id.quick_login_qq_icon;
                            android.widget.ImageView qqIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (qqIcon != null) {
                                id = R.id.quick_login_weibo_icon;
                                android.widget.ImageView weiboIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (weiboIcon != null) {
                                    id = R.id.quick_login_wechat_icon;
                                    android.widget.ImageView wechatIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (wechatIcon != null) {
                                        // Five arguments are ImageViews, so they must stay in the
                                        // constructor's order (avatar, logo, qq, weibo, wechat); a
                                        // swap would compile but put icons in the wrong fields.
                                        // The cast requires the root to be a RelativeLayout.
                                        return new LayoutQuickLoginBinding((android.widget.RelativeLayout) rootView,
                                                avatarImage, logoImage, tipText, dividerView, qqIcon, weiboIcon, wechatIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by leaving the labeled block after a null lookup; getResourceName turns the
        // stored int into a readable package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
