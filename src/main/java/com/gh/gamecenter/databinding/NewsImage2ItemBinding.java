/*
 * Binds the news_image2_item layout: a root LinearLayout with three SimpleDraweeViews under thumb1
 * to thumb3, three TextViews and a CheckableImageView. inflate builds the layout and passes its
 * root to bind. bind finds the seven children in a fixed order and constructs the binding only
 * when every one exists; otherwise it throws, naming the first id not found. The fields are final
 * and set once in the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.fenvifen.view.CheckableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsImage2ItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView newsImage2Read;

    /**
     * The three thumb fields map by position to news_image2_thumb1, thumb2 and thumb3; swapping
     * constructor arguments would swap which view each field refers to.
     */
    @NonNull
    public final SimpleDraweeView newsImage2Thumb1;

    @NonNull
    public final SimpleDraweeView newsImage2Thumb2;

    @NonNull
    public final SimpleDraweeView newsImage2Thumb3;

    @NonNull
    public final TextView newsImage2Title;

    @NonNull
    public final TextView newsImage2Type;

    /**
     * Found under R.id.selectIv, the same id name NewsImage1ItemBinding looks up, so both layouts
     * must define it.
     */
    @NonNull
    public final CheckableImageView selectIv;

    /**
     * Stores the arguments as given; bind is the path that ensures each is non-null.
     */
    public NewsImage2ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView newsImage2Read,
                                   @NonNull SimpleDraweeView newsImage2Thumb1,
                                   @NonNull SimpleDraweeView newsImage2Thumb2,
                                   @NonNull SimpleDraweeView newsImage2Thumb3,
                                   @NonNull TextView newsImage2Title, @NonNull TextView newsImage2Type,
                                   @NonNull CheckableImageView selectIv) {
        this.root = rootView;
        this.newsImage2Read = newsImage2Read;
        this.newsImage2Thumb1 = newsImage2Thumb1;
        this.newsImage2Thumb2 = newsImage2Thumb2;
        this.newsImage2Thumb3 = newsImage2Thumb3;
        this.newsImage2Title = newsImage2Title;
        this.newsImage2Type = newsImage2Type;
        this.selectIv = selectIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewsImage2ItemBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps that view's resource id for the error below.
        int id;
        // Lookups run in declaration order and stop at the first miss: if thumb2 and thumb3 are
        // both absent, only news_image2_thumb2 is reported.
        missingId: {
            id = R.id.news_image2_read;
            TextView newsImage2Read = ViewBindings.findChildViewById(rootView, id);
            if (newsImage2Read == null) {
                break missingId;
            }

            id = R.id.news_image2_thumb1;
            SimpleDraweeView newsImage2Thumb1 = ViewBindings.findChildViewById(rootView, id);
            if (newsImage2Thumb1 == null) {
                break missingId;
            }

            id = R.id.news_image2_thumb2;
            SimpleDraweeView newsImage2Thumb2 = ViewBindings.findChildViewById(rootView, id);
            if (newsImage2Thumb2 == null) {
                break missingId;
            }

            id = R.id.news_image2_thumb3;
            SimpleDraweeView newsImage2Thumb3 = ViewBindings.findChildViewById(rootView, id);
            if (newsImage2Thumb3 == null) {
                break missingId;
            }

            id = R.id.news_image2_title;
            TextView newsImage2Title = ViewBindings.findChildViewById(rootView, id);
            if (newsImage2Title == null) {
                break missingId;
            }

            id = R.id.news_image2_type;
            TextView newsImage2Type = ViewBindings.findChildViewById(rootView, id);
            if (newsImage2Type == null) {
                break missingId;
            }

            id = R.id.selectIv;
            CheckableImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, and the argument order must match
            // the constructor's.
            return new NewsImage2ItemBinding((LinearLayout) rootView, newsImage2Read,
                    newsImage2Thumb1, newsImage2Thumb2, newsImage2Thumb3, newsImage2Title,
                    newsImage2Type, selectIv);
        }
        // The failed id is turned into its full resource name and thrown as a
        // NullPointerException, which keeps bind's non-null return.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NewsImage2ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsImage2ItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the layout root, not parent, is returned and bound; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.news_image2_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after attaching means a missing child throws with the root already added to
        // parent.
        return bind(root);
    }
}
