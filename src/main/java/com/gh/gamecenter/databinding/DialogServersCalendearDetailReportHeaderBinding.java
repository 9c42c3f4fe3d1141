/*
 * Binds the dialog_servers_calendear_detail_report_header layout, whose root must be a
 * LinearLayout, to its cb, name, remark and time children. It can be inflated on its own, and the
 * report dialog binding also passes its included title view to bind. The report item row uses the
 * same four ids, but here cb is a Space rather than a CheckBox.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersCalendearDetailReportHeaderBinding implements ViewBinding {
    @NotNull
    public final LinearLayout rootView;

    /**
     * Typed as Space, so the layout must declare cb as a Space; a view of another type under this
     * id would throw ClassCastException in bind.
     */
    @NotNull
    public final Space cb;

    @NotNull
    public final TextView name;

    @NotNull
    public final TextView remark;

    @NotNull
    public final TextView time;

    public DialogServersCalendearDetailReportHeaderBinding(@NotNull LinearLayout rootView, @NotNull Space cb, @NotNull TextView name, @NotNull TextView remark, @NotNull TextView time) {
        this.rootView = rootView;
        this.cb = cb;
        this.name = name;
        this.remark = remark;
        this.time = time;
    }

    @Override
    @NotNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static DialogServersCalendearDetailReportHeaderBinding bind(@NotNull View view) {
        // Keeps the id of the lookup in progress, so the thrown message names the first of cb,
        // name, remark and time that was not found.
        int id;
        id = R.id.cb;
        Space cb = ViewBindings.findChildViewById(view, id);
        if (cb != null) {
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(view, id);
            if (name != null) {
                id = R.id.remark;
                TextView remark = ViewBindings.findChildViewById(view, id);
                if (remark != null) {
                    id = R.id.time;
                    TextView time = ViewBindings.findChildViewById(view, id);
                    if (time != null) {
                        // The cast requires the bound view to be a LinearLayout, which also
                        // applies when the report dialog passes in its included view.
                        return new DialogServersCalendearDetailReportHeaderBinding((LinearLayout) view, cb, name, remark, time);
                    }
                }
            }
        }
        // For example, if time alone is missing, id holds R.id.time and the exception names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static DialogServersCalendearDetailReportHeaderBinding inflate(@NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static DialogServersCalendearDetailReportHeaderBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is always false; when bl is true, viewGroup must be non-null because it is
        // used directly below.
        View view = layoutInflater.inflate(R.layout.dialog_servers_calendear_detail_report_header, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return DialogServersCalendearDetailReportHeaderBinding.bind(view);
    }
}
