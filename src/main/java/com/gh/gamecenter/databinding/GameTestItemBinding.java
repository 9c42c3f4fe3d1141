/*
 * Holds typed references to the views of the game_test_item layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind resolves fourteen child
 * views by id in a fixed order and fails on the first one that is absent. The result is immutable:
 * every field is final and set once in the constructor, and getRoot returns the outer LinearLayout
 * that the caller places on screen.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.gamecenter.core.R;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.feature.view.GameIconView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing the
 * concrete layout class.
 */
public final class GameTestItemBinding implements ViewBinding {
    /**
     * The outermost view of the layout. bind casts the view it is given to LinearLayout, so a
     * layout whose root is another class fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LottieAnimationView downloadTipsLottie;

    @NonNull
    public final FrameLayout extendContainer;

    @NonNull
    public final TextView extendContent;

    @NonNull
    public final TextView gameSubtitleTv;

    /**
     * Typed as the app's DownloadButton, so the view under this id must be that class or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final DownloadButton home2DownloadBtn;

    @NonNull
    public final TextView home2GameDes;

    @NonNull
    public final TextView home2GameNameAndsize;

    @NonNull
    public final TextView home2GameServerType;

    /**
     * Typed as GameIconView. As with every field, bind requires the view to be present and of this
     * type.
     */
    @NonNull
    public final GameIconView home2GameThumb;

    @NonNull
    public final LinearLayout home2LabelList;

    @NonNull
    public final TextView home2TestTime;

    @NonNull
    public final TextView home2TestType;

    @NonNull
    public final TextView multiVersionDownloadTv;

    /**
     * Stores the views it is given and checks nothing. Code that calls it directly, instead of
     * going through bind, must supply views from one tree and in the declared order.
     */
    public GameTestItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentContainer,
            @NonNull LottieAnimationView downloadTipsLottie, @NonNull FrameLayout extendContainer,
            @NonNull TextView extendContent, @NonNull TextView gameSubtitleTv,
            @NonNull DownloadButton home2DownloadBtn, @NonNull TextView home2GameDes,
            @NonNull TextView home2GameNameAndsize, @NonNull TextView home2GameServerType,
            @NonNull GameIconView home2GameThumb, @NonNull LinearLayout home2LabelList,
            @NonNull TextView home2TestTime, @NonNull TextView home2TestType,
            @NonNull TextView multiVersionDownloadTv) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.downloadTipsLottie = downloadTipsLottie;
        this.extendContainer = extendContainer;
        this.extendContent = extendContent;
        this.gameSubtitleTv = gameSubtitleTv;
        this.home2DownloadBtn = home2DownloadBtn;
        this.home2GameDes = home2GameDes;
        this.home2GameNameAndsize = home2GameNameAndsize;
        this.home2GameServerType = home2GameServerType;
        this.home2GameThumb = home2GameThumb;
        this.home2LabelList = home2LabelList;
        this.home2TestTime = home2TestTime;
        this.home2TestType = home2TestType;
        this.multiVersionDownloadTv = multiVersionDownloadTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater builds no layout params from a container and the
     * root is attached nowhere.
     */
    @NonNull
    public static GameTestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false as attachToRoot to the inflater and attaches by hand afterwards, so
     * inflate returns the layout's own root and not the parent. Passing parent still lets the
     * inflater build matching layout params. When attachToParent is true, parent must be non-null,
     * because addView is called on it.
     */
    @NonNull
    public static GameTestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_test_item, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so a missing view throws after the root has already
            // been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root from any source, for example a view inflated by an adapter. It returns a
     * binding only when all fourteen ids are found under rootView.
     */
    @NonNull
    public static GameTestItemBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // id is declared outside the labelled block so that its last value survives the break and
        // names the view that was not found.
        missingId: {
            id = R.id.content_container;
            // The result is cast before the null check, and casting null is allowed. A missing
            // view therefore reaches the break, while a view of a different class under this id
            // throws ClassCastException instead of being reported as missing.
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // Example: if content_container is found but downloadTipsLottie is not, id holds
            // R.id.downloadTipsLottie at the break, the later twelve lookups never run, and the
            // message names downloadTipsLottie.
            id = R.id.downloadTipsLottie;
            LottieAnimationView downloadTipsLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (downloadTipsLottie == null) {
                break missingId;
            }

            id = R.id.extend_container;
            FrameLayout extendContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (extendContainer == null) {
                break missingId;
            }

            id = R.id.extend_content;
            TextView extendContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (extendContent == null) {
                break missingId;
            }

            id = R.id.gameSubtitleTv;
            TextView gameSubtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (gameSubtitleTv == null) {
                break missingId;
            }

            id = R.id.home2_download_btn;
            DownloadButton home2DownloadBtn = (DownloadButton) ViewBindings.findChildViewById(rootView, id);
            if (home2DownloadBtn == null) {
                break missingId;
            }

            id = R.id.home2_game_des;
            TextView home2GameDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (home2GameDes == null) {
                break missingId;
            }

            id = R.id.home2_game_nameAndsize;
            TextView home2GameNameAndsize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (home2GameNameAndsize == null) {
                break missingId;
            }

            id = R.id.home2_game_server_type;
            TextView home2GameServerType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (home2GameServerType == null) {
                break missingId;
            }

            id = R.id.home2_game_thumb;
            GameIconView home2GameThumb = (GameIconView) ViewBindings.findChildViewById(rootView, id);
            if (home2GameThumb == null) {
                break missingId;
            }

            id = R.id.home2_label_list;
            LinearLayout home2LabelList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (home2LabelList == null) {
                break missingId;
            }

            id = R.id.home2_test_time;
            TextView home2TestTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (home2TestTime == null) {
                break missingId;
            }

            id = R.id.home2_test_type;
            TextView home2TestType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (home2TestType == null) {
                break missingId;
            }

            id = R.id.multiVersionDownloadTv;
            TextView multiVersionDownloadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiVersionDownloadTv == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The root cast comes last, so a root
            // of the wrong class is detected only after every child has been found.
            return new GameTestItemBinding((LinearLayout) rootView, contentContainer,
                    downloadTipsLottie, extendContainer, extendContent, gameSubtitleTv,
                    home2DownloadBtn, home2GameDes, home2GameNameAndsize, home2GameServerType,
                    home2GameThumb, home2LabelList, home2TestTime, home2TestType,
                    multiVersionDownloadTv);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // text says which view is missing instead of printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException. Any layout bound here must contain
        // every id looked up above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
