/*
 * Binds the personality_background_fragment layout, a ConstraintLayout containing a plain View, a
 * RecyclerView, a LinearLayout and two TextViews. bind looks up line, recommendRv, recommendTv,
 * uploadBackgroundLl and uploadBackgroundTv in that order. It passes the five views to the
 * constructor, which stores them under shorter field names. A missing ID stops the search and
 * raises a NullPointerException naming it. inflate builds the hierarchy and returns bind's result.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalityBackgroundFragmentBinding implements ViewBinding {
    @NotNull
    public final ConstraintLayout rootView;

    /**
     * A plain View, so any view class under R.id.line binds.
     */
    @NotNull
    public final View line;

    /**
     * Found under R.id.recommendRv.
     */
    @NotNull
    public final RecyclerView recommendList;

    /**
     * Found under R.id.recommendTv.
     */
    @NotNull
    public final TextView recommendTitle;

    /**
     * Found under R.id.uploadBackgroundLl.
     */
    @NotNull
    public final LinearLayout uploadLayout;

    /**
     * Found under R.id.uploadBackgroundTv.
     */
    @NotNull
    public final TextView uploadTitle;

    /**
     * Parameters keep the ID names, and each is stored, in the same order, in the field with the
     * shorter name.
     */
    public PersonalityBackgroundFragmentBinding(@NotNull ConstraintLayout rootView,
            @NotNull View line, @NotNull RecyclerView recommendRv,
            @NotNull TextView recommendTv, @NotNull LinearLayout uploadBackgroundLl,
            @NotNull TextView uploadBackgroundTv) {
        this.rootView = rootView;
        this.line = line;
        this.recommendList = recommendRv;
        this.recommendTitle = recommendTv;
        this.uploadLayout = uploadBackgroundLl;
        this.uploadTitle = uploadBackgroundTv;
    }

    @Override
    @NotNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static PersonalityBackgroundFragmentBinding bind(@NotNull View rootView) {
        // id holds the ID under search, so the failure path can name it.
        int id;
        missingId: {
            // Each later lookup runs only after every earlier one succeeded. For example, a
            // missing recommendTv means uploadBackgroundLl and uploadBackgroundTv are never
            // searched.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line != null) {
                id = R.id.recommendRv;
                RecyclerView recommendRv = ViewBindings.findChildViewById(rootView, id);
                if (recommendRv != null) {
                    id = R.id.recommendTv;
                    TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
                    if (recommendTv != null) {
                        id = R.id.uploadBackgroundLl;
                        // The lookup result is cast to LinearLayout on assignment, so a view of
                        // another class under this ID throws ClassCastException rather than
                        // failing the null check.
                        LinearLayout uploadBackgroundLl = ViewBindings.findChildViewById(rootView,
                                id);
                        if (uploadBackgroundLl != null) {
                            id = R.id.uploadBackgroundTv;
                            TextView uploadBackgroundTv = ViewBindings.findChildViewById(rootView,
                                    id);
                            if (uploadBackgroundTv != null) {
                                // The cast assumes a ConstraintLayout root; another root class
                                // throws ClassCastException.
                                return new PersonalityBackgroundFragmentBinding(
                                        (ConstraintLayout) rootView, line, recommendRv,
                                        recommendTv, uploadBackgroundLl, uploadBackgroundTv);
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returned null.
            break missingId;
        }
        // Converts the failed ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static PersonalityBackgroundFragmentBinding inflate(@NotNull LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static PersonalityBackgroundFragmentBinding inflate(@NotNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below attaches when asked and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.personality_background_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
