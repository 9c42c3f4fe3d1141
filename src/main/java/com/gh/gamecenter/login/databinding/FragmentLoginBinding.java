/*
 * Gives typed access to the views of the fragment_login layout, so callers can use each one
 * without looking it up again. A caller gets an instance either from inflate, which builds
 * R.layout.fragment_login and hands the new root to bind, or by calling bind directly on a view
 * tree that has already been inflated. bind looks up twenty-five child IDs in a fixed order and
 * wraps the toolbar child in its own nested binding. Only when every lookup succeeds does it pass
 * those results, plus the root cast to MaterializedRelativeLayout, to the constructor. If an ID is
 * absent, the search stops at the first missing one and a NullPointerException names it. Once
 * built, the object is only a set of final fields plus getRoot; it does no further lookups and
 * keeps no other state.
 */
package com.gh.gamecenter.login.databinding;

import com.gh.gamecenter.R;

/**
 * Implements the ViewBinding contract, whose one required method is getRoot. Both the class and
 * every field are final, so an instance's references never change after bind or the constructor
 * sets them.
 */
public final class FragmentLoginBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root of the layout, which bind gets by casting the view it was given rather than by an
     * ID lookup; getRoot returns this same reference.
     */
    @androidx.annotation.NonNull
    public final com.gh.gamecenter.common.view.MaterializedRelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.view.View backgroundView;
    @androidx.annotation.NonNull
    public final com.fenvifen.view.CheckableImageView checkImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView hintText;
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView closeImage;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout buttonLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView forgotText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView passwordToggle;
    @androidx.annotation.NonNull
    public final android.widget.EditText inputEdit;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout accountLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView loginText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout passwordLayout;
    @androidx.annotation.NonNull
    public final com.gh.gamecenter.common.view.ClearEditTextNormal phoneEdit;
    @androidx.annotation.NonNull
    public final android.widget.TextView registerText;
    @androidx.annotation.NonNull
    public final android.widget.TextView agreementText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView wechatIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView qqIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView weiboIcon;
    /**
     * Unlike the other fields, this is a nested binding rather than a view: bind finds the
     * login_toolbar view and wraps it with ReuseToolbarBinding.bind, so the toolbar's own children
     * are reached through this object.
     */
    @androidx.annotation.NonNull
    public final com.gh.gamecenter.common.databinding.ReuseToolbarBinding toolbar;
    @androidx.annotation.NonNull
    public final android.view.View spacer;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout thirdPartyLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView policyText;
    @androidx.annotation.NonNull
    public final com.gh.gamecenter.common.view.StatusBarView statusBar;
    @androidx.annotation.NonNull
    public final android.widget.TextView switchText;

    /**
     * Stores each argument exactly as given, with no null or type checks; the NonNull annotations
     * only inform lint and callers. Code that calls this constructor directly instead of going
     * through bind must supply the views itself, and nothing here checks that they come from the
     * same layout.
     */
    public FragmentLoginBinding(@androidx.annotation.NonNull com.gh.gamecenter.common.view.MaterializedRelativeLayout rootLayout,
                                 @androidx.annotation.NonNull android.view.View backgroundView,
                                 @androidx.annotation.NonNull com.fenvifen.view.CheckableImageView checkImage,
                                 @androidx.annotation.NonNull android.widget.TextView hintText,
                                 @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
                                 @androidx.annotation.NonNull android.widget.ImageView closeImage,
                                 @androidx.annotation.NonNull android.widget.LinearLayout buttonLayout,
                                 @androidx.annotation.NonNull android.widget.TextView forgotText,
                                 @androidx.annotation.NonNull android.widget.ImageView passwordToggle,
                                 @androidx.annotation.NonNull android.widget.EditText inputEdit,
                                 @androidx.annotation.NonNull android.widget.RelativeLayout accountLayout,
                                 @androidx.annotation.NonNull android.widget.TextView loginText,
                                 @androidx.annotation.NonNull android.widget.RelativeLayout passwordLayout,
                                 @androidx.annotation.NonNull com.gh.gamecenter.common.view.ClearEditTextNormal phoneEdit,
                                 @androidx.annotation.NonNull android.widget.TextView registerText,
                                 @androidx.annotation.NonNull android.widget.TextView agreementText,
                                 @androidx.annotation.NonNull android.widget.ImageView wechatIcon,
                                 @androidx.annotation.NonNull android.widget.ImageView qqIcon,
                                 @androidx.annotation.NonNull android.widget.ImageView weiboIcon,
                                 @androidx.annotation.NonNull com.gh.gamecenter.common.databinding.ReuseToolbarBinding toolbar,
                                 @androidx.annotation.NonNull android.view.View spacer,
                                 @androidx.annotation.NonNull android.widget.LinearLayout thirdPartyLayout,
                                 @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
                                 @androidx.annotation.NonNull android.widget.TextView policyText,
                                 @androidx.annotation.NonNull com.gh.gamecenter.common.view.StatusBarView statusBar,
                                 @androidx.annotation.NonNull android.widget.TextView switchText) {
        // The parameter order matches the argument order in bind's final constructor call. Adding
        // a view means extending the field list, this parameter list and that call together.
        this.rootLayout = rootLayout;
        this.backgroundView = backgroundView;
        this.checkImage = checkImage;
        this.hintText = hintText;
        this.coordinatorLayout = coordinatorLayout;
        this.closeImage = closeImage;
        this.buttonLayout = buttonLayout;
        this.forgotText = forgotText;
        this.passwordToggle = passwordToggle;
        this.inputEdit = inputEdit;
        this.accountLayout = accountLayout;
        this.loginText = loginText;
        this.passwordLayout = passwordLayout;
        this.phoneEdit = phoneEdit;
        this.registerText = registerText;
        this.agreementText = agreementText;
        this.wechatIcon = wechatIcon;
        this.qqIcon = qqIcon;
        this.weiboIcon = weiboIcon;
        this.toolbar = toolbar;
        this.spacer = spacer;
        this.thirdPartyLayout = thirdPartyLayout;
        this.contentLayout = contentLayout;
        this.policyText = policyText;
        this.statusBar = statusBar;
        this.switchText = switchText;
    }

    /**
     * A covariant override of ViewBinding.getRoot that returns the concrete
     * MaterializedRelativeLayout type, so callers can use its methods without a cast.
     */
    @androidx.annotation.NonNull
    @Override
    public com.gh.gamecenter.common.view.MaterializedRelativeLayout getRoot() {
        // Returns the stored field rather than searching the tree again, so repeated calls are
        // cheap and always yield the view that was passed to the constructor.
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container, and the caller must add getRoot() to a hierarchy itself.
     */
    @androidx.annotation.NonNull
    public static FragmentLoginBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because parent.addView is called
     * on it; with a null parent and false, the call behaves like the single-argument overload.
     */
    @androidx.annotation.NonNull
    public static FragmentLoginBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                               @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is still passed to the inflater with attachToRoot false, so that a non-null
        // parent supplies the root's layout params while attaching is left to the explicit addView
        // below.
        android.view.View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's own root. With
        // attachToRoot true the inflater would return the parent instead, and bind would then
        // search and cast the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment; the lookups only search below root, so whether root
        // is already inside parent does not change the result.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the fragment_login IDs, so a view inflated elsewhere can
     * be bound too. The root itself must be a MaterializedRelativeLayout, or the cast at the end
     * throws ClassCastException, and that happens only after all lookups have succeeded.
     */
    @androidx.annotation.NonNull
    public static FragmentLoginBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id always holds the ID most recently looked up, so when a lookup fails and control
        // leaves the labeled block, it names exactly the view that was not found.
        int id;
        // Each lookup sits inside the previous one's null check, so a null result skips every
        // later lookup and falls out of this block to the throw below. The only way to leave the
        // method without throwing is the return at the innermost level.
        missingId: {
            // Lookups run in a fixed order starting with login_background, so when several IDs are
            // missing, only the first one in this order is reported. For example, if login_text
            // and login_policy_text were both absent, the lookups from login_background through
            // login_account_container would succeed. id would then be set to R.id.login_text, that
            // lookup would return null, and the error would name login_text without ever reaching
            // login_policy_text.
            id = R.id.login_background;
            // ViewBindings.findChildViewById searches rootView's children rather than matching
            // rootView itself, and returns null when rootView is not a ViewGroup, in which case
            // login_background is the ID reported. Its generic result is cast to the declared
            // variable type, so if the layout declares an incompatible view class, the failure is
            // a ClassCastException rather than a null.
            android.view.View backgroundView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backgroundView != null) {
                id = R.id.login_check_image;
                com.fenvifen.view.CheckableImageView checkImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (checkImage != null) {
                    id = R.id.login_hint_text;
                    android.widget.TextView hintText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (hintText != null) {
                        id = R.id.login_coordinator;
                        androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (coordinatorLayout != null) {
                            id = R.id.login_close_image;
                            android.widget.ImageView closeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (closeImage != null) {
                                id = R.id.login_button_container;
                                android.widget.LinearLayout buttonLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (buttonLayout != null) {
                                    id = R.id.login_forgot_text;
                                    android.widget.TextView forgotText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (forgotText != null) {
                                        id = R.id.login_password_toggle;
                                        android.widget.ImageView passwordToggle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (passwordToggle != null) {
                                            id = R.id.login_input_edit;
                                            android.widget.EditText inputEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (inputEdit != null) {
                                                id = R.id.login_account_container;
                                                android.widget.RelativeLayout accountLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (accountLayout != null) {
                                                    id = R.id.login_text;
                                                    android.widget.TextView loginText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (loginText != null) {
                                                        id = R.id.login_password_container;
                                                        android.widget.RelativeLayout passwordLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (passwordLayout != null) {
                                                            id = R.id.login_phone_edit;
                                                            com.gh.gamecenter.common.view.ClearEditTextNormal phoneEdit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (phoneEdit != null) {
                                                                id = R.id.login_register_text;
                                                                android.widget.TextView registerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (registerText != null) {
                                                                    id = R.id.login_agreement_text;
                                                                    android.widget.TextView agreementText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (agreementText != null) {
                                                                        id = R.id.login_wechat_icon;
                                                                        android.widget.ImageView wechatIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (wechatIcon != null) {
                                                                            id = R.id.login_qq_icon;
                                                                            android.widget.ImageView qqIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (qqIcon != null) {
                                                                                id = R.id.login_weibo_icon;
                                                                                android.widget.ImageView weiboIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (weiboIcon != null) {
                                                                                    id = R.id.login_toolbar;
                                                                                    // Found as a plain View, because only its children
                                                                                    // are typed, and that happens through
                                                                                    // ReuseToolbarBinding on the next line.
                                                                                    android.view.View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                    if (toolbarView != null) {
                                                                                        // If ReuseToolbarBinding.bind throws, the exception
                                                                                        // leaves this method directly rather than through
                                                                                        // the missing-ID path below, even though id still
                                                                                        // holds R.id.login_toolbar.
                                                                                        com.gh.gamecenter.common.databinding.ReuseToolbarBinding toolbar = com.gh.gamecenter.common.databinding.ReuseToolbarBinding.bind(toolbarView);
                                                                                        id = R.id.login_spacer;
                                                                                        android.view.View spacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                        if (spacer != null) {
                                                                                            id = R.id.login_third_party_container;
                                                                                            android.widget.LinearLayout thirdPartyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                            if (thirdPartyLayout != null) {
                                                                                                id = R.id.login_content_container;
                                                                                                androidx.constraintlayout.widget.ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (contentLayout != null) {
                                                                                                    id = R.id.login_policy_text;
                                                                                                    android.widget.TextView policyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (policyText != null) {
                                                                                                        id = R.id.login_status_bar;
                                                                                                        com.gh.gamecenter.common.view.StatusBarView statusBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (statusBar != null) {
                                                                                                            id = R.id.login_switch_text;
                                                                                                            // The last lookup in the chain; a missing
                                                                                                            // login_switch_text is reported only after all
                                                                                                            // twenty-four earlier lookups have succeeded.
                                                                                                            android.widget.TextView switchText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (switchText != null) {
                                                                                                                // Reached only when all twenty-five lookups returned
                                                                                                                // non-null. Several parameters share a type, such as
                                                                                                                // TextView and ImageView, so swapping two arguments
                                                                                                                // would still compile and silently bind the wrong
                                                                                                                // view to a field; the order must match the
                                                                                                                // constructor's.
                                                                                                                return new FragmentLoginBinding((com.gh.gamecenter.common.view.MaterializedRelativeLayout) rootView,
                                                                                                                        backgroundView, checkImage, hintText, coordinatorLayout, closeImage, buttonLayout,
                                                                                                                        forgotText, passwordToggle, inputEdit, accountLayout, loginText, passwordLayout,
                                                                                                                        phoneEdit, registerText, agreementText, wechatIcon, qqIcon, weiboIcon, toolbar,
                                                                                                                        spacer, thirdPartyLayout, contentLayout, policyText, statusBar, switchText);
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
        // Turns the numeric ID into its package:id/entry resource name so the message is readable;
        // a missing login_switch_text, for instance, yields a message ending in
        // id/login_switch_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object,
        // which keeps the NonNull annotation on bind's return value true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
