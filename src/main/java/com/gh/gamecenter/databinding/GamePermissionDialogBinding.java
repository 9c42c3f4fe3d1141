/*
 * Binds the game_permission_dialog layout: a RelativeLayout root and eleven required children,
 * held as final fields. These are several TextViews, a GameIconView, two plain View entries (line,
 * line2), the permissionsRv RecyclerView, and the privacyContainer layout with its privacyIv
 * image. inflate builds the view tree and passes its root to bind, which looks up each child in
 * the order the fields are declared. When every lookup succeeds, bind builds the holder; otherwise
 * it throws once, naming the first id it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamePermissionDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView developerTv;

    @NonNull
    public final GameIconView gameIconView;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView gameVersionTv;

    /**
     * line and line2 are typed as plain View, so only View methods are available on them without a
     * cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final RecyclerView permissionsRv;

    @NonNull
    public final RelativeLayout privacyContainer;

    @NonNull
    public final ImageView privacyIv;

    @NonNull
    public final TextView text;

    /**
     * Arguments are positional, and six of them are TextViews, so swapping two of them still
     * compiles but wires the wrong views. The call in bind must keep this exact order.
     */
    public GamePermissionDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView confirmTv, @NonNull TextView developerTv,
            @NonNull GameIconView gameIconView, @NonNull TextView gameNameTv,
            @NonNull TextView gameVersionTv, @NonNull View line, @NonNull View line2,
            @NonNull RecyclerView permissionsRv, @NonNull RelativeLayout privacyContainer,
            @NonNull ImageView privacyIv, @NonNull TextView text) {
        this.root = rootView;
        this.confirmTv = confirmTv;
        this.developerTv = developerTv;
        this.gameIconView = gameIconView;
        this.gameNameTv = gameNameTv;
        this.gameVersionTv = gameVersionTv;
        this.line = line;
        this.line2 = line2;
        this.permissionsRv = permissionsRv;
        this.privacyContainer = privacyContainer;
        this.privacyIv = privacyIv;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GamePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is left unattached, and the caller decides
        // where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done by hand below, and only when
        // the flag asks for it. A true flag with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.game_permission_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamePermissionDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Worked case: if confirmTv is found but developerTv is null, the break leaves id set to
        // R.id.developerTv. The message then names developerTv, and the nine later lookups never
        // run.
        missingId: {
            id = R.id.confirmTv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.developerTv;
            TextView developerTv = ViewBindings.findChildViewById(rootView, id);
            if (developerTv == null) {
                break missingId;
            }

            id = R.id.gameIconView;
            // The lookup's result is cast to GameIconView when assigned, so a layout entry of
            // another class fails here with ClassCastException rather than returning null.
            GameIconView gameIconView = ViewBindings.findChildViewById(rootView, id);
            if (gameIconView == null) {
                break missingId;
            }

            id = R.id.gameNameTv;
            TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
            if (gameNameTv == null) {
                break missingId;
            }

            id = R.id.gameVersionTv;
            TextView gameVersionTv = ViewBindings.findChildViewById(rootView, id);
            if (gameVersionTv == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.permissionsRv;
            RecyclerView permissionsRv = ViewBindings.findChildViewById(rootView, id);
            if (permissionsRv == null) {
                break missingId;
            }

            id = R.id.privacyContainer;
            RelativeLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
            if (privacyContainer == null) {
                break missingId;
            }

            id = R.id.privacyIv;
            ImageView privacyIv = ViewBindings.findChildViewById(rootView, id);
            if (privacyIv == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all eleven lookups have succeeded, so
            // a missing child is reported before a wrong root type would be.
            return new GamePermissionDialogBinding((RelativeLayout) rootView, confirmTv,
                    developerTv, gameIconView, gameNameTv, gameVersionTv, line, line2, permissionsRv,
                    privacyContainer, privacyIv, text);
        }
        // Only the first missing id reaches this point, because each failed lookup leaves the
        // block at once.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
