/*
 * Binds the fragment_message_detail layout, which holds a RecyclerView, a shadow view and two
 * included sub-layouts that are each wrapped in their own binding class. inflate creates the tree
 * and calls bind. bind finds the children in a fixed order and builds the binding, or throws with
 * the name of the first id it could not find. getRoot returns the RelativeLayout that bind
 * received.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMessageDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView messageDetailRv;

    /**
     * Binding of the included comment typing container, built by its own bind on the view found
     * under piece_comment_typing_container.
     */
    @NonNull
    public final PieceCommentTypingContainerBinding pieceCommentTypingContainer;

    @NonNull
    public final ReuseNoConnectionBinding reuseNoConnection;

    /**
     * Kept as a plain View with no cast, so any view type under shadowView is accepted.
     */
    @NonNull
    public final View shadowView;

    /**
     * Only stores references; bind is the path that guarantees all of them are non-null.
     */
    public FragmentMessageDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView messageDetailRv,
            @NonNull PieceCommentTypingContainerBinding pieceCommentTypingContainer,
            @NonNull ReuseNoConnectionBinding reuseNoConnection, @NonNull View shadowView) {
        this.rootView = rootView;
        this.messageDetailRv = messageDetailRv;
        this.pieceCommentTypingContainer = pieceCommentTypingContainer;
        this.reuseNoConnection = reuseNoConnection;
        this.shadowView = shadowView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // Lookups run in field order. Each include's nested bind runs right after its view is
        // found, so an error inside an include surfaces before later ids are searched.
        missingId: {
            id = R.id.message_detail_rv;
            RecyclerView messageDetailRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (messageDetailRv == null) {
                break missingId;
            }

            id = R.id.piece_comment_typing_container;
            // The include is found as a plain View first, so a missing include is reported by its
            // own id before its inner binding is tried.
            View pieceCommentTypingContainer = ViewBindings.findChildViewById(rootView, id);
            if (pieceCommentTypingContainer == null) {
                break missingId;
            }
            PieceCommentTypingContainerBinding binding_pieceCommentTypingContainer = PieceCommentTypingContainerBinding.bind(pieceCommentTypingContainer);

            id = R.id.reuse_no_connection;
            View reuseNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            id = R.id.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            return new FragmentMessageDetailBinding((RelativeLayout) rootView, messageDetailRv,
                    binding_pieceCommentTypingContainer, binding_reuseNoConnection, shadowView);
        }
        // The id left set by the step that broke out is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams. Attaching happens separately, so the returned
        // binding is the same whether or not the root is attached.
        View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
