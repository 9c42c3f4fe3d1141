/*
 * Binds a fixed list of AnswerEntity items into community answer rows on a game detail page and
 * routes taps to detail screens. Each bind resets the row styling. For article entries it then
 * builds a Questions object holding the entry's title, before handing the entity to
 * AnswerViewHolder.bind. Title taps and row taps choose their destination from the entry type.
 * loadItem exposes the same list by position, keyed by item id.
 */
package game.answer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.analytics.setGone
import app.news.adapter.GameDetailViewModel
import app.adapter.BaseRecyclerAdapter
import app.sync.PageItemSource
import app.util2.ScreenUtil
import app.util2.TextUtil
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.feature.entity.AnswerEntity
import com.gh.gamecenter.feature.entity.Questions
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.fenrovio.assistant.HaloApp
import community.ui.AnswerViewHolder

class AnswerListAdapter(context: Context, var mViewModel: GameDetailViewModel, private val mAnswerList: List<AnswerEntity>, private val mEntrance: String)
    : BaseRecyclerAdapter<AnswerViewHolder>(context), PageItemSource {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)
        val binding = CommunityAnswerItemBinding.bind(view)
        return AnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.binding.contentContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        holder.binding.contentContainer.setPadding(ScreenUtil.dpToPx(12f), 0, ScreenUtil.dpToPx(12f), 0)
        // Position 0 passes false and every later row passes true, so only the first row treats
        // topLine differently.
        holder.binding.topLine.setGone(position > 0)

        holder.binding.imageContainer.setOffset(72f)
        val entity = mAnswerList[position]
        // Article entries get a fresh Questions on each bind, written into the shared list item,
        // so holder.bind and the click handlers can read questions.title from it.
        if ("community_article" == entity.type) {
            val questions = Questions()
            questions.title = entity.title
            entity.questions = questions
        }

        holder.bind(entity, mEntrance, "游戏详情-动态")

        // For articles both taps open the same article screen; otherwise the title opens the
        // question and the row opens the answer.
        holder.binding.title.setOnClickListener { v -> onCommunityClick(entity, "游戏详情-动态", v) }
        holder.itemView.setOnClickListener { v -> onAnswerClick(entity, "游戏详情-动态", v) }
    }

    private fun onCommunityClick(answer: AnswerEntity, path: String, v: View?) {
        HaloApp.putExtra("game_detail_come_in", true)
        val key = "${mViewModel.community?.name}+${mViewModel.game?.name}"
        if ("community_article" == answer.type) {
            val value = "${mViewModel.game?.name}+${answer.questions.title}"
            // The community passed on carries only articleCommunityId, with an empty name.
            mContext.startActivity(ArticleDetailActivity.createIntentWithColumn(mContext,
                com.gh.gamecenter.common.entity.CommunityEntity(answer.articleCommunityId, ""),
                answer.id, mEntrance, path, sourceEntrance = "游戏详情页-游戏专区tab"))
        } else {
            val value = "${mViewModel.game?.name}+${answer.questions.title}"
            // A null question id is passed on as an empty string.
            mContext.startActivity(NewQuestionDetailActivity.createQuestionIntentNoScroll(mContext, answer.questions.id ?: "", mEntrance, path, "游戏详情页-游戏专区tab"))
        }
    }

    private fun onAnswerClick(answer: AnswerEntity, path: String, v: View?) {
        HaloApp.putExtra("game_detail_come_in", true)
        val key = "${mViewModel.community?.name}+${mViewModel.game?.name}"
        if ("community_article" == answer.type) {
            val value = "${mViewModel.game?.name}+${answer.questions.title}"
            mContext.startActivity(ArticleDetailActivity.createIntentWithColumn(mContext,
                com.gh.gamecenter.common.entity.CommunityEntity(answer.articleCommunityId, ""),
                answer.id, mEntrance, path, sourceEntrance = "游戏详情页-游戏专区tab"))
        } else {
            val value = "${mViewModel.game?.name}+${TextUtil.truncate(answer.brief, 10)}"
            // Answers open by answer id alone, without the question id.
            mContext.startActivity(SimpleAnswerDetailActivity.createIntent(mContext, answer.id, mEntrance, path))
        }
    }

    override fun getItemCount(): Int {
        return mAnswerList.size
    }

    /**
     * Positions at or past the end give null, for example position 3 with three items; a negative
     * position reaches the list lookup and throws.
     */
    override fun loadItem(position: Int): Pair<String, Any>? {
        if (position >= mAnswerList.size) return null
        val item = mAnswerList[position]
        return Pair(item.id, item)
    }
}
