/*
 * Binds the dialog_upload_archive layout to typed fields, so callers reach its title and
 * description text, text input, clear icon and cancel and confirm text views without repeated
 * lookups. The inflate overloads build the view tree and hand it to bind, which looks up each
 * required child by id. bind creates the instance only when every child exists; otherwise it
 * throws an exception naming the first missing id. A binding can also be made from an already
 * inflated view by calling bind directly. All fields are final and set once in the constructor, so
 * each binding stays tied to one view tree.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUploadArchiveBinding implements ViewBinding {
    /**
     * The root view itself, the same object passed to bind and cast to FrameLayout; getRoot
     * returns it, so callers attach this view rather than any child.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final View centerDivider;

    @NonNull
    public final ImageView clearIv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final View contentBg;

    @NonNull
    public final EditText contentEt;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView titleTv;

    /**
     * Callers normally go through bind, which only passes views it has already null-checked; the
     * constructor itself just stores the references.
     */
    public DialogUploadArchiveBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
            @NonNull View centerDivider, @NonNull ImageView clearIv, @NonNull TextView confirmTv,
            @NonNull View contentBg, @NonNull EditText contentEt, @NonNull TextView descTv,
            @NonNull View lineView, @NonNull TextView titleTv) {
        this.root = rootView;
        this.cancelTv = cancelTv;
        this.centerDivider = centerDivider;
        this.clearIv = clearIv;
        this.confirmTv = confirmTv;
        this.contentBg = contentBg;
        this.contentEt = contentEt;
        this.descTv = descTv;
        this.lineView = lineView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogUploadArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached, and the layout attributes on its XML root
        // get no container to resolve against; the caller adds the view later, for example through
        // getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUploadArchiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build layout
        // parameters for the root. Attaching, when asked for, is done by the explicit addView
        // below, which needs a non-null parent.
        View view = inflater.inflate(R.layout.dialog_upload_archive, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogUploadArchiveBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends any failed lookup to the single error path below. id always
        // holds the last id tried, so the message names exactly the view that was not found.
        missingId: {
            id = R.id.cancelTv;
            // findChildViewById returns null when no child with this id exists, and each null
            // check nests the next lookup, so views are resolved strictly in this order.
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTv != null) {
                id = R.id.centerDivider;
                View centerDivider = ViewBindings.findChildViewById(rootView, id);
                if (centerDivider != null) {
                    id = R.id.clearIv;
                    ImageView clearIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (clearIv != null) {
                        id = R.id.confirmTv;
                        TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (confirmTv != null) {
                            id = R.id.contentBg;
                            View contentBg = ViewBindings.findChildViewById(rootView, id);
                            if (contentBg != null) {
                                id = R.id.contentEt;
                                EditText contentEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (contentEt != null) {
                                    id = R.id.descTv;
                                    TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (descTv != null) {
                                        id = R.id.lineView;
                                        View lineView = ViewBindings.findChildViewById(rootView, id);
                                        if (lineView != null) {
                                            id = R.id.titleTv;
                                            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (titleTv != null) {
                                                // Reached only when all nine children were found;
                                                // the cast throws ClassCastException if the layout
                                                // root is not a FrameLayout.
                                                return new DialogUploadArchiveBinding((FrameLayout) rootView, cancelTv, centerDivider, clearIv, confirmTv, contentBg, contentEt, descTv, lineView, titleTv);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if cancelTv and centerDivider are found but clearIv is not, id still equals
        // R.id.clearIv here, so the exception text ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
