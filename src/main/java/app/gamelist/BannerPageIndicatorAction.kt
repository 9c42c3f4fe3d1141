/*
 * Wired as a page-change callback: each call marks the one hint dot for the given position and
 * logs a "BannerSlide" event whose JSON is built by BannerSlideTrackAction from the unreduced
 * position and blockData.
 */
package app.gamelist

import android.widget.ImageView
import app.analytics.Analytics
import app.json2.jsonObject
import com.gh.gamecenter.databinding.GameViewpagerItemBinding
import com.gh.gamecenter.entity.SubjectRecommendEntity

/**
 * Banner 轮播翻页指示器 trackAction。
 * 1. 更新底部指示器小圆点状态
 * 2. 发送 "BannerSlide" 追踪事件
 */
class BannerPageIndicatorAction(
    private val binding: GameViewpagerItemBinding,
    private val blockData: SubjectRecommendEntity?,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        for (i in 0 until binding.viewpagerLlHint.childCount) {
            // The position is reduced modulo the dot count. For example, with 3 dots, position 7
            // gives 7 % 3 = 1, so dot 1 is set to up and the rest to down. With no dots the loop
            // body never runs, so the modulo is never evaluated.
            if (i == position % binding.viewpagerLlHint.childCount) {
                (binding.viewpagerLlHint.getChildAt(i) as ImageView)
                    .setImageResource(com.gh.gamecenter.res.R.drawable.oval_hint_up)
            } else {
                (binding.viewpagerLlHint.getChildAt(i) as ImageView)
                    .setImageResource(com.gh.gamecenter.res.R.drawable.oval_hint_dn)
            }
        }
        // 轮播翻页追踪
        Analytics.logEvent(
            "BannerSlide",
            jsonObject(BannerSlideTrackAction(position, blockData))
        )
    }
}
