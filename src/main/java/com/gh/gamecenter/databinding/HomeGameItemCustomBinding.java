/*
 * Gives typed access to the twenty-one named child views of the home_game_item_custom layout under
 * its ConstraintLayout root, each resolved once rather than searched for at every use. inflate
 * builds the tree from the layout and hands the root to bind, while callers with their own
 * inflated root call bind directly. bind checks each child in a fixed order and constructs the
 * binding only when all are present; a missing one ends the search and throws with its ID.
 * Compared with HomeGameItemBinding, the field set and the type of gameTags differ, so code
 * written for one cannot use the other's fields interchangeably.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.common.view.GameTagContainerView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.gh.gamecenter.home.video.AutomaticVideoView;
import com.gh.gamecenter.resources.R;

public final class HomeGameItemCustomBinding implements ViewBinding {
    /**
     * The same object getRoot returns; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView adLabelTv;

    @NonNull
    public final AutomaticVideoView autoVideoView;

    /**
     * A ConstraintLayout container with ID cl_download; downloadBtn is looked up separately by its
     * own ID, so it is found wherever it sits below the root.
     */
    @NonNull
    public final ConstraintLayout clDownload;

    @NonNull
    public final DownloadButton downloadBtn;

    @NonNull
    public final LottieAnimationView downloadTipsLottie;

    @NonNull
    public final TextView gameBrief;

    @NonNull
    public final GameIconView gameIcon;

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

    @NonNull
    public final TextView gameRating;

    @NonNull
    public final TextView gameRating2;

    @NonNull
    public final TextView gameSubtitleTv;

    /**
     * Typed as GameTagContainerView, unlike the GameTagFlexLinearLayout of HomeGameItemBinding; a
     * view of another class under game_tags fails bind with ClassCastException at its assignment.
     */
    @NonNull
    public final GameTagContainerView gameTags;

    @NonNull
    public final TextView multiVersionDownloadTv;

    @NonNull
    public final LinearLayout ratingAndTagContainer;

    /**
     * A Space with ID space_right; only its type and ID are fixed by this binding.
     */
    @NonNull
    public final Space spaceRight;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vBackground;

    @NonNull
    public final View vSpace;

    /**
     * Assigns the views as given with no checks; only bind guarantees they are non-null, by
     * calling this after all twenty-one lookups succeed.
     */
    public HomeGameItemCustomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adLabelTv, @NonNull AutomaticVideoView autoVideoView, @NonNull ConstraintLayout clDownload, @NonNull DownloadButton downloadBtn, @NonNull LottieAnimationView downloadTipsLottie, @NonNull TextView gameBrief, @NonNull GameIconView gameIcon, @NonNull SimpleDraweeView gameImage, @NonNull ConstraintLayout gameInfoContainer, @NonNull TextView gameName, @NonNull LinearLayout gameNameContainer, @NonNull TextView gamePlayCount, @NonNull TextView gameRating, @NonNull TextView gameRating2, @NonNull TextView gameSubtitleTv, @NonNull GameTagContainerView gameTags, @NonNull TextView multiVersionDownloadTv, @NonNull LinearLayout ratingAndTagContainer, @NonNull Space spaceRight, @NonNull View vBackground, @NonNull View vSpace) {
        this.rootView = rootView;
        this.adLabelTv = adLabelTv;
        this.autoVideoView = autoVideoView;
        this.clDownload = clDownload;
        this.downloadBtn = downloadBtn;
        this.downloadTipsLottie = downloadTipsLottie;
        this.gameBrief = gameBrief;
        this.gameIcon = gameIcon;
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
        this.spaceRight = spaceRight;
        this.vBackground = vBackground;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeGameItemCustomBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and left alone on failure, so the final throw
        // reports the ID whose lookup returned null.
        int id;

        id = R.id.adLabelTv;
        // The lookup searches every subtree under rootView's children but not rootView itself, and
        // returns null when nothing matches; its type is inferred from the variable, so a
        // mismatched class fails at this assignment.
        TextView adLabelTv = ViewBindings.findChildViewById(rootView, id);
        if (adLabelTv != null) {

            id = R.id.autoVideoView;
            AutomaticVideoView autoVideoView = ViewBindings.findChildViewById(rootView, id);
            if (autoVideoView != null) {

                id = R.id.cl_download;
                ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
                if (clDownload != null) {

                    // The field name does not give the ID spelling: download_btn and cl_download
                    // are snake_case while adLabelTv and gameNameContainer are camelCase.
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

                                    id = R.id.game_image;
                                    SimpleDraweeView gameImage = ViewBindings.findChildViewById(rootView, id);
                                    if (gameImage != null) {

                                        // If two views share this ID, the first match in child
                                        // order is taken, and the other is not reachable through
                                        // this binding.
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
                                                                    GameTagContainerView gameTags = ViewBindings.findChildViewById(rootView, id);
                                                                    if (gameTags != null) {

                                                                        id = R.id.multiVersionDownloadTv;
                                                                        TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
                                                                        if (multiVersionDownloadTv != null) {

                                                                            id = R.id.ratingAndTagContainer;
                                                                            LinearLayout ratingAndTagContainer = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ratingAndTagContainer != null) {

                                                                                id = R.id.space_right;
                                                                                Space spaceRight = ViewBindings.findChildViewById(rootView, id);
                                                                                if (spaceRight != null) {

                                                                                    id = R.id.v_background;
                                                                                    View vBackground = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (vBackground != null) {

                                                                                        // Example: a layout without v_space lets the twenty
                                                                                        // earlier lookups succeed, id becomes R.id.v_space
                                                                                        // here, the check fails, and bind throws with a
                                                                                        // message ending in id/v_space.
                                                                                        id = R.id.v_space;
                                                                                        View vSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (vSpace != null) {
                                                                                            // The single success path; adding a required view
                                                                                            // means one more nested lookup and an argument at
                                                                                            // the matching constructor position.
                                                                                            return new HomeGameItemCustomBinding((ConstraintLayout) rootView, adLabelTv, autoVideoView, clDownload, downloadBtn, downloadTipsLottie, gameBrief, gameIcon, gameImage, gameInfoContainer, gameName, gameNameContainer, gamePlayCount, gameRating, gameRating2, gameSubtitleTv, gameTags, multiVersionDownloadTv, ratingAndTagContainer, spaceRight, vBackground, vSpace);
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
            }
        }
        // The int ID becomes its package, type and entry name for the message; this runs only
        // after a failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Inflates without a parent and without attaching.
    @NonNull
    public static HomeGameItemCustomBinding inflateWithoutParent (@NonNull LayoutInflater inflater) {
        // No parent means the root receives no layout params from one, so its layout width and
        // height attributes wait until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeGameItemCustomBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root; a non-null parent still
        // supplies that root's layout params.
        View rootView = inflater.inflate(R.layout.home_game_item_custom, parent, false);
        if (attachToParent) {
            // parent must be non-null here since addView is called on it; attaching happens only
            // after inflation, and bind then reads the same root.
            parent.addView(rootView);
        }
        return bind (rootView);
    }
}
