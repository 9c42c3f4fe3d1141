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

import annotations.m0_2;
import annotations.o0_2;

import f4.c_2;
import f4.d_2;

/**
 * Typed references to every required view of the manually real name layout, resolved once by bind
 * so callers avoid repeated lookups.
 */
public final class FragmentManuallyRealNameBinding implements c_2 {
    @m0_2
    public final LinearLayout rootView;

    @m0_2
    public final ImageView clearIv;

    @m0_2
    public final TextView contactTv;

    @m0_2
    public final EditText idCardEt;

    @m0_2
    public final TextView idCardTv;

    @m0_2
    public final TextView imageHintTv;

    @m0_2
    public final ImageView imageIv;

    @m0_2
    public final TextView imageTv;

    @m0_2
    public final ConstraintLayout infoContainer;

    @m0_2
    public final EditText nameEt;

    @m0_2
    public final TextView nameTv;

    @m0_2
    public final TextView submitBtn;

    @m0_2
    public final LinearLayout successContainer;

    @m0_2
    public final ReuseToolbarBinding toolbar;

    public FragmentManuallyRealNameBinding(@m0_2 LinearLayout rootView, @m0_2 ImageView clearIv,
            @m0_2 TextView contactTv, @m0_2 EditText idCardEt, @m0_2 TextView idCardTv,
            @m0_2 TextView imageHintTv, @m0_2 ImageView imageIv, @m0_2 TextView imageTv,
            @m0_2 ConstraintLayout infoContainer, @m0_2 EditText nameEt, @m0_2 TextView nameTv,
            @m0_2 TextView submitBtn, @m0_2 LinearLayout successContainer,
            @m0_2 ReuseToolbarBinding toolbar) {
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
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static FragmentManuallyRealNameBinding bind(@m0_2 View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // Each lookup sets id before searching, so on a break id always holds the id of the view
        // that was not found.
        missingId: {
            id = R.id.clearIv;
            ImageView clearIv = (ImageView) d_2.a(rootView, id);
            if (clearIv == null) {
                break missingId;
            }

            id = R.id.contactTv;
            TextView contactTv = (TextView) d_2.a(rootView, id);
            if (contactTv == null) {
                break missingId;
            }

            id = R.id.idCardEt;
            EditText idCardEt = (EditText) d_2.a(rootView, id);
            if (idCardEt == null) {
                break missingId;
            }

            id = R.id.idCardTv;
            TextView idCardTv = (TextView) d_2.a(rootView, id);
            if (idCardTv == null) {
                break missingId;
            }

            id = R.id.imageHintTv;
            TextView imageHintTv = (TextView) d_2.a(rootView, id);
            if (imageHintTv == null) {
                break missingId;
            }

            id = R.id.imageIv;
            ImageView imageIv = (ImageView) d_2.a(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.imageTv;
            TextView imageTv = (TextView) d_2.a(rootView, id);
            if (imageTv == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            ConstraintLayout infoContainer = (ConstraintLayout) d_2.a(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.nameEt;
            EditText nameEt = (EditText) d_2.a(rootView, id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = (TextView) d_2.a(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.submitBtn;
            TextView submitBtn = (TextView) d_2.a(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.successContainer;
            LinearLayout successContainer = (LinearLayout) d_2.a(rootView, id);
            if (successContainer == null) {
                break missingId;
            }

            // The toolbar is an included layout, so it is looked up as a plain View and then bound
            // into its own binding.
            id = R.id.toolbar;
            View toolbar = d_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // A missing view inside the included toolbar fails in the nested bind, not in this
            // method.
            ReuseToolbarBinding binding_toolbar = ReuseToolbarBinding.bind(toolbar);

            // The root must be a LinearLayout or this cast throws ClassCastException, since it is
            // never checked.
            return new FragmentManuallyRealNameBinding((LinearLayout) rootView, clearIv, contactTv,
                    idCardEt, idCardTv, imageHintTv, imageIv, imageTv, infoContainer, nameEt, nameTv,
                    submitBtn, successContainer, binding_toolbar);
        }
        // Reached only by a break; turns the numeric id into its resource name so the failure
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @m0_2
    public static FragmentManuallyRealNameBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static FragmentManuallyRealNameBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives the layout's own root instead of the parent.
        View root = inflater.inflate(R.layout.fragment_manually_real_name, parent, false);
        // A true flag with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
