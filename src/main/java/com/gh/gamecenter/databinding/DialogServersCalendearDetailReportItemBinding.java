/*
 * Binds the dialog_servers_calendear_detail_report_item layout, rooted in a LinearLayout, to a
 * CheckBox and three TextViews named name, remark and time. bind finds each child in a fixed order
 * and fails on the first one that is missing. Both inflate overloads end in bind. The header
 * binding uses the same ids, but there cb is a Space.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.resources.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersCalendearDetailReportItemBinding implements ViewBinding {
    @NotNull
    public final LinearLayout rootView;

    /**
     * Typed as CheckBox, so the layout must declare cb as a CheckBox or a subclass; any other type
     * throws ClassCastException in bind.
     */
    @NotNull
    public final CheckBox cb;

    @NotNull
    public final TextView name;

    @NotNull
    public final TextView remark;

    @NotNull
    public final TextView time;

    public DialogServersCalendearDetailReportItemBinding(@NotNull LinearLayout rootView, @NotNull CheckBox cb, @NotNull TextView name, @NotNull TextView remark, @NotNull TextView time) {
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
    public static DialogServersCalendearDetailReportItemBinding bind(@NotNull View view) {
        // Kept outside the nesting so that, on failure, it names the first of cb, name, remark and
        // time that was not found.
        int id;
        id = R.id.cb;
        CheckBox cb = ViewBindings.findChildViewById(view, id);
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
                        // The cast requires the passed view to be a LinearLayout; another root
                        // type throws ClassCastException.
                        return new DialogServersCalendearDetailReportItemBinding((LinearLayout) view, cb, name, remark, time);
                    }
                }
            }
        }
        // For example, if name is missing, id holds R.id.name, and remark and time are never
        // searched for.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static DialogServersCalendearDetailReportItemBinding inflate(@NotNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static DialogServersCalendearDetailReportItemBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is always false even with a parent; bl true requires a non-null viewGroup
        // for the addView call.
        View view = layoutInflater.inflate(R.layout.dialog_servers_calendear_detail_report_item, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return DialogServersCalendearDetailReportItemBinding.bind(view);
    }
}
