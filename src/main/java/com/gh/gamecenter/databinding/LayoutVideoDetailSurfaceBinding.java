/*
 * Maps the views of the layout_video_detail_surface layout, whose root is a LikeView, onto final
 * typed fields. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up each child by id in a fixed order, wraps one included subtree in a
 * LayoutVideoDetailBaseBinding, and calls the constructor only after every lookup has succeeded.
 * The first lookup that returns null stops the chain and ends in a NullPointerException naming
 * that id, so bind never returns a binding with a missing view. Callers read the root through
 * getRoot and the rest through the public fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.view.LikeView;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the final view references; each call to bind constructs a new instance
 * tied to the one view tree it was given, so inflating again yields an independent binding.
 */
public final class LayoutVideoDetailSurfaceBinding implements ViewBinding {
    /**
     * Points to the same LikeView object as likeView, because bind passes the cast root for both
     * constructor arguments; anything done through either field acts on one view.
     */
    @NonNull
    public final LikeView rootView;

    @NonNull
    public final LinearLayout actionLayout;

    /**
     * attentionIv and attentionLottie are separate views under separate ids, an ImageView and a
     * LottieAnimationView; this class only holds both references and sets no state on either.
     */
    @NonNull
    public final ImageView attentionIv;

    /**
     * Typed as LottieAnimationView, and bind's lookup casts the found view to that class, so the
     * layout element under this id must be a LottieAnimationView or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final LottieAnimationView attentionLottie;

    /**
     * bottomProgressbar (a ProgressBar) and progress (a SeekBar) are distinct views found under
     * distinct ids; updating one through this binding does not touch the other.
     */
    @NonNull
    public final ProgressBar bottomProgressbar;

    @NonNull
    public final ImageView censorIv;

    /**
     * censoringContainer is cast to RelativeLayout and censorIv to ImageView at lookup; changing
     * either element's class in the layout requires changing its declared type here and in bind.
     */
    @NonNull
    public final RelativeLayout censoringContainer;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final LinearLayout commentContainer;

    @NonNull
    public final TextView commentCountTv;

    /**
     * Declared and cast as ConstraintLayout; the layout element under containerRl must be a
     * ConstraintLayout or a subclass, whatever the field name suggests.
     */
    @NonNull
    public final ConstraintLayout containerRl;

    /**
     * current and total are plain TextViews found under the ids current and total; nothing in this
     * class sets or links their text.
     */
    @NonNull
    public final TextView current;

    /**
     * Typed as the custom DownloadButton, so the view under download_btn must be that class;
     * downloadBtnContainer is a separate ConstraintLayout with its own id and is checked
     * independently.
     */
    @NonNull
    public final DownloadButton downloadBtn;

    @NonNull
    public final ConstraintLayout downloadBtnContainer;

    @NonNull
    public final LottieAnimationView downloadTipsLottie;

    /**
     * Declared as TextView, so any TextView subclass, Button included, placed under errorBtn
     * passes the cast in bind.
     */
    @NonNull
    public final TextView errorBtn;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final RelativeLayout gameContainer;

    /**
     * The found view is cast to GameIconView at lookup, so replacing it in the layout with another
     * view class breaks bind at run time rather than at compile time.
     */
    @NonNull
    public final GameIconView gameIconView;

    /**
     * gameName and gameNameLl are both LinearLayouts under distinct ids; because they share a
     * type, swapping them in the constructor call would still compile, so their positions there
     * matter.
     */
    @NonNull
    public final LinearLayout gameName;

    @NonNull
    public final LinearLayout gameNameLl;

    @NonNull
    public final TextView gameNameTv;

    /**
     * Like the other TextView fields, this is only a reference; bind fills in no text, so the view
     * shows whatever the layout set until a caller changes it.
     */
    @NonNull
    public final TextView ipRegionTv;

    @NonNull
    public final LinearLayout layoutBottom;

