/*
 * Binds the item_suggest_contact layout: a ConstraintLayout root with an EditText for contact
 * input, a title, a hint and one more text view. bind checks contactInput, contactTitle,
 * contactHint and title in that order. It builds the binding only when all four exist, and
 * otherwise throws NullPointerException for the first missing id. The binding only exposes the
 * views, and callers read or set their content.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class ItemSuggestContactBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final EditText contactInput;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView hintText;
    /**
     * submitText is bound from R.id.title while titleText comes from R.id.contactTitle, so the two
     * title-like names point at different ids.
     */
    @NonNull
    public final TextView submitText;

    public ItemSuggestContactBinding(@NonNull ConstraintLayout rootView, @NonNull EditText contactInput, @NonNull AppCompatTextView titleText, @NonNull TextView hintText, @NonNull TextView submitText) {
        this.rootView = rootView;
        this.contactInput = contactInput;
        this.titleText = titleText;
        this.hintText = hintText;
        this.submitText = submitText;
    }

    @NonNull
    public static ItemSuggestContactBinding bind(@NonNull View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        EditText contactInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.contactInput);
        // contactInput is checked first, and a view under R.id.contactInput that is not an
        // EditText fails at the cast above before this check.
        if (contactInput != null) {
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.contactTitle);
            if (titleText != null) {
                TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.contactHint);
                if (hintText != null) {
                    TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (submitText != null) {
                        // The cast requires a ConstraintLayout root; another root type throws
                        // ClassCastException after all four lookups succeed.
                        return new ItemSuggestContactBinding((ConstraintLayout) rootView, contactInput, titleText, hintText, submitText);
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.title)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.contactHint)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.contactTitle)).toString());
        }

        // Reached when R.id.contactInput is absent, so no later id has been looked up.
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.contactInput)).toString());
    }

    @NonNull
    public static ItemSuggestContactBinding from(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive LayoutParams from.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemSuggestContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_suggest_contact, parent, false);
        // parent must be non-null when attachToParent is true; the inflater is always passed
        // false, so attaching happens only here.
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
