/*
 * View binding for activity_authorization: a ConstraintLayout root with seven required child views
 * and an included toolbar layout. bind looks up each ID in a fixed order and builds the binding
 * only when all are found. Otherwise it throws NullPointerException naming the first absent ID.
 * The toolbar is wrapped in its own ReuseToolbarBinding. inflate inflates detached, adds the view
 * to the parent only when asked, and then binds it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;

public final class ActivityAuthorizationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView authorizeAppIcon;

    @NonNull
    public final TextView authorizeAppName;

    @NonNull
    public final TextView authorizeBtn;

    @NonNull
    public final SimpleDraweeView avatarView;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final LinearLayout container2;

    @NonNull
    public final TextView nicknameTv;

    /**
     * A nested binding built by ReuseToolbarBinding.bind from the included layout's root view, not
     * a plain View.
     */
    @NonNull
    public final ReuseToolbarBinding toolbar;

    public ActivityAuthorizationBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView authorizeAppIcon, @NonNull TextView authorizeAppName, @NonNull TextView authorizeBtn, @NonNull SimpleDraweeView avatarView, @NonNull LinearLayout container1, @NonNull LinearLayout container2, @NonNull TextView nicknameTv, @NonNull ReuseToolbarBinding toolbar) {
        this.rootView = rootView;
        this.authorizeAppIcon = authorizeAppIcon;
        this.authorizeAppName = authorizeAppName;
        this.authorizeBtn = authorizeBtn;
        this.avatarView = avatarView;
        this.container1 = container1;
        this.container2 = container2;
        this.nicknameTv = nicknameTv;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
        // Holds the first ID that could not be found; the exception after the nested checks
        // reports it.
        int missingId;
        // Lookups run in the order the fields are declared, and the first failure ends the chain,
        // so only one ID is reported: if both avatarView and nicknameTv are absent, the message
        // names avatarView.
        SimpleDraweeView authorizeAppIcon = (SimpleDraweeView)ViewBindings.findChildViewById(rootView, R.id.authorizeAppIcon);
        if (authorizeAppIcon != null) {
            TextView authorizeAppName = (TextView)ViewBindings.findChildViewById(rootView, R.id.authorizeAppName);
            if (authorizeAppName != null) {
                TextView authorizeBtn = (TextView)ViewBindings.findChildViewById(rootView, R.id.authorizeBtn);
                if (authorizeBtn != null) {
                    SimpleDraweeView avatarView = (SimpleDraweeView)ViewBindings.findChildViewById(rootView, R.id.avatarView);
                    if (avatarView != null) {
                        LinearLayout container1 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.container1);
                        if (container1 != null) {
                            LinearLayout container2 = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.container2);
                            if (container2 != null) {
                                TextView nicknameTv = (TextView)ViewBindings.findChildViewById(rootView, R.id.nicknameTv);
                                if (nicknameTv != null) {
                                    View toolbar;
                                    // The toolbar is found as a plain View because its binding,
                                    // not this class, knows the concrete type of the included
                                    // root.
                                    if ((toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar)) != null) {
                                        // The root is cast to ConstraintLayout; a different root
                                        // type throws ClassCastException after all lookups have
                                        // passed.
                                        return new ActivityAuthorizationBinding((ConstraintLayout)rootView, authorizeAppIcon, authorizeAppName, authorizeBtn, avatarView, container1, container2, nicknameTv, ReuseToolbarBinding.bind(toolbar));
                                    }

                                    missingId = R.id.toolbar;
                                } else {
                                    missingId = R.id.nicknameTv;
                                }
                            } else {
                                missingId = R.id.container2;
                            }
                        } else {
                            missingId = R.id.container1;
                        }
                    } else {
                        missingId = R.id.avatarView;
                    }
                } else {
                    missingId = R.id.authorizeBtn;
                }
            } else {
                missingId = R.id.authorizeAppName;
            }
        } else {
            missingId = R.id.authorizeAppIcon;
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable name such as package:id/container2.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout root for bind;
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_authorization, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
