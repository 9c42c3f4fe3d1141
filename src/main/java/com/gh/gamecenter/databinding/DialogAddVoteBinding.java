/*
 * Holds direct references to the seven views of the dialog_add_vote layout so callers skip
 * repeated id lookups. Either inflate overload builds the view tree and hands it to bind, which
 * resolves each child by id and fails fast if one is absent. getRoot then exposes the FrameLayout
 * that hosts them. The fields are final and set once in the constructor, so a binding stays tied
 * to the tree it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class DialogAddVoteBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final View centerDivider;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final EditText contentEt;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView titleTv;

    public DialogAddVoteBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv, @NonNull View centerDivider, @NonNull TextView confirmTv, @NonNull EditText contentEt, @NonNull View lineView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.centerDivider = centerDivider;
        this.confirmTv = confirmTv;
        this.contentEt = contentEt;
        this.lineView = lineView;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogAddVoteBinding bind(@NonNull View rootView) {
        // i always holds the id about to be looked up, so a null lookup falls through to the throw
        // with that id. For example, if cancelTv and centerDivider resolve but confirmTv does not,
        // the message names the confirmTv resource.
        int i = R.id.cancelTv;
        TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancelTv);
        if (cancelTv != null) {
            i = R.id.centerDivider;
            View centerDivider = ViewBindings.findChildViewById(rootView, R.id.centerDivider);
            if (centerDivider != null) {
                i = R.id.confirmTv;
                TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmTv);
                if (confirmTv != null) {
                    i = R.id.contentEt;
                    EditText contentEt = (EditText) ViewBindings.findChildViewById(rootView, R.id.contentEt);
                    if (contentEt != null) {
                        i = R.id.lineView;
                        View lineView = ViewBindings.findChildViewById(rootView, R.id.lineView);
                        if (lineView != null) {
                            i = R.id.titleTv;
                            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTv);
                            if (titleTv != null) {
                                // The root cast assumes the layout's top view is a FrameLayout.
                                // Any other root type throws ClassCastException here rather than a
                                // null error.
                                return new DialogAddVoteBinding((FrameLayout) rootView, cancelTv, centerDivider, confirmTv, contentEt, lineView, titleTv);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogAddVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching
        // is done below by hand, which lets bind run on the inflated root itself either way. A
        // null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.dialog_add_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
