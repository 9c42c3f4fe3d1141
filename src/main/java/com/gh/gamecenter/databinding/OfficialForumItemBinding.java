/*
 * Binds the official_forum_item layout, whose ConstraintLayout root holds a GameIconView and two
 * TextViews. inflate builds the hierarchy, and bind looks up forumIv, forumName and hotTv in turn.
 * It returns the binding only when all three are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfficialForumItemBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    @NotNull
    public final GameIconView forumIv;

    @NotNull
    public final TextView forumName;

    @NotNull
    public final TextView hotTv;

    public OfficialForumItemBinding(@NotNull ConstraintLayout rootView,
            @NotNull GameIconView forumIv, @NotNull TextView forumName, @NotNull TextView hotTv) {
        this.rootView = rootView;
        this.forumIv = forumIv;
        this.forumName = forumName;
        this.hotTv = hotTv;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout, matching the cast in bind.
        return rootView;
    }

    @NotNull
    public static OfficialForumItemBinding bind(@NotNull View rootView) {
        // id holds the ID being searched, so the failure path can name it.
        int id;
        missingId: {
            // Field names match the IDs here: forumIv, forumName and hotTv each come from the ID
            // of the same name.
            id = R.id.forumIv;
            GameIconView forumIv = ViewBindings.findChildViewById(rootView, id);
            if (forumIv != null) {
                id = R.id.forumName;
                TextView forumName = ViewBindings.findChildViewById(rootView, id);
                if (forumName != null) {
                    id = R.id.hotTv;
                    TextView hotTv = ViewBindings.findChildViewById(rootView, id);
                    if (hotTv != null) {
                        // The root is cast to ConstraintLayout; a root of another class throws
                        // ClassCastException.
                        return new OfficialForumItemBinding((ConstraintLayout) rootView, forumIv,
                                forumName, hotTv);
                    }
                }
            }
            // Reached when any lookup returned null.
            break missingId;
        }
        // Builds the message from the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static OfficialForumItemBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static OfficialForumItemBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; addView below attaches when requested, and
        // that call needs a non-null parent.
        View root = inflater.inflate(R.layout.official_forum_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
