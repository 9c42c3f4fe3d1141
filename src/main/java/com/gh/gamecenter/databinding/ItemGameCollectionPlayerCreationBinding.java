/*
 * Holds typed references to the views of one player-creation list item whose root is a CardView,
 * so callers can reach the author, badge, follow, collection card, rank and fan-count views
 * without repeated lookups. Both inflate methods build the view tree from
 * R.layout.item_game_collection_player_creation and pass it to bind. bind looks up each required
 * child by id and hands all of them to the constructor. Callers either inflate a new tree or call
 * bind on a tree they already hold, then read the public final fields; getRoot returns the
 * CardView to add to a parent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.view.AvatarBorderView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so an instance always refers to the
 * same view objects it was built with.
 */
public final class ItemGameCollectionPlayerCreationBinding implements ViewBinding {
    /**
     * The root of the item; bind casts whatever view it is given to CardView, so a layout with a
     * different root type fails there with ClassCastException.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView authTv;

    @NonNull
    public final SimpleDraweeView badgeIv;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView followTv;

    @NonNull
    public final TextView gameCollectionCountTv;

    /**
     * A CardView nested under the root; it is a separate object from rootView and is found by id
     * rather than taken from the root.
     */
    @NonNull
    public final CardView gameCollectionCv;

    @NonNull
    public final ImageView gameCollectionIv;

    @NonNull
    public final TextView gameCollectionTitleTv;

    @NonNull
    public final ImageView moreIv;

    @NonNull
    public final ImageView rankIv;

    @NonNull
    public final TextView rankTv;

    @NonNull
    public final AvatarBorderView userAvatar;

    @NonNull
    public final TextView userFansAndVoteCountTv;

    @NonNull
    public final TextView userNameTv;

    /**
     * Stores the fifteen views as given, without checks; bind calls it only after every lookup has
     * returned a non-null view.
     */
    public ItemGameCollectionPlayerCreationBinding(@NonNull CardView rootView, @NonNull TextView authTv,
                                                    @NonNull SimpleDraweeView badgeIv, @NonNull View divider, @NonNull TextView followTv,
                                                    @NonNull TextView gameCollectionCountTv, @NonNull CardView gameCollectionCv,
                                                    @NonNull ImageView gameCollectionIv, @NonNull TextView gameCollectionTitleTv,
                                                    @NonNull ImageView moreIv, @NonNull ImageView rankIv, @NonNull TextView rankTv,
                                                    @NonNull AvatarBorderView userAvatar, @NonNull TextView userFansAndVoteCountTv,
                                                    @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.authTv = authTv;
        this.badgeIv = badgeIv;
        this.divider = divider;
        this.followTv = followTv;
        this.gameCollectionCountTv = gameCollectionCountTv;
        this.gameCollectionCv = gameCollectionCv;
        this.gameCollectionIv = gameCollectionIv;
        this.gameCollectionTitleTv = gameCollectionTitleTv;
        this.moreIv = moreIv;
        this.rankIv = rankIv;
        this.rankTv = rankTv;
        this.userAvatar = userAvatar;
        this.userFansAndVoteCountTv = userFansAndVoteCountTv;
        this.userNameTv = userNameTv;
    }

    /**
     * Narrows the ViewBinding return type to CardView, so callers need no cast to use
     * card-specific methods.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
     * until the view is added to some parent.
     */
    @NonNull
    public static ItemGameCollectionPlayerCreationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, parent.addView throws NullPointerException.
     */
    @NonNull
    public static ItemGameCollectionPlayerCreationBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand lets parent supply layout params for the root
        // while the call still returns the item root, not the parent, which LayoutInflater returns
        // when it attaches.
        View root = inflater.inflate(R.layout.item_game_collection_player_creation, parent, false);
        // The view is attached before bind runs, so if bind throws, the view stays added to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree with the right ids, such as a freshly inflated one or an existing
     * item view; children are looked up in a fixed order and the first one missing ends the
     * search.
     */
    @NonNull
    public static ItemGameCollectionPlayerCreationBinding bind(@NonNull View rootView) {
        int id;
        // Each successful lookup nests one level deeper, and any null result drops out of the
        // labeled block with id still holding the id that failed; for example, if authTv and
        // badgeIv are found but divider is not, id equals R.id.divider after the block.
        missingId: {
            id = R.id.authTv;
            // findChildViewById returns null when nothing below rootView has this id, which drives
            // the checks; the result is cast to the declared type, so a view of the wrong class
            // throws ClassCastException instead.
            TextView authTv = ViewBindings.findChildViewById(rootView, id);
            if (authTv != null) {
                id = R.id.badgeIv;
                SimpleDraweeView badgeIv = ViewBindings.findChildViewById(rootView, id);
                if (badgeIv != null) {
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = R.id.followTv;
                        TextView followTv = ViewBindings.findChildViewById(rootView, id);
                        if (followTv != null) {
                            id = R.id.gameCollectionCountTv;
                            TextView gameCollectionCountTv = ViewBindings.findChildViewById(rootView, id);
                            if (gameCollectionCountTv != null) {
                                id = R.id.gameCollectionCv;
                                CardView gameCollectionCv = ViewBindings.findChildViewById(rootView, id);
                                if (gameCollectionCv != null) {
                                    id = R.id.gameCollectionIv;
                                    ImageView gameCollectionIv = ViewBindings.findChildViewById(rootView, id);
                                    if (gameCollectionIv != null) {
                                        id = R.id.gameCollectionTitleTv;
                                        TextView gameCollectionTitleTv = ViewBindings.findChildViewById(rootView, id);
                                        if (gameCollectionTitleTv != null) {
                                            id = R.id.moreIv;
                                            ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
                                            if (moreIv != null) {
                                                id = R.id.rankIv;
                                                ImageView rankIv = ViewBindings.findChildViewById(rootView, id);
                                                if (rankIv != null) {
                                                    id = R.id.rankTv;
                                                    TextView rankTv = ViewBindings.findChildViewById(rootView, id);
                                                    if (rankTv != null) {
                                                        id = R.id.userAvatar;
                                                        AvatarBorderView userAvatar = ViewBindings.findChildViewById(rootView, id);
                                                        if (userAvatar != null) {
                                                            id = R.id.userFansAndVoteCountTv;
                                                            TextView userFansAndVoteCountTv = ViewBindings.findChildViewById(rootView, id);
                                                            if (userFansAndVoteCountTv != null) {
                                                                id = R.id.userNameTv;
                                                                TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
                                                                if (userNameTv != null) {
                                                                    // Reached only when all fourteen lookups succeeded;
                                                                    // the root cast comes last, so a missing child is
                                                                    // reported before a wrong root type.
                                                                    return new ItemGameCollectionPlayerCreationBinding((CardView) rootView,
                                                                            authTv, badgeIv, divider, followTv, gameCollectionCountTv, gameCollectionCv,
                                                                            gameCollectionIv, gameCollectionTitleTv, moreIv, rankIv, rankTv, userAvatar,
                                                                            userFansAndVoteCountTv, userNameTv);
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
        // getResourceName turns the failing integer id into its name in package:type/entry form,
        // so the message shows a name like id/divider instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
