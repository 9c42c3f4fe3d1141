/*
 * Binds a game-detail "more" item, a ConstraintLayout root holding an arrow image. inflate builds
 * R.layout.item_game_detail_more and passes it to bind. bind finds arrowIv and builds the binding,
 * or throws naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGameDetailMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The one required child; any view below the root with R.id.arrowIv must be an ImageView or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView arrowIv;

    public ItemGameDetailMoreBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView arrowIv) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root is returned; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_game_detail_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailMoreBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, leaving the block always means id is R.id.arrowIv.
        missingId: {
            id = R.id.arrowIv;
            ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv != null) {
                return new ItemGameDetailMoreBinding((ConstraintLayout) rootView, arrowIv);
            }
        }
        // getResourceName gives the readable name of arrowIv's id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
