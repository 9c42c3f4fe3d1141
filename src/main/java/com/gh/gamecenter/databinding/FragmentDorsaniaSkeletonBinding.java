/*
 * Exposes seven placeholder views of fragment_dorsania_skeleton as plain View fields with no
 * widget-specific type, so callers get only the base View API on them. inflate builds the layout,
 * and bind resolves view2 through view8 in ascending order under a LinearLayout root. A missing id
 * stops the sequence at that id, and bind throws instead of returning a partly filled binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the placeholder views of fragment_dorsania_skeleton; the fields are numbered
 * from 2, matching ids view2 to view8.
 */
public final class FragmentDorsaniaSkeletonBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View skeletonView2;

    @NonNull
    public final View skeletonView3;

    @NonNull
    public final View skeletonView4;

    @NonNull
    public final View skeletonView5;

    @NonNull
    public final View skeletonView6;

    @NonNull
    public final View skeletonView7;

    @NonNull
    public final View skeletonView8;

    public FragmentDorsaniaSkeletonBinding(@NonNull LinearLayout rootView, @NonNull View skeletonView2,
            @NonNull View skeletonView3, @NonNull View skeletonView4, @NonNull View skeletonView5,
            @NonNull View skeletonView6, @NonNull View skeletonView7,
            @NonNull View skeletonView8) {
        this.root = rootView;
        this.skeletonView2 = skeletonView2;
        this.skeletonView3 = skeletonView3;
        this.skeletonView4 = skeletonView4;
        this.skeletonView5 = skeletonView5;
        this.skeletonView6 = skeletonView6;
        this.skeletonView7 = skeletonView7;
        this.skeletonView8 = skeletonView8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDorsaniaSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDorsaniaSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the LinearLayout root is returned for bind's cast. The parent,
        // if given, only supplies layout params here; adding happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_dorsania_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDorsaniaSkeletonBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the failure path can report it; it is always assigned
        // before any break.
        int id;
        missingId: {
            // Lookups go from view2 upward. With view2 present and view5 and view7 absent, the
            // block breaks at view5 and the message names view5 only.
            id = R.id.view2;
            View skeletonView2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View skeletonView3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View skeletonView4 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View skeletonView5 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView5 == null) {
                break missingId;
            }

            id = R.id.view6;
            View skeletonView6 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView6 == null) {
                break missingId;
            }

            id = R.id.view7;
            View skeletonView7 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView7 == null) {
                break missingId;
            }

            id = R.id.view8;
            View skeletonView8 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView8 == null) {
                break missingId;
            }

            // Only reached when all seven placeholders exist; the argument order matches the
            // constructor's skeletonView2 to skeletonView8 parameters.
            return new FragmentDorsaniaSkeletonBinding((LinearLayout) rootView, skeletonView2,
                    skeletonView3, skeletonView4, skeletonView5, skeletonView6, skeletonView7,
                    skeletonView8);
        }
        // Resolves the numeric id to its resource name so the NullPointerException message
        // identifies the view, for example one ending in id/view5.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
