/*
 * Holds the dialog_game_resource_policy layout's ConstraintLayout root, three TextViews and a
 * DWebView as final fields. inflate creates the tree and calls bind, which looks up each child by
 * id, stops at the first one not found and throws with its resource name, or otherwise passes all
 * four to the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.dsbridge.DWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameResourcePolicyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView agreeTv;

    @NonNull
    public final TextView refuseTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Typed as DWebView from the common dsbridge package, so the layout must declare that class at
     * webView or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final DWebView webView;

    public DialogGameResourcePolicyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView agreeTv, @NonNull TextView refuseTv, @NonNull TextView titleTv,
            @NonNull DWebView webView) {
        this.rootView = rootView;
        this.agreeTv = agreeTv;
        this.refuseTv = refuseTv;
        this.titleTv = titleTv;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameResourcePolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameResourcePolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; with attachToParent true the parent must be
        // non-null because addView is called on it next.
        View root = inflater.inflate(R.layout.dialog_game_resource_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order of lookups is agreeTv, refuseTv, titleTv, webView; if agreeTv is missing, the later
     * ones are never searched for.
     */
    @NonNull
    public static DialogGameResourcePolicyBinding bind(@NonNull View rootView) {
        // A lookup that finds nothing leaves its id in "id" for the error below.
        int id;
        missingId: {
            id = R.id.agreeTv;
            TextView agreeTv = ViewBindings.findChildViewById(rootView, R.id.agreeTv);
            if (agreeTv == null) {
                break missingId;
            }

            id = R.id.refuseTv;
            TextView refuseTv = ViewBindings.findChildViewById(rootView, R.id.refuseTv);
            if (refuseTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.titleTv);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.webView;
            DWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
            if (webView == null) {
                break missingId;
            }

            // Only reached with all four views non-null; the root must be a ConstraintLayout for
            // the cast to pass.
            return new DialogGameResourcePolicyBinding((ConstraintLayout) rootView, agreeTv,
                    refuseTv, titleTv, webView);
        }
        // Builds the message from the full resource name, so a missing webView shows as
        // <package>:id/webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
