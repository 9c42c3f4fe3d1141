/*
 * Binds the dialog_upload_schedule layout, holding its circular progress bar, upload icon and the
 * upload, give-up, exit and customer-service text views as typed final fields. The inflate
 * overloads create the view tree from that layout and delegate to bind, which resolves the six
 * required children by id in a fixed order. bind returns a binding only when every child is
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first id
 * it could not find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.CircleProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUploadScheduleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Custom progress view from the common view package. bind casts the found child to this type,
     * so the layout must declare this class or a subclass of it at that id.
     */
    @NonNull
    public final CircleProgressBar circleProgressBar;

    @NonNull
    public final ImageView ivUpload;

    @NonNull
    public final TextView tvContactCustomerService;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvGiveUpUpload;

    @NonNull
    public final TextView tvUpload;

    public DialogUploadScheduleBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleProgressBar circleProgressBar, @NonNull ImageView ivUpload,
            @NonNull TextView tvContactCustomerService, @NonNull TextView tvExit,
            @NonNull TextView tvGiveUpUpload, @NonNull TextView tvUpload) {
        this.root = rootView;
        this.circleProgressBar = circleProgressBar;
        this.ivUpload = ivUpload;
        this.tvContactCustomerService = tvContactCustomerService;
        this.tvExit = tvExit;
        this.tvGiveUpUpload = tvGiveUpUpload;
        this.tvUpload = tvUpload;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogUploadScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller has to add the returned
        // root to a container or window.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUploadScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the root's layout attributes resolve
        // against that parent without adding the view yet. The addView below attaches it only on
        // request, and parent must then be non-null.
        View view = inflater.inflate(R.layout.dialog_upload_schedule, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogUploadScheduleBinding bind(@NonNull View rootView) {
        int id;
        // Every failed null check drops to the break below, leaving id set to the lookup that
        // failed. The ids use underscore names such as tv_upload while the fields use camel case.
        missingId: {
            id = R.id.circleProgressBar;
            CircleProgressBar circleProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (circleProgressBar != null) {
                id = R.id.iv_upload;
                ImageView ivUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivUpload != null) {
                    id = R.id.tv_contact_customer_service;
                    TextView tvContactCustomerService = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvContactCustomerService != null) {
                        id = R.id.tv_exit;
                        TextView tvExit = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvExit != null) {
                            id = R.id.tv_give_up_upload;
                            TextView tvGiveUpUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvGiveUpUpload != null) {
                                id = R.id.tv_upload;
                                TextView tvUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvUpload != null) {
                                    // Reached only once all six lookups have succeeded; casting
                                    // rootView requires the layout's root to be a RelativeLayout.
                                    return new DialogUploadScheduleBinding((RelativeLayout) rootView, circleProgressBar, ivUpload, tvContactCustomerService, tvExit, tvGiveUpUpload, tvUpload);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: with circleProgressBar and iv_upload present but tv_contact_customer_service
        // absent, id holds that third id, and getResourceName turns it into the package-qualified
        // name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
