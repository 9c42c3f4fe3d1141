/*
 * Gives typed access to the six children of the personal_home_rating layout under a
 * ConstraintLayout root. These are two TextViews, an ExpandTextView, a MaterialRatingBar, an
 * AvatarBorderView and a CheckedTextView. bind resolves comment, content, rating_start,
 * user_command, user_icon and vote in that order through nested checks, so the constructor runs
 * only when all six are found. The first null lookup ends the search and becomes a
 * NullPointerException carrying that ID's resource name. inflate builds the layout and returns
 * bind's result.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;
import com.gh.gamecenter.common.view.ExpandTextView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalHomeRatingBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    @NotNull
    public final TextView comment;

    @NotNull
    public final ExpandTextView content;

    /**
     * Bound from R.id.rating_start.
     */
    @NotNull
    public final MaterialRatingBar ratingStart;

    /**
     * Bound from R.id.user_command.
     */
    @NotNull
    public final TextView userCommand;

    @NotNull
    public final AvatarBorderView userIcon;

    /**
     * A CheckedTextView, so besides its text it carries a checked state.
     */
    @NotNull
    public final CheckedTextView vote;

    public PersonalHomeRatingBinding(@NotNull ConstraintLayout rootView, @NotNull TextView comment,
            @NotNull ExpandTextView content, @NotNull MaterialRatingBar ratingStart,
            @NotNull TextView userCommand, @NotNull AvatarBorderView userIcon,
            @NotNull CheckedTextView vote) {
        this.rootView = rootView;
        this.comment = comment;
        this.content = content;
        this.ratingStart = ratingStart;
        this.userCommand = userCommand;
        this.userIcon = userIcon;
        this.vote = vote;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static PersonalHomeRatingBinding bind(@NotNull View rootView) {
        // id records the ID in progress; after a failed lookup it names the missing view.
        int id;
        missingId: {
            // Example: a layout lacking user_icon passes the first four checks and fails at
            // user_icon with id set to it. vote is never looked for, so the message names
            // user_icon.
            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment != null) {
                id = R.id.content;
                // The lookup result is cast to ExpandTextView on assignment, so a view of another
                // class under R.id.content throws ClassCastException instead of reaching the null
                // check.
                ExpandTextView content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = R.id.rating_start;
                    // The same cast rule applies here for MaterialRatingBar and below for
                    // AvatarBorderView and CheckedTextView.
                    MaterialRatingBar ratingStart = ViewBindings.findChildViewById(rootView, id);
                    if (ratingStart != null) {
                        id = R.id.user_command;
                        TextView userCommand = ViewBindings.findChildViewById(rootView, id);
                        if (userCommand != null) {
                            id = R.id.user_icon;
                            AvatarBorderView userIcon = ViewBindings.findChildViewById(rootView, id);
                            if (userIcon != null) {
                                id = R.id.vote;
                                CheckedTextView vote = ViewBindings.findChildViewById(rootView, id);
                                if (vote != null) {
                                    // The root must be a ConstraintLayout for this cast to
                                    // succeed.
                                    return new PersonalHomeRatingBinding((ConstraintLayout) rootView,
                                            comment, content, ratingStart, userCommand, userIcon,
                                            vote);
                                }
                            }
                        }
                    }
                }
            }
            // Taken when any of the six lookups returned null.
            break missingId;
        }
        // The message carries the resource name, not the integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static PersonalHomeRatingBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static PersonalHomeRatingBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; addView below attaches when asked and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.personal_home_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
