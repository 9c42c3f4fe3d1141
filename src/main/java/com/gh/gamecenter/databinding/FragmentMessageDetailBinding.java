package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Binding for the message detail layout; two included layouts are exposed as their own bindings.
 */
public final class FragmentMessageDetailBinding implements c_2 {
    @m0_2
    public final RelativeLayout rootView;

    @m0_2
    public final RecyclerView messageDetailRv;

    @m0_2
    public final PieceCommentTypingContainerBinding pieceCommentTypingContainer;

    @m0_2
    public final ReuseNoConnectionBinding reuseNoConnection;

    @m0_2
    public final View shadowView;

    public FragmentMessageDetailBinding(@m0_2 RelativeLayout rootView,
            @m0_2 RecyclerView messageDetailRv,
            @m0_2 PieceCommentTypingContainerBinding pieceCommentTypingContainer,
            @m0_2 ReuseNoConnectionBinding reuseNoConnection, @m0_2 View shadowView) {
        this.rootView = rootView;
        this.messageDetailRv = messageDetailRv;
        this.pieceCommentTypingContainer = pieceCommentTypingContainer;
        this.reuseNoConnection = reuseNoConnection;
        this.shadowView = shadowView;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FragmentMessageDetailBinding bind(@m0_2 View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // On a break, id holds the first view not found, which is then reported by name.
        missingId: {
            id = R.id.message_detail_rv;
            RecyclerView messageDetailRv = (RecyclerView) d_2.a(rootView, id);
            if (messageDetailRv == null) {
                break missingId;
            }

            id = R.id.piece_comment_typing_container;
            // Included layouts are found as plain Views and wrapped by their own bind, which
            // checks their children.
            View pieceCommentTypingContainer = d_2.a(rootView, id);
            if (pieceCommentTypingContainer == null) {
                break missingId;
            }
            PieceCommentTypingContainerBinding binding_pieceCommentTypingContainer = PieceCommentTypingContainerBinding.bind(pieceCommentTypingContainer);

            id = R.id.reuse_no_connection;
            View reuseNoConnection = d_2.a(rootView, id);
            if (reuseNoConnection == null) {
                break missingId;
            }
            ReuseNoConnectionBinding binding_reuseNoConnection = ReuseNoConnectionBinding.bind(reuseNoConnection);

            // Any View type is accepted here; no cast is applied.
            id = R.id.shadowView;
            View shadowView = d_2.a(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so the layout root must be that type.
            return new FragmentMessageDetailBinding((RelativeLayout) rootView, messageDetailRv,
                    binding_pieceCommentTypingContainer, binding_reuseNoConnection, shadowView);
        }
        // Only reached by a break; turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @m0_2
    public static FragmentMessageDetailBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentMessageDetailBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Attaching happens below, so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
