/*
 * Gives typed access to the nineteen named child views of the home_game_item layout under its
 * ConstraintLayout root, so item code updates them through fields instead of repeated searches.
 * inflate creates the view tree from the layout and passes its root to bind; bind can also take a
 * root inflated elsewhere. bind resolves each child in a fixed order and builds the binding only
 * when every one is found, otherwise it throws naming the first missing ID. The fields are final,
 * so a binding always points at the views of the one tree it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameTagFlexLinearLayout;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.home.video.AutomaticVideoView;
import com.gh.gamecenter.resources.R;

public final class HomeGameItemBinding implements ViewBinding {
    /**
     * The root exactly as passed to bind, cast to ConstraintLayout; getRoot returns this same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView adLabelTv;

    @NonNull
    public final AutomaticVideoView autoVideoView;

    @NonNull
    public final TextView detailBtn;

    @NonNull
    public final DownloadButton downloadBtn;

    @NonNull
    public final LottieAnimationView downloadTipsLottie;

    @NonNull
    public final TextView gameBrief;

    /**
     * Found by its own ID, separately from gameIconContainer; since the search covers whole child
     * subtrees, the icon is found wherever it sits below the root.
     */
    @NonNull
    public final GameIconView gameIcon;

    @NonNull
    public final ConstraintLayout gameIconContainer;

    @NonNull
    public final SimpleDraweeView gameImage;

    @NonNull
    public final ConstraintLayout gameInfoContainer;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final LinearLayout gameNameContainer;

    @NonNull
    public final TextView gamePlayCount;

    /**
     * gameRating and gameRating2 are distinct TextViews with IDs game_rating and game_rating2;
     * setting one leaves the other untouched.
     */
    @NonNull
    public final TextView gameRating;

    @NonNull
    public final TextView gameRating2;

    @NonNull
    public final TextView gameSubtitleTv;

    /**
     * Typed as GameTagFlexLinearLayout; if the view with ID game_tags is of another class, bind
     * fails with ClassCastException at its assignment rather than with the missing-view exception.
     */
    @NonNull
    public final GameTagFlexLinearLayout gameTags;

    @NonNull
    public final TextView multiVersionDownloadTv;

    @NonNull
    public final LinearLayout ratingAndTagContainer;

    /**
     * Stores the views without checks; the non-null guarantee holds for instances from bind, which
     * calls this only after all nineteen lookups succeed.
     */
    public HomeGameItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adLabelTv, @NonNull AutomaticVideoView autoVideoView, @NonNull TextView detailBtn, @NonNull DownloadButton downloadBtn, @NonNull LottieAnimationView downloadTipsLottie, @NonNull TextView gameBrief, @NonNull GameIconView gameIcon, @NonNull ConstraintLayout gameIconContainer, @NonNull SimpleDraweeView gameImage, @NonNull ConstraintLayout gameInfoContainer, @NonNull TextView gameName, @NonNull LinearLayout gameNameContainer, @NonNull TextView gamePlayCount, @NonNull TextView gameRating, @NonNull TextView gameRating2, @NonNull TextView gameSubtitleTv, @NonNull GameTagFlexLinearLayout gameTags, @NonNull TextView multiVersionDownloadTv, @NonNull LinearLayout ratingAndTagContainer) {
        this.rootView = rootView;
        this.adLabelTv = adLabelTv;
        this.autoVideoView = autoVideoView;
        this.detailBtn = detailBtn;
        this.downloadBtn = downloadBtn;
        this.downloadTipsLottie = downloadTipsLottie;
        this.gameBrief = gameBrief;
        this.gameIcon = gameIcon;
        this.gameIconContainer = gameIconContainer;
        this.gameImage = gameImage;
        this.gameInfoContainer = gameInfoContainer;
        this.gameName = gameName;
        this.gameNameContainer = gameNameContainer;
        this.gamePlayCount = gamePlayCount;
        this.gameRating = gameRating;
        this.gameRating2 = gameRating2;
        this.gameSubtitleTv = gameSubtitleTv;
        this.gameTags = gameTags;
        this.multiVersionDownloadTv = multiVersionDownloadTv;
        this.ratingAndTagContainer = ratingAndTagContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeGameItemBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress; when a check fails, control falls out
        // of every enclosing block to the throw with that value still set.
        int id;

        id = R.id.adLabelTv;
        // findChildViewById searches the subtrees under rootView's children, not rootView itself,
        // and returns null when nothing matches; the result type is inferred from the variable, so
        // a view of the wrong class fails at this assignment.
        TextView adLabelTv = ViewBindings.findChildViewById(rootView, id);
        if (adLabelTv != null) {

            id = R.id.autoVideoView;
            AutomaticVideoView autoVideoView = ViewBindings.findChildViewById(rootView, id);
            if (autoVideoView != null) {

                id = R.id.detailBtn;
                TextView detailBtn = ViewBindings.findChildViewById(rootView, id);
                if (detailBtn != null) {

                    // The field downloadBtn maps to the ID download_btn; IDs here mix snake_case
                    // and camelCase, so the field name alone does not give the ID spelling.
                    id = R.id.download_btn;
                    DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
                    if (downloadBtn != null) {

                        id = R.id.downloadTipsLottie;
                        LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
                        if (downloadTipsLottie != null) {

                            id = R.id.game_brief;
                            TextView gameBrief = ViewBindings.findChildViewById(rootView, id);
                            if (gameBrief != null) {

                                id = R.id.game_icon;
                                GameIconView gameIcon = ViewBindings.findChildViewById(rootView, id);
                                if (gameIcon != null) {

                                    id = R.id.game_icon_container;
                                    ConstraintLayout gameIconContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (gameIconContainer != null) {

                                        // Example: if the layout lacks game_image, the eight
                                        // earlier lookups succeed, id is set here, the check below
                                        // fails, and bind throws with a message ending in
                                        // id/game_image.
                                        id = R.id.game_image;
                                        SimpleDraweeView gameImage = ViewBindings.findChildViewById(rootView, id);
                                        if (gameImage != null) {

                                            id = R.id.game_info_container;
                                            ConstraintLayout gameInfoContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (gameInfoContainer != null) {

                                                id = R.id.game_name;
                                                TextView gameName = ViewBindings.findChildViewById(rootView, id);
                                                if (gameName != null) {

                                                    id = R.id.gameNameContainer;
                                                    LinearLayout gameNameContainer = ViewBindings.findChildViewById(rootView, id);
                                                    if (gameNameContainer != null) {

                                                        id = R.id.game_play_count;
                                                        TextView gamePlayCount = ViewBindings.findChildViewById(rootView, id);
                                                        if (gamePlayCount != null) {

                                                            // If two views share an ID, the lookup returns the
                                                            // first match in child order, so this field would
                                                            // not see the second.
                                                            id = R.id.game_rating;
                                                            TextView gameRating = ViewBindings.findChildViewById(rootView, id);
                                                            if (gameRating != null) {

                                                                id = R.id.game_rating2;
                                                                TextView gameRating2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (gameRating2 != null) {

                                                                    id = R.id.gameSubtitleTv;
                                                                    TextView gameSubtitleTv = ViewBindings.findChildViewById(rootView, id);
                                                                    if (gameSubtitleTv != null) {

                                                                        id = R.id.game_tags;
                                                                        GameTagFlexLinearLayout gameTags = ViewBindings.findChildViewById(rootView, id);
                                                                        if (gameTags != null) {

                                                                            id = R.id.multiVersionDownloadTv;
                                                                            TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
                                                                            if (multiVersionDownloadTv != null) {

                                                                                id = R.id.ratingAndTagContainer;
                                                                                LinearLayout ratingAndTagContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ratingAndTagContainer != null) {
                                                                                    // The innermost branch is the only success path; a
                                                                                    // new required view needs one more nested lookup and
                                                                                    // an argument in the position the constructor
                                                                                    // expects.
                                                                                    return new HomeGameItemBinding((ConstraintLayout) rootView, adLabelTv, autoVideoView, detailBtn, downloadBtn, downloadTipsLottie, gameBrief, gameIcon, gameIconContainer, gameImage, gameInfoContainer, gameName, gameNameContainer, gamePlayCount, gameRating, gameRating2, gameSubtitleTv, gameTags, multiVersionDownloadTv, ratingAndTagContainer);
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
                        }
                    }
                }
            }
        }
        // getResourceName gives the package, type and entry name of the ID, so the message names
        // the view rather than an int; this runs only after a failed check.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Inflates without a parent and without attaching.
    @NonNull
    public static HomeGameItemBinding inflateWithoutParent (@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from one, so its layout width
        // and height attributes take effect only once it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeGameItemBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout's own root instead of parent; a
        // non-null parent still supplies layout params for that root.
        View rootView = inflater.inflate(R.layout.home_game_item, parent, false);
        if (attachToParent) {
            // Attaching happens by hand after inflation; parent must be non-null on this path
            // because addView is called on it.
            parent.addView(rootView);
        }
        return bind (rootView);
    }
}
