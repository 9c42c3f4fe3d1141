/*
 * Wraps the item_device_remind_banner layout, whose root is itself a SimpleDraweeView, so the
 * binding has no child lookups. inflate creates the view from the layout resource and passes it to
 * bind, which only checks for null and casts the root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemDeviceRemindBannerBinding implements ViewBinding {
    @NonNull
    public final SimpleDraweeView rootView;

    public ItemDeviceRemindBannerBinding(@NonNull SimpleDraweeView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SimpleDraweeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceRemindBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceRemindBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_remind_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceRemindBannerBinding bind(@NonNull View rootView) {
        // Despite the NonNull annotation, a null argument is checked at runtime and reported as a
        // NullPointerException with the message rootView; a non-null root that is not a
        // SimpleDraweeView fails the cast below with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemDeviceRemindBannerBinding((SimpleDraweeView) rootView);
    }
}
