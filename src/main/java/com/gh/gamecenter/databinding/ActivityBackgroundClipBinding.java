/*
 * View binding for activity_background_clip: a MaterializedFrameLayout root with three required
 * children, cancelTv, cropImageIv and nextTv. The root itself also serves as the placeholder
 * field. bind looks up the children in order and throws NullPointerException naming the first
 * absent ID. inflate inflates detached, adds the view to the parent only when asked, and then
 * binds it.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.CropImageCustom;
import com.gh.gamecenter.common.view.MaterializedFrameLayout;

public final class ActivityBackgroundClipBinding implements ViewBinding {

    @NonNull
    public final MaterializedFrameLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final CropImageCustom cropImageIv;

    @NonNull
    public final TextView nextTv;

    /**
     * Holds the same object as rootView; bind passes the root for both fields.
     */
    @NonNull
    public final MaterializedFrameLayout placeholder;

    public ActivityBackgroundClipBinding(@NonNull MaterializedFrameLayout rootView, @NonNull TextView cancelTv, @NonNull CropImageCustom cropImageIv, @NonNull TextView nextTv, @NonNull MaterializedFrameLayout placeholder) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.cropImageIv = cropImageIv;
        this.nextTv = nextTv;
        this.placeholder = placeholder;
    }

    @NonNull
    public static ActivityBackgroundClipBinding bind(@NonNull View rootView) {
        int missingId;
        // Checks run cancelTv, cropImageIv, nextTv in that order; if cropImageIv and nextTv are
        // both absent, only cropImageIv is reported.
        TextView cancelTv = (TextView)ViewBindings.findChildViewById(rootView, R.id.cancelTv);
        if (cancelTv != null) {
            CropImageCustom cropImageIv = (CropImageCustom)ViewBindings.findChildViewById(rootView, R.id.cropImageIv);
            if (cropImageIv != null) {
                TextView nextTv = (TextView)ViewBindings.findChildViewById(rootView, R.id.nextTv);
                if (nextTv != null) {
                    // The root is passed twice because placeholder is not looked up as a child; a
                    // root that is not a MaterializedFrameLayout throws ClassCastException here.
                    return new ActivityBackgroundClipBinding((MaterializedFrameLayout)rootView, cancelTv, cropImageIv, nextTv, (MaterializedFrameLayout)rootView);
                }

                missingId = R.id.nextTv;
            } else {
                missingId = R.id.cropImageIv;
            }
        } else {
            missingId = R.id.cancelTv;
        }

        // Reached only after a failed lookup; the message carries the resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityBackgroundClipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackgroundClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the layout root; attachToParent true with a null
        // parent throws NullPointerException.
        View view = inflater.inflate(R.layout.activity_background_clip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public MaterializedFrameLayout getRoot() {
        return this.rootView;
    }
}
