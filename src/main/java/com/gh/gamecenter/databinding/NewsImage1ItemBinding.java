/*
 * Binds the news_image1_item layout: a root LinearLayout with three TextViews, one
 * SimpleDraweeView and a CheckableImageView, each found by id. inflate builds the layout and
 * passes its root to bind. bind looks the five children up in a fixed order, builds the binding
 * only if all are present, and otherwise throws naming the first missing id. The resulting fields
 * are final and set once in the constructor.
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

public final class NewsImage1ItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView newsImage1Read;

    @NonNull
    public final SimpleDraweeView newsImage1Thumb;

    @NonNull
    public final TextView newsImage1Title;

    @NonNull
    public final TextView newsImage1Type;

    /**
     * Found under R.id.selectIv, an id spelled in camel case unlike the other ids looked up here;
     * NewsImage2ItemBinding looks up the same id name.
     */
    @NonNull
    public final CheckableImageView selectIv;

    /**
     * Stores the arguments without checks; bind supplies them non-null and in this parameter
     * order.
     */
    public NewsImage1ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView newsImage1Read,
                                   @NonNull SimpleDraweeView newsImage1Thumb,
                                   @NonNull TextView newsImage1Title, @NonNull TextView newsImage1Type,
                                   @NonNull CheckableImageView selectIv) {
        this.root = rootView;
        this.newsImage1Read = newsImage1Read;
        this.newsImage1Thumb = newsImage1Thumb;
        this.newsImage1Title = newsImage1Title;
        this.newsImage1Type = newsImage1Type;
        this.selectIv = selectIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewsImage1ItemBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps that view's resource id for the error below.
        int id;
        // A missing view breaks to the throw below with id still set to it. For example, if
        // news_image1_title is absent, news_image1_read and news_image1_thumb were already found,
        // and the message names news_image1_title.
        missingId: {
            id = R.id.news_image1_read;
            TextView newsImage1Read = ViewBindings.findChildViewById(rootView, id);
            if (newsImage1Read == null) {
                break missingId;
            }

            id = R.id.news_image1_thumb;
            SimpleDraweeView newsImage1Thumb = ViewBindings.findChildViewById(rootView, id);
            if (newsImage1Thumb == null) {
                break missingId;
            }

            id = R.id.news_image1_title;
            TextView newsImage1Title = ViewBindings.findChildViewById(rootView, id);
            if (newsImage1Title == null) {
                break missingId;
            }

            id = R.id.news_image1_type;
            TextView newsImage1Type = ViewBindings.findChildViewById(rootView, id);
            if (newsImage1Type == null) {
                break missingId;
            }

            id = R.id.selectIv;
            CheckableImageView selectIv = ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new NewsImage1ItemBinding((LinearLayout) rootView, newsImage1Read, newsImage1Thumb,
                    newsImage1Title, newsImage1Type, selectIv);
        }
        // getResourceName expands the failed id to its full package:type/entry name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NewsImage1ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsImage1ItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root for bind; attachToParent true
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.news_image1_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
