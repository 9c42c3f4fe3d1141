/*
 * Wraps an inflated game_collection_square_item layout, a ConstraintLayout root with twenty
 * children, so each child is reached through a typed final field. The inflate overloads inflate
 * the layout and pass the root to bind. bind looks up every child in a fixed order and either
 * builds the binding with all of them or throws, naming the first one absent. The binding keeps
 * only these final references, so it stays tied to the tree it was built from.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.resources.R;
import com.gh.gamecenter.feature.view.GameIconView;

public final class GameCollectionSquareItemBinding implements ViewBinding {
    /**
     * This is the root returned by getRoot. It is a separate view from content, which is a second
     * ConstraintLayout found by id below it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView adLabelTv;

    /**
     * Found by id among rootView's descendants; findChildViewById never matches rootView's own id,
     * so this is always a child and never the root.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final LinearLayout hotContainer;

    @NonNull
    public final ImageView hotIv;

    @NonNull
    public final TextView hotTv;

    /**
     * The three icons are declared, passed and looked up as One, Three, Two, so a layout missing
     * both iconIvThree and iconIvTwo reports iconIvThree.
     */
    @NonNull
    public final GameIconView iconIvOne;

    @NonNull
    public final GameIconView iconIvThree;

    @NonNull
    public final GameIconView iconIvTwo;

    /**
     * Typed as a ProgressBar, so progress values can be set on it without a cast.
     */
    @NonNull
    public final ProgressBar playedGameProgress;

    @NonNull
    public final TextView playedGameTv;

    @NonNull
    public final LinearLayout playedGamesContainer;

    @NonNull
    public final SimpleDraweeView poster;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final ImageView stampIv;

    /**
     * A LinearLayout here, unlike the FlexboxLayout tagContainer of GameCollectionItemBinding, so
     * code written with FlexboxLayout methods for that field will not compile against this one.
     */
    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout userContainer;

    @NonNull
    public final SimpleDraweeView userIv;

    @NonNull
    public final TextView userTv;

    public GameCollectionSquareItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView adLabelTv, @NonNull ConstraintLayout content,
            @NonNull TextView countTv, @NonNull LinearLayout hotContainer, @NonNull ImageView hotIv,
            @NonNull TextView hotTv, @NonNull GameIconView iconIvOne,
            @NonNull GameIconView iconIvThree, @NonNull GameIconView iconIvTwo,
            @NonNull ProgressBar playedGameProgress, @NonNull TextView playedGameTv,
            @NonNull LinearLayout playedGamesContainer, @NonNull SimpleDraweeView poster,
            @NonNull LinearLayout rightContainer, @NonNull ImageView stampIv,
            @NonNull LinearLayout tagContainer, @NonNull TextView titleTv,
            @NonNull LinearLayout userContainer, @NonNull SimpleDraweeView userIv,
            @NonNull TextView userTv) {
        this.rootView = rootView;
        this.adLabelTv = adLabelTv;
        this.content = content;
        this.countTv = countTv;
        this.hotContainer = hotContainer;
        this.hotIv = hotIv;
        this.hotTv = hotTv;
        this.iconIvOne = iconIvOne;
        this.iconIvThree = iconIvThree;
        this.iconIvTwo = iconIvTwo;
        this.playedGameProgress = playedGameProgress;
        this.playedGameTv = playedGameTv;
        this.playedGamesContainer = playedGamesContainer;
        this.poster = poster;
        this.rightContainer = rightContainer;
        this.stampIv = stampIv;
        this.tagContainer = tagContainer;
        this.titleTv = titleTv;
        this.userContainer = userContainer;
        this.userIv = userIv;
        this.userTv = userTv;
    }

    /**
     * Narrows ViewBinding's getRoot to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated with no layout params from a parent
     * and is left unattached.
     */
    @NonNull
    public static GameCollectionSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent lets the inflater build matching layout params, but inflation never attaches; the
     * view is added here only if attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static GameCollectionSquareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_collection_square_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast throws ClassCastException once every lookup
     * has passed. Lookups go through ViewBindings.findChildViewById and search only below
     * rootView.
     */
    @NonNull
    public static GameCollectionSquareItemBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block with its id.
        int id;
        // The block ends in a return, so control reaches the lines after it only through a break.
        missingId: {
            // id is set before each lookup so it still names the missing view when the break
            // fires. Example: if adLabelTv and content are found but countTv is not, id stays
            // R.id.countTv and the exception names that resource.
            id = R.id.adLabelTv;
            TextView adLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (adLabelTv == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.countTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.hotContainer;
            LinearLayout hotContainer = ViewBindings.findChildViewById(rootView, id);
            if (hotContainer == null) {
                break missingId;
            }

            id = R.id.hotIv;
            ImageView hotIv = ViewBindings.findChildViewById(rootView, id);
            if (hotIv == null) {
                break missingId;
            }

            id = R.id.hotTv;
            TextView hotTv = ViewBindings.findChildViewById(rootView, id);
            if (hotTv == null) {
                break missingId;
            }

            id = R.id.iconIvOne;
            GameIconView iconIvOne = ViewBindings.findChildViewById(rootView, id);
            if (iconIvOne == null) {
                break missingId;
            }

            id = R.id.iconIvThree;
            GameIconView iconIvThree = ViewBindings.findChildViewById(rootView, id);
            if (iconIvThree == null) {
                break missingId;
            }

            id = R.id.iconIvTwo;
            GameIconView iconIvTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconIvTwo == null) {
                break missingId;
            }

            id = R.id.playedGameProgress;
            ProgressBar playedGameProgress = ViewBindings.findChildViewById(rootView, id);
            if (playedGameProgress == null) {
                break missingId;
            }

            id = R.id.playedGameTv;
            TextView playedGameTv = ViewBindings.findChildViewById(rootView, id);
            if (playedGameTv == null) {
                break missingId;
            }

            id = R.id.playedGamesContainer;
            LinearLayout playedGamesContainer = ViewBindings.findChildViewById(rootView, id);
            if (playedGamesContainer == null) {
                break missingId;
            }

            // poster and userIv are Fresco SimpleDraweeViews, so their images are set through that
            // library's view API rather than ImageView methods.
            id = R.id.poster;
            SimpleDraweeView poster = ViewBindings.findChildViewById(rootView, id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.rightContainer;
            LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.stampIv;
            ImageView stampIv = ViewBindings.findChildViewById(rootView, id);
            if (stampIv == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.userContainer;
            LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            id = R.id.userIv;
            SimpleDraweeView userIv = ViewBindings.findChildViewById(rootView, id);
            if (userIv == null) {
                break missingId;
            }

            id = R.id.userTv;
            TextView userTv = ViewBindings.findChildViewById(rootView, id);
            if (userTv == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The argument order must match the
            // constructor's, because many parameters share a type, such as the five LinearLayouts
            // and six TextViews, and a swap would still compile.
            return new GameCollectionSquareItemBinding((ConstraintLayout) rootView, adLabelTv,
                    content, countTv, hotContainer, hotIv, hotTv, iconIvOne, iconIvThree, iconIvTwo,
                    playedGameProgress, playedGameTv, playedGamesContainer, poster, rightContainer,
                    stampIv, tagContainer, titleTv, userContainer, userIv, userTv);
        }
        // getResourceName gives the full resource name of id for the message, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
