/*
 * Binds the comments section layout, a LinearLayout root with a RecyclerView, a title TextView and
 * a TextView bound as tvAll. The inflate overloads inflate R.layout.gamedetail_item_comments and
 * pass the root to bind. bind checks the three children in order and builds the binding, or throws
 * naming the first missing id. containerWrapper is not a looked-up child: it is the root itself.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class GamedetailItemCommentsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * bind sets this field to the same object as rootView, so the two fields refer to one view.
     */
    @NonNull
    public final LinearLayout containerWrapper;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvAll;

    public GamedetailItemCommentsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerWrapper, @NonNull RecyclerView recyclerview,
            @NonNull TextView titleTv, @NonNull TextView tvAll) {
        this.rootView = rootView;
        this.containerWrapper = containerWrapper;
        this.recyclerview = recyclerview;
        this.titleTv = titleTv;
        this.tvAll = tvAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailItemCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. The view is inflated detached so that bind
     * receives the layout root rather than the parent.
     */
    @NonNull
    public static GamedetailItemCommentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gamedetail_item_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailItemCommentsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException at this line, before the missing-view path can run.
            LinearLayout containerWrapper = (LinearLayout) rootView;

            id = R.id.recyclerview;
            // The search covers descendants only, so containerWrapper cannot stand in for these
            // children.
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            // rootView is cast again for the first constructor argument, so rootView and
            // containerWrapper receive the same reference.
            return new GamedetailItemCommentsBinding((LinearLayout) rootView, containerWrapper,
                    recyclerview, titleTv, tvAll);
        }
        // This line is reached only through a break, with id holding the missing view's id, which
        // becomes its package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
