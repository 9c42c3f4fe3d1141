package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds the views of one help list item; bind fails unless all four child views exist.
 */
public final class HelpItemBinding implements c_2 {
    @m0_2
    public final AppCompatTextView titleText;
    @m0_2
    public final ImageView icon;
    @m0_2
    public final TextView contentText;
    @m0_2
    public final ConstraintLayout rootView;
    @m0_2
    public final View divider;

    public HelpItemBinding(@m0_2 ConstraintLayout rootView, @m0_2 ImageView icon, @m0_2 AppCompatTextView titleText, @m0_2 View divider, @m0_2 TextView contentText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.divider = divider;
        this.contentText = contentText;
    }

    @m0_2
    public static HelpItemBinding bind(@m0_2 View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        ImageView icon = (ImageView) d_2.a(rootView, AppResources.Id.icon);
        if (icon != null) {
            // The title view must be an AppCompatTextView; a plain TextView under this id fails
            // with a ClassCastException.
            AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, AppResources.Id.helpTitle);
            if (titleText != null) {
                View divider = d_2.a(rootView, AppResources.Id.divider);
                if (divider != null) {
                    TextView contentText = (TextView) d_2.a(rootView, AppResources.Id.helpContent);
                    if (contentText != null) {
                        // The root must be a ConstraintLayout, since it is cast without a check.
                        return new HelpItemBinding((ConstraintLayout) rootView, icon, titleText, divider, contentText);
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.helpContent)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.divider)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.helpTitle)).toString());
        }

        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.icon)).toString());
    }

    @m0_2
    public static HelpItemBinding from(@m0_2 LayoutInflater inflater) {
        // Returns a detached view tree; any parent layout params are not applied.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @m0_2
    public static HelpItemBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.helpItem, parent, false);
        // A true attachToParent with a null parent throws from addView.
        if (attachToParent) {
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
