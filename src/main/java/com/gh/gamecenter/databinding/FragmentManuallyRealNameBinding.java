/*
 * Gives typed access to the child views of the fragment_manually_real_name layout, including an
 * included toolbar that is wrapped in its own ReuseToolbarBinding. Both inflate overloads build
 * the view tree and then call bind. bind looks up each child by id once, in a fixed order, and
 * passes all of them to the constructor. Fields are final, so a binding stays tied to the tree it
 * was made from. If any of the thirteen ids is missing, bind throws rather than return a partly
 * filled binding.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentManuallyRealNameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView clearIv;

    @NonNull
    public final TextView contactTv;

    @NonNull
    public final EditText idCardEt;

    @NonNull
    public final TextView idCardTv;

    @NonNull
    public final TextView imageHintTv;

    @NonNull
    public final ImageView imageIv;

    @NonNull
    public final TextView imageTv;

    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final LinearLayout successContainer;

    /**
     * This is a binding for the included toolbar layout, not a View; the toolbar's own children
     * are reached through its fields.
     */
    @NonNull
    public final ReuseToolbarBinding toolbar;

    /**
     * Only stores references, with no lookup or check of its own. bind is what guarantees that
     * every argument is non-null.
     */
    public FragmentManuallyRealNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIv,
            @NonNull TextView contactTv, @NonNull EditText idCardEt, @NonNull TextView idCardTv,
            @NonNull TextView imageHintTv, @NonNull ImageView imageIv, @NonNull TextView imageTv,
            @NonNull ConstraintLayout infoContainer, @NonNull EditText nameEt, @NonNull TextView nameTv,
            @NonNull TextView submitBtn, @NonNull LinearLayout successContainer,
            @NonNull ReuseToolbarBinding toolbar) {
        this.rootView = rootView;
        this.clearIv = clearIv;
        this.contactTv = contactTv;
        this.idCardEt = idCardEt;
        this.idCardTv = idCardTv;
        this.imageHintTv = imageHintTv;
        this.imageIv = imageIv;
        this.imageTv = imageTv;
        this.infoContainer = infoContainer;
        this.nameEt = nameEt;
        this.nameTv = nameTv;
        this.submitBtn = submitBtn;
        this.successContainer = successContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManuallyRealNameBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the id just
        // tried, so the code after the block knows which view was missing. Reaching the return
        // means all thirteen were found.
        missingId: {
            id = R.id.clearIv;
            ImageView clearIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearIv == null) {
                break missingId;
            }

            id = R.id.contactTv;
            TextView contactTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactTv == null) {
                break missingId;
            }

            id = R.id.idCardEt;
            EditText idCardEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (idCardEt == null) {
                break missingId;
            }

            id = R.id.idCardTv;
            TextView idCardTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (idCardTv == null) {
                break missingId;
            }

            id = R.id.imageHintTv;
            TextView imageHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imageHintTv == null) {
                break missingId;
            }

            id = R.id.imageIv;
            ImageView imageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.imageTv;
            TextView imageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (imageTv == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            ConstraintLayout infoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.nameEt;
            EditText nameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.submitBtn;
            TextView submitBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.successContainer;
            LinearLayout successContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (successContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because it is an include. ReuseToolbarBinding.bind then
            // checks the include's own children and may throw its own missing-view error.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ReuseToolbarBinding binding_toolbar = ReuseToolbarBinding.bind(toolbar);

            // Even when every child was found, a root that is not a LinearLayout fails here with
            // ClassCastException.
            return new FragmentManuallyRealNameBinding((LinearLayout) rootView, clearIv, contactTv,
                    idCardEt, idCardTv, imageHintTv, imageIv, imageTv, infoContainer, nameEt, nameTv,
                    submitBtn, successContainer, binding_toolbar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name. For example,
        // a layout without submitBtn reports that id's resource name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentManuallyRealNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams, and the root is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManuallyRealNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build LayoutParams for the root, but attaching
        // is forced off here. The add happens below, so bind sees the same root whether or not it
        // is attached.
        View root = inflater.inflate(R.layout.fragment_manually_real_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
