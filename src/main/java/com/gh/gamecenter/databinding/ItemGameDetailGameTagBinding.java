/*
 * Binds a game-tag item whose LinearLayout root holds a tag-name TextView. inflate builds
 * R.layout.item_game_detail_game_tag and passes it to bind. bind finds tagNameTv and builds the
 * binding, or throws when it is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameDetailGameTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The one required child; bind fails if no view below the root carries R.id.tagNameTv.
     */
    @NonNull
    public final TextView tagNameTv;

    public ItemGameDetailGameTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tagNameTv) {
        this.rootView = rootView;
        this.tagNameTv = tagNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailGameTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailGameTagBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root is returned; the manual addView below requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_game_detail_game_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailGameTagBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup either returns from inside the block or leaves it with id set to
        // R.id.tagNameTv.
        missingId: {
            id = R.id.tagNameTv;
            TextView tagNameTv = ViewBindings.findChildViewById(rootView, id);
            if (tagNameTv != null) {
                return new ItemGameDetailGameTagBinding((LinearLayout) rootView, tagNameTv);
            }
        }
        // Builds the error from the resource name of tagNameTv, the only id that can be missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
