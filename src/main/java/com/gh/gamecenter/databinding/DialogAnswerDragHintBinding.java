/*
 * Binds the two-view dialog_answer_drag_hint layout, a hint image and an ok text, to typed fields
 * under a LinearLayout root. inflate builds the tree, and bind fails with the missing view's
 * resource name if either view is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class DialogAnswerDragHintBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivDragHint;

    @NonNull
    public final TextView tvOk;

    public DialogAnswerDragHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDragHint, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivDragHint = ivDragHint;
        this.tvOk = tvOk;
    }

    @NonNull
    public static DialogAnswerDragHintBinding bind(@NonNull View rootView) {
        // There are only two lookups. If iv_drag_hint is missing, the message names it and tv_ok
        // is never searched.
        int i = R.id.iv_drag_hint;
        ImageView ivDragHint = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_drag_hint);
        if (ivDragHint != null) {
            i = R.id.tv_ok;
            TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_ok);
            if (tvOk != null) {
                // Casting rootView to LinearLayout ties this binding to a layout whose top element
                // is a LinearLayout. Calling bind on another root type throws ClassCastException.
                return new DialogAnswerDragHintBinding((LinearLayout) rootView, ivDragHint, tvOk);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogAnswerDragHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnswerDragHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only. Attaching happens on the next line,
        // and a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.dialog_answer_drag_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
