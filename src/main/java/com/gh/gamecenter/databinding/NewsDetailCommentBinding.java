/*
 * Gives typed access to the news_detail_comment layout: its root LinearLayout and three children
 * looked up by id. inflate builds the layout and passes its root to bind. bind finds
 * newsdetail_comment_line, newsdetail_comment_list and newsdetail_comment_title in that order and
 * constructs the binding only when all three exist; otherwise it throws, naming the first id not
 * found.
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

public final class NewsDetailCommentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Typed as plain View, so any view class under newsdetail_comment_line satisfies the lookup.
     */
    @NonNull
    public final View newsDetailCommentLine;

    @NonNull
    public final LinearLayout newsDetailCommentList;

    @NonNull
    public final TextView newsDetailCommentTitle;

    /**
     * Parameter names use newsdetail while fields use newsDetail. The mapping is positional, so
     * callers must pass line, list and title in that order.
     */
    public NewsDetailCommentBinding(@NonNull LinearLayout rootView, @NonNull View newsdetailCommentLine,
                                      @NonNull LinearLayout newsdetailCommentList,
                                      @NonNull TextView newsdetailCommentTitle) {
        this.root = rootView;
        this.newsDetailCommentLine = newsdetailCommentLine;
        this.newsDetailCommentList = newsdetailCommentList;
        this.newsDetailCommentTitle = newsdetailCommentTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewsDetailCommentBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps that view's resource id for the error below.
        int id;
        // A missing view breaks out of this block to the throw below, with id still holding that
        // view's id; success returns from inside the block.
        missingId: {
            id = R.id.newsdetail_comment_line;
            View newsdetailCommentLine = ViewBindings.findChildViewById(rootView, id);
            if (newsdetailCommentLine == null) {
                break missingId;
            }

            id = R.id.newsdetail_comment_list;
            LinearLayout newsdetailCommentList = ViewBindings.findChildViewById(rootView, id);
            if (newsdetailCommentList == null) {
                break missingId;
            }

            id = R.id.newsdetail_comment_title;
            TextView newsdetailCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsdetailCommentTitle == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a LinearLayout.
            return new NewsDetailCommentBinding((LinearLayout) rootView, newsdetailCommentLine,
                    newsdetailCommentList, newsdetailCommentTitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NewsDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the returned view is the layout root, not parent.
        // attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.news_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
