/*
 * Binds one hot-comment card. It shows the game's icon, name, score and tags, then the commenting
 * user's avatar, badge, name and star rating, then the comment text. After that it applies fixed
 * backgrounds and text colours. bindData reads everything from the passed entity. It converts the
 * game once with toGameEntity and reuses that result for both the icon and the subtitle. The
 * comment body is passed to RichTextHelper either as it is or rebuilt through createTaggedComment,
 * depending on a regex check.
 */
package home.custom.holder

import app.ui2.BaseViewHolder
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.HomeBravimexItemCustomBinding
import com.gh.gamecenter.entity.BravimexCommentEntity
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import app.analytics.RichTextHelper
import app.analytics.toColor
import app.analytics.toDrawable
import java.util.regex.Pattern

class BravimexCommentViewHolder(
    val binding: HomeBravimexItemCustomBinding
) : BaseViewHolder<Any>(binding.root) {

    fun bindData(bravimex: BravimexCommentEntity) {
        val game = bravimex.game
        val gameEntity = game.toGameEntity()

        binding.gameIcon.loadGameIcon(gameEntity)
        binding.gameName.text = game.displayName
        // The score is shown as the plain toString of game.star, with no rounding or formatting
        // applied here.
        binding.bravimexScoreNumber.text = game.star.toString()

        GameDownloadViews.setStyledTags(binding.gameTags, game.tag, 2)

        ImageUtils.loadImage(binding.userIcon, bravimex.comment.user.icon)
        val auth = bravimex.comment.user.auth
        ImageUtils.loadImage(binding.userBadge, auth?.icon)
        binding.userName.text = bravimex.comment.user.name
        // The comment's own star value becomes the rating bar value, so it is independent of the
        // game score shown above.
        binding.ratingStart.setRating(bravimex.comment.star.toFloat())

        // Every tag colour is overwritten with the fixed grey, which changes the shared game.tag
        // objects themselves, not just this view.
        val tags = game.tag
        if (!tags.isNullOrEmpty()) {
            for (tag in tags) {
                tag.color = "999999"
            }
        }

        // find() searches anywhere in the content and needs a <tag> with non-whitespace inside,
        // followed by at least one more character. For example, "<tag>abc</tag>hello" matches and
        // goes through createTaggedComment. "<tag>a b</tag>x" fails because of the space, and
        // "<tag>x</tag>" fails because nothing follows it, so both are shown as raw text.
        val matcher = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(bravimex.comment.content)
        if (!matcher.find()) {
            RichTextHelper.setHighlightedText(binding.content, bravimex.comment.content, highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(binding.root.context, "自定义页-热门评论"))
        } else {
            // Both branches use the same highlight colour and click listener. Only the text passed
            // in differs, and the tagged part is coloured with text_theme.
            RichTextHelper.setHighlightedText(binding.content, RichTextHelper.createTaggedComment(bravimex.comment.content, R.color.text_theme), highlightColorId = R.color.highlight, listener = RichTextHelper.LinkClickListener(binding.root.context, "自定义页-热门评论"))
        }

        // Backgrounds and text colours are resolved from resources against the root view's context
        // on every bind, rather than being left to the layout.
        binding.bravimexBackground.setBackground(R.drawable.home_bravimex_selector.toDrawable(binding.root.context))
        binding.ratingBlock.setBackground(R.drawable.home_bravimex_rating_selector.toDrawable(binding.root.context))
        binding.all.setBackground(R.drawable.home_bravimex_selector.toDrawable(binding.root.context))

        binding.gameName.setTextColor(R.color.text_primary.toColor(binding.root.context))
        binding.content.setTextColor(R.color.text_primary.toColor(binding.root.context))
        binding.userName.setTextColor(R.color.text_secondary.toColor(binding.root.context))
        binding.ratingName.setTextColor(R.color.text_tertiary.toColor(binding.root.context))
        binding.all.setTextColor(R.color.text_primary.toColor(binding.root.context))

        GameItemViewHolder.applySubtitleWithCallback(gameEntity, binding.gameSubtitleTv)
    }
}
