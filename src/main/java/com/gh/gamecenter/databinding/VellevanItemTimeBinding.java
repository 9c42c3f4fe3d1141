/*
 * Binds a time header row to typed fields. inflate builds the row and passes its root to bind,
 * which looks up the four children by id, in order. The binding is built only when all four are
 * present; otherwise bind throws with the name of the first missing view. The root must be a
 * RelativeLayout, because bind casts it.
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

/**
 * Holds the views of vellevan_item_time: a spacer above the time header row, whose icon and text
 * sit inside it.
 */
public final class VellevanItemTimeBinding implements ViewBinding {
    /**
     * These fields are public and final: set once at construction, they always point at the views
     * of the row the binding was made for.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final LinearLayout vellevanItemTime;
    @NonNull
    public final ImageView vellevanItemHeader;
    @NonNull
    public final TextView vellevanItemTimeTv;

    /**
     * Public and without checks, unlike bind, so views passed in directly are stored as given.
     */
    public VellevanItemTimeBinding(@NonNull RelativeLayout rootView, @NonNull View emptyView, @NonNull LinearLayout vellevanItemTime, @NonNull ImageView vellevanItemHeader, @NonNull TextView vellevanItemTimeTv) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.vellevanItemTime = vellevanItemTime;
        this.vellevanItemHeader = vellevanItemHeader;
        this.vellevanItemTimeTv = vellevanItemTimeTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VellevanItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VellevanItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the row itself. With true it would return
        // the parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.vellevan_item_time, parent, false);
        if (attachToParent) {
            // Passing a null parent with attachToParent set to true throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VellevanItemTimeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view is reported by name.
        int id;
        // A break from any lookup skips the return and lands on the throw below, with id still set
        // to the lookup that failed.
        missingId: {
            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.vellevanItemTime;
            LinearLayout vellevanItemTime = ViewBindings.findChildViewById(rootView, id);
            if (vellevanItemTime == null) {
                break missingId;
            }

            id = R.id.vellevanItemHeader;
            ImageView vellevanItemHeader = ViewBindings.findChildViewById(rootView, id);
            if (vellevanItemHeader == null) {
                break missingId;
            }

            id = R.id.vellevanItemTimeTv;
            TextView vellevanItemTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (vellevanItemTimeTv == null) {
                break missingId;
            }

            // Reached only when all four views were found; a root of any other type throws
            // ClassCastException at the cast.
            return new VellevanItemTimeBinding((RelativeLayout) rootView, emptyView, vellevanItemTime, vellevanItemHeader, vellevanItemTimeTv);
        }
        // Example: if vellevanItemHeader is missing, the block exits there, vellevanItemTimeTv is
        // never looked up, and the message ends in id/vellevanItemHeader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
