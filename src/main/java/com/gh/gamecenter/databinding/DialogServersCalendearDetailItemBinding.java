/*
 * Holds typed references to the six required children of the dialog_servers_calendear_detail_item
 * layout, whose root must be a LinearLayout. Both inflate overloads end in bind, and bind can also
 * take a view that is already inflated, so every instance has had all six children checked once.
 * Later code reads the public final fields instead of searching the view tree again. The ids for
 * add and time come from com.gh.gamecenter.R, while the other four ids and the layout come from
 * com.gh.gamecenter.resources.R.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.R;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogServersCalendearDetailItemBinding implements ViewBinding {
    @NotNull
    public final LinearLayout rootView;

    @NotNull
    public final TextView add;

    @NotNull
    public final TextView name;

    @NotNull
    public final TextView remark;

    @NotNull
    public final ImageView remind;

    @NotNull
    public final TextView remindTitle;

    @NotNull
    public final TextView time;

    public DialogServersCalendearDetailItemBinding(@NotNull LinearLayout rootView, @NotNull TextView add, @NotNull TextView name, @NotNull TextView remark, @NotNull ImageView remind, @NotNull TextView remindTitle, @NotNull TextView time) {
        this.rootView = rootView;
        this.add = add;
        this.name = name;
        this.remark = remark;
        this.remind = remind;
        this.remindTitle = remindTitle;
        this.time = time;
    }

    @Override
    @NotNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup runs only after the one before it found its view, in the order add, name,
     * remark, remind, remindTitle, time, and a new binding is returned only when all six are
     * present.
     */
    @NotNull
    public static DialogServersCalendearDetailItemBinding bind(@NotNull View view) {
        // Declared outside the nesting so that, after a failed lookup, it still holds the id of
        // the first child that was not found.
        int id;
        id = R.id.add;
        TextView add = ViewBindings.findChildViewById(view, id);
        if (add != null) {
            id = com.gh.gamecenter.resources.R.id.name;
            TextView name = ViewBindings.findChildViewById(view, id);
            if (name != null) {
                id = com.gh.gamecenter.resources.R.id.remark;
                TextView remark = ViewBindings.findChildViewById(view, id);
                if (remark != null) {
                    id = com.gh.gamecenter.resources.R.id.remind;
                    ImageView remind = ViewBindings.findChildViewById(view, id);
                    if (remind != null) {
                        id = com.gh.gamecenter.resources.R.id.remind_title;
                        TextView remindTitle = ViewBindings.findChildViewById(view, id);
                        if (remindTitle != null) {
                            id = R.id.time;
                            TextView time = ViewBindings.findChildViewById(view, id);
                            if (time != null) {
                                // The cast requires the passed view to be a LinearLayout; any
                                // other root type fails here with ClassCastException.
                                return new DialogServersCalendearDetailItemBinding((LinearLayout) view, add, name, remark, remind, remindTitle, time);
                            }
                        }
                    }
                }
            }
        }
        // For example, if remark is missing, id still holds its id, so the message ends with that
        // resource's full name and remind, remindTitle and time are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static DialogServersCalendearDetailItemBinding inflate(@NotNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // own layout attributes are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static DialogServersCalendearDetailItemBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // attachToRoot is always false here; a non-null parent only supplies layout params, and
        // attaching happens below.
        View view = layoutInflater.inflate(com.gh.gamecenter.resources.R.layout.dialog_servers_calendear_detail_item, viewGroup, false);
        // When bl is true, viewGroup must be non-null because addView is called on it directly.
        if (bl) {
            viewGroup.addView(view);
        }
        return DialogServersCalendearDetailItemBinding.bind(view);
    }
}
