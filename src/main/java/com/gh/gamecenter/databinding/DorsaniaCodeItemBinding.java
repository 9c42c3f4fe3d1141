/*
 * Ties the dorsania_code_item layout to typed references: the inflate methods build the view tree
 * from that layout and pass its root to bind, which looks up the two TextViews by id and wraps
 * them with the root in one object. Callers then reach the root through getRoot and the text views
 * through the public fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.gamecenter.res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.dorsania_code_item, a RelativeLayout root with two TextViews. Fields are final
 * and set once.
 */
public final class DorsaniaCodeItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView dorsaniaCodeTv;

    @NonNull
    public final TextView dorsaniaCopyBtn;

    public DorsaniaCodeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dorsaniaCodeTv,
            @NonNull TextView dorsaniaCopyBtn) {
        this.rootView = rootView;
        this.dorsaniaCodeTv = dorsaniaCodeTv;
        this.dorsaniaCopyBtn = dorsaniaCopyBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DorsaniaCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DorsaniaCodeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand afterwards lets a non-null parent supply
        // layout parameters while bind still receives the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.dorsania_code_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DorsaniaCodeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup stores its id before searching, so when a view is absent the exception
            // below names that id; the first absent one in this order is the one reported.
            id = R.id.dorsania_code_tv;
            TextView dorsaniaCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (dorsaniaCodeTv != null) {
                id = R.id.dorsania_copy_btn;
                TextView dorsaniaCopyBtn = ViewBindings.findChildViewById(rootView, id);
                if (dorsaniaCopyBtn != null) {
                    // The cast throws ClassCastException if the given root is not a
                    // RelativeLayout.
                    return new DorsaniaCodeItemBinding((RelativeLayout) rootView, dorsaniaCodeTv,
                            dorsaniaCopyBtn);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
