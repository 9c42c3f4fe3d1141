/*
 * Gives typed access to the newsdetail_item_content layout: three TextViews and a RichEditor under
 * a LinearLayout root. bind checks the author, time, title and content IDs in that order. All four
 * must exist, or it throws a NullPointerException naming the first missing resource. Both inflate
 * overloads end in bind; the shorter one uses no parent and no attaching.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.common.view.RichEditor;
import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsdetailItemContentBinding implements ViewBinding {
    @NotNull
    public final LinearLayout rootView;

    @NotNull
    public final TextView newsdetailItemTvAuthor;

    @NotNull
    public final TextView newsdetailItemTvTime;

    @NotNull
    public final TextView newsdetailItemTvTitle;

    @NotNull
    public final RichEditor newsdetailItemWvContent;

    public NewsdetailItemContentBinding(@NotNull LinearLayout rootView,
            @NotNull TextView newsdetailItemTvAuthor, @NotNull TextView newsdetailItemTvTime,
            @NotNull TextView newsdetailItemTvTitle, @NotNull RichEditor newsdetailItemWvContent) {
        this.rootView = rootView;
        this.newsdetailItemTvAuthor = newsdetailItemTvAuthor;
        this.newsdetailItemTvTime = newsdetailItemTvTime;
        this.newsdetailItemTvTitle = newsdetailItemTvTitle;
        this.newsdetailItemWvContent = newsdetailItemWvContent;
    }

    @Override
    @NotNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static NewsdetailItemContentBinding bind(@NotNull View rootView) {
        // id keeps the last ID tried, so the error path knows which lookup failed.
        int id;
        missingId: {
            // Example: if the layout has author and time but no newsdetail_item_tv_title, the
            // third check fails with id at that title ID. The content view is never searched, and
            // the message names newsdetail_item_tv_title.
            id = R.id.newsdetail_item_tv_author;
            TextView newsdetailItemTvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (newsdetailItemTvAuthor != null) {
                id = R.id.newsdetail_item_tv_time;
                TextView newsdetailItemTvTime = ViewBindings.findChildViewById(rootView, id);
                if (newsdetailItemTvTime != null) {
                    id = R.id.newsdetail_item_tv_title;
                    TextView newsdetailItemTvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (newsdetailItemTvTitle != null) {
                        id = R.id.newsdetail_item_wv_content;
                        // The generic lookup result is cast to RichEditor on assignment, so a view
                        // of another class under this ID throws ClassCastException here rather
                        // than returning null.
                        RichEditor newsdetailItemWvContent = ViewBindings.findChildViewById(rootView,
                                id);
                        if (newsdetailItemWvContent != null) {
                            // The root must be a LinearLayout for this cast and for getRoot's
                            // return type.
                            return new NewsdetailItemContentBinding((LinearLayout) rootView,
                                    newsdetailItemTvAuthor, newsdetailItemTvTime,
                                    newsdetailItemTvTitle, newsdetailItemWvContent);
                        }
                    }
                }
            }
            // Taken when any of the four lookups returned null.
            break missingId;
        }
        // Resolves the failed ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static NewsdetailItemContentBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static NewsdetailItemContentBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's root and not the parent;
        // addView below attaches when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.newsdetail_item_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
