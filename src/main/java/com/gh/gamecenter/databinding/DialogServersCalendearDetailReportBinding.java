/*
 * Binds the dialog_servers_calendear_detail_report layout, rooted in a FrameLayout, to typed
 * fields for a hint text, a close icon, a RecyclerView, a submit text and an included header. bind
 * checks the direct children in a fixed order and then passes the included view to
 * DialogServersCalendearDetailReportHeaderBinding.bind. A binding is therefore built only when the
 * header's own children also exist. Both inflate overloads end in bind, so a layout that lacks a
 * child fails when the binding is created, not when a field is first used.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersCalendearDetailReportBinding implements ViewBinding {
    @NotNull
    public final FrameLayout rootView;

    @NotNull
    public final TextView calendarHint;

    @NotNull
    public final ImageView close;

    @NotNull
    public final RecyclerView recyclerView;

    @NotNull
    public final TextView submit;

    /**
     * The header's name, remark, time and cb views are reached through this nested binding, not
     * through fields on this class.
     */
    @NotNull
    public final DialogServersCalendearDetailReportHeaderBinding titleInclude;

    public DialogServersCalendearDetailReportBinding(@NotNull FrameLayout rootView, @NotNull TextView calendarHint, @NotNull ImageView close, @NotNull RecyclerView recyclerView, @NotNull TextView submit, @NotNull DialogServersCalendearDetailReportHeaderBinding titleInclude) {
        this.rootView = rootView;
        this.calendarHint = calendarHint;
        this.close = close;
        this.recyclerView = recyclerView;
        this.submit = submit;
        this.titleInclude = titleInclude;
    }

    @Override
    @NotNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static DialogServersCalendearDetailReportBinding bind(@NotNull View view) {
        int id;
        id = R.id.calendar_hint;
        TextView calendarHint = ViewBindings.findChildViewById(view, id);
        if (calendarHint != null) {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(view, id);
            if (close != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.submit;
                    TextView submit = ViewBindings.findChildViewById(view, id);
                    if (submit != null) {
                        id = R.id.title_include;
                        // The include is found as a plain View under its include id and only bound
                        // afterwards, because its typed children belong to the header binding.
                        View titleInclude = ViewBindings.findChildViewById(view, id);
                        if (titleInclude != null) {
                            // If the header lacks a child, this call throws with the header's
                            // missing id, and the id variable here plays no part in that message.
                            DialogServersCalendearDetailReportHeaderBinding titleIncludeBinding = DialogServersCalendearDetailReportHeaderBinding.bind(titleInclude);
                            // The cast requires the passed view to be a FrameLayout; any other
                            // root type throws ClassCastException.
                            return new DialogServersCalendearDetailReportBinding((FrameLayout) view, calendarHint, close, recyclerView, submit, titleIncludeBinding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in this method returned null; id then holds the first of
        // calendar_hint, close, recycler_view, submit and title_include that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static DialogServersCalendearDetailReportBinding inflate(@NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static DialogServersCalendearDetailReportBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is always false, so a parent only lends layout params; with bl true,
        // viewGroup must be non-null for the addView call below.
        View view = layoutInflater.inflate(R.layout.dialog_servers_calendear_detail_report, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return DialogServersCalendearDetailReportBinding.bind(view);
    }
}
