/*
 * Wraps the vote_item layout, whose root is a LinearLayout, with two plain views and four
 * TextViews as final fields. Either inflate method inflates the layout and passes it to bind; bind
 * resolves the six children in a fixed order, constructs the binding only when every one is found,
 * and otherwise throws with the resource name of the first missing id. getRoot returns that
 * LinearLayout root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoteItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class with the divider id is accepted; the same holds for
     * progressbar below.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View progressbar;

    @NonNull
    public final TextView voteItemBtn;

    @NonNull
    public final TextView voteItemCount;

    @NonNull
    public final TextView voteItemName;

    @NonNull
    public final TextView voteItemReply;

    public VoteItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull View progressbar, @NonNull TextView voteItemBtn,
            @NonNull TextView voteItemCount, @NonNull TextView voteItemName,
            @NonNull TextView voteItemReply) {
        this.rootView = rootView;
        this.divider = divider;
        this.progressbar = progressbar;
        this.voteItemBtn = voteItemBtn;
        this.voteItemCount = voteItemCount;
        this.voteItemName = voteItemName;
        this.voteItemReply = voteItemReply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params generated by the
        // parent while still returning the root itself.
        View root = inflater.inflate(R.layout.vote_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoteItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Lookups run divider, progressbar, vote_item_btn, vote_item_count, vote_item_name,
        // vote_item_reply; if only vote_item_count and vote_item_reply are missing, the exception
        // names vote_item_count.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.progressbar;
            View progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.vote_item_btn;
            TextView voteItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (voteItemBtn == null) {
                break missingId;
            }

            id = R.id.vote_item_count;
            TextView voteItemCount = ViewBindings.findChildViewById(rootView, id);
            if (voteItemCount == null) {
                break missingId;
            }

            id = R.id.vote_item_name;
            TextView voteItemName = ViewBindings.findChildViewById(rootView, id);
            if (voteItemName == null) {
                break missingId;
            }

            id = R.id.vote_item_reply;
            TextView voteItemReply = ViewBindings.findChildViewById(rootView, id);
            if (voteItemReply == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, matching the getRoot return type.
            return new VoteItemBinding((LinearLayout) rootView, divider, progressbar, voteItemBtn,
                    voteItemCount, voteItemName, voteItemReply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so code catching a missing view must catch
        // that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
