/*
 * Binds the game_plugin_item layout: a LinearLayout root, a clickable-looking head area
 * (plugin_head as a RelativeLayout, with its icon, open image and title) and an extend area
 * (plugin_extend text inside plugin_extend_container). It also binds the recycler_view list.
 * inflate creates the tree from the layout, and bind looks up the seven children one by one in
 * declaration order. bind returns a holder only when all seven exist. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamePluginItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView pluginExtend;

    @NonNull
    public final LinearLayout pluginExtendContainer;

    @NonNull
    public final RelativeLayout pluginHead;

    @NonNull
    public final ImageView pluginHeadIcon;

    @NonNull
    public final ImageView pluginHeadOpen;

    @NonNull
    public final TextView pluginHeadTitle;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments are positional, with two TextViews and two ImageViews among them. Swapping a
     * same-typed pair still compiles but mis-wires the fields, so bind's call must keep this
     * order.
     */
    public GamePluginItemBinding(@NonNull LinearLayout rootView, @NonNull TextView pluginExtend,
            @NonNull LinearLayout pluginExtendContainer, @NonNull RelativeLayout pluginHead,
            @NonNull ImageView pluginHeadIcon, @NonNull ImageView pluginHeadOpen,
            @NonNull TextView pluginHeadTitle, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.pluginExtend = pluginExtend;
        this.pluginExtendContainer = pluginExtendContainer;
        this.pluginHead = pluginHead;
        this.pluginHeadIcon = pluginHeadIcon;
        this.pluginHeadOpen = pluginHeadOpen;
        this.pluginHeadTitle = pluginHeadTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GamePluginItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent-derived layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamePluginItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here keeps inflation from attaching, so addView below is the single place
        // where attachment happens; a true flag with a null parent fails there with
        // NullPointerException.
        View root = inflater.inflate(R.layout.game_plugin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamePluginItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Worked case: if plugin_extend and plugin_extend_container exist but plugin_head does
        // not, the break leaves id set to R.id.plugin_head. The message then names plugin_head,
        // and the last four lookups are skipped.
        missingId: {
            id = R.id.plugin_extend;
            TextView pluginExtend = ViewBindings.findChildViewById(rootView, id);
            if (pluginExtend == null) {
                break missingId;
            }

            id = R.id.plugin_extend_container;
            LinearLayout pluginExtendContainer = ViewBindings.findChildViewById(rootView, id);
            if (pluginExtendContainer == null) {
                break missingId;
            }

            id = R.id.plugin_head;
            // plugin_head must be a RelativeLayout in this layout; the assignment casts the
            // result, so another class fails with ClassCastException.
            RelativeLayout pluginHead = ViewBindings.findChildViewById(rootView, id);
            if (pluginHead == null) {
                break missingId;
            }

            id = R.id.plugin_head_icon;
            ImageView pluginHeadIcon = ViewBindings.findChildViewById(rootView, id);
            if (pluginHeadIcon == null) {
                break missingId;
            }

            id = R.id.plugin_head_open;
            ImageView pluginHeadOpen = ViewBindings.findChildViewById(rootView, id);
            if (pluginHeadOpen == null) {
                break missingId;
            }

            id = R.id.plugin_head_title;
            TextView pluginHeadTitle = ViewBindings.findChildViewById(rootView, id);
            if (pluginHeadTitle == null) {
                break missingId;
            }

            // recycler_view is the last lookup, so it is reported only when every earlier child
            // was present.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all seven lookups have passed.
            return new GamePluginItemBinding((LinearLayout) rootView, pluginExtend,
                    pluginExtendContainer, pluginHead, pluginHeadIcon, pluginHeadOpen,
                    pluginHeadTitle, recyclerView);
        }
        // getResourceName converts the failing id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
