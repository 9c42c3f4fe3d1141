/*
 * Gives typed access to the five views of the activity_install_skeleton layout: a download label,
 * a description, an icon placeholder, a name and an order label, all under a LinearLayout root.
 * inflate builds the tree and hands its root to bind, which resolves the children by id in order
 * and throws, naming the first one not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInstallSkeletonBinding implements ViewBinding {
    @NonNull
    public final TextView downloadBtn;
    @NonNull
    public final TextView gameDes;
    /**
     * A plain View, since bind does not cast it, so the game_icon id may belong to any view type.
     */
    @NonNull
    public final View gameIcon;
    @NonNull
    public final TextView gameName;
    @NonNull
    public final TextView gameOrder;
    @NonNull
    public final LinearLayout rootView;

    /**
     * Assigns the views in bind's lookup order and checks nothing, so direct callers must supply
     * views from the same tree.
     */
    public ActivityInstallSkeletonBinding(@NonNull LinearLayout rootView, @NonNull TextView downloadBtn, @NonNull TextView gameDes, @NonNull View gameIcon, @NonNull TextView gameName, @NonNull TextView gameOrder) {
        this.rootView = rootView;
        this.downloadBtn = downloadBtn;
        this.gameDes = gameDes;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.gameOrder = gameOrder;
    }

    @Override // binding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks download_btn, game_des, game_icon, game_name and game_order in that order, and all
     * five must be present. The root must be a LinearLayout for the constructor call to succeed.
     */
    @NonNull
    public static ActivityInstallSkeletonBinding bind(@NonNull View rootView) {
        String missingId;
        View view;
        // i tracks the id of the current lookup so that the exception after the nested ifs reports
        // exactly the view that came back null.
        int i = R.id.download_btn;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.game_des;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            // i switches to game_icon only when game_des was found; otherwise the && stops early
            // and the message names game_des.
            if (textView2 != null && (view = ViewBindings.findChildViewById(rootView, (i = R.id.game_icon))) != null) {
                i = R.id.game_name;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView3 != null) {
                    i = R.id.game_order;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView4 != null) {
                        return new ActivityInstallSkeletonBinding((LinearLayout) rootView, textView, textView2, view, textView3, textView4);
                    }
                }
            }
        }
        // With game_name absent, for example, i still holds R.id.game_name here and the message
        // ends with that resource's name.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityInstallSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstallSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachment happens below through addView when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_install_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