    /**
     * Not a view but a nested binding, built in bind by passing the view found under
     * layout_video_detail_base to LayoutVideoDetailBaseBinding.bind.
     */
    @NonNull
    public final LayoutVideoDetailBaseBinding layoutVideoDetailBase;

    @NonNull
    public final LinearLayout likeContainer;

    @NonNull
    public final TextView likeCountTv;

    @NonNull
    public final ImageView likeIv;

    /**
     * Not looked up by id: bind casts the root itself to LikeView, so this field and rootView hold
     * one object.
     */
    @NonNull
    public final LikeView likeView;

    @NonNull
    public final TextView multiVersionDownloadTv;

    /**
     * Declared as plain View, so the lookup accepts any view class under placeholderView and can
     * fail only by finding nothing.
     */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final SeekBar progress;

    /**
     * sdvUserBadge, userIconBorderIv and userIconIv all share the SimpleDraweeView type; bind
     * tells them apart only by id, and the constructor only by argument position.
     */
    @NonNull
    public final SimpleDraweeView sdvUserBadge;

    @NonNull
    public final LinearLayout shareContainer;

    @NonNull
    public final TextView shareCountTv;

    @NonNull
    public final ImageView shareIv;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView tvBadgeName;

    @NonNull
    public final RelativeLayout userContainer;

    @NonNull
    public final SimpleDraweeView userIconBorderIv;

    @NonNull
    public final SimpleDraweeView userIconIv;

    @NonNull
    public final ConstraintLayout userNameLl;

    @NonNull
    public final TextView usernameTv;

    /**
     * videoInfoLl is cast to RelativeLayout and userNameLl to ConstraintLayout; the declared type
     * here, not the ending of the name, is what the layout element must match.
     */
    @NonNull
    public final RelativeLayout videoInfoLl;

    @NonNull
    public final TextView videoTitleTv;

    @NonNull
    public final ImageView volume;

    @NonNull
    public final RelativeLayout watchedContainer;

    @NonNull
    public final TextView watchedTv;

