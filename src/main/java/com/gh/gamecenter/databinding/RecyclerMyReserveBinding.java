/*
 * Holds typed references to the views of the recycler_my_reserve layout, so callers can use them
 * without looking each one up by ID. Both inflate overloads create the layout and pass its root to
 * bind. bind finds all 29 child views by ID and builds an instance through the constructor; a
 * caller may also call bind directly on a root it inflated itself. Every field is final and set
 * once, so an instance stays tied to one inflated row. If any child is absent, bind throws before
 * an instance exists, and the message names the first missing ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.GameTagContainerView;
import com.gh.gamecenter.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;
import com.fenvifen.view.CheckableImageView;

/**
 * Implements ViewBinding so code written against that interface can reach the row root through
 * getRoot. This class narrows the return type to ConstraintLayout.
 */
public final class RecyclerMyReserveBinding implements ViewBinding {
    /**
     * The row root, the same object given to bind, cast to ConstraintLayout; every other field is
     * found beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.adLabelTv. Like each field below, it is the first match when the root's
     * children are searched in order, each child through its own subtree.
     */
    @NonNull
    public final TextView adLabelTv;

    /**
     * Found under R.id.barrier. A ConstraintLayout Barrier is a View subclass, so the same child
     * lookup reaches it.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Found under R.id.barrier_edit. Field names drop the underscore form of IDs, so search the
     * layout XML by the ID rather than by the field name.
     */
    @NonNull
    public final Barrier barrierEdit;

    /**
     * Found under R.id.download_btn and cast to DownloadButton. A view of some other class under
     * that ID makes bind fail with ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final DownloadButton downloadBtn;

    /**
     * Found under R.id.downloadTipsLottie as a Lottie LottieAnimationView.
     */
    @NonNull
    public final LottieAnimationView downloadTipsLottie;

    /**
     * Found under R.id.game_des.
     */
    @NonNull
    public final TextView gameDes;

    /**
     * An android.widget.Space from R.id.gameDesSpace. It draws nothing and only takes up room, but
     * bind still rejects the row if it is absent.
     */
    @NonNull
    public final Space gameDesSpace;

    /**
     * Found under R.id.gameIconView as the app's GameIconView.
     */
    @NonNull
    public final GameIconView gameIconView;

    /**
     * Found under R.id.game_vellevan_type.
     */
    @NonNull
    public final TextView gameVellevanType;

    /**
     * Found under R.id.game_name.
     */
    @NonNull
    public final TextView gameName;

    /**
     * Found under R.id.gameNameContainer and typed as LinearLayout, so the layout must use that
     * class or a subclass for this ID.
     */
    @NonNull
    public final LinearLayout gameNameContainer;

    /**
     * Found under R.id.game_order.
     */
    @NonNull
    public final TextView gameOrder;

    /**
     * Found under R.id.game_play_count.
     */
    @NonNull
    public final TextView gamePlayCount;

    /**
     * Found under R.id.game_rating.
     */
    @NonNull
    public final TextView gameRating;

    /**
     * Found under R.id.gameSubtitleTv.
     */
    @NonNull
    public final TextView gameSubtitleTv;

    /**
     * Found under R.id.iv_edit as a plain ImageView.
     */
    @NonNull
    public final ImageView ivEdit;

    /**
     * Found under R.id.label_list and cast to GameTagContainerView.
     */
    @NonNull
    public final GameTagContainerView labelList;

    /**
     * Found under R.id.multiVersionDownloadTv.
     */
    @NonNull
    public final TextView multiVersionDownloadTv;

    /**
     * Found under R.id.recent_played_tag.
     */
    @NonNull
    public final TextView recentPlayedTag;

    /**
     * Found under R.id.recommendContainer as a LinearLayout.
     */
    @NonNull
    public final LinearLayout recommendContainer;

    /**
     * Found under R.id.recommendIv as a Fresco SimpleDraweeView.
     */
    @NonNull
    public final SimpleDraweeView recommendIv;

    /**
     * Found under R.id.recommendStar as the app's MaterialRatingBar.
     */
    @NonNull
    public final MaterialRatingBar recommendStar;

    /**
     * A ConstraintLayout Group from R.id.recommendStarInfo. A Group is a helper view, so the child
     * lookup finds it like any other view.
     */
    @NonNull
    public final Group recommendStarInfo;

    /**
     * Found under R.id.recommendStarPref.
     */
    @NonNull
    public final TextView recommendStarPref;

    /**
     * Found under R.id.recommendTv.
     */
    @NonNull
    public final TextView recommendTv;

    /**
     * Found under R.id.selectIv and cast to CheckableImageView.
     */
    @NonNull
    public final CheckableImageView selectIv;

