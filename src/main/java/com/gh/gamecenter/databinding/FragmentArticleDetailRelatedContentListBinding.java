/*
 * Binds the fragment_article_detail_related_content_list layout, whose root is itself the
 * RecyclerView. No child lookups are needed, so bind cannot fail on a missing ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gh.gamecenter.app.R;

/**
 * rootView and contentList refer to the same RecyclerView object.
 */
public final class FragmentArticleDetailRelatedContentListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;
    @NonNull
    public final RecyclerView contentList;

    public FragmentArticleDetailRelatedContentListBinding(@NonNull RecyclerView rootView,
                                                          @NonNull RecyclerView contentList) {
        this.rootView = rootView;
        this.contentList = contentList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArticleDetailRelatedContentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; the inflater itself never attaches.
     */
    @NonNull
    public static FragmentArticleDetailRelatedContentListBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_article_detail_related_content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticleDetailRelatedContentListBinding bind(@NonNull View rootView) {
        // Explicit guard: a null rootView throws NullPointerException with the message rootView
        // rather than failing at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view doubles as the list; the cast throws ClassCastException if the layout's
        // root is not a RecyclerView.
        RecyclerView contentList = (RecyclerView) rootView;

        return new FragmentArticleDetailRelatedContentListBinding((RecyclerView) rootView, contentList);
    }
}
