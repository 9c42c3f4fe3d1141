/*
 * Inflates the piece_full_screen_video_control layout and binds its root LinearLayout and seven
 * children: three TextViews, two ImageViews, a SeekBar and a NavigationBarView. Both inflate
 * overloads pass the new root to bind. bind looks up the ids in order and builds the holder
 * through the constructor on success. Otherwise it throws a NullPointerException naming the first
 * absent id. layoutBottom and rootView end up as the same view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.NavigationBarView;

public final class PieceFullScreenVideoControlBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView current;

    @NonNull
    public final ImageView fullscreen;

    /**
     * This is not looked up: bind assigns the root itself here.
     */
    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final NavigationBarView navigationView;

    @NonNull
    public final SeekBar progress;

    @NonNull
    public final TextView speedTv;

    @NonNull
    public final TextView total;

    @NonNull
    public final ImageView volume;

    /**
     * Stores the views as given. Only bind checks that each one exists beneath the root.
     */
    public PieceFullScreenVideoControlBinding(@NonNull LinearLayout rootView,
            @NonNull TextView current, @NonNull ImageView fullscreen,
            @NonNull LinearLayout layoutBottom, @NonNull NavigationBarView navigationView,
            @NonNull SeekBar progress, @NonNull TextView speedTv, @NonNull TextView total,
            @NonNull ImageView volume) {
        this.rootView = rootView;
        this.current = current;
        this.fullscreen = fullscreen;
        this.layoutBottom = layoutBottom;
        this.navigationView = navigationView;
        this.progress = progress;
        this.speedTv = speedTv;
        this.total = total;
        this.volume = volume;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceFullScreenVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceFullScreenVideoControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters, and attaching happens through addView below.
        // Passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.piece_full_screen_video_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PieceFullScreenVideoControlBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view id that could not be found.
        int id;
        missingId: {
            id = R.id.current;
            TextView current = ViewBindings.findChildViewById(rootView, id);
            if (current == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            // This cast sits after the current and fullscreen lookups. A root that is not a
            // LinearLayout fails here with ClassCastException only when both of those were found.
            // Otherwise the missing-view exception comes first.
            LinearLayout layoutBottom = (LinearLayout) rootView;

            id = R.id.navigationView;
            // The result is cast to NavigationBarView on assignment. A view of another type under
            // this id fails here instead of yielding null.
            NavigationBarView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.progress;
            SeekBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.speedTv;
            TextView speedTv = ViewBindings.findChildViewById(rootView, id);
            if (speedTv == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = R.id.volume;
            ImageView volume = ViewBindings.findChildViewById(rootView, id);
            if (volume == null) {
                break missingId;
            }

            // This point is reached only after all seven lookups succeed. The root is cast a
            // second time for rootView.
            return new PieceFullScreenVideoControlBinding((LinearLayout) rootView, current,
                    fullscreen, layoutBottom, navigationView, progress, speedTv, total, volume);
        }
        // id holds the id of the lookup that failed, which is reported by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
