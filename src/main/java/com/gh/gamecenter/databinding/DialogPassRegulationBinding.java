/*
 * Binds the dialog_pass_regulation layout, whose FrameLayout root must hold a SimpleDraweeView
 * under dialog_icon and a TextView under dialog_ok. bind checks them in that order, and inflate
 * feeds it a freshly inflated root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.R;

public final class DialogPassRegulationBinding implements ViewBinding {
    @NonNull
    public final SimpleDraweeView dialogIcon;

    @NonNull
    public final TextView dialogOk;

    @NonNull
    public final FrameLayout root;

    public DialogPassRegulationBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView dialogIcon,
            @NonNull TextView dialogOk) {
        this.root = rootView;
        this.dialogIcon = dialogIcon;
        this.dialogOk = dialogOk;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * If dialog_icon is missing, dialog_ok is never looked up and the exception names dialog_icon.
     * If only dialog_ok is missing, i has already moved on and the exception names dialog_ok.
     */
    @NonNull
    public static DialogPassRegulationBinding bind(@NonNull View rootView) {
        int i = R.id.dialog_icon;
        SimpleDraweeView dialogIcon = ViewBindings.findChildViewById(rootView, i);
        if(dialogIcon != null) {
            i = R.id.dialog_ok;
            TextView dialogOk = ViewBindings.findChildViewById(rootView, i);
            if(dialogOk != null) {
                return new DialogPassRegulationBinding(((FrameLayout)rootView), dialogIcon, dialogOk);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false and adds to parent itself, so bind always gets the layout
     * root; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static DialogPassRegulationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pass_regulation, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPassRegulationBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogPassRegulationBinding.inflate(inflater, null, false);
    }
}