    /**
     * Found under R.id.space_end; this and spaceLeft are Space views, and both are required.
     */
    @NonNull
    public final Space spaceEnd;

    /**
     * Found under R.id.space_left.
     */
    @NonNull
    public final Space spaceLeft;

    /**
     * Found under R.id.tv_auto_download_tips.
     */
    @NonNull
    public final TextView tvAutoDownloadTips;

    public RecyclerMyReserveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adLabelTv,
            @NonNull Barrier barrier, @NonNull Barrier barrierEdit, @NonNull DownloadButton downloadBtn,
            @NonNull LottieAnimationView downloadTipsLottie, @NonNull TextView gameDes,
            @NonNull Space gameDesSpace, @NonNull GameIconView gameIconView, @NonNull TextView gameVellevanType,
            @NonNull TextView gameName, @NonNull LinearLayout gameNameContainer,
            @NonNull TextView gameOrder, @NonNull TextView gamePlayCount, @NonNull TextView gameRating,
            @NonNull TextView gameSubtitleTv, @NonNull ImageView ivEdit,
            @NonNull GameTagContainerView labelList, @NonNull TextView multiVersionDownloadTv,
            @NonNull TextView recentPlayedTag, @NonNull LinearLayout recommendContainer,
            @NonNull SimpleDraweeView recommendIv, @NonNull MaterialRatingBar recommendStar,
            @NonNull Group recommendStarInfo, @NonNull TextView recommendStarPref,
            @NonNull TextView recommendTv, @NonNull CheckableImageView selectIv,
            @NonNull Space spaceEnd, @NonNull Space spaceLeft,
            @NonNull TextView tvAutoDownloadTips) {
        this.rootView = rootView;
        this.adLabelTv = adLabelTv;
        this.barrier = barrier;
        this.barrierEdit = barrierEdit;
        this.downloadBtn = downloadBtn;
        this.downloadTipsLottie = downloadTipsLottie;
        this.gameDes = gameDes;
        this.gameDesSpace = gameDesSpace;
        this.gameIconView = gameIconView;
        this.gameVellevanType = gameVellevanType;
        this.gameName = gameName;
        this.gameNameContainer = gameNameContainer;
        this.gameOrder = gameOrder;
        this.gamePlayCount = gamePlayCount;
        this.gameRating = gameRating;
        this.gameSubtitleTv = gameSubtitleTv;
        this.ivEdit = ivEdit;
        this.labelList = labelList;
        this.multiVersionDownloadTv = multiVersionDownloadTv;
        this.recentPlayedTag = recentPlayedTag;
        this.recommendContainer = recommendContainer;
        this.recommendIv = recommendIv;
        this.recommendStar = recommendStar;
        this.recommendStarInfo = recommendStarInfo;
        this.recommendStarPref = recommendStarPref;
        this.recommendTv = recommendTv;
        this.selectIv = selectIv;
        this.spaceEnd = spaceEnd;
        this.spaceLeft = spaceLeft;
        this.tvAutoDownloadTips = tvAutoDownloadTips;
    }

    /**
     * Returns the root stored at construction, so repeated calls return the same object.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root's layout_ attributes then produce no LayoutParams, and the
     * caller must attach the view itself.
     */
    @NonNull
    public static RecyclerMyReserveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so that parent turns the root's layout_
     * attributes into LayoutParams. The view is attached only when asked. Passing true for
     * attachToParent requires a non-null parent, because parent.addView is then called on it.
     */
    @NonNull
    public static RecyclerMyReserveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root itself rather than parent, and bind
        // needs that root to find the children.
        View root = inflater.inflate(R.layout.recycler_my_reserve, parent, false);
        if (attachToParent) {
            // Adds the root as parent's last child, keeping the LayoutParams set during inflation.
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing child throws while the root is already
        // inside parent.
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and returns a binding only when all 29 are
     * present. The final cast also requires the root itself to be a ConstraintLayout.
     */
    @NonNull
    public static RecyclerMyReserveBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. When a lookup returns null the nesting stops,
        // and i still holds that ID for the error message below.
        int i;
        // The lookup order decides which ID is reported. If both adLabelTv and barrier are absent,
        // only adLabelTv's ID is named, because the first null ends the search.
        i = R.id.adLabelTv;
        // findChildViewById searches the root's children, not the root itself, so an ID placed on
        // the root would never be found here.
        TextView adLabelTv = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (adLabelTv != null) {
            i = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
            if (barrier != null) {
                i = R.id.barrier_edit;
                Barrier barrierEdit = (Barrier) ViewBindings.findChildViewById(rootView, i);
                if (barrierEdit != null) {
                    i = R.id.download_btn;
                    DownloadButton downloadBtn = (DownloadButton) ViewBindings.findChildViewById(rootView, i);
                    if (downloadBtn != null) {
                        i = R.id.downloadTipsLottie;
                        LottieAnimationView downloadTipsLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                        if (downloadTipsLottie != null) {
                            i = R.id.game_des;
                            TextView gameDes = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (gameDes != null) {
                                i = R.id.gameDesSpace;
                                Space gameDesSpace = (Space) ViewBindings.findChildViewById(rootView, i);
                                if (gameDesSpace != null) {
                                    i = R.id.gameIconView;
                                    GameIconView gameIconView = (GameIconView) ViewBindings.findChildViewById(rootView, i);
                                    if (gameIconView != null) {
                                        i = R.id.game_vellevan_type;
                                        TextView gameVellevanType = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (gameVellevanType != null) {
                                            i = R.id.game_name;
                                            TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (gameName != null) {
                                                i = R.id.gameNameContainer;
                                                LinearLayout gameNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (gameNameContainer != null) {
                                                    i = R.id.game_order;
                                                    TextView gameOrder = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (gameOrder != null) {
                                                        i = R.id.game_play_count;
                                                        TextView gamePlayCount = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (gamePlayCount != null) {
                                                            i = R.id.game_rating;
                                                            TextView gameRating = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (gameRating != null) {
                                                                i = R.id.gameSubtitleTv;
                                                                TextView gameSubtitleTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (gameSubtitleTv != null) {
                                                                    i = R.id.iv_edit;
                                                                    ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (ivEdit != null) {
                                                                        i = R.id.label_list;
                                                                        GameTagContainerView labelList = (GameTagContainerView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (labelList != null) {
                                                                            i = R.id.multiVersionDownloadTv;
                                                                            TextView multiVersionDownloadTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (multiVersionDownloadTv != null) {
                                                                                i = R.id.recent_played_tag;
                                                                                TextView recentPlayedTag = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (recentPlayedTag != null) {
                                                                                    i = R.id.recommendContainer;
                                                                                    LinearLayout recommendContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (recommendContainer != null) {
                                                                                        i = R.id.recommendIv;
                                                                                        SimpleDraweeView recommendIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (recommendIv != null) {
                                                                                            i = R.id.recommendStar;
                                                                                            MaterialRatingBar recommendStar = (MaterialRatingBar) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (recommendStar != null) {
                                                                                                i = R.id.recommendStarInfo;
                                                                                                Group recommendStarInfo = (Group) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (recommendStarInfo != null) {
                                                                                                    i = R.id.recommendStarPref;
                                                                                                    TextView recommendStarPref = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (recommendStarPref != null) {
                                                                                                        i = R.id.recommendTv;
                                                                                                        TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (recommendTv != null) {
                                                                                                            i = R.id.selectIv;
                                                                                                            CheckableImageView selectIv = (CheckableImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (selectIv != null) {
                                                                                                                i = R.id.space_end;
                                                                                                                Space spaceEnd = (Space) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (spaceEnd != null) {
                                                                                                                    i = R.id.space_left;
                                                                                                                    Space spaceLeft = (Space) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (spaceLeft != null) {
                                                                                                                        i = R.id.tv_auto_download_tips;
                                                                                                                        TextView tvAutoDownloadTips = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (tvAutoDownloadTips != null) {
                                                                                                                            // Reached only when every lookup returned non-null.
                                                                                                                            // Casting rootView to ConstraintLayout throws
                                                                                                                            // ClassCastException if the layout root is another
                                                                                                                            // type.
                                                                                                                            return new RecyclerMyReserveBinding((ConstraintLayout) rootView, adLabelTv,
                                                                                                                                    barrier, barrierEdit, downloadBtn, downloadTipsLottie, gameDes, gameDesSpace,
                                                                                                                                    gameIconView, gameVellevanType, gameName, gameNameContainer, gameOrder,
                                                                                                                                    gamePlayCount, gameRating, gameSubtitleTv, ivEdit, labelList,
                                                                                                                                    multiVersionDownloadTv, recentPlayedTag, recommendContainer, recommendIv,
                                                                                                                                    recommendStar, recommendStarInfo, recommendStarPref, recommendTv, selectIv,
                                                                                                                                    spaceEnd, spaceLeft, tvAutoDownloadTips);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, since the success path has already returned. It turns
        // the failed ID into its full resource name, in the form package:type/entry.
        String missingId = rootView.getResources().getResourceName(i);
        // Throws instead of returning null, so callers never get a partly bound row. For example,
        // a missing recommendIv gives a message ending in id/recommendIv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
