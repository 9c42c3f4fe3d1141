/*
 * Binds the ConstraintLayout root of item_updatable_game to seven child views: three TextViews, a
 * GameIconView, two ImageViews and a DownloadButton. bind casts the root first, then finds each
 * child by id in a fixed order and throws on the first one absent, so a returned binding has every
 * field non-null. Both inflate overloads end in bind. The container field is the root itself, and
 * the currentVersion, icon, name and newVersion fields drop the Tv or Iv suffix of their ids.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.core.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUpdatableGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView currentVersion;
    @NonNull
    public final GameIconView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView newVersion;
    @NonNull
    public final ImageView optionIv;
    @NonNull
    public final ImageView otherVersionHintIv;
    @NonNull
    public final DownloadButton updateBtn;

    /**
     * Constructor arguments map one to one onto the fields in order; container and rootView are
     * separate parameters, and only bind makes them the same view.
     */
    public ItemUpdatableGameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView currentVersionTv, @NonNull GameIconView iconIv, @NonNull TextView nameTv, @NonNull TextView newVersionTv, @NonNull ImageView optionIv, @NonNull ImageView otherVersionHintIv, @NonNull DownloadButton updateBtn) {
        this.rootView = rootView;
        this.container = container;
        this.currentVersion = currentVersionTv;
        this.icon = iconIv;
        this.name = nameTv;
        this.newVersion = newVersionTv;
        this.optionIv = optionIv;
        this.otherVersionHintIv = otherVersionHintIv;
        this.updateBtn = updateBtn;
    }

    @NonNull
    public static ItemUpdatableGameBinding bind(@NonNull View rootView) {
        int i;
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException even when every child is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // i follows the id being searched; for example, with the first four children found but
        // optionIv absent, i is R.id.optionIv when the exception is built, and otherVersionHintIv
        // and updateBtn are never looked up.
        i = R.id.currentVersionTv;
        TextView currentVersionTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.currentVersionTv);
        if (currentVersionTv != null) {
            i = R.id.iconIv;
            GameIconView iconIv = (GameIconView) ViewBindings.findChildViewById(rootView, R.id.iconIv);
            if (iconIv != null) {
                i = R.id.nameTv;
                TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.nameTv);
                if (nameTv != null) {
                    i = R.id.newVersionTv;
                    TextView newVersionTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.newVersionTv);
                    if (newVersionTv != null) {
                        i = R.id.optionIv;
                        ImageView optionIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.optionIv);
                        if (optionIv != null) {
                            i = R.id.otherVersionHintIv;
                            ImageView otherVersionHintIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.otherVersionHintIv);
                            if (otherVersionHintIv != null) {
                                i = R.id.updateBtn;
                                DownloadButton updateBtn = (DownloadButton) ViewBindings.findChildViewById(rootView, R.id.updateBtn);
                                if (updateBtn != null) {
                                    // The same ConstraintLayout is passed twice, filling both
                                    // rootView and container.
                                    return new ItemUpdatableGameBinding(constraintLayout, constraintLayout, currentVersionTv, iconIv, nameTv, newVersionTv, optionIv, otherVersionHintIv, updateBtn);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup; the message carries the resource name of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemUpdatableGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpdatableGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_updatable_game, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent makes addView throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
