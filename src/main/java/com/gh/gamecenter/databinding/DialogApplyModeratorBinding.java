/*
 * Holds the title, description and confirm TextViews of the dialog_apply_moderator layout, plus
 * its LinearLayout root. Callers get an instance from inflate or from bind on an existing view.
 * bind accepts the tree only when all three ids resolve, and getRoot supplies the view to show.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class DialogApplyModeratorBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView desTv;

    @NonNull
    public final TextView titleTv;

    public DialogApplyModeratorBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv, @NonNull TextView desTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.confirmTv = confirmTv;
        this.desTv = desTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogApplyModeratorBinding bind(@NonNull View rootView) {
        // confirmTv is searched first, then desTv, then titleTv. With desTv absent the chain stops
        // there, the exception names desTv, and titleTv is left unchecked.
        int i = R.id.confirmTv;
        TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmTv);
        if (confirmTv != null) {
            i = R.id.desTv;
            TextView desTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.desTv);
            if (desTv != null) {
                i = R.id.titleTv;
                TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTv);
                if (titleTv != null) {
                    return new DialogApplyModeratorBinding((LinearLayout) rootView, confirmTv, desTv, titleTv);
                }
            }
        }
        // The thrown NullPointerException carries the full resource name of i. A layout edit that
        // drops or renames one of these ids therefore shows up here at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogApplyModeratorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the caller to place getRoot into
        // a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogApplyModeratorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_apply_moderator, parent, false);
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
