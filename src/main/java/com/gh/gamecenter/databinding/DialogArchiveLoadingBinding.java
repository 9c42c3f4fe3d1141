/*
 * Binds the dialog_archive_loading layout: a description text, a ProgressBar and a progress text
 * under a LinearLayout root. inflate produces the tree and passes it to bind, which resolves the
 * three views by id and builds the binding only when each is present. The final fields then give
 * direct access to the bar and its text.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class DialogArchiveLoadingBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressTv;

    public DialogArchiveLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv, @NonNull ProgressBar progressBar, @NonNull TextView progressTv) {
        this.rootView = rootView;
        this.descTv = descTv;
        this.progressBar = progressBar;
        this.progressTv = progressTv;
    }

    @NonNull
    public static DialogArchiveLoadingBinding bind(@NonNull View rootView) {
        // i is reassigned ahead of each lookup so the throw below reports the id that failed. If
        // descTv resolves but progressBar does not, the message names progressBar.
        int i = R.id.descTv;
        TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.descTv);
        if (descTv != null) {
            i = R.id.progressBar;
            // The view under this id must be a ProgressBar or a subclass, or the cast throws
            // ClassCastException before any null check.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar != null) {
                i = R.id.progressTv;
                TextView progressTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.progressTv);
                if (progressTv != null) {
                    return new DialogArchiveLoadingBinding((LinearLayout) rootView, descTv, progressBar, progressTv);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogArchiveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogArchiveLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView gives the same attached
        // result, while keeping the returned view as this layout's root.
        View root = inflater.inflate(R.layout.dialog_archive_loading, parent, false);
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
