/*
 * Gives typed access to the dialog_alert_with_rounded_corner layout: title and content text,
 * negative and positive buttons as TextViews, and a divider line. bind checks five ids, each
 * nested inside the previous check, so construction happens only when every view exists. Otherwise
 * a NullPointerException names the first one that was not found. The two inflate overloads funnel
 * into bind, and getRoot returns the ConstraintLayout that holds them.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class DialogAlertWithRoundedCornerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final TextView dialogNegative;

    @NonNull
    public final TextView dialogPositive;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final View line;

    public DialogAlertWithRoundedCornerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogContent, @NonNull TextView dialogNegative, @NonNull TextView dialogPositive, @NonNull TextView dialogTitle, @NonNull View line) {
        this.rootView = rootView;
        this.dialogContent = dialogContent;
        this.dialogNegative = dialogNegative;
        this.dialogPositive = dialogPositive;
        this.dialogTitle = dialogTitle;
        this.line = line;
    }

    @NonNull
    public static DialogAlertWithRoundedCornerBinding bind(@NonNull View rootView) {
        // Lookups use snake_case ids such as dialog_content, while the fields are camelCase, and
        // only the id has to match the layout. If dialog_positive were absent, i would equal
        // R.id.dialog_positive when control reaches the throw.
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
                        i = R.id.line;
                        // line is bound as a plain View, so any widget type under that id is
                        // accepted.
                        View line = ViewBindings.findChildViewById(rootView, R.id.line);
                        if (line != null) {
                            return new DialogAlertWithRoundedCornerBinding((ConstraintLayout) rootView, dialogContent, dialogNegative, dialogPositive, dialogTitle, line);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogAlertWithRoundedCornerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container at inflate time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertWithRoundedCornerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_alert_with_rounded_corner, parent, false);
        // Adding after inflation keeps inflate's attachToRoot false, so the returned root is the
        // layout's own top view rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
