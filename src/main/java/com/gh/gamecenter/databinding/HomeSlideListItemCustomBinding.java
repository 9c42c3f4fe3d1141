/*
 * Binds a ConstraintLayout slide item built from home_slide_list_item_custom. It holds a gradient,
 * an image card, text views, a play icon, a background image and an included game section. bind
 * resolves eight children by id in a fixed order, wraps the included section in
 * GameAttachItemBinding, and constructs the binding only when all eight are present. The inflate
 * overloads create the tree and delegate to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeSlideListItemCustomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View bottomGradient;
    @NonNull
    public final CardView cvImage;
    @NonNull
    public final TextView digest;
    /**
     * A nested binding rather than a view. The included section's root is found by include_game
     * and passed to GameAttachItemBinding.bind, so its children are reached through this field.
     */
    @NonNull
    public final GameAttachItemBinding includeGame;
    @NonNull
    public final ImageView playIv;
    @NonNull
    public final SimpleDraweeView slideBackground;
    @NonNull
    public final TextView title;
    /**
     * unknownBackground is a TextView, not an image view. bind casts it that way, so the layout's
     * view with this id must be a TextView or a subclass.
     */
    @NonNull
    public final TextView unknownBackground;

    /**
     * Parameters keep the same order as the lookups in bind. digest, title and unknownBackground
     * share the TextView type, so swapping them would still compile.
     */
    public HomeSlideListItemCustomBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomGradient, @NonNull CardView cvImage, @NonNull TextView digest, @NonNull GameAttachItemBinding includeGame, @NonNull ImageView playIv, @NonNull SimpleDraweeView slideBackground, @NonNull TextView title, @NonNull TextView unknownBackground) {
        this.rootView = rootView;
        this.bottomGradient = bottomGradient;
        this.cvImage = cvImage;
        this.digest = digest;
        this.includeGame = includeGame;
        this.playIv = playIv;
        this.slideBackground = slideBackground;
        this.title = title;
        this.unknownBackground = unknownBackground;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeSlideListItemCustomBinding bind(@NonNull View rootView) {
        // i follows the lookup order, so a failure reports the first missing id. If
        // bottom_gradient, cv_image and digest exist but include_game does not, i holds
        // include_game when the nested ifs fall through.
        int i = R.id.bottom_gradient;
        View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.bottom_gradient);
        if (findChildViewById != null) {
            i = R.id.cv_image;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cv_image);
            if (cardView != null) {
                i = R.id.digest;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.digest);
                if (textView != null) {
                    i = R.id.include_game;
                    View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.include_game);
                    if (findChildViewById2 != null) {
                        // Any exception from the nested bind is raised before playIv and the later
                        // ids are checked.
                        GameAttachItemBinding bind = GameAttachItemBinding.bind(findChildViewById2);
                        i = R.id.playIv;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.playIv);
                        if (imageView != null) {
                            i = R.id.slide_background;
                            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.slide_background);
                            if (simpleDraweeView != null) {
                                i = R.id.title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (textView2 != null) {
                                    i = R.id.unknown_background;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.unknown_background);
                                    if (textView3 != null) {
                                        return new HomeSlideListItemCustomBinding((ConstraintLayout) rootView, findChildViewById, cardView, textView, bind, imageView, simpleDraweeView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Raised for the first null lookup; i holds that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static HomeSlideListItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSlideListItemCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent.
        // addView follows only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.home_slide_list_item_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
