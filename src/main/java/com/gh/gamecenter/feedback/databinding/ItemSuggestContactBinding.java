package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds the contact input row of the suggestion form; all four child views are required.
 */
public final class ItemSuggestContactBinding implements c_2 {
    @m0_2
    public final AppCompatTextView titleText;
    @m0_2
    public final EditText contactInput;
    @m0_2
    public final ConstraintLayout rootView;
    @m0_2
    public final TextView hintText;
    @m0_2
    public final TextView submitText;

    public ItemSuggestContactBinding(@m0_2 ConstraintLayout rootView, @m0_2 EditText contactInput, @m0_2 AppCompatTextView titleText, @m0_2 TextView hintText, @m0_2 TextView submitText) {
        this.rootView = rootView;
        this.contactInput = contactInput;
        this.titleText = titleText;
        this.hintText = hintText;
        this.submitText = submitText;
    }

    @m0_2
    public static ItemSuggestContactBinding bind(@m0_2 View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        EditText contactInput = (EditText) d_2.a(rootView, AppResources.Id.contactInput);
        if (contactInput != null) {
            AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, AppResources.Id.contactTitle);
            if (titleText != null) {
                TextView hintText = (TextView) d_2.a(rootView, AppResources.Id.contactHint);
                if (hintText != null) {
                    // The submit text is looked up by the shared title id, not a contact id, so
                    // renaming title in the layout breaks this.
                    TextView submitText = (TextView) d_2.a(rootView, AppResources.Id.title);
                    if (submitText != null) {
                        // The root must be a ConstraintLayout, checked only by this cast.
                        return new ItemSuggestContactBinding((ConstraintLayout) rootView, contactInput, titleText, hintText, submitText);
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.title)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.contactHint)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.contactTitle)).toString());
        }

        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.contactInput)).toString());
    }

    @m0_2
    public static ItemSuggestContactBinding from(@m0_2 LayoutInflater inflater) {
        // Returns a detached tree with no parent layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @m0_2
    public static ItemSuggestContactBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.itemSuggestContact, parent, false);
        // A true flag with a null parent throws from addView.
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
