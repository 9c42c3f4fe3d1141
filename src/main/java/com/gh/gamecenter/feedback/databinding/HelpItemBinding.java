/*
 * Gives typed access to the four child views of the help_item layout and to its ConstraintLayout
 * root. inflate and from inflate the layout and pass the root to bind. bind looks up icon,
 * helpTitle, divider and helpContent in that order and builds an instance only if all four exist;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class HelpItemBinding implements ViewBinding {
    /**
     * Field names and ids differ: titleText is bound from R.id.helpTitle and contentText from
     * R.id.helpContent, so renaming a view in the layout means searching for the id, not the field
     * name.
     */
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * divider is kept as a plain View, so no cast applies and any view type under R.id.divider is
     * accepted.
     */
    @NonNull
    public final View divider;

    public HelpItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull AppCompatTextView titleText, @NonNull View divider, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.divider = divider;
        this.contentText = contentText;
    }

    @NonNull
    public static HelpItemBinding bind(@NonNull View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.helpTitle);
            if (titleText != null) {
                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                if (divider != null) {
                    TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.helpContent);
                    if (contentText != null) {
                        // The root cast requires a ConstraintLayout root; any other root type
                        // throws ClassCastException even though all four children were found.
                        return new HelpItemBinding((ConstraintLayout) rootView, icon, titleText, divider, contentText);
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.helpContent)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.divider)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.helpTitle)).toString());
        }

        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.icon)).toString());
    }

    @NonNull
    public static HelpItemBinding from(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and no attaching; the result is detached and carries
        // no LayoutParams derived from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static HelpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is the layout's own root view, which bind expects.
        // Attaching, if requested, happens afterwards, and then parent must be non-null.
        View root = inflater.inflate(R.layout.help_item, parent, false);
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
