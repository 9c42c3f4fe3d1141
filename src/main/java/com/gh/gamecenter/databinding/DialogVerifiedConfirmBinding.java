/*
 * Binds the dialog_verified_confirm layout to its two text views, a cancel and a confirm control,
 * under a LinearLayout root. inflate creates the views, and bind checks that both ids are present,
 * returning the binding or throwing an exception that names the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVerifiedConfirmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView dialogCancel;

    @NonNull
    public final TextView dialogConfirm;

    public DialogVerifiedConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogCancel, @NonNull TextView dialogConfirm) {
        this.root = rootView;
        this.dialogCancel = dialogCancel;
        this.dialogConfirm = dialogConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVerifiedConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVerifiedConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. addView below runs only when attachToParent is
        // true, and it then needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_verified_confirm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogVerifiedConfirmBinding bind(@NonNull View rootView) {
        int id;
        // dialog_cancel is looked up first, so if both views are missing the exception names
        // dialog_cancel; the break happens with id still set to it.
        missingId: {
            id = R.id.dialog_cancel;
            TextView dialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogCancel != null) {
                id = R.id.dialog_confirm;
                TextView dialogConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dialogConfirm != null) {
                    // The root cast requires the layout's top view to be a LinearLayout.
                    return new DialogVerifiedConfirmBinding((LinearLayout) rootView, dialogCancel, dialogConfirm);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
