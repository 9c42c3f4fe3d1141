/*
 * Binds the dialog_cancel_reservation layout's title, content, negative and positive TextViews
 * under a LinearLayout root. It uses the same dialog_* ids as the rounded-corner alert binding,
 * but has no divider and a different root type. bind resolves the four ids in order and, if any
 * lookup fails, throws naming the first one missing. inflate feeds it a freshly inflated tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class DialogCancelReservationBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final TextView dialogNegative;

    @NonNull
    public final TextView dialogPositive;

    @NonNull
    public final TextView dialogTitle;

    public DialogCancelReservationBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogContent, @NonNull TextView dialogNegative, @NonNull TextView dialogPositive, @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogContent = dialogContent;
        this.dialogNegative = dialogNegative;
        this.dialogPositive = dialogPositive;
        this.dialogTitle = dialogTitle;
    }

    @NonNull
    public static DialogCancelReservationBinding bind(@NonNull View rootView) {
        // If dialog_content and dialog_negative resolve but dialog_positive does not, i equals
        // R.id.dialog_positive at the throw, and dialog_title is never searched.
        int i = R.id.dialog_content;
        TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_content);
        if (dialogContent != null) {
            i = R.id.dialog_negative;
            TextView dialogNegative = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_negative);
            if (dialogNegative != null) {
                i = R.id.dialog_positive;
                TextView dialogPositive = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_positive);
                if (dialogPositive != null) {
                    i = R.id.dialog_title;
                    TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_title);
                    if (dialogTitle != null) {
                        // All four views are non-null by this point, matching the NonNull
                        // annotations on the constructor.
                        return new DialogCancelReservationBinding((LinearLayout) rootView, dialogContent, dialogNegative, dialogPositive, dialogTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogCancelReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCancelReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with the parent only shaping its layout params. addView
        // below attaches it when requested, and attachToParent true with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.dialog_cancel_reservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind was given, the same view the constructor stored.
        return this.rootView;
    }
}
