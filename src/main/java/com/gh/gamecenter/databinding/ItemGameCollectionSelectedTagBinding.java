/*
 * Binds a selected-tag item whose LinearLayout root contains one TextView. inflate builds the tree
 * from R.layout.item_game_collection_selected_tag, and bind finds tagTv and wraps it together with
 * the root.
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

public final class ItemGameCollectionSelectedTagBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A plain TextView, unlike the CheckedTextView in ItemGameCollectionTagBinding, so it holds no
     * checked state.
     */
    @NonNull
    public final TextView tagTv;

    public ItemGameCollectionSelectedTagBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TextView tagTv) {
        this.rootView = rootView;
        this.tagTv = tagTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameCollectionSelectedTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameCollectionSelectedTagBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_collection_selected_tag, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameCollectionSelectedTagBinding bind(@NonNull View rootView) {
        int id;
        // With one required child, the block either returns from inside or falls out with id equal
        // to R.id.tagTv.
        missingId: {
            id = R.id.tagTv;
            TextView tagTv = ViewBindings.findChildViewById(rootView, id);
            if (tagTv != null) {
                return new ItemGameCollectionSelectedTagBinding((LinearLayout) rootView, tagTv);
            }
        }
        // Reached only when tagTv is absent; the message carries the resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
