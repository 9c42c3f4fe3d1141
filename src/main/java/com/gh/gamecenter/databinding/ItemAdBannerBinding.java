/*
 * Wraps item_ad_banner, whose root is itself a SimpleDraweeView. bind casts the root and stores it
 * as both rootView and iconAd, with no child lookups.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemAdBannerBinding implements ViewBinding {

    @NonNull

    public final SimpleDraweeView rootView;

    /**
     * The same object as rootView.
     */
    @NonNull

    public final SimpleDraweeView iconAd;

    public ItemAdBannerBinding(@NonNull SimpleDraweeView rootView, @NonNull SimpleDraweeView iconAd) {

        this.rootView = rootView;

        this.iconAd = iconAd;

    }

    @Override

    @NonNull

    public SimpleDraweeView getRoot() {

        return this.rootView;

    }

    @NonNull

    public static ItemAdBannerBinding bind(@NonNull View rootView) {

        // A null root throws NullPointerException with the message rootView; a root of another
        // type throws ClassCastException at the cast.
        if (rootView != null) {

            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) rootView;

            return new ItemAdBannerBinding(simpleDraweeView, simpleDraweeView);

        }

        throw new NullPointerException("rootView");

    }

    @NonNull

    public static ItemAdBannerBinding inflateDefault(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }

    @NonNull

    public static ItemAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {

        // Never attaches during inflation, so the root itself comes back for bind.
        View rootView = inflater.inflate(R.layout.item_ad_banner, parent, false);

        if (attachParent) {

            parent.addView(rootView);

        }

        return bind(rootView);

    }

}
