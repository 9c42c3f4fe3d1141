/*
 * Shows a titled horizontal strip of recommend cards, with an optional "all" link and an optional
 * subtitle. bindCard attaches the adapter on the first bind only. It shows or hides each header
 * text by whether its input is blank, then submits the cards. After layout it checks the subtitle
 * and hides it if it was shortened. The adapter reports card events to CardListener, and the "all"
 * link reports through handleMoreClick.
 */
package app.home.custom

import android.content.Context
import android.text.Layout
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.setVisibilityGone
import app.analytics.visibleIf
import app.custom.item.HomePageConfig.RecommendCard
import com.gh.gamecenter.databinding.RecyclerRecommendCardCustomBinding
import com.gh.gamecenter.home.custom.adapter.RecommendCardAdapter
import com.gh.gamecenter.resources.R

class RecommendCardHolder(
    val binding: RecyclerRecommendCardCustomBinding,
    private val listener: CardListener,
) {
    private val cardAdapter by lazy { RecommendCardAdapter(getContext(), listener) }

    fun bindCard(rightTop: String, title: String, subTitle: String, recommendCards: List<RecommendCard>) {
        if (binding.rvCards.adapter == null) {
            binding.rvCards.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.rvCards.adapter = cardAdapter
        }
        // rightTop only decides visibility; when it is not blank, the view shows the fixed
        // resource string, not rightTop itself.
        binding.tvRight.setVisibilityGone(rightTop.isBlank()) {
            binding.tvRight.setText(R.string.custom_home_text_all)
        }
        binding.tvTitle.setVisibilityGone(title.isBlank()) {
            binding.tvTitle.text = title
        }
        binding.tvSubTitle.setVisibilityGone(subTitle.isBlank()) {
            binding.tvSubTitle.text = subTitle
        }

        // This replaces the strip's cards with the given list on every bind.
        cardAdapter.submitList(recommendCards)
        binding.tvRight.setOnClickListener(::handleMoreClick)
        binding.vBackground.setBackgroundResource(R.drawable.bg_img_recommend_card)
        // This is posted because the subtitle's Layout exists only after a layout pass; reading it
        // right away could give null and never hide a shortened subtitle.
        binding.root.post { updateSubTitleVisibility() }
    }

    private fun getContext(): Context {
        return binding.root.context
    }

    /**
     * 点击更多
     */
    private fun handleMoreClick(view: View) {
        listener.onMoreClick()
    }

    /**
     * 根据副标题省略情况决定其隐藏与否
     */
    private fun updateSubTitleVisibility() {
        // The check runs only when bindCard left the subtitle visible, so a blank subtitle stays
        // gone.
        if (binding.tvSubTitle.visibility == View.VISIBLE) {
            val layout: Layout? = binding.tvSubTitle.layout
            // A non-zero ellipsis start on the first line means the text was shortened, so the
            // subtitle is then hidden. A null layout counts as not shortened, so the subtitle
            // stays visible.
            val notEllipsized = (layout?.getEllipsisStart(0) ?: 0) == 0
            binding.tvSubTitle.visibleIf(notEllipsized)
        }
    }

    interface CardListener {
        /**
         * 卡片曝光的事件
         */
        fun onCardExposure(position: Int, card: RecommendCard)

        /**
         * 卡片被点击的事件
         */
        fun onCardClick(position: Int, card: RecommendCard)

        /**
         * 更多被点击的事件
         */
        fun onMoreClick()
    }
}
