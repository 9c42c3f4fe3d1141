/*
 * Binds the recycler_notification_column_item layout: a ConstraintLayout root holding an
 * ImageView, a GameIconView, a Space, two TextViews and a plain View. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up the six children in a fixed order,
 * then either builds the instance or throws naming the first absent ID. Fields are renamed from
 * the IDs, e.g. iv_close becomes closeIcon and tv_desc becomes descText, so search the layout by
 * ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.feature.view.GameIconView;

public final class RecyclerNotificationColumnItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.iv_close.
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * Found under R.id.iv_icon and cast to GameIconView.
     */
    @NonNull
    public final GameIconView icon;

    /**
     * A Space from R.id.space. It draws nothing, but bind still requires it.
     */
    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    /**
     * A plain View from R.id.v_close_background. It needs no cast, and a view of any class under
     * that ID is accepted.
     */
    @NonNull
    public final View closeBackground;

    /**
     * tvDesc and tvTitle are adjacent TextView parameters. Swapping them at the call site would
     * still compile, but descText would then hold the title view.
     */
    public RecyclerNotificationColumnItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull GameIconView ivIcon, @NonNull Space space,
            @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View vCloseBackground) {
        this.rootView = rootView;
        this.closeIcon = ivClose;
        this.icon = ivIcon;
        this.spacer = space;
        this.descText = tvDesc;
        this.titleText = tvTitle;
        this.closeBackground = vCloseBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerNotificationColumnItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams until a
        // container later attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerNotificationColumnItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout root, which bind needs.
        // Passing true for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.recycler_notification_column_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerNotificationColumnItemBinding bind(@NonNull View rootView) {
        // Records each ID before its lookup, so a null result leaves i naming exactly the view
        // that was not found.
        int i;
        // Lookups run in this order, and the first missing child ends the search. If both iv_close
        // and tv_title are absent, only iv_close is reported.
        i = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivClose != null) {
            i = R.id.iv_icon;
            GameIconView ivIcon = (GameIconView) ViewBindings.findChildViewById(rootView, i);
            if (ivIcon != null) {
                i = R.id.space;
                Space space = (Space) ViewBindings.findChildViewById(rootView, i);
                if (space != null) {
                    i = R.id.tv_desc;
                    TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvDesc != null) {
                        i = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvTitle != null) {
                            i = R.id.v_close_background;
                            View vCloseBackground = ViewBindings.findChildViewById(rootView, i);
                            if (vCloseBackground != null) {
                                // Reached only when all six views exist. The cast throws
                                // ClassCastException if the layout root is not a ConstraintLayout.
                                return new RecyclerNotificationColumnItemBinding((ConstraintLayout) rootView,
                                        ivClose, ivIcon, space, tvDesc, tvTitle, vCloseBackground);
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failed ID to its package:type/entry name for the message. This runs only
        // after a null lookup, since success has already returned.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
