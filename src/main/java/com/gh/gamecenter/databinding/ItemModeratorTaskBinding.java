/*
 * Holds the three text views and one image view of the item_moderator_task layout beneath a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up the four
 * children by ID in order and throws with the first missing ID's resource name. Otherwise bind
 * builds the holder, whose fields are final.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.res.R;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModeratorTaskBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    @NotNull
    public final TextView finishTv;

    @NotNull
    public final TextView taskDesTv;

    @NotNull
    public final ImageView taskIconIv;

    @NotNull
    public final TextView taskNameTv;

    /**
     * Assigns the views as given; a direct caller can pass views from different trees, which bind
     * never does.
     */
    public ItemModeratorTaskBinding(@NotNull ConstraintLayout rootView,
            @NotNull TextView finishTv, @NotNull TextView taskDesTv,
            @NotNull ImageView taskIconIv, @NotNull TextView taskNameTv) {
        this.rootView = rootView;
        this.finishTv = finishTv;
        this.taskDesTv = taskDesTv;
        this.taskIconIv = taskIconIv;
        this.taskNameTv = taskNameTv;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the caller must add the returned root.
     */
    @NotNull
    public static ItemModeratorTaskBinding inflate(
            @NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root by hand only when attachToParent is true;
     * in that case parent must be non-null.
     */
    @NotNull
    public static ItemModeratorTaskBinding inflate(
            @NotNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_moderator_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static ItemModeratorTaskBinding bind(@NotNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the missing view.
        int id;
        missingId: {
            // The search order is finishTv, taskDesTv, taskIconIv, taskNameTv; a failure stops it,
            // and later IDs are not checked.
            id = R.id.finishTv;
            TextView finishTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (finishTv == null) {
                break missingId;
            }

            id = R.id.taskDesTv;
            TextView taskDesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taskDesTv == null) {
                break missingId;
            }

            id = R.id.taskIconIv;
            // Requires the view with ID taskIconIv to be an ImageView, or the cast throws
            // ClassCastException.
            ImageView taskIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (taskIconIv == null) {
                break missingId;
            }

            id = R.id.taskNameTv;
            TextView taskNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taskNameTv == null) {
                break missingId;
            }

            // Reached only when all four lookups return non-null; the root must be a
            // ConstraintLayout.
            return new ItemModeratorTaskBinding((ConstraintLayout) rootView, finishTv, taskDesTv, taskIconIv,
                    taskNameTv);
        }
        // If taskDesTv is absent, id still holds R.id.taskDesTv, so the message ends with that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
