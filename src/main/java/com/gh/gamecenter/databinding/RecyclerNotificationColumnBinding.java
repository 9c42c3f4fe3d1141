/*
 * Binds the recycler_notification_column layout: a ConstraintLayout root holding an
 * InterceptTouchContainView, a RecyclerView and a plain View. inflate creates the layout and
 * passes its root to bind. bind finds the three children by ID in order, then either returns a
 * complete binding or throws naming the first missing ID. Field names differ from the IDs, e.g.
 * notificationList comes from rv_notification and closeView from v_close.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.common.view.InterceptTouchContainView;
import com.gh.gamecenter.app.R;

public final class RecyclerNotificationColumnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final InterceptTouchContainView itcvContainer;

    @NonNull
    public final RecyclerView notificationList;

    /**
     * Typed as a plain View, so bind needs no cast for it and a view of any class under v_close
     * passes the lookup.
     */
    @NonNull
    public final View closeView;

    /**
     * Parameters are named after the layout IDs, while the fields use other names: rvNotification
     * goes to notificationList and vClose to closeView.
     */
    public RecyclerNotificationColumnBinding(@NonNull ConstraintLayout rootView,
            @NonNull InterceptTouchContainView itcvContainer,
            @NonNull RecyclerView rvNotification, @NonNull View vClose) {
        this.rootView = rootView;
        this.itcvContainer = itcvContainer;
        this.notificationList = rvNotification;
        this.closeView = vClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerNotificationColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerNotificationColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the returned view is the layout root that
        // bind expects. Passing true for attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_notification_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerNotificationColumnBinding bind(@NonNull View rootView) {
        // Keeps the ID being looked up so the message can name it if the lookup returns null. For
        // example, a missing rv_notification is reported even when itcv_container was found.
        int i;
        i = R.id.itcv_container;
        InterceptTouchContainView itcvContainer = (InterceptTouchContainView) ViewBindings.findChildViewById(rootView, i);
        if (itcvContainer != null) {
            i = R.id.rv_notification;
            RecyclerView rvNotification = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (rvNotification != null) {
                i = R.id.v_close;
                View vClose = ViewBindings.findChildViewById(rootView, i);
                if (vClose != null) {
                    // Reached only when all three lookups succeed. The cast throws
                    // ClassCastException if the layout root is not a ConstraintLayout.
                    return new RecyclerNotificationColumnBinding((ConstraintLayout) rootView,
                            itcvContainer, rvNotification, vClose);
                }
            }
        }
        // Turns the last attempted ID into its full resource name, which the exception message
        // then includes.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
