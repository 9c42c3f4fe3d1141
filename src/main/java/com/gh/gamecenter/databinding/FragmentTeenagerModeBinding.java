/*
 * Gives typed references to the views of the fragment_teenager_mode layout: an ImageView, five
 * TextViews and an included toolbar layout under a ConstraintLayout root. inflate creates the tree
 * and passes it to bind, which finds each view by id. For the included toolbar, bind wraps the
 * found view in its own ReuseToolbarBinding, so the toolbar's children are reached through the
 * include field. An absent view ends bind with a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.databinding.ReuseToolbarBinding;

public final class FragmentTeenagerModeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView changePwdTv;

    @NonNull
    public final TextView desTv;

    @NonNull
    public final TextView hintTv;

    /**
     * Holds the nested binding for the included toolbar layout, not the raw View found under
     * R.id.include.
     */
    @NonNull
    public final ReuseToolbarBinding include;

    @NonNull
    public final TextView switchTv;

    @NonNull
    public final ImageView teenagerIv;

    @NonNull
    public final TextView titleTv;

    public FragmentTeenagerModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView changePwdTv, @NonNull TextView desTv, @NonNull TextView hintTv,
            @NonNull ReuseToolbarBinding include, @NonNull TextView switchTv,
            @NonNull ImageView teenagerIv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.changePwdTv = changePwdTv;
        this.desTv = desTv;
        this.hintTv = hintTv;
        this.include = include;
        this.switchTv = switchTv;
        this.teenagerIv = teenagerIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTeenagerModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return this layout's own root for bind, while
        // parent still supplies layout params. A true attachToParent needs a non-null parent,
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_teenager_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTeenagerModeBinding bind(@NonNull View rootView) {
        // The first view that is missing breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.changePwdTv;
            TextView changePwdTv = ViewBindings.findChildViewById(rootView, id);
            if (changePwdTv == null) {
                break missingId;
            }

            id = R.id.desTv;
            TextView desTv = ViewBindings.findChildViewById(rootView, id);
            if (desTv == null) {
                break missingId;
            }

            id = R.id.hintTv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.include;
            // The include is found as a plain View and then passed to ReuseToolbarBinding.bind.
            // That call runs before switchTv is checked, so the nested binding is built even when
            // a later lookup fails and the whole result is thrown away.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            ReuseToolbarBinding binding_include = ReuseToolbarBinding.bind(include);

            id = R.id.switchTv;
            TextView switchTv = ViewBindings.findChildViewById(rootView, id);
            if (switchTv == null) {
                break missingId;
            }

            id = R.id.teenagerIv;
            ImageView teenagerIv = ViewBindings.findChildViewById(rootView, id);
            if (teenagerIv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the root must be a ConstraintLayout,
            // or the cast throws ClassCastException.
            return new FragmentTeenagerModeBinding((ConstraintLayout) rootView, changePwdTv, desTv,
                    hintTv, binding_include, switchTv, teenagerIv, titleTv);
        }
        // getResourceName converts the recorded id into its readable resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
