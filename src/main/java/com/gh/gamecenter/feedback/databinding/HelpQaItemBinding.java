/*
 * Wraps the help_qa_item layout, whose root is itself a TextView, so there are no child lookups
 * and bind only null-checks the view and casts it. inflate and from inflate the layout and pass
 * its root to bind.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;
import com.gh.gamecenter.R;


public final class HelpQaItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public static HelpQaItemBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message rootView here, before the cast;
        // a non-null root that is not a TextView throws ClassCastException instead.
        Objects.requireNonNull(rootView, "rootView");
        return new HelpQaItemBinding((TextView) rootView);
    }

    @NonNull
    public static HelpQaItemBinding from(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static HelpQaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.help_qa_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    public HelpQaItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }
}
