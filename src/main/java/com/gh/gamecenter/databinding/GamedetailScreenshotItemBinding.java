/*
 * Binds the gamedetail_screenshot_item layout, a RelativeLayout root holding one required
 * WrapContentDraweeView, so callers reach the image view directly. inflate creates the tree and
 * calls bind, which either returns the binding or throws a NullPointerException naming the missing
 * ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GamedetailScreenshotItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final WrapContentDraweeView screenshotItemIv;

    public GamedetailScreenshotItemBinding(@NonNull RelativeLayout rootView,
            @NonNull WrapContentDraweeView screenshotItemIv) {
        this.rootView = rootView;
        this.screenshotItemIv = screenshotItemIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamedetailScreenshotItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamedetailScreenshotItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is always this layout's root; attaching, if
        // requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.gamedetail_screenshot_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamedetailScreenshotItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.screenshot_item_iv;
            // A view with this ID but of another class fails the implicit cast with a
            // ClassCastException rather than taking the missing-ID path.
            WrapContentDraweeView screenshotItemIv = ViewBindings.findChildViewById(rootView, id);
            if (screenshotItemIv == null) {
                break missingId;
            }

            // Also casts rootView, so bind accepts only a RelativeLayout root.
            return new GamedetailScreenshotItemBinding((RelativeLayout) rootView, screenshotItemIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
