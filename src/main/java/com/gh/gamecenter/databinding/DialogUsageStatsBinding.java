/*
 * Binds the dialog_usage_stats layout to typed final fields for its title, content, positive and
 * negative text views. inflate builds the views from the layout and passes them to bind. bind
 * looks up the four required text views in order and either constructs the binding or throws an
 * exception naming the first id not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUsageStatsBinding implements ViewBinding {
    /**
     * Same object that bind received, cast to RelativeLayout; getRoot exposes it.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final TextView dialogNegative;

    @NonNull
    public final TextView dialogPositive;

    @NonNull
    public final TextView dialogTitle;

    public DialogUsageStatsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView dialogContent, @NonNull TextView dialogNegative,
            @NonNull TextView dialogPositive, @NonNull TextView dialogTitle) {
        this.root = rootView;
        this.dialogContent = dialogContent;
        this.dialogNegative = dialogNegative;
        this.dialogPositive = dialogPositive;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogUsageStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUsageStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. Adding to parent happens below only when
        // attachToParent is true, and parent must then be non-null.
        View view = inflater.inflate(R.layout.dialog_usage_stats, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogUsageStatsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a check fails and control breaks out, id
        // still identifies the missing view.
        missingId: {
            id = R.id.dialog_content;
            TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogContent != null) {
                id = R.id.dialog_negative;
                TextView dialogNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dialogNegative != null) {
                    id = R.id.dialog_positive;
                    TextView dialogPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (dialogPositive != null) {
                        id = R.id.dialog_title;
                        TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (dialogTitle != null) {
                            // All four views exist at this point; the cast throws
                            // ClassCastException if the root is not a RelativeLayout.
                            return new DialogUsageStatsBinding((RelativeLayout) rootView, dialogContent, dialogNegative, dialogPositive, dialogTitle);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if dialog_content and dialog_negative are found but dialog_positive is not,
        // id equals R.id.dialog_positive here and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
