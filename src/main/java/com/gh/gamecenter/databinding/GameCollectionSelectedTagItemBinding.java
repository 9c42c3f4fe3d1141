/*
 * Binds the game_collection_selected_tag_item layout, a RelativeLayout root with a TextView and a
 * FlexboxLayout, and exposes both as final fields. inflate builds the view tree and hands it to
 * bind. bind looks up the two children by id and throws, naming the missing id, if either is
 * absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;
import com.google.android.flexbox.FlexboxLayout;

public final class GameCollectionSelectedTagItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final FlexboxLayout selectedTagFlexbox;

    public GameCollectionSelectedTagItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView hintTv, @NonNull FlexboxLayout selectedTagFlexbox) {
        this.rootView = rootView;
        this.hintTv = hintTv;
        this.selectedTagFlexbox = selectedTagFlexbox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCollectionSelectedTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params, since inflation never attaches. When attachToParent is
     * true, parent must be non-null for the addView call.
     */
    @NonNull
    public static GameCollectionSelectedTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_collection_selected_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * hintTv is looked up before selectedTagFlexbox, so a layout missing both reports hintTv.
     * rootView must be a RelativeLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static GameCollectionSelectedTagItemBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block with its id.
        int id;
        // The only ways out of this block are the return or a break, so the lines after it run
        // only on a missing view.
        missingId: {
            id = R.id.hintTv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.selectedTagFlexbox;
            FlexboxLayout selectedTagFlexbox = ViewBindings.findChildViewById(rootView, id);
            if (selectedTagFlexbox == null) {
                break missingId;
            }

            return new GameCollectionSelectedTagItemBinding((RelativeLayout) rootView, hintTv,
                    selectedTagFlexbox);
        }
        // id still holds the value set just before the failed lookup, and getResourceName turns it
        // into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
