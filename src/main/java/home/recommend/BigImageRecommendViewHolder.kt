/*
 * Binds one SubjectEntity into a large image card showing a poster, a tag and two lines of text.
 * The tag and the second line are hidden when their text is empty. A tap builds a LinkEntity from
 * the subject's id, type and column name, hands it to the caller's callback and then opens it
 * through GameNavigator with the given entrance.
 */
package home.recommend

import app.analytics.setGone
import app.analytics3.GameNavigator
import app.ui2.BaseViewHolder
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.BigImageRecommendItemBinding
import com.gh.gamecenter.entity.SubjectEntity

class BigImageRecommendViewHolder(val binding: BigImageRecommendItemBinding) :
    BaseViewHolder<Any>(binding.root) {

    fun bind(subjectEntity: SubjectEntity, entrance: String, clickCallback: (LinkEntity) -> Unit) {

        ImageUtils.loadImageSimple(binding.poster, subjectEntity.image)
        // setGone removes the tag and second line from the layout when their text is empty. The
        // first line is always shown.
        binding.recommendTag.setGone(subjectEntity.recommendTag.isEmpty())
        binding.recommendTextTwo.setGone(subjectEntity.secondLineRecommend.isEmpty())

        binding.recommendTag.text = subjectEntity.recommendTag
        binding.recommendTextOne.text = subjectEntity.firstLineRecommend
        binding.recommendTextTwo.text = subjectEntity.secondLineRecommend

        // The listener is replaced on every bind, so it captures the entity now shown.
        binding.root.setOnClickListener {
            handleItemClick(subjectEntity, clickCallback, binding, entrance)
        }
    }

    companion object {

        /**
         * This is kept in the companion object and takes the binding as a parameter, because the
         * context for navigation comes from binding.root.
         */
        private fun handleItemClick(
            subjectEntity: SubjectEntity,
            clickCallback: (LinkEntity) -> Unit,
            binding: BigImageRecommendItemBinding,
            entrance: String
        ) {
            // The subject id becomes the link target, and the column name becomes the link name.
            val link = LinkEntity(
                link = subjectEntity.id,
                type = subjectEntity.type,
                name = subjectEntity.columnName
            )
            // The callback gets the same LinkEntity before navigation starts.
            clickCallback.invoke(link)
            GameNavigator.openLink(
                context = binding.root.context,
                link = link,
                entrance = entrance,
                "")
        }
    }
}
