/*
 * Binds a ConstraintLayout section from home_slide_with_cards_custom. It holds a background, a
 * banner card with a ScaleIndicatorView, a vertical Guideline, a RecyclerView and two embedded
 * card items. bind resolves seven ids in order and wraps firstCv and secondCv with
 * HomeSlideCardItemCustomBinding.bind, so each card must itself contain all fourteen views that
 * binding requires. The inflate overloads create the tree and delegate to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.home.R;
import com.gh.gamecenter.common.view.ScaleIndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeSlideWithCardsCustomBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final CardView bannerCv;
    @NonNull
    public final ScaleIndicatorView bannerIndicator;
    /**
     * firstCv and secondCv are nested card bindings, so both cards expose the same fields, reached
     * as firstCv.titleTv, secondCv.cardIv and so on.
     */
    @NonNull
    public final HomeSlideCardItemCustomBinding firstCv;
    @NonNull
    public final Guideline guideLineVertical;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final HomeSlideCardItemCustomBinding secondCv;

    /**
     * firstCv and secondCv share one type, so their order here must match bind, or the two cards
     * would silently swap.
     */
    public HomeSlideWithCardsCustomBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull CardView bannerCv, @NonNull ScaleIndicatorView bannerIndicator, @NonNull HomeSlideCardItemCustomBinding firstCv, @NonNull Guideline guideLineVertical, @NonNull RecyclerView recyclerView, @NonNull HomeSlideCardItemCustomBinding secondCv) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.bannerCv = bannerCv;
        this.bannerIndicator = bannerIndicator;
        this.firstCv = firstCv;
        this.guideLineVertical = guideLineVertical;
        this.recyclerView = recyclerView;
        this.secondCv = secondCv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeSlideWithCardsCustomBinding bind(@NonNull View rootView) {
        // Declared up front but assigned only after the secondCv lookup succeeds, just before the
        // constructor call.
        HomeSlideCardItemCustomBinding homeSlideCardItemCustomBinding;
        // i is updated before every lookup so the throw names the first id that failed. If
        // bannerCv is missing, for instance, the message names bannerCv even though backgroundView
        // was found.
        int i = R.id.backgroundView;
        View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.backgroundView);
        if (findChildViewById != null) {
            i = R.id.bannerCv;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.bannerCv);
            if (cardView != null) {
                i = R.id.bannerIndicator;
                ScaleIndicatorView scaleIndicatorView = (ScaleIndicatorView) ViewBindings.findChildViewById(rootView, R.id.bannerIndicator);
                if (scaleIndicatorView != null) {
                    i = R.id.firstCv;
                    View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.firstCv);
                    if (findChildViewById2 != null) {
                        // This nested bind checks the first card's fourteen children before
                        // guideLineVertical is looked up. A missing child there throws from
                        // HomeSlideCardItemCustomBinding with that child's id, not with firstCv.
                        HomeSlideCardItemCustomBinding bind = HomeSlideCardItemCustomBinding.bind(findChildViewById2);
                        i = R.id.guideLineVertical;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideLineVertical);
                        if (guideline != null) {
                            i = R.id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                            if (recyclerView != null) {
                                i = R.id.secondCv;
                                View findChildViewById3 = ViewBindings.findChildViewById(rootView, R.id.secondCv);
                                if (findChildViewById3 != null) {
                                    // The second card is checked the same way, last. Both cards
                                    // are fully resolved before the root is cast to
                                    // ConstraintLayout.
                                    homeSlideCardItemCustomBinding = HomeSlideCardItemCustomBinding.bind(findChildViewById3);
                                    return new HomeSlideWithCardsCustomBinding((ConstraintLayout) rootView, findChildViewById, cardView, scaleIndicatorView, bind, guideline, recyclerView, homeSlideCardItemCustomBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static HomeSlideWithCardsCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSlideWithCardsCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent but not attached, so parent only supplies layout params. When
        // attachToParent is true the root is added by hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.home_slide_with_cards_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
