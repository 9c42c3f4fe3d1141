/*
 * Binds a tag item whose LinearLayout root holds a CheckedTextView, giving the tag a checked
 * state. inflate builds R.layout.item_game_collection_tag, and bind finds the tag view and pairs
 * it with the root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameCollectionTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * bind casts the found view to CheckedTextView, so a plain TextView at this id fails with
     * ClassCastException rather than a missing-view error.
     */
    @NonNull
    public final CheckedTextView tagTv;

    public ItemGameCollectionTagBinding(@NonNull LinearLayout rootView,
                                         @NonNull CheckedTextView tagTv) {
        this.rootView = rootView;
        this.tagTv = tagTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameCollectionTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameCollectionTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root is returned; a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.item_game_collection_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameCollectionTagBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so the error below can name the view when it is absent.
        missingId: {
            id = R.id.tagTv;
            CheckedTextView tagTv = ViewBindings.findChildViewById(rootView, id);
            if (tagTv != null) {
                return new ItemGameCollectionTagBinding((LinearLayout) rootView, tagTv);
            }
        }
        // Turns the integer id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
