/*
 * Binds the views of the dialog_package_parse_error layout. inflate inflates the layout and passes
 * the root to bind, which finds seven required children in a fixed order, casts the root to
 * ConstraintLayout and stores everything in final fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.common.R;

public final class DialogPackageParseErrorBinding implements ViewBinding {
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView feedbackTv;

    /**
     * line and middleLine are typed as View, so bind checks only that they exist. The five
     * TextView lookups are cast on assignment and fail with ClassCastException if the view has
     * another class.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View middleLine;

    /**
     * Not looked up like the children: it is the view passed to bind, cast to ConstraintLayout
     * after all seven children are found.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    public DialogPackageParseErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
            @NonNull TextView confirm, @NonNull TextView content, @NonNull TextView feedbackTv, @NonNull View line,
            @NonNull View middleLine, @NonNull TextView title) {
        this.root = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
        this.feedbackTv = feedbackTv;
        this.line = line;
        this.middleLine = middleLine;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Lookups run in this order: cancel, confirm, content, feedbackTv, line, middle_line, title,
     * and the first absent ID stops the chain. For example, with only title missing, i ends as
     * R.id.title and the exception names it after the six earlier views were found.
     */
    @NonNull
    public static DialogPackageParseErrorBinding bind(@NonNull View rootView) {
        int i = R.id.cancel;
        TextView cancel = ViewBindings.findChildViewById(rootView, i);
        if(cancel != null) {
            i = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, i);
            if(confirm != null) {
                i = R.id.content;
                TextView content = ViewBindings.findChildViewById(rootView, i);
                if(content != null) {
                    i = R.id.feedbackTv;
                    TextView feedbackTv = ViewBindings.findChildViewById(rootView, i);
                    if(feedbackTv != null) {
                        i = R.id.line;
                        View line = ViewBindings.findChildViewById(rootView, i);
                        if(line != null) {
                            i = R.id.middle_line;
                            View middleLine = ViewBindings.findChildViewById(rootView, i);
                            if(middleLine != null) {
                                i = R.id.title;
                                TextView title = ViewBindings.findChildViewById(rootView, i);
                                if(title != null) {
                                    return new DialogPackageParseErrorBinding(((ConstraintLayout)rootView), cancel, confirm, content, feedbackTv, line, middleLine, title);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message carries only the first missing view; IDs later in the order are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * parent must be non-null when attachToParent is true. Attaching happens before bind, so a
     * missing view still leaves the inflated root inside parent.
     */
    @NonNull
    public static DialogPackageParseErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_package_parse_error, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates detached with no parent; the caller places the returned root.
     */
    @NonNull
    public static DialogPackageParseErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogPackageParseErrorBinding.inflate(inflater, null, false);
    }
}
