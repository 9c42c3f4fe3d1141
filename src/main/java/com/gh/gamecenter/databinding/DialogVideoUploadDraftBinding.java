/*
 * Gives typed access to a title, content and hint text, a hint icon and positive and negative
 * controls under a ConstraintLayout root. inflate creates the tree and passes it to bind, which
 * checks the six required children in order and throws an exception naming the first missing one.
 * Ids are read from two R classes: content and title come from com.gh.gamecenter. The other ids
 * and the layout itself come from com.gh.gamecenter.res.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the dialog_video_upload_draft layout.
 */
public final class DialogVideoUploadDraftBinding implements ViewBinding {
    /**
     * Same object passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView hint;

    @NonNull
    public final ImageView hintIcon;

    @NonNull
    public final TextView negative;

    @NonNull
    public final TextView positive;

    @NonNull
    public final TextView title;

    public DialogVideoUploadDraftBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView content, @NonNull TextView hint, @NonNull ImageView hintIcon,
            @NonNull TextView negative, @NonNull TextView positive, @NonNull TextView title) {
        this.root = rootView;
        this.content = content;
        this.hint = hint;
        this.hintIcon = hintIcon;
        this.negative = negative;
        this.positive = positive;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVideoUploadDraftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoUploadDraftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is fully qualified because the plain R import refers to the
        // com.gh.gamecenter class. Attaching, when requested, happens through addView and needs a
        // non-null parent.
        View view = inflater.inflate(com.gh.gamecenter.res.R.layout.dialog_video_upload_draft, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogVideoUploadDraftBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Resolved through the imported com.gh.gamecenter R, unlike the hint, hint_icon,
            // negative and positive ids below, which are qualified with the res package. The
            // lookup finds a child only when the int it receives equals the id assigned in the
            // inflated layout.
            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = com.gh.gamecenter.res.R.id.hint;
                TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (hint != null) {
                    id = com.gh.gamecenter.res.R.id.hint_icon;
                    ImageView hintIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (hintIcon != null) {
                        id = com.gh.gamecenter.res.R.id.negative;
                        TextView negative = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (negative != null) {
                            id = com.gh.gamecenter.res.R.id.positive;
                            TextView positive = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (positive != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    // Reached once all six lookups succeed; the root must be a
                                    // ConstraintLayout for the cast.
                                    return new DialogVideoUploadDraftBinding((ConstraintLayout) rootView, content, hint, hintIcon, negative, positive, title);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if content, hint and hint_icon are found but negative is missing, id holds the
        // res package's R.id.negative, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
