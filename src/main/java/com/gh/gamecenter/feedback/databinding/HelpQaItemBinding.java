package com.gh.gamecenter.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;

import java.util.Objects;

import appinit.AppResources;

/**
 * The whole layout is one TextView, so no child lookups are done.
 */
public final class HelpQaItemBinding implements c_2 {
    @m0_2
    public final TextView rootView;

    @m0_2
    public static HelpQaItemBinding bind(@m0_2 View rootView) {
        // A null root fails here with the message rootView before the cast.
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a TextView fails this cast.
        return new HelpQaItemBinding((TextView) rootView);
    }

    @m0_2
    public static HelpQaItemBinding from(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @m0_2
    public static HelpQaItemBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.helpQaItem, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @m0_2
    public TextView getRoot() {
        return this.rootView;
    }

    public HelpQaItemBinding(@m0_2 TextView rootView) {
        this.rootView = rootView;
    }
}
