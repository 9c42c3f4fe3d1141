/*
 * Wraps the dialog_address_confirmation layout, keeping typed handles to its close icon,
 * container, download button, game icon, and the game name and url text views. inflate creates the
 * tree under a ConstraintLayout root, and bind walks six ids in a fixed order, building the
 * binding only if all six are found. Callers reach the views through the public final fields and
 * use getRoot as the dialog's content.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.feature.view.GameIconView;

public final class DialogAddressConfirmationBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView downloadBtn;

    @NonNull
    public final GameIconView gameIcon;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView urlTv;

    public DialogAddressConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv, @NonNull LinearLayout container, @NonNull TextView downloadBtn, @NonNull GameIconView gameIcon, @NonNull TextView gameNameTv, @NonNull TextView urlTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.container = container;
        this.downloadBtn = downloadBtn;
        this.gameIcon = gameIcon;
        this.gameNameTv = gameNameTv;
        this.urlTv = urlTv;
    }

    @NonNull
    public static DialogAddressConfirmationBinding bind(@NonNull View rootView) {
        // The order of lookups matters only for the error. i is updated before each search, so the
        // first absent view decides which resource name the exception carries.
        int i = R.id.closeIv;
        ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeIv);
        if (closeIv != null) {
            i = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                i = R.id.downloadBtn;
                TextView downloadBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.downloadBtn);
                if (downloadBtn != null) {
                    // The id here is game_icon while the field is gameIcon. The layout's id, not
                    // the field name, is what must match, or bind throws for this view.
                    i = R.id.game_icon;
                    // The cast means the view with this id must be a GameIconView or a subclass. A
                    // plain ImageView there raises ClassCastException.
                    GameIconView gameIcon = (GameIconView) ViewBindings.findChildViewById(rootView, R.id.game_icon);
                    if (gameIcon != null) {
                        i = R.id.gameNameTv;
                        TextView gameNameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.gameNameTv);
                        if (gameNameTv != null) {
                            i = R.id.urlTv;
                            TextView urlTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.urlTv);
                            if (urlTv != null) {
                                return new DialogAddressConfirmationBinding((ConstraintLayout) rootView, closeIv, container, downloadBtn, gameIcon, gameNameTv, urlTv);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message. Reaching this line means at least one required view was null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogAddressConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddressConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_address_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
