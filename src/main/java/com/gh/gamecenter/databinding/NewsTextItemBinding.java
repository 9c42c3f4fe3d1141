/*
 * Binds the news_text_item layout, a LinearLayout holding a plain View and two TextViews, to final
 * fields. inflate creates the hierarchy and passes its root to bind. bind finds news_text_line,
 * news_text_title and news_text_type in that order, and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsTextItemBinding implements ViewBinding {
    @NotNull
    public final LinearLayout rootView;

    /**
     * newsTextLine is typed as a plain View, so no subclass is assumed and any view class with
     * that ID binds.
     */
    @NotNull
    public final View newsTextLine;

    @NotNull
    public final TextView newsTextTitle;

    @NotNull
    public final TextView newsTextType;

    public NewsTextItemBinding(@NotNull LinearLayout rootView, @NotNull View newsTextLine,
            @NotNull TextView newsTextTitle, @NotNull TextView newsTextType) {
        this.rootView = rootView;
        this.newsTextLine = newsTextLine;
        this.newsTextTitle = newsTextTitle;
        this.newsTextType = newsTextType;
    }

    @Override
    @NotNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static NewsTextItemBinding bind(@NotNull View rootView) {
        int id;
        missingId: {
            // Each step sets id before searching, so a failure leaves id at the view that was not
            // found.
            id = R.id.news_text_line;
            View newsTextLine = ViewBindings.findChildViewById(rootView, id);
            if (newsTextLine != null) {
                id = R.id.news_text_title;
                TextView newsTextTitle = ViewBindings.findChildViewById(rootView, id);
                if (newsTextTitle != null) {
                    id = R.id.news_text_type;
                    TextView newsTextType = ViewBindings.findChildViewById(rootView, id);
                    if (newsTextType != null) {
                        // Reached only when all three lookups succeeded; the cast to LinearLayout
                        // throws ClassCastException if the layout's root is some other type.
                        return new NewsTextItemBinding((LinearLayout) rootView, newsTextLine, newsTextTitle,
                                newsTextType);
                    }
                }
            }
            break missingId;
        }
        // Turns the numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static NewsTextItemBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static NewsTextItemBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, is used only for layout params here; attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.news_text_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
