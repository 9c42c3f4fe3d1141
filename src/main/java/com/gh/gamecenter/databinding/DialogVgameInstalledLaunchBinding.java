/*
 * Binds the dialog_vgame_installed_launch layout, exposing a game icon, name and description, a
 * title, a launch control, a RecyclerView and a FadingEdgeLayout container as typed final fields.
 * inflate builds the tree and delegates to bind, which resolves the seven children in a fixed
 * order. bind constructs the binding only if every child is found. A missing child ends the
 * lookup, and bind throws a NullPointerException naming it by resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.FadingEdgeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVgameInstalledLaunchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView gameDesc;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView launch;

    /**
     * bind only finds this RecyclerView and does not configure it; callers set its adapter and
     * layout manager after binding.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView title;

    /**
     * Custom fading-edge container from the common view package; bind casts the vp_container child
     * to this type.
     */
    @NonNull
    public final FadingEdgeLayout vpContainer;

    public DialogVgameInstalledLaunchBinding(@NonNull FrameLayout rootView,
            @NonNull TextView gameDesc, @NonNull TextView gameName, @NonNull ImageView icon,
            @NonNull TextView launch, @NonNull RecyclerView rv, @NonNull TextView title,
            @NonNull FadingEdgeLayout vpContainer) {
        this.root = rootView;
        this.gameDesc = gameDesc;
        this.gameName = gameName;
        this.icon = icon;
        this.launch = launch;
        this.rv = rv;
        this.title = title;
        this.vpContainer = vpContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVgameInstalledLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVgameInstalledLaunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through the inflater is always off. addView below attaches only on request and
        // needs parent to be non-null then.
        View view = inflater.inflate(R.layout.dialog_vgame_installed_launch, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogVgameInstalledLaunchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order game_desc, game_name, icon, launch, rv, title, vp_container. id
        // is updated before each one, so the break leaves it on the first failure.
        missingId: {
            id = R.id.game_desc;
            TextView gameDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gameDesc != null) {
                id = R.id.game_name;
                TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (gameName != null) {
                    id = R.id.icon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.launch;
                        TextView launch = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (launch != null) {
                            id = R.id.rv;
                            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (rv != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    id = R.id.vp_container;
                                    FadingEdgeLayout vpContainer = (FadingEdgeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (vpContainer != null) {
                                        // All seven children exist here; casting rootView requires
                                        // a FrameLayout root.
                                        return new DialogVgameInstalledLaunchBinding((FrameLayout) rootView, gameDesc, gameName, icon, launch, rv, title, vpContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if the first four views are found and rv is missing, id equals R.id.rv, so the
        // exception message ends with the resource name of rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
