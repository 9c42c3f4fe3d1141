/*
 * Holds typed references to the child views of the forum_search_content_list layout under a
 * RelativeLayout root, including a nested binding for an included answer item. bind looks up nine
 * children by id in a fixed order and wraps the included one with CommunityAnswerItemBinding.bind
 * before moving on. It then either returns a filled instance or throws naming the first id it
 * could not find. Both inflate overloads end in bind, so the same checks apply to freshly inflated
 * layouts.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForumSearchContentListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final TextView durationTv;

    @NonNull
    public final SimpleDraweeView image;

    /**
     * Holds the binding built over the included view rather than the view itself, so callers reach
     * the included children through it.
     */
    @NonNull
    public final CommunityAnswerItemBinding includedAnswerItem;

    @NonNull
    public final LinearLayout normalContainer;

    @NonNull
    public final ImageView playIv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Accepts an already built nested binding; no lookups or checks happen here.
     */
    public ForumSearchContentListBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView contentTv, @NonNull TextView countTv, @NonNull TextView durationTv,
            @NonNull SimpleDraweeView image,
            @NonNull CommunityAnswerItemBinding includedAnswerItem,
            @NonNull LinearLayout normalContainer, @NonNull ImageView playIv,
            @NonNull TextView timeTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.countTv = countTv;
        this.durationTv = durationTv;
        this.image = image;
        this.includedAnswerItem = includedAnswerItem;
        this.normalContainer = normalContainer;
        this.playIv = playIv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumSearchContentListBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be reported.
        int id;
        // Lookups run in the order listed and stop at the first null, which leaves id naming that
        // view for the throw below.
        missingId: {
            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.countTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.durationTv;
            TextView durationTv = ViewBindings.findChildViewById(rootView, id);
            if (durationTv == null) {
                break missingId;
            }

            id = R.id.image;
            SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.includedAnswerItem;
            // The included layout is first found as a plain View and is handed to
            // CommunityAnswerItemBinding.bind only if it exists, so a missing include is reported
            // under includedAnswerItem's id.
            View includedAnswerItem = ViewBindings.findChildViewById(rootView, id);
            if (includedAnswerItem == null) {
                break missingId;
            }
            // This call sits outside this method's null checks, so anything it throws passes
            // straight to the caller instead of through the labeled block, and the later lookups
            // are skipped.
            CommunityAnswerItemBinding binding_includedAnswerItem = CommunityAnswerItemBinding.bind(includedAnswerItem);

            id = R.id.normalContainer;
            LinearLayout normalContainer = ViewBindings.findChildViewById(rootView, id);
            if (normalContainer == null) {
                break missingId;
            }

            id = R.id.playIv;
            ImageView playIv = ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens last, after all nine children and the nested
            // binding exist.
            return new ForumSearchContentListBinding((RelativeLayout) rootView, contentTv, countTv,
                    durationTv, image, binding_includedAnswerItem, normalContainer, playIv, timeTv,
                    titleTv);
        }
        // Example: if contentTv, countTv and durationTv are found but image is not, id equals
        // R.id.image and the remaining five views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ForumSearchContentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumSearchContentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forum_search_content_list, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView before any
        // binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