    public LayoutVideoDetailSurfaceBinding(@NonNull LikeView rootView,
            @NonNull LinearLayout actionLayout, @NonNull ImageView attentionIv,
            @NonNull LottieAnimationView attentionLottie, @NonNull ProgressBar bottomProgressbar,
            @NonNull ImageView censorIv, @NonNull RelativeLayout censoringContainer,
            @NonNull ImageView closeIv, @NonNull LinearLayout commentContainer,
            @NonNull TextView commentCountTv, @NonNull ConstraintLayout containerRl,
            @NonNull TextView current, @NonNull DownloadButton downloadBtn,
            @NonNull ConstraintLayout downloadBtnContainer,
            @NonNull LottieAnimationView downloadTipsLottie, @NonNull TextView errorBtn,
            @NonNull LinearLayout errorContainer, @NonNull ImageView fullscreen,
            @NonNull RelativeLayout gameContainer, @NonNull GameIconView gameIconView,
            @NonNull LinearLayout gameName, @NonNull LinearLayout gameNameLl,
            @NonNull TextView gameNameTv, @NonNull TextView ipRegionTv,
            @NonNull LinearLayout layoutBottom,
            @NonNull LayoutVideoDetailBaseBinding layoutVideoDetailBase,
            @NonNull LinearLayout likeContainer, @NonNull TextView likeCountTv,
            @NonNull ImageView likeIv, @NonNull LikeView likeView,
            @NonNull TextView multiVersionDownloadTv, @NonNull View placeholderView,
            @NonNull SeekBar progress, @NonNull SimpleDraweeView sdvUserBadge,
            @NonNull LinearLayout shareContainer, @NonNull TextView shareCountTv,
            @NonNull ImageView shareIv, @NonNull TextView total, @NonNull TextView tvBadgeName,
            @NonNull RelativeLayout userContainer, @NonNull SimpleDraweeView userIconBorderIv,
            @NonNull SimpleDraweeView userIconIv, @NonNull ConstraintLayout userNameLl,
            @NonNull TextView usernameTv, @NonNull RelativeLayout videoInfoLl,
            @NonNull TextView videoTitleTv, @NonNull ImageView volume,
            @NonNull RelativeLayout watchedContainer, @NonNull TextView watchedTv) {
        // Parameters follow the field order, and many neighbours share a type (long runs of
        // TextView, ImageView and LinearLayout), so a reordered argument in bind still compiles
        // but binds the wrong view to a field; keep the call in bind in step with this list.
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.attentionIv = attentionIv;
        this.attentionLottie = attentionLottie;
        this.bottomProgressbar = bottomProgressbar;
        this.censorIv = censorIv;
        this.censoringContainer = censoringContainer;
        this.closeIv = closeIv;
        this.commentContainer = commentContainer;
        this.commentCountTv = commentCountTv;
        this.containerRl = containerRl;
        this.current = current;
        this.downloadBtn = downloadBtn;
        this.downloadBtnContainer = downloadBtnContainer;
        this.downloadTipsLottie = downloadTipsLottie;
        this.errorBtn = errorBtn;
        this.errorContainer = errorContainer;
        this.fullscreen = fullscreen;
        this.gameContainer = gameContainer;
        this.gameIconView = gameIconView;
        this.gameName = gameName;
        this.gameNameLl = gameNameLl;
        this.gameNameTv = gameNameTv;
        this.ipRegionTv = ipRegionTv;
        this.layoutBottom = layoutBottom;
        this.layoutVideoDetailBase = layoutVideoDetailBase;
        this.likeContainer = likeContainer;
        this.likeCountTv = likeCountTv;
        this.likeIv = likeIv;
        this.likeView = likeView;
        this.multiVersionDownloadTv = multiVersionDownloadTv;
        this.placeholderView = placeholderView;
        this.progress = progress;
        this.sdvUserBadge = sdvUserBadge;
        this.shareContainer = shareContainer;
        this.shareCountTv = shareCountTv;
        this.shareIv = shareIv;
        this.total = total;
        this.tvBadgeName = tvBadgeName;
        this.userContainer = userContainer;
        this.userIconBorderIv = userIconBorderIv;
        this.userIconIv = userIconIv;
        this.userNameLl = userNameLl;
        this.usernameTv = usernameTv;
        this.videoInfoLl = videoInfoLl;
        this.videoTitleTv = videoTitleTv;
        this.volume = volume;
        this.watchedContainer = watchedContainer;
        this.watchedTv = watchedTv;
    }

