/*
 * Wraps the activity_splash_ad layout: a container, a text button and an included piece described
 * by its own PieceAdIcpBinding. bind finds the first two views directly, then finds the included
 * view's root by ID and hands it to PieceAdIcpBinding.bind. A missing view at this level throws
 * with its resource name, and the nested bind applies its own checks to the views inside the
 * included piece. The root must be a FrameLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RelativeLayout sdkContainer;

    @NonNull
    public final TextView sdkJumpBtn;

    /**
     * Holds a nested binding, not a View; the included view is reached through this object's
     * getRoot().
     */
    @NonNull
    public final PieceAdIcpBinding sdkStartAdIcpContainer;

    public ActivitySplashAdBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout sdkContainer, @NonNull TextView sdkJumpBtn,
            @NonNull PieceAdIcpBinding sdkStartAdIcpContainer) {
        this.rootView = rootView;
        this.sdkContainer = sdkContainer;
        this.sdkJumpBtn = sdkJumpBtn;
        this.sdkStartAdIcpContainer = sdkStartAdIcpContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sdkContainer;
            RelativeLayout sdkContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sdkContainer == null) {
                break missingId;
            }

            id = R.id.sdkJumpBtn;
            TextView sdkJumpBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sdkJumpBtn == null) {
                break missingId;
            }

            id = R.id.sdkStartAdIcpContainer;
            // Found as a plain View with no cast, because its type is settled by the nested
            // binding when it binds it.
            View sdkStartAdIcpContainer = ViewBindings.findChildViewById(rootView, id);
            if (sdkStartAdIcpContainer == null) {
                break missingId;
            }
            // Only the included view's root was checked above, so any failure inside
            // PieceAdIcpBinding.bind comes from that class, not from this method's message.
            PieceAdIcpBinding binding_sdkStartAdIcpContainer = PieceAdIcpBinding.bind(sdkStartAdIcpContainer);

            return new ActivitySplashAdBinding((FrameLayout) rootView, sdkContainer, sdkJumpBtn,
                    binding_sdkStartAdIcpContainer);
        }
        // For example, if sdkContainer and sdkJumpBtn exist but sdkStartAdIcpContainer does not,
        // id holds R.id.sdkStartAdIcpContainer when the exception is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
