/*
 * Gives typed access to the six child views of item_home_vgame beneath a ConstraintLayout root.
 * inflate creates the tree and hands it to bind, which searches for each child by ID and casts it.
 * On the first miss it throws with that ID's resource name; otherwise it builds the holder through
 * the constructor. All fields are final, so a holder keeps referring to the tree it was built
 * from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeVgameBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    @NotNull
    public final TextView controlTv;

    /**
     * Typed as a plain View, as is maskView, so bind accepts any view class for those two IDs.
     */
    @NotNull
    public final View dotView;

    @NotNull
    public final GameIconView gameIconIv;

    @NotNull
    public final View maskView;

    @NotNull
    public final ProgressBar progressBar;

    @NotNull
    public final ImageView updateHintIv;

    /**
     * Assigns the given views as they are; nothing here checks that they belong to rootView.
     */
    public ItemHomeVgameBinding(@NotNull ConstraintLayout rootView,
            @NotNull TextView controlTv, @NotNull View dotView,
            @NotNull GameIconView gameIconIv, @NotNull View maskView,
            @NotNull ProgressBar progressBar, @NotNull ImageView updateHintIv) {
        this.rootView = rootView;
        this.controlTv = controlTv;
        this.dotView = dotView;
        this.gameIconIv = gameIconIv;
        this.maskView = maskView;
        this.progressBar = progressBar;
        this.updateHintIv = updateHintIv;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given parent layout
     * params.
     */
    @NotNull
    public static ItemHomeVgameBinding inflate(
            @NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view the layout's root, which bind
     * needs; a true attachToParent then adds it by hand and requires a non-null parent.
     */
    @NotNull
    public static ItemHomeVgameBinding inflate(
            @NotNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_home_vgame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static ItemHomeVgameBinding bind(@NotNull View rootView) {
        // Holds the ID being looked up, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.controlTv;
            TextView controlTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (controlTv == null) {
                break missingId;
            }

            id = R.id.dotView;
            View dotView = ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            id = R.id.gameIconIv;
            // Requires the view with ID gameIconIv to be a GameIconView, or a ClassCastException
            // is thrown.
            GameIconView gameIconIv = (GameIconView) ViewBindings.findChildViewById(rootView, id);
            if (gameIconIv == null) {
                break missingId;
            }

            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.updateHintIv;
            ImageView updateHintIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (updateHintIv == null) {
                break missingId;
            }

            // Only reached when all six lookups found their view; the root must be a
            // ConstraintLayout.
            return new ItemHomeVgameBinding((ConstraintLayout) rootView, controlTv, dotView, gameIconIv, maskView,
                    progressBar, updateHintIv);
        }
        // For example, a layout without progressBar leaves id at R.id.progressBar and the message
        // ends with that resource name; updateHintIv is not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
