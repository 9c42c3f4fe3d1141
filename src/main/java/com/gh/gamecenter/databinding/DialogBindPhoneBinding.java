/*
 * Collects the dialog_bind_phone layout's close and content images, description container,
 * divider, positive action text and title into final fields beneath a FrameLayout root. Both
 * inflate overloads end in bind, which looks up six ids one after another and constructs the
 * binding only when all are found. A missing id aborts with a NullPointerException that names it,
 * so an incomplete layout fails at creation instead of when a field is first used.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;

public final class DialogBindPhoneBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView contentIv;

    @NonNull
    public final LinearLayout descContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView positiveTv;

    @NonNull
    public final TextView titleTv;

    public DialogBindPhoneBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv, @NonNull ImageView contentIv, @NonNull LinearLayout descContainer, @NonNull View divider, @NonNull TextView positiveTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.contentIv = contentIv;
        this.descContainer = descContainer;
        this.divider = divider;
        this.positiveTv = positiveTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogBindPhoneBinding bind(@NonNull View rootView) {
        // There are six nested checks, and only the deepest branch returns. Every other path
        // leaves the nesting with i still set to the id that came back null, for example
        // R.id.divider when only the first three views exist.
        int i = R.id.closeIv;
        ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeIv);
        if (closeIv != null) {
            i = R.id.contentIv;
            ImageView contentIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.contentIv);
            if (contentIv != null) {
                i = R.id.descContainer;
                // descContainer is typed as LinearLayout, so the layout must use a LinearLayout or
                // subclass for this id. Its own children are not bound here.
                LinearLayout descContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.descContainer);
                if (descContainer != null) {
                    i = R.id.divider;
                    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                    if (divider != null) {
                        i = R.id.positiveTv;
                        TextView positiveTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.positiveTv);
                        if (positiveTv != null) {
                            i = R.id.titleTv;
                            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTv);
                            if (titleTv != null) {
                                // rootView is cast to FrameLayout because getRoot promises that
                                // type.
                                return new DialogBindPhoneBinding((FrameLayout) rootView, closeIv, contentIv, descContainer, divider, positiveTv, titleTv);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, with attachToRoot false; the optional
        // attach follows by hand.
        View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
