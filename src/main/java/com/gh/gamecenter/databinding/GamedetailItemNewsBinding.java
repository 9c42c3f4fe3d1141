/*
 * Wraps the inflated gamedetail_item_news layout, whose root is a LinearLayout, and gives callers
 * typed references to its fifteen required child views so they need no lookups of their own.
 * Either inflate overload creates the view tree and passes it to bind. bind looks up each child by
 * ID and either builds the binding through the constructor or throws, naming the first ID it could
 * not find. Every field is final and set once, so a binding stays tied to the tree it was built
 * from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamedetailItemNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The children come in three numbered sets, each with a LinearLayout, a title TextView, a type
     * TextView and a plain View; allTv, gamedetailItemNewsMore and gamedetailItemNewsTitle stand
     * outside those sets.
     */
    @NonNull
    public final TextView allTv;

    @NonNull
    public final View gamedetailItemLineNews1;

    @NonNull
    public final View gamedetailItemLineNews2;

    @NonNull
    public final View gamedetailItemLineNews3;

    @NonNull
    public final LinearLayout gamedetailItemNews1;

    @NonNull
    public final LinearLayout gamedetailItemNews2;

    @NonNull
    public final LinearLayout gamedetailItemNews3;

    @NonNull
    public final LinearLayout gamedetailItemNewsMore;

    @NonNull
    public final TextView gamedetailItemNewsTitle;

    @NonNull
    public final TextView gamedetailItemNewsTitle1;

    @NonNull
    public final TextView gamedetailItemNewsTitle2;

    @NonNull
    public final TextView gamedetailItemNewsTitle3;

    @NonNull
    public final TextView gamedetailItemNewsType1;

    @NonNull
    public final TextView gamedetailItemNewsType2;

    @NonNull
    public final TextView gamedetailItemNewsType3;

    public GamedetailItemNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView allTv,
            @NonNull View gamedetailItemLineNews1, @NonNull View gamedetailItemLineNews2,
            @NonNull View gamedetailItemLineNews3, @NonNull LinearLayout gamedetailItemNews1,
            @NonNull LinearLayout gamedetailItemNews2, @NonNull LinearLayout gamedetailItemNews3,
            @NonNull LinearLayout gamedetailItemNewsMore, @NonNull TextView gamedetailItemNewsTitle,
            @NonNull TextView gamedetailItemNewsTitle1, @NonNull TextView gamedetailItemNewsTitle2,
            @NonNull TextView gamedetailItemNewsTitle3, @NonNull TextView gamedetailItemNewsType1,
            @NonNull TextView gamedetailItemNewsType2, @NonNull TextView gamedetailItemNewsType3) {
        this.rootView = rootView;
        this.allTv = allTv;
        this.gamedetailItemLineNews1 = gamedetailItemLineNews1;
        this.gamedetailItemLineNews2 = gamedetailItemLineNews2;
        this.gamedetailItemLineNews3 = gamedetailItemLineNews3;
        this.gamedetailItemNews1 = gamedetailItemNews1;
        this.gamedetailItemNews2 = gamedetailItemNews2;
        this.gamedetailItemNews3 = gamedetailItemNews3;
        this.gamedetailItemNewsMore = gamedetailItemNewsMore;
        this.gamedetailItemNewsTitle = gamedetailItemNewsTitle;
        this.gamedetailItemNewsTitle1 = gamedetailItemNewsTitle1;
        this.gamedetailItemNewsTitle2 = gamedetailItemNewsTitle2;
        this.gamedetailItemNewsTitle3 = gamedetailItemNewsTitle3;
        this.gamedetailItemNewsType1 = gamedetailItemNewsType1;
        this.gamedetailItemNewsType2 = gamedetailItemNewsType2;
        this.gamedetailItemNewsType3 = gamedetailItemNewsType3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and is not
        // attached; the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailItemNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that a given parent still supplies LayoutParams for the root,
        // while the returned View is always the layout's own root rather than the parent;
        // attaching is left to the next step.
        View root = inflater.inflate(R.layout.gamedetail_item_news, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailItemNewsBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, when a lookup fails and control breaks out of the
        // block, id holds exactly the ID that was missing.
        int id;
        // Lookups run in a fixed order and stop at the first absent view. For example, if
        // gamedetail_item_news2 is missing, the six lookups before it succeed, id is left at
        // R.id.gamedetail_item_news2, and the later IDs are never checked.
        missingId: {
            id = R.id.allTv;
            // findChildViewById returns null when no view under rootView has the ID. The result is
            // cast to the declared type, so a view of an unrelated class under this ID throws
            // ClassCastException here instead of taking the missing-ID path.
            TextView allTv = ViewBindings.findChildViewById(rootView, id);
            if (allTv == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_line_news1;
            View gamedetailItemLineNews1 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemLineNews1 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_line_news2;
            View gamedetailItemLineNews2 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemLineNews2 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_line_news3;
            View gamedetailItemLineNews3 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemLineNews3 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news1;
            LinearLayout gamedetailItemNews1 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNews1 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news2;
            LinearLayout gamedetailItemNews2 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNews2 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news3;
            LinearLayout gamedetailItemNews3 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNews3 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news_more;
            LinearLayout gamedetailItemNewsMore = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNewsMore == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news_title;
            TextView gamedetailItemNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNewsTitle == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news_title1;
            TextView gamedetailItemNewsTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNewsTitle1 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news_title2;
            TextView gamedetailItemNewsTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNewsTitle2 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news_title3;
            TextView gamedetailItemNewsTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNewsTitle3 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news_type1;
            TextView gamedetailItemNewsType1 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNewsType1 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news_type2;
            TextView gamedetailItemNewsType2 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNewsType2 == null) {
                break missingId;
            }
            id = R.id.gamedetail_item_news_type3;
            TextView gamedetailItemNewsType3 = ViewBindings.findChildViewById(rootView, id);
            if (gamedetailItemNewsType3 == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed; the cast also requires the inflated
            // root itself to be a LinearLayout.
            return new GamedetailItemNewsBinding((LinearLayout) rootView, allTv,
                    gamedetailItemLineNews1, gamedetailItemLineNews2, gamedetailItemLineNews3,
                    gamedetailItemNews1, gamedetailItemNews2, gamedetailItemNews3,
                    gamedetailItemNewsMore, gamedetailItemNewsTitle, gamedetailItemNewsTitle1,
                    gamedetailItemNewsTitle2, gamedetailItemNewsTitle3, gamedetailItemNewsType1,
                    gamedetailItemNewsType2, gamedetailItemNewsType3);
        }
        // The label and this String share a name but live in separate namespaces; getResourceName
        // turns the numeric ID into its full resource name, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no partly built binding ever reaches the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
