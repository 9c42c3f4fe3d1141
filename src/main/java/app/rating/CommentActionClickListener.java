package app.rating;

import android.view.View;

import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.feature.entity.GameEntity;

import kotlin.jvm.functions.Function0;

/**
 * This class captures the values needed for a "more" click on a rating comment. Everything is
 * forwarded unchanged to the owner's RatingCommentHolder.onMoreClick.
 */
public final class CommentActionClickListener implements View.OnClickListener {
    public final String title;
    public final GameEntity type;
    public final String content;
    public final String game;
    public final RatingComment ratingComment;
    public final RatingCommentHolder owner;
    public final RatingViewModel helper;
    public final int index;
    public final String extraText;
    public final String extraTag;
    public final Function0 callback;

    public CommentActionClickListener(String title, String content, String game, GameEntity type, RatingComment ratingComment, RatingCommentHolder owner, RatingViewModel helper, int index, String extraText, String extraTag, Function0 callback) {
        this.title = title;
        this.content = content;
        this.game = game;
        this.type = type;
        this.ratingComment = ratingComment;
        this.owner = owner;
        this.helper = helper;
        this.index = index;
        this.extraText = extraText;
        this.extraTag = extraTag;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match onMoreClick exactly, because several of the parameters
        // share the String type and would not be caught if swapped.
        this.owner.onMoreClick(this.title, this.content, this.game, this.type, this.ratingComment, this.helper, this.index, this.extraText, this.extraTag, this.callback, view);
    }
}
