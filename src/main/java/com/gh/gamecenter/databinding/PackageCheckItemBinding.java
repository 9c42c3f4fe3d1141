/*
 * Wraps the package_check_item layout, a ConstraintLayout with two required TextViews. bind finds
 * gameNameTv and then statusTv and builds the binding, or throws a NullPointerException naming the
 * first absent ID. inflate builds the layout and passes its root to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageCheckItemBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.gameNameTv; the field name drops the Tv suffix.
     */
    @NotNull
    public final TextView gameName;

    /**
     * Found under R.id.statusTv.
     */
    @NotNull
    public final TextView status;

    /**
     * Parameters use the ID names while the fields use shorter ones: gameNameTv goes to gameName
     * and statusTv goes to status.
     */
    public PackageCheckItemBinding(@NotNull ConstraintLayout rootView, @NotNull TextView gameNameTv,
            @NotNull TextView statusTv) {
        this.rootView = rootView;
        this.gameName = gameNameTv;
        this.status = statusTv;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static PackageCheckItemBinding bind(@NotNull View rootView) {
        int id;
        missingId: {
            // If gameNameTv is missing, statusTv is never searched and the error names gameNameTv.
            id = R.id.gameNameTv;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName != null) {
                id = R.id.statusTv;
                TextView status = ViewBindings.findChildViewById(rootView, id);
                if (status != null) {
                    // The cast assumes a ConstraintLayout root; any other root class throws
                    // ClassCastException.
                    return new PackageCheckItemBinding((ConstraintLayout) rootView, gameName,
                            status);
                }
            }
            // Taken when either lookup returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static PackageCheckItemBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static PackageCheckItemBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; attaching, if requested, happens through addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.package_check_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
