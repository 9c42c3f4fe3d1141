package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

import appinit.AppResources;

/**
 * Holds the views of one question category: its header, a question list, and two dividers.
 */
public final class HelpQaCategoryItemBinding implements c_2 {
    @m0_2
    public final View divider;
    @m0_2
    public final RecyclerView questionList;
    @m0_2
    public final SimpleDraweeView imageView;
    @m0_2
    public final LinearLayout headerLayout;
    @m0_2
    public final LinearLayout rootView;
    @m0_2
    public final View bottomDivider;
    @m0_2
    public final TextView countText;
    @m0_2
    public final TextView titleText;

    public HelpQaCategoryItemBinding(@m0_2 LinearLayout rootView, @m0_2 LinearLayout headerLayout, @m0_2 SimpleDraweeView imageView, @m0_2 TextView titleText, @m0_2 TextView countText, @m0_2 View divider, @m0_2 RecyclerView questionList, @m0_2 View bottomDivider) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.countText = countText;
        this.divider = divider;
        this.questionList = questionList;
        this.bottomDivider = bottomDivider;
    }

    @m0_2
    public static HelpQaCategoryItemBinding bind(@m0_2 View rootView) {
        // Each required child view is looked up by id in turn; a missing one throws.
        LinearLayout headerLayout = (LinearLayout) d_2.a(rootView, AppResources.Id.headerLayout);
        if (headerLayout != null) {
            // The category image is a SimpleDraweeView, so layouts using a plain ImageView for
            // this id fail the cast.
            SimpleDraweeView imageView = (SimpleDraweeView) d_2.a(rootView, AppResources.Id.categoryImage);
            if (imageView != null) {
                TextView titleText = (TextView) d_2.a(rootView, AppResources.Id.categoryTitle);
                if (titleText != null) {
                    TextView countText = (TextView) d_2.a(rootView, AppResources.Id.categoryCount);
                    if (countText != null) {
                        // Both dividers are required; removing either from the layout makes bind
                        // throw, not skip it.
                        View divider = d_2.a(rootView, AppResources.Id.categoryDivider);
                        if (divider != null) {
                            RecyclerView questionList = (RecyclerView) d_2.a(rootView, AppResources.Id.questionList);
                            if (questionList != null) {
                                View bottomDivider = d_2.a(rootView, AppResources.Id.bottomDivider);
                                if (bottomDivider != null) {
                                    // The root must be a LinearLayout, checked only by this cast.
                                    return new HelpQaCategoryItemBinding((LinearLayout) rootView, headerLayout, imageView, titleText, countText, divider, questionList, bottomDivider);
                                }

                                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.bottomDivider)).toString());
                            }

                            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.questionList)).toString());
                        }

                        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.categoryDivider)).toString());
                    }

                    throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.categoryCount)).toString());
                }

                throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.categoryTitle)).toString());
            }

            throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.categoryImage)).toString());
        }

        // Lookups stop at the first missing view, so only that id appears in the message.
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(rootView.getResources().getResourceName(AppResources.Id.headerLayout)).toString());
    }

    @m0_2
    public static HelpQaCategoryItemBinding from(@m0_2 LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no parent layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @m0_2
    public static HelpQaCategoryItemBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.helpQaCategoryItem, parent, false);
        // Passing true here with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