    @Override
    @NonNull
    public LikeView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoDetailSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout parameters from a parent and
        // is left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoDetailSurfaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true: the parent only supplies layout
        // parameters here, and attaching happens on the next lines, because with true the inflater
        // would return the parent and bind would search the wrong root.
        View root = inflater.inflate(R.layout.layout_video_detail_surface, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs; if bind then throws, nothing here removes the
            // attached view from the parent.
            parent.addView(root);
        }
        // bind receives the inflated layout root, not the parent, so every lookup is scoped to
        // this layout's tree whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static LayoutVideoDetailSurfaceBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the throw after it can read the id of the lookup
        // that failed.
        int id;
        // Each lookup nests inside the success branch of the one before, so control reaches the
        // constructor only when all succeed; a null at any level falls through every enclosing
        // block to the throw at the end.
        missingId: {
            // Every step stores its id before searching; for example, if actionLayout and
            // attentionIv exist but attentionLottie does not, id ends as R.id.attentionLottie,
            // that check fails, and the exception message names attentionLottie.
            id = R.id.actionLayout;
            // ViewBindings.findChildViewById searches below the root for the id and returns null
            // when none matches; its generic return type is inferred from this variable, so a view
            // of another class under the id throws ClassCastException here instead of yielding
            // null.
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout != null) {
                id = R.id.attentionIv;
                ImageView attentionIv = ViewBindings.findChildViewById(rootView, id);
                if (attentionIv != null) {
                    id = R.id.attentionLottie;
                    LottieAnimationView attentionLottie = ViewBindings.findChildViewById(rootView, id);
                    if (attentionLottie != null) {
                        // The resource id spelling (bottom_progressbar) differs from the field
                        // name (bottomProgressbar); renaming the id in the layout requires
                        // changing this R.id reference, not the field.
                        id = R.id.bottom_progressbar;
                        ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
                        if (bottomProgressbar != null) {
                            id = R.id.censorIv;
                            ImageView censorIv = ViewBindings.findChildViewById(rootView, id);
                            if (censorIv != null) {
                                // Worked case: with the first five views present and
                                // censoringContainer absent, id is set to R.id.censoringContainer,
                                // this lookup returns null, the if fails, every outer block
                                // closes, and the throw reports censoringContainer; no later id is
                                // checked.
                                id = R.id.censoringContainer;
                                RelativeLayout censoringContainer = ViewBindings.findChildViewById(rootView, id);
                                if (censoringContainer != null) {
                                    id = R.id.closeIv;
                                    ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
                                    if (closeIv != null) {
                                        id = R.id.commentContainer;
                                        LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (commentContainer != null) {
                                            id = R.id.commentCountTv;
                                            TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
                                            if (commentCountTv != null) {
                                                // The cast class comes from the variable type,
                                                // ConstraintLayout here, so a RelativeLayout placed
                                                // under containerRl fails with ClassCastException
                                                // even though the id exists.
                                                id = R.id.containerRl;
                                                ConstraintLayout containerRl = ViewBindings.findChildViewById(rootView, id);
                                                if (containerRl != null) {
                                                    id = R.id.current;
                                                    TextView current = ViewBindings.findChildViewById(rootView, id);
                                                    if (current != null) {
                                                        // A view under download_btn that is not a
                                                        // DownloadButton fails here with ClassCastException,
                                                        // not with the missing-view exception at the end.
                                                        id = R.id.download_btn;
                                                        DownloadButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
                                                        if (downloadBtn != null) {
                                                            id = R.id.downloadBtnContainer;
                                                            ConstraintLayout downloadBtnContainer = ViewBindings.findChildViewById(rootView, id);
                                                            if (downloadBtnContainer != null) {
                                                                // downloadTipsLottie has the same type as
                                                                // attentionLottie, so the two are told apart only by
                                                                // id; swapping their ids in the layout would swap
                                                                // the views without any error here.
                                                                id = R.id.downloadTipsLottie;
                                                                LottieAnimationView downloadTipsLottie = ViewBindings.findChildViewById(rootView, id);
                                                                if (downloadTipsLottie != null) {
                                                                    id = R.id.errorBtn;
                                                                    TextView errorBtn = ViewBindings.findChildViewById(rootView, id);
                                                                    if (errorBtn != null) {
                                                                        // errorBtn is looked up before errorContainer, so
                                                                        // when both are missing the message names errorBtn;
                                                                        // the reported id is the first gap in this order,
                                                                        // not a full list.
                                                                        id = R.id.errorContainer;
                                                                        LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
                                                                        if (errorContainer != null) {
                                                                            id = R.id.fullscreen;
                                                                            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
                                                                            if (fullscreen != null) {
                                                                                id = R.id.gameContainer;
                                                                                RelativeLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                if (gameContainer != null) {
                                                                                    id = R.id.gameIconView;
                                                                                    GameIconView gameIconView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (gameIconView != null) {
                                                                                        id = R.id.gameName;
                                                                                        LinearLayout gameName = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (gameName != null) {
                                                                                            id = R.id.gameNameLl;
                                                                                            LinearLayout gameNameLl = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (gameNameLl != null) {
                                                                                                id = R.id.gameNameTv;
                                                                                                TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (gameNameTv != null) {
                                                                                                    id = R.id.ipRegionTv;
                                                                                                    TextView ipRegionTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (ipRegionTv != null) {
                                                                                                        id = R.id.layout_bottom;
                                                                                                        LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (layoutBottom != null) {
                                                                                                            // Found as a plain View because the binding for its
                                                                                                            // subtree is built separately on the next line.
                                                                                                            id = R.id.layout_video_detail_base;
                                                                                                            View layoutVideoDetailBase = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (layoutVideoDetailBase != null) {
                                                                                                                // This nested bind runs before the remaining
                                                                                                                // lookups, so it executes even when a later view of
                                                                                                                // this layout is missing; any exception it throws
                                                                                                                // propagates straight out of this method and
                                                                                                                // bypasses the throw at the end, so id is not used
                                                                                                                // in that case.
                                                                                                                LayoutVideoDetailBaseBinding layoutVideoDetailBaseBinding = LayoutVideoDetailBaseBinding.bind(layoutVideoDetailBase);
                                                                                                                id = R.id.likeContainer;
                                                                                                                LinearLayout likeContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (likeContainer != null) {
                                                                                                                    id = R.id.likeCountTv;
                                                                                                                    TextView likeCountTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (likeCountTv != null) {
                                                                                                                        id = R.id.likeIv;
                                                                                                                        ImageView likeIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (likeIv != null) {
                                                                                                                            // The root is cast rather than searched for, since
                                                                                                                            // findChildViewById looks only below the root; a
                                                                                                                            // root that is not a LikeView throws
                                                                                                                            // ClassCastException here, but only once every
                                                                                                                            // earlier lookup has succeeded, otherwise the
                                                                                                                            // missing-view exception comes first.
                                                                                                                            LikeView likeView = (LikeView) rootView;
                                                                                                                            // Checked only after the root cast above, so a root
                                                                                                                            // of the wrong class is reported before a missing
                                                                                                                            // multiVersionDownloadTv.
                                                                                                                            id = R.id.multiVersionDownloadTv;
                                                                                                                            TextView multiVersionDownloadTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (multiVersionDownloadTv != null) {
                                                                                                                                id = R.id.placeholderView;
                                                                                                                                // Typed as View, so this lookup can fail only by
                                                                                                                                // returning null.
                                                                                                                                View placeholderView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (placeholderView != null) {
                                                                                                                                    id = R.id.progress;
                                                                                                                                    // Cast to SeekBar, unlike bottom_progressbar
                                                                                                                                    // earlier, which only needs to be a ProgressBar; a
                                                                                                                                    // plain ProgressBar under this id throws
                                                                                                                                    // ClassCastException.
                                                                                                                                    SeekBar progress = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (progress != null) {
                                                                                                                                        id = R.id.sdv_user_badge;
                                                                                                                                        SimpleDraweeView sdvUserBadge = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (sdvUserBadge != null) {
                                                                                                                                            // shareContainer, shareCountTv and shareIv are
                                                                                                                                            // looked up in that order; as with the like and
                                                                                                                                            // comment groups, each is a separate required view,
                                                                                                                                            // and any one missing aborts the whole binding.
                                                                                                                                            id = R.id.shareContainer;
                                                                                                                                            LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (shareContainer != null) {
                                                                                                                                                id = R.id.shareCountTv;
                                                                                                                                                TextView shareCountTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (shareCountTv != null) {
                                                                                                                                                    id = R.id.shareIv;
                                                                                                                                                    ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (shareIv != null) {
                                                                                                                                                        id = R.id.total;
                                                                                                                                                        TextView total = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (total != null) {
                                                                                                                                                            // tv_badge_name and sdv_user_badge keep snake_case
                                                                                                                                                            // ids while most others here are camelCase; the R.id
                                                                                                                                                            // reference must match the id in the layout exactly.
                                                                                                                                                            id = R.id.tv_badge_name;
                                                                                                                                                            TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvBadgeName != null) {
                                                                                                                                                                id = R.id.userContainer;
                                                                                                                                                                RelativeLayout userContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (userContainer != null) {
                                                                                                                                                                    id = R.id.userIconBorderIv;
                                                                                                                                                                    SimpleDraweeView userIconBorderIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (userIconBorderIv != null) {
                                                                                                                                                                        id = R.id.userIconIv;
                                                                                                                                                                        SimpleDraweeView userIconIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (userIconIv != null) {
                                                                                                                                                                            // Cast to ConstraintLayout, while gameNameLl earlier
                                                                                                                                                                            // is a LinearLayout; each must match its own
                                                                                                                                                                            // element's class in the layout.
                                                                                                                                                                            id = R.id.userNameLl;
                                                                                                                                                                            ConstraintLayout userNameLl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (userNameLl != null) {
                                                                                                                                                                                id = R.id.usernameTv;
                                                                                                                                                                                TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (usernameTv != null) {
                                                                                                                                                                                    id = R.id.videoInfoLl;
                                                                                                                                                                                    RelativeLayout videoInfoLl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (videoInfoLl != null) {
                                                                                                                                                                                        id = R.id.videoTitleTv;
                                                                                                                                                                                        TextView videoTitleTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (videoTitleTv != null) {
                                                                                                                                                                                            id = R.id.volume;
                                                                                                                                                                                            ImageView volume = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (volume != null) {
                                                                                                                                                                                                // watchedContainer and watchedTv are the last two
                                                                                                                                                                                                // checks; a layout lacking both reports
                                                                                                                                                                                                // watchedContainer, and one lacking only watchedTv
                                                                                                                                                                                                // leaves id as R.id.watchedTv when the throw runs.
                                                                                                                                                                                                id = R.id.watchedContainer;
                                                                                                                                                                                                RelativeLayout watchedContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (watchedContainer != null) {
                                                                                                                                                                                                    id = R.id.watchedTv;
                                                                                                                                                                                                    TextView watchedTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (watchedTv != null) {
                                                                                                                                                                                                        // likeView goes in as the first (rootView) argument
                                                                                                                                                                                                        // and again in the likeView position, which is why
                                                                                                                                                                                                        // both fields share one object; the remaining
                                                                                                                                                                                                        // arguments must follow the constructor's parameter
                                                                                                                                                                                                        // order exactly.
                                                                                                                                                                                                        return new LayoutVideoDetailSurfaceBinding(likeView,
                                                                                                                                                                                                                actionLayout, attentionIv, attentionLottie, bottomProgressbar,
                                                                                                                                                                                                                censorIv, censoringContainer, closeIv, commentContainer,
                                                                                                                                                                                                                commentCountTv, containerRl, current, downloadBtn,
                                                                                                                                                                                                                downloadBtnContainer, downloadTipsLottie, errorBtn, errorContainer,
                                                                                                                                                                                                                fullscreen, gameContainer, gameIconView, gameName, gameNameLl,
                                                                                                                                                                                                                gameNameTv, ipRegionTv, layoutBottom, layoutVideoDetailBaseBinding,
                                                                                                                                                                                                                likeContainer, likeCountTv, likeIv, likeView, multiVersionDownloadTv,
                                                                                                                                                                                                                placeholderView, progress, sdvUserBadge, shareContainer,
                                                                                                                                                                                                                shareCountTv, shareIv, total, tvBadgeName, userContainer,
                                                                                                                                                                                                                userIconBorderIv, userIconIv, userNameLl, usernameTv,
                                                                                                                                                                                                                videoInfoLl, videoTitleTv, volume, watchedContainer,
                                                                                                                                                                                                                watchedTv);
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // string of the form package:id/entry, so a missing watchedTv gives a message ending in
        // id/watchedTv; getResourceName itself throws Resources.NotFoundException if the id is not
        // in the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
