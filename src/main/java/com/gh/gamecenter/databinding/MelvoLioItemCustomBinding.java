/*
 * Gives typed access to a gallery card layout, game_gallery_item_custom, with a ConstraintLayout
 * container, eight GameIconView slots and a title. Inflate and inflateDefault both end in bind.
 * Bind resolves ten children in a fixed order and either returns a full binding or throws, naming
 * the first missing ID. The field names match MelvoLioItemBinding, but the two classes share no
 * type beyond ViewBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

/**
 * Binding for game_gallery_item_custom. Unlike MelvoLioItemBinding, the CardView is the root
 * itself, so rootView and cardView are the same object and there is no FrameLayout wrapper.
 */
public final class MelvoLioItemCustomBinding implements ViewBinding {
    @NotNull
    public final CardView cardView;
    @NotNull
    public final ConstraintLayout container;
    @NotNull
    public final GameIconView iconIv1;
    @NotNull
    public final GameIconView iconIv2;
    @NotNull
    public final GameIconView iconIv3;
    @NotNull
    public final GameIconView iconIv4;
    @NotNull
    public final GameIconView iconIv5;
    @NotNull
    public final GameIconView iconIv6;
    @NotNull
    public final GameIconView iconIv7;
    @NotNull
    public final GameIconView iconIv8;
    @NotNull
    public final TextView titleTv;
    @NotNull
    public final CardView rootView;

    public MelvoLioItemCustomBinding(@NotNull CardView rootView, @NotNull CardView cardView, @NotNull ConstraintLayout container, @NotNull GameIconView iconIv1, @NotNull GameIconView iconIv2, @NotNull GameIconView iconIv3, @NotNull GameIconView iconIv4, @NotNull GameIconView iconIv5, @NotNull GameIconView iconIv6, @NotNull GameIconView iconIv7, @NotNull GameIconView iconIv8, @NotNull TextView titleTv) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
        this.iconIv1 = iconIv1;
        this.iconIv2 = iconIv2;
        this.iconIv3 = iconIv3;
        this.iconIv4 = iconIv4;
        this.iconIv5 = iconIv5;
        this.iconIv6 = iconIv6;
        this.iconIv7 = iconIv7;
        this.iconIv8 = iconIv8;
        this.titleTv = titleTv;
    }

    @NotNull
    public static MelvoLioItemCustomBinding bind(@NotNull View view) {
        // The root is cast before any lookup, so a root that is not a CardView throws
        // ClassCastException at once, before any missing children are checked.
        CardView cardView = (CardView) view;
        // Lookups start at container; there is no cardView lookup, because findChildViewById only
        // searches beneath view and never matches the root itself.
        int id = R.id.container;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            // Example: if iconIv5 is absent, iconIv1 through iconIv4 are found, id is left at
            // R.id.iconIv5, and iconIv6 onward are never searched.
            id = R.id.iconIv1;
            GameIconView iconIv1 = (GameIconView) ViewBindings.findChildViewById(view, id);
            if (iconIv1 != null) {
                id = R.id.iconIv2;
                GameIconView iconIv2 = (GameIconView) ViewBindings.findChildViewById(view, id);
                if (iconIv2 != null) {
                    id = R.id.iconIv3;
                    GameIconView iconIv3 = (GameIconView) ViewBindings.findChildViewById(view, id);
                    if (iconIv3 != null) {
                        id = R.id.iconIv4;
                        GameIconView iconIv4 = (GameIconView) ViewBindings.findChildViewById(view, id);
                        if (iconIv4 != null) {
                            id = R.id.iconIv5;
                            GameIconView iconIv5 = (GameIconView) ViewBindings.findChildViewById(view, id);
                            if (iconIv5 != null) {
                                id = R.id.iconIv6;
                                GameIconView iconIv6 = (GameIconView) ViewBindings.findChildViewById(view, id);
                                if (iconIv6 != null) {
                                    id = R.id.iconIv7;
                                    GameIconView iconIv7 = (GameIconView) ViewBindings.findChildViewById(view, id);
                                    if (iconIv7 != null) {
                                        id = R.id.iconIv8;
                                        GameIconView iconIv8 = (GameIconView) ViewBindings.findChildViewById(view, id);
                                        if (iconIv8 != null) {
                                            id = R.id.titleTv;
                                            TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (titleTv != null) {
                                                // cardView is passed twice: once as the root that
                                                // getRoot returns and once as the cardView field.
                                                return new MelvoLioItemCustomBinding(cardView, cardView, container, iconIv1, iconIv2, iconIv3, iconIv4, iconIv5, iconIv6, iconIv7, iconIv8, titleTv);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the last id assigned, which is the first view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NotNull
    public static MelvoLioItemCustomBinding inflateDefault(@NotNull LayoutInflater layoutInflater) {
        // With no parent, the inflater ignores the root's layout_ attributes.
        return inflate(layoutInflater, null, false);
    }

    @NotNull
    public static MelvoLioItemCustomBinding inflate(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup without attaching still lets the inflater derive layout
        // params from the XML; the view is added afterwards only when attachToParent asks for it.
        View root = layoutInflater.inflate(R.layout.game_gallery_item_custom, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true, viewGroup must be non-null.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NotNull
    public CardView getRoot() {
        // Because the return type is CardView, callers can style the card through getRoot without
        // a cast.
        return this.rootView;
    }
}
