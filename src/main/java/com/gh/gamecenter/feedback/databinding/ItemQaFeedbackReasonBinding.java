/*
 * Binds the item_qa_feedback_reason layout, a ConstraintLayout root with one TextView found under
 * R.id.reason. bind does a single lookup: it returns a binding when the id is found and throws
 * NullPointerException naming reason otherwise. inflate and from pass a freshly inflated root to
 * it.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class ItemQaFeedbackReasonBinding implements ViewBinding {
    @NonNull
    public final TextView reasonText;
    @NonNull
    public final ConstraintLayout rootView;

    public ItemQaFeedbackReasonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView reasonText) {
        this.rootView = rootView;
        this.reasonText = reasonText;
    }

    @NonNull
    public static ItemQaFeedbackReasonBinding bind(@NonNull View rootView) {
        // reasonText is bound from R.id.reason; a view of another type there throws
        // ClassCastException rather than the missing-view exception.
        TextView reasonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.reason);
        if (reasonText != null) {
            return new ItemQaFeedbackReasonBinding((ConstraintLayout) rootView, reasonText);
        } else {
            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.reason)).toString());
        }
    }

    @NonNull
    public static ItemQaFeedbackReasonBinding from(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemQaFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_qa_feedback_reason, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null; the inflater itself was told not
            // to attach.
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
