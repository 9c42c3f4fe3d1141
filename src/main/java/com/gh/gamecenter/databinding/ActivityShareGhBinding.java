/*
 * Wraps the activity_share_gh layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads build the layout and then delegate to bind, which finds
 * four required child views under the root. If any of them is missing, bind throws, so an instance
 * only exists with every field set. The root must be a LinearLayout because bind casts it to one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityShareGhBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLl;

    @NonNull
    public final ImageView ghAddressQrcode;

    @NonNull
    public final TextView ghAddressTv;

    @NonNull
    public final RelativeLayout shareRl;

    public ActivityShareGhBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLl,
            @NonNull ImageView ghAddressQrcode, @NonNull TextView ghAddressTv,
            @NonNull RelativeLayout shareRl) {
        this.rootView = rootView;
        this.contentLl = contentLl;
        this.ghAddressQrcode = ghAddressQrcode;
        this.ghAddressTv = ghAddressTv;
        this.shareRl = shareRl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareGhBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root has no parent and takes no layout
        // params from a container, and the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareGhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because with true LayoutInflater returns the
        // parent rather than the new root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_share_gh, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareGhBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break out of this block leaves id holding the
        // first ID in this order that was not found under the root.
        missingId: {
            id = R.id.content_ll;
            LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.gh_address_qrcode;
            ImageView ghAddressQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ghAddressQrcode == null) {
                break missingId;
            }

            id = R.id.gh_address_tv;
            TextView ghAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ghAddressTv == null) {
                break missingId;
            }

            id = R.id.share_rl;
            RelativeLayout shareRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareRl == null) {
                break missingId;
            }

            return new ActivityShareGhBinding((LinearLayout) rootView, contentLl, ghAddressQrcode,
                    ghAddressTv, shareRl);
        }
        // For example, if content_ll is found but gh_address_qrcode is not, id still holds
        // R.id.gh_address_qrcode here, and the exception message carries that ID's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
