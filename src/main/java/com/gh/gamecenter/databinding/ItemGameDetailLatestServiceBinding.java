/*
 * Binds a game-detail row for the latest service, a ConstraintLayout root holding a service-name
 * text and a time text. inflate builds R.layout.item_game_detail_latest_service and passes it to
 * bind. bind looks up serviceNameTv and then timeTv, and only builds the binding when both are
 * present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameDetailLatestServiceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up first, so when it is absent the error names it even if timeTv is missing too.
     */
    @NonNull
    public final TextView serviceNameTv;

    /**
     * Same id name as the time view in ItemGameDetailBigEventBinding, but each binding looks it up
     * only in its own layout's tree.
     */
    @NonNull
    public final TextView timeTv;

    public ItemGameDetailLatestServiceBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull TextView serviceNameTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.serviceNameTv = serviceNameTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailLatestServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailLatestServiceBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row root is returned; a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.item_game_detail_latest_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailLatestServiceBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being looked up, so the block exits with the id of the first missing
        // child.
        missingId: {
            id = R.id.serviceNameTv;
            TextView serviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (serviceNameTv != null) {
                // If serviceNameTv was found but this lookup returns null, id stays R.id.timeTv
                // and the error names the time view.
                id = R.id.timeTv;
                TextView timeTv = ViewBindings.findChildViewById(rootView, id);
                if (timeTv != null) {
                    return new ItemGameDetailLatestServiceBinding((ConstraintLayout) rootView,
                            serviceNameTv, timeTv);
                }
            }
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
