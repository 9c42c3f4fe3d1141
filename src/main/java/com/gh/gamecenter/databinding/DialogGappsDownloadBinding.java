/*
 * Binds the dialog_gapps_download layout, whose root is a CardView, to final fields for four
 * TextViews, an ImageView and a DownloadButton. Calls flow from inflate to bind, which looks up
 * the six children in field order and either passes them to the constructor or throws naming the
 * first one absent; bind works on any view tree with these ids and a CardView root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.feature.view.DownloadButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGappsDownloadBinding implements ViewBinding {
    /**
     * bind casts the root view to CardView, so the layout's top element must be a CardView from
     * androidx.cardview.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView descTv1;

    @NonNull
    public final TextView descTv2;

    /**
     * Typed as the custom DownloadButton; a different class at this id makes the assignment in
     * bind throw ClassCastException.
     */
    @NonNull
    public final DownloadButton downloadButton;

    @NonNull
    public final ImageView successIv;

    @NonNull
    public final TextView titleTv;

    public DialogGappsDownloadBinding(@NonNull CardView rootView, @NonNull TextView cancelTv,
            @NonNull TextView descTv1, @NonNull TextView descTv2,
            @NonNull DownloadButton downloadButton, @NonNull ImageView successIv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.descTv1 = descTv1;
        this.descTv2 = descTv2;
        this.downloadButton = downloadButton;
        this.successIv = successIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGappsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGappsDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the CardView itself is returned; a non-null parent
        // only supplies its layout params at this step.
        View root = inflater.inflate(R.layout.dialog_gapps_download, parent, false);
        // Requires a non-null parent when true, since addView is called on it before bind checks
        // the children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is cancelTv, descTv1, descTv2, downloadButton, successIv, titleTv; e.g. if
     * descTv2 and successIv are both missing, only descTv2 appears in the message.
     */
    @NonNull
    public static DialogGappsDownloadBinding bind(@NonNull View rootView) {
        // A lookup that finds nothing leaves its id in "id" for the error below.
        int id;
        missingId: {
            id = R.id.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, R.id.cancelTv);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.descTv1;
            TextView descTv1 = ViewBindings.findChildViewById(rootView, R.id.descTv1);
            if (descTv1 == null) {
                break missingId;
            }

            id = R.id.descTv2;
            TextView descTv2 = ViewBindings.findChildViewById(rootView, R.id.descTv2);
            if (descTv2 == null) {
                break missingId;
            }

            id = R.id.downloadButton;
            DownloadButton downloadButton = ViewBindings.findChildViewById(rootView,
                    R.id.downloadButton);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.successIv;
            ImageView successIv = ViewBindings.findChildViewById(rootView, R.id.successIv);
            if (successIv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.titleTv);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only once all six lookups succeed.
            return new DialogGappsDownloadBinding((CardView) rootView, cancelTv, descTv1, descTv2,
                    downloadButton, successIv, titleTv);
        }
        // Converts the saved id to a name like <package>:id/descTv2 for the NullPointerException
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
