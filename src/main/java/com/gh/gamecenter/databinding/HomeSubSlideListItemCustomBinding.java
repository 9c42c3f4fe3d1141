/*
 * Gives typed access to the views of the home_sub_slide_list_item_custom layout. inflate builds
 * the view tree, then bind looks up eight child views by ID and passes them with the root to the
 * constructor. After construction every field holds a view, so callers can use them without null
 * checks. bind also works for a view inflated elsewhere, as long as its root is a ConstraintLayout
 * and all eight IDs are present with the expected widget types.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.res.R;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeSubSlideListItemCustomBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns this same instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout.
     */
    @NonNull
    public final Group gameGroup;

    @NonNull
    public final GameIconView gameIconIv;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameSubtitleTv;

    @NonNull
    public final ImageView recommendTypeIv;

    @NonNull
    public final SimpleDraweeView slideBackground;

    @NonNull
    public final View slideMask;

    @NonNull
    public final LinearLayout titleContainer;

    /**
     * Stores the views as given without checking them; bind is the path that guarantees they are
     * non-null.
     */
    public HomeSubSlideListItemCustomBinding(@NonNull ConstraintLayout rootView, @NonNull Group gameGroup, @NonNull GameIconView gameIconIv, @NonNull TextView gameName, @NonNull TextView gameSubtitleTv, @NonNull ImageView recommendTypeIv, @NonNull SimpleDraweeView slideBackground, @NonNull View slideMask, @NonNull LinearLayout titleContainer) {
        this.rootView = rootView;
        this.gameGroup = gameGroup;
        this.gameIconIv = gameIconIv;
        this.gameName = gameName;
        this.gameSubtitleTv = gameSubtitleTv;
        this.recommendTypeIv = recommendTypeIv;
        this.slideBackground = slideBackground;
        this.slideMask = slideMask;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks the views up in a fixed order, one nested if per view, and stops at the first one
     * missing. That view's ID is kept in id so the thrown message can name it. For example, if
     * game_name is absent, id becomes R.id.game_name and the message names that resource, even
     * when later views are also missing.
     */
    @NonNull
    public static HomeSubSlideListItemCustomBinding bind(@NonNull View rootView) {
        int id;
        Group gameGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.gameGroup);
        if (gameGroup != null) {
            GameIconView gameIconIv = (GameIconView) ViewBindings.findChildViewById(rootView, R.id.gameIconIv);
            if (gameIconIv != null) {
                TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, R.id.game_name);
                if (gameName != null) {
                    TextView gameSubtitleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.gameSubtitleTv);
                    if (gameSubtitleTv != null) {
                        ImageView recommendTypeIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recommendTypeIv);
                        if (recommendTypeIv != null) {
                            SimpleDraweeView slideBackground = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.slide_background);
                            if (slideBackground != null) {
                                View slideMask = ViewBindings.findChildViewById(rootView, R.id.slideMask);
                                if (slideMask != null) {
                                    LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.titleContainer);
                                    if (titleContainer != null) {
                                        // The root cast throws ClassCastException if the layout's
                                        // root is not a ConstraintLayout; each child cast likewise
                                        // depends on the widget type found under that ID.
                                        return new HomeSubSlideListItemCustomBinding((ConstraintLayout) rootView, gameGroup, gameIconIv, gameName, gameSubtitleTv, recommendTypeIv, slideBackground, slideMask, titleContainer);
                                    }
                                    id = R.id.titleContainer;
                                } else {
                                    id = R.id.slideMask;
                                }
                            } else {
                                id = R.id.slide_background;
                            }
                        } else {
                            id = R.id.recommendTypeIv;
                        }
                    } else {
                        id = R.id.gameSubtitleTv;
                    }
                } else {
                    id = R.id.game_name;
                }
            } else {
                id = R.id.gameIconIv;
            }
        } else {
            id = R.id.gameGroup;
        }
        // getResourceName turns the int ID into a readable package:type/name string for the error
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With a null parent, the root's layout_ attributes have nothing to resolve against, so the
     * caller supplies layout params when adding the view.
     */
    @NonNull
    public static HomeSubSlideListItemCustomBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so inflate returns the root itself for bind;
     * parent, when given, is still used to build layout params.
     */
    @NonNull
    public static HomeSubSlideListItemCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        View rootView = inflater.inflate(R.layout.home_sub_slide_list_item_custom, parent, false);
        // attachParent true requires a non-null parent; the view is then added after the parent's
        // existing children.
        if (attachParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
