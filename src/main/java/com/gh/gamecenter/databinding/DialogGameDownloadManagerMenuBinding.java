/*
 * Gives typed access to the five TextViews of the dialog_game_download_manager_menu layout and its
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds each child by id
 * and either builds the object or throws naming the first missing view; bind also accepts a tree
 * inflated elsewhere.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameDownloadManagerMenuBinding implements ViewBinding {
    /**
     * The layout root must be a LinearLayout, since bind casts the root view to this type once
     * every child is found.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addIconToDesktopBtn;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView clearGameDataBtn;

    @NonNull
    public final TextView dialogTitleTv;

    @NonNull
    public final TextView uninstallGameBtn;

    public DialogGameDownloadManagerMenuBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addIconToDesktopBtn, @NonNull TextView cancelBtn,
            @NonNull TextView clearGameDataBtn, @NonNull TextView dialogTitleTv,
            @NonNull TextView uninstallGameBtn) {
        this.rootView = rootView;
        this.addIconToDesktopBtn = addIconToDesktopBtn;
        this.cancelBtn = cancelBtn;
        this.clearGameDataBtn = clearGameDataBtn;
        this.dialogTitleTv = dialogTitleTv;
        this.uninstallGameBtn = uninstallGameBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameDownloadManagerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the inflater is always told not to
     * attach, and the view is added by hand before binding.
     */
    @NonNull
    public static DialogGameDownloadManagerMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_game_download_manager_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up addIconToDesktopBtn, cancelBtn, clearGameDataBtn, dialogTitleTv and
     * uninstallGameBtn in that order; if, say, both cancelBtn and dialogTitleTv are missing, only
     * cancelBtn is named in the exception.
     */
    @NonNull
    public static DialogGameDownloadManagerMenuBinding bind(@NonNull View rootView) {
        // A lookup that finds nothing leaves its id in "id" for the error below.
        int id;
        // Leaving this block without returning is the only way to reach the throw below.
        missingId: {
            id = R.id.addIconToDesktopBtn;
            TextView addIconToDesktopBtn = ViewBindings.findChildViewById(rootView,
                    R.id.addIconToDesktopBtn);
            if (addIconToDesktopBtn == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancelBtn);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.clearGameDataBtn;
            TextView clearGameDataBtn = ViewBindings.findChildViewById(rootView,
                    R.id.clearGameDataBtn);
            if (clearGameDataBtn == null) {
                break missingId;
            }

            id = R.id.dialogTitleTv;
            TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, R.id.dialogTitleTv);
            if (dialogTitleTv == null) {
                break missingId;
            }

            id = R.id.uninstallGameBtn;
            TextView uninstallGameBtn = ViewBindings.findChildViewById(rootView,
                    R.id.uninstallGameBtn);
            if (uninstallGameBtn == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed; the root cast throws ClassCastException if
            // the layout root is of another type.
            return new DialogGameDownloadManagerMenuBinding((LinearLayout) rootView,
                    addIconToDesktopBtn, cancelBtn, clearGameDataBtn, dialogTitleTv,
                    uninstallGameBtn);
        }
        // Turns the int id into its full resource name, such as <package>:id/cancelBtn, so the
        // NullPointerException message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
