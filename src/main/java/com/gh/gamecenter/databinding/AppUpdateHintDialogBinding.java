/*
 * Wraps the app_update_hint_dialog layout in one object whose final fields hold its root and ten
 * child views, so callers reach each view without their own id searches. Both inflate overloads
 * build the view tree and pass it to bind, and bind can also be called alone on a tree inflated
 * elsewhere. bind resolves every id in a fixed order and either returns a binding with all fields
 * set or throws, so no partly filled instance escapes it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class AppUpdateHintDialogBinding implements ViewBinding {
    /**
     * The same view object that was passed to bind, narrowed to ConstraintLayout; getRoot returns
     * exactly this instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView downloadedHint;

    @NonNull
    public final TextView externalTextTv;

    @NonNull
    public final ImageView headBackground;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView version;

    /**
     * Stores the views as given with no checks, so only bind guarantees that none is null; direct
     * callers must supply real views themselves.
     */
    public AppUpdateHintDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
            @NonNull TextView confirm, @NonNull ConstraintLayout contentContainer,
            @NonNull TextView desc, @NonNull TextView downloadedHint,
            @NonNull TextView externalTextTv, @NonNull ImageView headBackground,
            @NonNull TextView size, @NonNull TextView title, @NonNull TextView version) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.contentContainer = contentContainer;
        this.desc = desc;
        this.downloadedHint = downloadedHint;
        this.externalTextTv = externalTextTv;
        this.headBackground = headBackground;
        this.size = size;
        this.title = title;
        this.version = version;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppUpdateHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppUpdateHintDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout's own top view, which
        // bind needs; with attach set it would return parent instead. Passing parent still lets it
        // create layout params that fit that parent.
        View root = inflater.inflate(R.layout.app_update_hint_dialog, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppUpdateHintDialogBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves the block with its id for the error message.
        missingId: {
            // Lookups stop at the first miss: if cancel and confirm are found but
            // content_container is not, id is left as R.id.content_container, desc and the later
            // views are never searched, and the exception names content_container.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.downloadedHint;
            TextView downloadedHint = ViewBindings.findChildViewById(rootView, id);
            if (downloadedHint == null) {
                break missingId;
            }

            id = R.id.externalTextTv;
            TextView externalTextTv = ViewBindings.findChildViewById(rootView, id);
            if (externalTextTv == null) {
                break missingId;
            }

            id = R.id.head_background;
            ImageView headBackground = ViewBindings.findChildViewById(rootView, id);
            if (headBackground == null) {
                break missingId;
            }

            id = R.id.size;
            TextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other root
            // type throws ClassCastException here even after every child was found.
            return new AppUpdateHintDialogBinding((ConstraintLayout) rootView, cancel, confirm,
                    contentContainer, desc, downloadedHint, externalTextTv, headBackground, size,
                    title, version);
        }
        // Converts the numeric id into its package-qualified resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
