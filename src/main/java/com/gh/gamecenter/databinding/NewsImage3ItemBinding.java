/*
 * Holds direct references to the five child views of the news_image3_item layout: three TextViews,
 * a SimpleDraweeView and a CheckableImageView under a LinearLayout root. Control runs from
 * inflate, which builds the layout and may attach it, into bind. bind looks up each required child
 * by ID and either builds the binding or throws, naming the first ID it could not find. The fields
 * are final, so callers reach the views without repeated lookups.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.fenvifen.view.CheckableImageView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsImage3ItemBinding implements ViewBinding {
    @NotNull
    public final LinearLayout rootView;

    @NotNull
    public final TextView newsImage3Read;

    @NotNull
    public final SimpleDraweeView newsImage3Thumb;

    @NotNull
    public final TextView newsImage3Title;

    @NotNull
    public final TextView newsImage3Type;

    @NotNull
    public final CheckableImageView selectIcon;

    /**
     * The last parameter is stored in selectIcon even though its layout ID is selectIv; bind
     * passes in the view it found under R.id.selectIv.
     */
    public NewsImage3ItemBinding(@NotNull LinearLayout rootView, @NotNull TextView newsImage3Read, @NotNull SimpleDraweeView newsImage3Thumb, @NotNull TextView newsImage3Title, @NotNull TextView newsImage3Type, @NotNull CheckableImageView selectIv) {
        this.rootView = rootView;
        this.newsImage3Read = newsImage3Read;
        this.newsImage3Thumb = newsImage3Thumb;
        this.newsImage3Title = newsImage3Title;
        this.newsImage3Type = newsImage3Type;
        this.selectIcon = selectIv;
    }

    @Override
    @NotNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, which is the view inflate attached or
        // returned.
        return rootView;
    }

    @NotNull
    public static NewsImage3ItemBinding bind(@NotNull View rootView) {
        // id tracks the ID being looked up; when a lookup fails it still holds that ID, and the
        // code after the block turns it into the error message.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null. If a layout lacks both
            // news_image3_title and selectIv, the exception names only news_image3_title.
            id = R.id.news_image3_read;
            TextView newsImage3Read = ViewBindings.findChildViewById(rootView, id);
            if (newsImage3Read != null) {
                id = R.id.news_image3_thumb;
                SimpleDraweeView newsImage3Thumb = ViewBindings.findChildViewById(rootView, id);
                if (newsImage3Thumb != null) {
                    id = R.id.news_image3_title;
                    TextView newsImage3Title = ViewBindings.findChildViewById(rootView, id);
                    if (newsImage3Title != null) {
                        id = R.id.news_image3_type;
                        TextView newsImage3Type = ViewBindings.findChildViewById(rootView, id);
                        if (newsImage3Type != null) {
                            id = R.id.selectIv;
                            CheckableImageView selectIv = ViewBindings.findChildViewById(rootView, id);
                            if (selectIv != null) {
                                // The cast assumes the root is a LinearLayout; binding a root of
                                // another type throws ClassCastException rather than the
                                // missing-view exception.
                                return new NewsImage3ItemBinding((LinearLayout) rootView, newsImage3Read,
                                        newsImage3Thumb, newsImage3Title, newsImage3Type, selectIv);
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; leaves the labeled block so execution
            // falls through to the error path.
            break missingId;
        }
        // getResourceName gives the full "package:id/entry" name, so the message identifies the
        // view by name instead of by its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static NewsImage3ItemBinding inflate(@NotNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static NewsImage3ItemBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the parent can supply layout params, while attaching is left to
        // the explicit addView below; inflate therefore returns the layout's own root, not the
        // parent.
        View root = inflater.inflate(R.layout.news_image3_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; with a null parent this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
