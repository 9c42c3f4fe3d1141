/*
 * Binds imprint_content_item, a LinearLayout root with three TextViews. bind resolves them by ID
 * in the order platform, time, version before building the holder; a missing one ends in a
 * NullPointerException naming its ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImprintContentItemBinding implements ViewBinding {

    @NonNull

    public final LinearLayout rootView;

    @NonNull

    public final TextView imprintPlatform;

    @NonNull

    public final TextView imprintTime;

    @NonNull

    public final TextView imprintVersion;

    /**
     * Fields are assigned exactly as passed; only bind checks them for null.
     */
    public ImprintContentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView imprintPlatform, @NonNull TextView imprintTime, @NonNull TextView imprintVersion) {

        this.rootView = rootView;

        this.imprintPlatform = imprintPlatform;

        this.imprintTime = imprintTime;

        this.imprintVersion = imprintVersion;

    }

    @Override

    @NonNull

    public LinearLayout getRoot() {

        return this.rootView;

    }

    /**
     * Example: if imprint_platform and imprint_time are found but imprint_version is not, the
     * third check fails, id is set to R.id.imprint_version, and the error names that resource.
     */
    @NonNull

    public static ImprintContentItemBinding bind(@NonNull View rootView) {

        int id;

        TextView imprintPlatform = (TextView) ViewBindings.findChildViewById(rootView, R.id.imprint_platform);

        if (imprintPlatform != null) {

            TextView imprintTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.imprint_time);

            if (imprintTime != null) {

                TextView imprintVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.imprint_version);

                if (imprintVersion != null) {

                    // Casting the root to LinearLayout ties this holder to that root type in the
                    // layout.
                    return new ImprintContentItemBinding((LinearLayout) rootView, imprintPlatform, imprintTime, imprintVersion);

                }

                id = R.id.imprint_version;

            } else {

                id = R.id.imprint_time;

            }

        } else {

            id = R.id.imprint_platform;

        }

        String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @NonNull

    public static ImprintContentItemBinding inflateDefault(@NonNull LayoutInflater inflater) {

        // Passing a null parent means the root's layout_ attributes are not turned into layout
        // params.
        return inflate(inflater, null, false);

    }

    @NonNull

    public static ImprintContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {

        // Inflation never attaches here, so the root view itself is returned and bound; attaching
        // happens afterwards.
        View rootView = inflater.inflate(R.layout.imprint_content_item, parent, false);

        if (attachParent) {

            parent.addView(rootView);

        }

        return bind(rootView);

    }

}
