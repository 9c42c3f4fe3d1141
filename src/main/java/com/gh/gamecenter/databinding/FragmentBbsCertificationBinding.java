/*
 * Binds the BBS certification fragment layout, whose root is a LinearLayout holding a badge row,
 * certification icon and text, a history block, an info container, and several text views. inflate
 * builds the tree from R.layout.fragment_bbs_certification and passes its root to bind; bind looks
 * up the twelve ids in field order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find. The binding keeps no state beyond
 * these final references.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;

/**
 * Implements ViewBinding, so generic fragment or adapter code can reach the root through getRoot
 * without knowing this layout.
 */
public final class FragmentBbsCertificationBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the view it receives to LinearLayout once every lookup has
     * succeeded.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout badgeContainer;

    @NonNull
    public final ImageView certIv;

    @NonNull
    public final TextView certTv;

    @NonNull
    public final RelativeLayout historyContainer;

    @NonNull
    public final TextView historyPhoneTv;

    @NonNull
    public final TextView historyTimeTv;

    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final TextView linkTv;

    @NonNull
    public final TextView noticeTv;

    @NonNull
    public final TextView relievePhoneTv;

    @NonNull
    public final TextView relieveTitle;

    @NonNull
    public final TextView relieveTv;

    /**
     * Takes the root and the twelve views in the order bind finds them; nothing here checks for
     * null, so a direct caller must supply real views.
     */
    public FragmentBbsCertificationBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout badgeContainer, @NonNull ImageView certIv,
            @NonNull TextView certTv, @NonNull RelativeLayout historyContainer,
            @NonNull TextView historyPhoneTv, @NonNull TextView historyTimeTv,
            @NonNull ConstraintLayout infoContainer, @NonNull TextView linkTv,
            @NonNull TextView noticeTv, @NonNull TextView relievePhoneTv,
            @NonNull TextView relieveTitle, @NonNull TextView relieveTv) {
        this.rootView = rootView;
        this.badgeContainer = badgeContainer;
        this.certIv = certIv;
        this.certTv = certTv;
        this.historyContainer = historyContainer;
        this.historyPhoneTv = historyPhoneTv;
        this.historyTimeTv = historyTimeTv;
        this.infoContainer = infoContainer;
        this.linkTv = linkTv;
        this.noticeTv = noticeTv;
        this.relievePhoneTv = relievePhoneTv;
        this.relieveTitle = relieveTitle;
        this.relieveTv = relieveTv;
    }

    /**
     * Returns the same root on every call, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBbsCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it; when it
     * is false, parent only supplies layout params for the root and may be null.
     */
    @NonNull
    public static FragmentBbsCertificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bbs_certification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws while the root is already attached
        // to the parent.
        return bind(root);
    }

    /**
     * The layout may have been inflated elsewhere; every one of the twelve ids must resolve under
     * rootView, or the call throws instead of returning.
     */
    @NonNull
    public static FragmentBbsCertificationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each null lookup leaves the labeled block with id naming the view that was missing;
        // falling off the end is impossible because the block ends in a return.
        missingId: {
            id = R.id.badgeContainer;
            LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            id = R.id.certIv;
            ImageView certIv = ViewBindings.findChildViewById(rootView, id);
            if (certIv == null) {
                break missingId;
            }

            id = R.id.certTv;
            TextView certTv = ViewBindings.findChildViewById(rootView, id);
            if (certTv == null) {
                break missingId;
            }

            id = R.id.historyContainer;
            RelativeLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
            if (historyContainer == null) {
                break missingId;
            }

            id = R.id.historyPhoneTv;
            TextView historyPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (historyPhoneTv == null) {
                break missingId;
            }

            id = R.id.historyTimeTv;
            TextView historyTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (historyTimeTv == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.linkTv;
            TextView linkTv = ViewBindings.findChildViewById(rootView, id);
            if (linkTv == null) {
                break missingId;
            }

            id = R.id.noticeTv;
            TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
            if (noticeTv == null) {
                break missingId;
            }

            id = R.id.relievePhoneTv;
            TextView relievePhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (relievePhoneTv == null) {
                break missingId;
            }

            id = R.id.relieveTitle;
            TextView relieveTitle = ViewBindings.findChildViewById(rootView, id);
            if (relieveTitle == null) {
                break missingId;
            }

            id = R.id.relieveTv;
            // relieveTv is the last id checked, so it is named only when all eleven views before
            // it were found.
            TextView relieveTv = ViewBindings.findChildViewById(rootView, id);
            if (relieveTv == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a root of another type raises
            // ClassCastException only for a layout that holds all twelve views.
            return new FragmentBbsCertificationBinding((LinearLayout) rootView, badgeContainer,
                    certIv, certTv, historyContainer, historyPhoneTv, historyTimeTv,
                    infoContainer, linkTv, noticeTv, relievePhoneTv, relieveTitle, relieveTv);
        }
        // Example: if badgeContainer is missing, the first lookup fails, no other id is searched,
        // and the message ends in id/badgeContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
