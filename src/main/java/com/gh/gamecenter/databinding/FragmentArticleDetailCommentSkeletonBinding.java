/*
 * Binds the fragment_article_detail_comment_skeleton layout, whose LinearLayout root must contain
 * eight child views with the IDs skeleton1 through skeleton8. inflate builds the view tree and
 * passes its root to bind. bind checks the IDs in numeric order and creates the binding only when
 * all eight exist. The views are held as plain View references, so only their presence is checked,
 * not their class.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

/**
 * Fields are final and set once by the constructor; nothing else is stored.
 */
public final class FragmentArticleDetailCommentSkeletonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * skeleton1 to skeleton8 are kept as separate fields, in ID order, as generic View references.
     */
    @NonNull
    public final View skeleton1;
    @NonNull
    public final View skeleton2;
    @NonNull
    public final View skeleton3;
    @NonNull
    public final View skeleton4;
    @NonNull
    public final View skeleton5;
    @NonNull
    public final View skeleton6;
    @NonNull
    public final View skeleton7;
    @NonNull
    public final View skeleton8;

    /**
     * Assigns the eight views as given; bind is what ensures they are all present.
     */
    public FragmentArticleDetailCommentSkeletonBinding(@NonNull LinearLayout rootView,
                                                       @NonNull View skeleton1, @NonNull View skeleton2,
                                                       @NonNull View skeleton3, @NonNull View skeleton4,
                                                       @NonNull View skeleton5, @NonNull View skeleton6,
                                                       @NonNull View skeleton7, @NonNull View skeleton8) {
        this.rootView = rootView;
        this.skeleton1 = skeleton1;
        this.skeleton2 = skeleton2;
        this.skeleton3 = skeleton3;
        this.skeleton4 = skeleton4;
        this.skeleton5 = skeleton5;
        this.skeleton6 = skeleton6;
        this.skeleton7 = skeleton7;
        this.skeleton8 = skeleton8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not resolved against a
     * parent.
     */
    @NonNull
    public static FragmentArticleDetailCommentSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, which is dereferenced to add the root.
     */
    @NonNull
    public static FragmentArticleDetailCommentSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so bind receives the LinearLayout root instead of the
        // parent.
        View root = inflater.inflate(R.layout.fragment_article_detail_comment_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArticleDetailCommentSkeletonBinding bind(@NonNull View rootView) {
        // Last ID tried; when the chain stops early, it identifies the missing view.
        int id;
        missingId:
        {
            // Checks run from skeleton1 upward and the first null stops the chain, so with
            // skeleton3 and skeleton6 both missing, only skeleton3 is reported.
            id = R.id.skeleton1;
            View skeleton1 = ViewBindings.findChildViewById(rootView, id);
            if (skeleton1 != null) {
                id = R.id.skeleton2;
                View skeleton2 = ViewBindings.findChildViewById(rootView, id);
                if (skeleton2 != null) {
                    id = R.id.skeleton3;
                    View skeleton3 = ViewBindings.findChildViewById(rootView, id);
                    if (skeleton3 != null) {
                        id = R.id.skeleton4;
                        View skeleton4 = ViewBindings.findChildViewById(rootView, id);
                        if (skeleton4 != null) {
                            id = R.id.skeleton5;
                            View skeleton5 = ViewBindings.findChildViewById(rootView, id);
                            if (skeleton5 != null) {
                                id = R.id.skeleton6;
                                View skeleton6 = ViewBindings.findChildViewById(rootView, id);
                                if (skeleton6 != null) {
                                    id = R.id.skeleton7;
                                    View skeleton7 = ViewBindings.findChildViewById(rootView, id);
                                    if (skeleton7 != null) {
                                        id = R.id.skeleton8;
                                        View skeleton8 = ViewBindings.findChildViewById(rootView, id);
                                        if (skeleton8 != null) {
                                            // Reached only when all eight IDs resolved; the cast
                                            // throws ClassCastException if rootView is not a
                                            // LinearLayout.
                                            return new FragmentArticleDetailCommentSkeletonBinding((LinearLayout) rootView,
                                                    skeleton1, skeleton2, skeleton3, skeleton4, skeleton5, skeleton6, skeleton7,
                                                    skeleton8);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached through a failed lookup.
            break missingId;
        }
        // Converts the failing ID to its full resource name for the message, for example a name
        // ending in id/skeleton5 when skeleton5 was the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
