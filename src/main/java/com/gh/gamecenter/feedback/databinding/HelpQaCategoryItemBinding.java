/*
 * Binds the help_qa_category_item layout into final typed fields: a LinearLayout root whose
 * descendants include a header with an image, a title and a count, a divider, a RecyclerView named
 * questionList and a bottom divider. bind checks seven ids from headerLayout down to bottomDivider
 * in order. It either constructs the binding or throws NullPointerException for the first absent
 * id. inflate and from feed a freshly inflated root into the same bind. Nothing here fills the
 * views; text, images and list setup are left to whoever holds the binding.
 */
package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gh.gamecenter.R;


public final class HelpQaCategoryItemBinding implements ViewBinding {
    /**
     * divider is bound from R.id.categoryDivider and bottomDivider from R.id.bottomDivider; both
     * are plain Views, so no cast is made and any view type passes.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView questionList;
    /**
     * imageView is bound from R.id.categoryImage and must be a Fresco SimpleDraweeView, or the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final SimpleDraweeView imageView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View bottomDivider;
    /**
     * countText is bound from R.id.categoryCount and titleText from R.id.categoryTitle.
     */
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView titleText;

    public HelpQaCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull SimpleDraweeView imageView, @NonNull TextView titleText, @NonNull TextView countText, @NonNull View divider, @NonNull RecyclerView questionList, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.countText = countText;
        this.divider = divider;
        this.questionList = questionList;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static HelpQaCategoryItemBinding bind(@NonNull View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.headerLayout);
        // headerLayout is looked up first, so a layout missing it reports that id even if every
        // other view is also missing.
        if (headerLayout != null) {
            SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.categoryImage);
            if (imageView != null) {
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.categoryTitle);
                if (titleText != null) {
                    TextView countText = (TextView) ViewBindings.findChildViewById(rootView, R.id.categoryCount);
                    if (countText != null) {
                        View divider = ViewBindings.findChildViewById(rootView, R.id.categoryDivider);
                        if (divider != null) {
                            // questionList is only found here; binding gives it no adapter or
                            // layout manager.
                            RecyclerView questionList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.questionList);
                            if (questionList != null) {
                                View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottomDivider);
                                if (bottomDivider != null) {
                                    // The cast requires the layout root to be a LinearLayout;
                                    // another root type throws ClassCastException after all seven
                                    // lookups have succeeded.
                                    return new HelpQaCategoryItemBinding((LinearLayout) rootView, headerLayout, imageView, titleText, countText, divider, questionList, bottomDivider);
                                }

                                // The message carries the full resource name from getResourceName,
                                // for example one ending in id/bottomDivider, so the failing view
                                // can be located in the layout.
                                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.bottomDivider)).toString());
                            }

                            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.questionList)).toString());
                        }

                        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.categoryDivider)).toString());
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.categoryCount)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.categoryTitle)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.categoryImage)).toString());
        }

        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(R.id.headerLayout)).toString());
    }

    @NonNull
    public static HelpQaCategoryItemBinding from(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the returned root has no LayoutParams
        // derived from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static HelpQaCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.help_qa_category_item, parent, false);
        // With attachToParent true, parent must be non-null; the inflater itself never attaches,
        // because it is always passed false.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
