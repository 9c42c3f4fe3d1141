/*
 * Binds the game_collection_tag_item layout, a LinearLayout root holding a FlexboxLayout and a
 * TextView, and exposes each as a final field. inflate builds the tree and passes it to bind. bind
 * returns a binding only if both children are found, and otherwise throws naming the missing one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.resources.R;
import com.google.android.flexbox.FlexboxLayout;

public final class GameCollectionTagItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FlexboxLayout tagFlexbox;

    @NonNull
    public final TextView titleTv;

    public GameCollectionTagItemBinding(@NonNull LinearLayout rootView,
            @NonNull FlexboxLayout tagFlexbox, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.tagFlexbox = tagFlexbox;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCollectionTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view here only if attachToParent is true;
     * parent must then be non-null.
     */
    @NonNull
    public static GameCollectionTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_collection_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * tagFlexbox is checked before titleTv, so if both are missing the message names tagFlexbox.
     * rootView must be a LinearLayout for the final cast to succeed.
     */
    @NonNull
    public static GameCollectionTagItemBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block with its id.
        int id;
        // Control leaves this block by the return or by a break, so the code after it handles only
        // the missing-view case.
        missingId: {
            id = R.id.tagFlexbox;
            FlexboxLayout tagFlexbox = ViewBindings.findChildViewById(rootView, id);
            if (tagFlexbox == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new GameCollectionTagItemBinding((LinearLayout) rootView, tagFlexbox, titleTv);
        }
        // id still holds the value set before the failed lookup, and getResourceName turns it into
        // the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
