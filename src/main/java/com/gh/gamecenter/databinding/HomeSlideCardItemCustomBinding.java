/*
 * Holds typed references to the children of a card item whose root is a CardView, built from the
 * home_slide_card_item_custom layout. bind searches the root's descendants for fourteen ids in a
 * fixed order, casts each to its widget type, and constructs the binding only once every one is
 * present. The inflate overloads create the view tree and delegate to bind, and
 * HomeSlideWithCardsCustomBinding reuses bind for each of its two embedded cards. All fields are
 * final and set once in the constructor, so a binding stays tied to the views it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.home.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeSlideCardItemCustomBinding implements ViewBinding {
    /**
     * The CardView root returned by getRoot. bind casts the passed view to this type, so a root of
     * any other type throws ClassCastException.
     */
    @NonNull
    public final CardView rootView;
    @NonNull
    public final ConstraintLayout backgroundGroup;
    @NonNull
    public final ConstraintLayout cardContainer;
    /**
     * cardGradientMask, cardMask and cardWhiteMask are typed as plain View, so their lookups in
     * bind need no cast and accept any widget type.
     */
    @NonNull
    public final View cardGradientMask;
    @NonNull
    public final SimpleDraweeView cardIv;
    @NonNull
    public final View cardMask;
    @NonNull
    public final View cardWhiteMask;
    @NonNull
    public final TextView countTv;
    @NonNull
    public final TextView descTv;
    /**
     * Three separate icon slots, each found by its own id. bind requires all three, so a layout
     * with fewer icons fails.
     */
    @NonNull
    public final GameIconView gameIconIv1;
    @NonNull
    public final GameIconView gameIconIv2;
    @NonNull
    public final GameIconView gameIconIv3;
    @NonNull
    public final ImageView labelIv;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView titleTv;

    /**
     * Parameter order must match the argument order in bind. Several parameters share a type, so a
     * swap would still compile but bind the wrong views.
     */
    public HomeSlideCardItemCustomBinding(@NonNull CardView rootView, @NonNull ConstraintLayout backgroundGroup, @NonNull ConstraintLayout cardContainer, @NonNull View cardGradientMask, @NonNull SimpleDraweeView cardIv, @NonNull View cardMask, @NonNull View cardWhiteMask, @NonNull TextView countTv, @NonNull TextView descTv, @NonNull GameIconView gameIconIv1, @NonNull GameIconView gameIconIv2, @NonNull GameIconView gameIconIv3, @NonNull ImageView labelIv, @NonNull LinearLayout textContainer, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backgroundGroup = backgroundGroup;
        this.cardContainer = cardContainer;
        this.cardGradientMask = cardGradientMask;
        this.cardIv = cardIv;
        this.cardMask = cardMask;
        this.cardWhiteMask = cardWhiteMask;
        this.countTv = countTv;
        this.descTv = descTv;
        this.gameIconIv1 = gameIconIv1;
        this.gameIconIv2 = gameIconIv2;
        this.gameIconIv3 = gameIconIv3;
        this.labelIv = labelIv;
        this.textContainer = textContainer;
        this.titleTv = titleTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeSlideCardItemCustomBinding bind(@NonNull View rootView) {
        // i is set to each id just before its lookup. When a lookup returns null, the nested ifs
        // fall through to the throw with i naming that id. For example, if backgroundGroup and
        // cardContainer resolve but cardGradientMask does not, the message names cardGradientMask.
        int i = R.id.backgroundGroup;
        // ViewBindings.findChildViewById searches the root's descendants and returns null when the
        // id is absent. A view found with the wrong widget type throws ClassCastException at the
        // cast instead.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.backgroundGroup);
        if (constraintLayout != null) {
            i = R.id.cardContainer;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cardContainer);
            if (constraintLayout2 != null) {
                i = R.id.cardGradientMask;
                View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.cardGradientMask);
                if (findChildViewById != null) {
                    i = R.id.cardIv;
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.cardIv);
                    if (simpleDraweeView != null) {
                        i = R.id.cardMask;
                        View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.cardMask);
                        if (findChildViewById2 != null) {
                            i = R.id.cardWhiteMask;
                            View findChildViewById3 = ViewBindings.findChildViewById(rootView, R.id.cardWhiteMask);
                            if (findChildViewById3 != null) {
                                i = R.id.countTv;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.countTv);
                                if (textView != null) {
                                    i = R.id.descTv;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.descTv);
                                    if (textView2 != null) {
                                        i = R.id.gameIconIv1;
                                        GameIconView gameIconView = (GameIconView) ViewBindings.findChildViewById(rootView, R.id.gameIconIv1);
                                        if (gameIconView != null) {
                                            i = R.id.gameIconIv2;
                                            GameIconView gameIconView2 = (GameIconView) ViewBindings.findChildViewById(rootView, R.id.gameIconIv2);
                                            if (gameIconView2 != null) {
                                                i = R.id.gameIconIv3;
                                                GameIconView gameIconView3 = (GameIconView) ViewBindings.findChildViewById(rootView, R.id.gameIconIv3);
                                                if (gameIconView3 != null) {
                                                    i = R.id.labelIv;
                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.labelIv);
                                                    if (imageView != null) {
                                                        i = R.id.textContainer;
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.textContainer);
                                                        if (linearLayout != null) {
                                                            i = R.id.titleTv;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTv);
                                                            if (textView3 != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // the root is cast to CardView here, after the child
                                                                // checks.
                                                                return new HomeSlideCardItemCustomBinding((CardView) rootView, constraintLayout, constraintLayout2, findChildViewById, simpleDraweeView, findChildViewById2, findChildViewById3, textView, textView2, gameIconView, gameIconView2, gameIconView3, imageView, linearLayout, textView3);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its full resource name, so the message
        // identifies the missing view rather than showing a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static HomeSlideCardItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSlideCardItemCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent without attaching, so it gets layout params from
        // parent. It is added afterwards only when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.home_slide_card_item_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
