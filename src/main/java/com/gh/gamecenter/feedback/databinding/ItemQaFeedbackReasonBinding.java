package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds one feedback reason row, with a single required text view.
 */
public final class ItemQaFeedbackReasonBinding implements c_2 {
    @m0_2
    public final TextView reasonText;
    @m0_2
    public final ConstraintLayout rootView;

    public ItemQaFeedbackReasonBinding(@m0_2 ConstraintLayout rootView, @m0_2 TextView reasonText) {
        this.rootView = rootView;
        this.reasonText = reasonText;
    }

    @m0_2
    public static ItemQaFeedbackReasonBinding bind(@m0_2 View rootView) {
        // The text is found by the reason id; without it bind throws with that resource name.
        TextView reasonText = (TextView) d_2.a(rootView, AppResources.Id.reason);
        if (reasonText != null) {
            // The root must be a ConstraintLayout, checked only by this cast.
            return new ItemQaFeedbackReasonBinding((ConstraintLayout) rootView, reasonText);
        } else {
            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.reason)).toString());
        }
    }

    @m0_2
    public static ItemQaFeedbackReasonBinding from(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @m0_2
    public static ItemQaFeedbackReasonBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.itemQaFeedbackReason, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when the flag is true.
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @m0_2
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
