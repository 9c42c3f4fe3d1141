/*
 * Binds imprint_dialog, whose root is a MaxHeightLinearLayout exposed twice: as rootView and as
 * imprintContainer. bind takes imprintContainer from the root itself rather than by ID lookup. The
 * other three views are looked up under the root and checked in order, and the first missing one
 * is reported by resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.MaxHeightLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImprintDialogBinding implements ViewBinding {

    @NonNull

    public final MaxHeightLinearLayout rootView;

    @NonNull

    public final ImageView imprintClose;

    /**
     * The same object as rootView; changes made through either field affect the one view.
     */
    @NonNull

    public final MaxHeightLinearLayout imprintContainer;

    @NonNull

    public final LinearLayout imprintContent;

    @NonNull

    public final TextView imprintTitle;

    public ImprintDialogBinding(@NonNull MaxHeightLinearLayout rootView, @NonNull ImageView imprintClose, @NonNull MaxHeightLinearLayout imprintContainer, @NonNull LinearLayout imprintContent, @NonNull TextView imprintTitle) {

        this.rootView = rootView;

        this.imprintClose = imprintClose;

        this.imprintContainer = imprintContainer;

        this.imprintContent = imprintContent;

        this.imprintTitle = imprintTitle;

    }

    @Override

    @NonNull

    public MaxHeightLinearLayout getRoot() {

        return this.rootView;

    }

    /**
     * Lookup order is imprint_close, then imprint_content, then imprint_title. The container needs
     * no check because it is the root passed in.
     */
    @NonNull

    public static ImprintDialogBinding bind(@NonNull View rootView) {

        int id;

        ImageView imprintClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imprint_close);

        if (imprintClose != null) {

            // No lookup or null check here: the cast throws ClassCastException if the root is not
            // a MaxHeightLinearLayout, before the remaining views are searched.
            MaxHeightLinearLayout imprintContainer = (MaxHeightLinearLayout) rootView;

            LinearLayout imprintContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.imprint_content);

            if (imprintContent != null) {

                TextView imprintTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.imprint_title);

                if (imprintTitle != null) {

                    // The root is cast again for rootView, giving the same instance as
                    // imprintContainer.
                    return new ImprintDialogBinding((MaxHeightLinearLayout) rootView, imprintClose, imprintContainer, imprintContent, imprintTitle);

                }

                id = R.id.imprint_title;

            } else {

                id = R.id.imprint_content;

            }

        } else {

            id = R.id.imprint_close;

        }

        String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @NonNull

    public static ImprintDialogBinding inflateDefault(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);

    }

    @NonNull

    public static ImprintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {

        View rootView = inflater.inflate(R.layout.imprint_dialog, parent, false);

        // attachParent true with a null parent fails at addView; with a parent, the root is added
        // as its last child.
        if (attachParent) {

            parent.addView(rootView);

        }

        return bind(rootView);

    }

}
