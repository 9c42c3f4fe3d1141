/*
 * Binds the game_plugin_item_custom layout: a LinearLayout root with eight required children.
 * These are an extend image and text inside plugin_extend_container, a ConstraintLayout head
 * holding an icon, an open image and a title, and a recycler_view list. inflate creates the tree
 * from the layout and passes its root to bind. bind checks the eight ids in declaration order,
 * builds the holder when all are present, and otherwise throws once, naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamePluginItemCustomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icPluginExtend;

    @NonNull
    public final TextView pluginExtend;

    @NonNull
    public final LinearLayout pluginExtendContainer;

    /**
     * plugin_head is typed ConstraintLayout here, so the layout's entry with that id must be one,
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout pluginHead;

    @NonNull
    public final ImageView pluginHeadIcon;

    @NonNull
    public final ImageView pluginHeadOpen;

    @NonNull
    public final TextView pluginHeadTitle;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments are positional, with three ImageViews and two TextViews. Mixing up a same-typed
     * pair compiles silently, so bind's call has to match this order.
     */
    public GamePluginItemCustomBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icPluginExtend, @NonNull TextView pluginExtend,
            @NonNull LinearLayout pluginExtendContainer, @NonNull ConstraintLayout pluginHead,
            @NonNull ImageView pluginHeadIcon, @NonNull ImageView pluginHeadOpen,
            @NonNull TextView pluginHeadTitle, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.icPluginExtend = icPluginExtend;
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
    public static GamePluginItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamePluginItemCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching happens below, and only when the flag is
        // true. Pairing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.game_plugin_item_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamePluginItemCustomBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Worked case: if ic_plugin_extend is missing, the very first check breaks with id set to
        // R.id.ic_plugin_extend. The message names it, and the seven other lookups never run.
        missingId: {
            id = R.id.ic_plugin_extend;
            ImageView icPluginExtend = ViewBindings.findChildViewById(rootView, id);
            if (icPluginExtend == null) {
                break missingId;
            }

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
            // The generic lookup's result is cast at this assignment, so a non-ConstraintLayout
            // view with this id throws here instead of returning null.
            ConstraintLayout pluginHead = ViewBindings.findChildViewById(rootView, id);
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

            // recycler_view is checked last, so it is reported only when all seven earlier
            // children were found.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only once all eight lookups have succeeded.
            return new GamePluginItemCustomBinding((LinearLayout) rootView, icPluginExtend,
                    pluginExtend, pluginExtendContainer, pluginHead, pluginHeadIcon, pluginHeadOpen,
                    pluginHeadTitle, recyclerView);
        }
        // id still holds the id of the lookup that failed, so only that first missing view is
        // named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
