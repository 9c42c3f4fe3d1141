/*
 * Binds the calendar item layout, a ConstraintLayout root with two required TextViews,
 * calendar_day and calendar_vellevan. Both inflate overloads inflate
 * R.layout.gamedetail_calendar_item detached, attach it to the parent only when asked, and then go
 * through bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;

public final class GamedetailCalendarItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView calendarDay;

    @NonNull
    public final TextView calendarVellevan;

    /**
     * The constructor is public and does no checking, so only instances built by bind are known to
     * hold found views.
     */
    public GamedetailCalendarItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView calendarDay, @NonNull TextView calendarVellevan) {
        this.rootView = rootView;
        this.calendarDay = calendarDay;
        this.calendarVellevan = calendarVellevan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root that bind
        // expects. The parent still supplies layout params, and a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.gamedetail_calendar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first missing child, checking calendar_day before calendar_vellevan, so only one
     * id is named per failure.
     */
    @NonNull
    public static GamedetailCalendarItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.calendar_day;
            // The lookup searches the root's descendants, so the root's own id never satisfies it.
            TextView calendarDay = ViewBindings.findChildViewById(rootView, id);
            if (calendarDay == null) {
                break missingId;
            }

            id = R.id.calendar_vellevan;
            TextView calendarVellevan = ViewBindings.findChildViewById(rootView, id);
            if (calendarVellevan == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, the cast throws ClassCastException after both
            // lookups have succeeded.
            return new GamedetailCalendarItemBinding((ConstraintLayout) rootView, calendarDay,
                    calendarVellevan);
        }
        // The id left by the break is turned into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
