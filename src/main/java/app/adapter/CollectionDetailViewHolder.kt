/*
 * Binds a recommend card into one row of cover, title, label, current price with an optional
 * currency symbol, a struck-through original price and extra copy text. A posted second pass shows
 * the price views and, when added, the label. It then hides views from the end of that list until
 * their widths fit the root width, so the label goes first and then the copy text.
 */
package app.adapter

import android.graphics.Paint
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.custom.item.HomePageConfig
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.RecyclerRecommendCardCommonContentCollectionDetailCustomBinding
import androidx.core.view.MarginLayoutParamsCompat

class CollectionDetailViewHolder(val binding: RecyclerRecommendCardCommonContentCollectionDetailCustomBinding) : BaseViewHolder<Any?>(binding.root) {

    fun bindItem(item: HomePageConfig.RecommendCard) {
        ImageUtils.loadImageSimple(binding.coverImage, item.imageOrEmpty)
        binding.titleText.text = item.titleOrEmpty
        binding.labelText.text = item.tagOrEmpty

        // 当前价格
        binding.priceText.text = item.highlightOrDefault.textOrEmpty
        // 删除线原价
        binding.originalPriceText.text = if (item.deletionOrDefault.isShowCurrencySymbol) {
            binding.root.context.getString(R.string.price_with_symbol, item.deletionOrDefault.textOrEmpty)
        } else {
            item.deletionOrDefault.textOrEmpty
        }
        // 设置删除线
        binding.originalPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // 补充文案
        binding.copyText.text = item.addedContentOrEmpty
        // 影藏多余价格符号
        binding.priceSymbolText.setGone(!item.highlightOrDefault.isShowCurrencySymbol)

        // Posted so it runs after layout, because before that the widths read in hideOverflowViews
        // can still be zero.
        binding.root.post {
            layoutTagViews(item)
        }
    }

    private fun layoutTagViews(item: HomePageConfig.RecommendCard) {
        val views = mutableListOf(
            binding.priceText,
            binding.originalPriceText,
            binding.copyText
        )

        if (item.highlightOrDefault.isShowCurrencySymbol) {
            views.add(0, binding.priceSymbolText)
        }
        binding.labelText.setVisibilityGone(item.tagOrEmpty.isBlank()) {
            views.add(binding.labelText)
        }
        // Views hidden by an earlier bind of this recycled holder are shown again before the width
        // check.
        for (view in views) {
            view.setGone(false)
        }
        hideOverflowViews(views)
    }

    // 总宽度超出条目宽度时，从末尾起逐个隐藏
    fun hideOverflowViews(views: MutableList<TextView>) {
        if (views.isEmpty()) {
            return
        }
        var totalWidth = 0
        views.forEach { view ->
            totalWidth += view.width + run {
                val layoutParams = view.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(layoutParams) else 0
            }
        }
        if (totalWidth > binding.root.width) {
            views.removeLast().setGone(true)
            hideOverflowViews(views)
        }
    }
}
