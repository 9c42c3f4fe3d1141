/*
 * Fills one horizontal game item's rating and remark views from a game and its subject. bind sets
 * rating size and text and the remark texts and colors. It then calls updateRemarkVisibility,
 * which scans the whole subject's filteredData to decide whether each remark row is shown, kept as
 * invisible space or removed. That method also colors the remark dot by whether the remark's time
 * window is current.
 */
package app.subject.column2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawableById
import app.analytics.setCompoundDrawables
import app.analytics.setGone
import app.analytics.setRoundedBackground
import app.analytics.setVisibilityGone
import app.ui2.BaseViewHolder
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.GameHorizontalItemBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity

class GameColumnHolder(val binding: GameHorizontalItemBinding) : BaseViewHolder<GameEntity>(binding.root) {

    fun bind(gameEntity: GameEntity, subjectEntity: SubjectEntity) {
        // 评分
        binding.gameRating.textSize = if (gameEntity.commentCount > 3) 12f else 10f
        // The condition passed is true for every typeStyle except "star".
        binding.gameRating.setVisibilityGone(subjectEntity.typeStyle != "star") {
            binding.gameRating.setCompoundDrawables(
                if (gameEntity.commentCount > 3) R.drawable.game_horizontal_rating.getDrawableById() else null
            )
            binding.gameRating.text = if (gameEntity.commentCount > 3) {
                // A star of exactly 10 prints as "10" rather than "10.0"; other values use
                // Float.toString, e.g. 8.5 gives "8.5".
                if (gameEntity.star == 10F) "10" else gameEntity.star.toString()
            } else {
                ""
            }
        }
        // 点评
        binding.firstRemark.text = gameEntity.assignRemark.topText
        // Highlighted remarks use a fixed parsed color; others use the theme's primary text color.
        binding.firstRemark.setTextColor(if (gameEntity.assignRemark.isHighlight) Color.parseColor("#F10000") else R.color.text_primary.getColor(binding.root.context))
        binding.secondRemark.text = gameEntity.assignRemark.bottomText
        binding.remarkLine.setBackgroundColor(R.color.btn_gray_light.getColor(binding.root.context))
        // Called last because it sets the final visibility of the remark views whose text was just
        // assigned.
        updateRemarkVisibility(subjectEntity, gameEntity)
    }

    /**
     * 根据专题类型及专题内各游戏的点评配置，设置点评相关视图的显示状态
     */
    fun updateRemarkVisibility(subjectEntity: SubjectEntity, gameEntity: GameEntity) {
        // Only the "remark" style shows remark rows; any other style removes all four remark
        // views.
        if (subjectEntity.typeStyle == "remark") {
            // 查找该专题是否有顶条、底条的整体配置
            var isTopSet = false
            var isFooterSet = false
            // Needs filteredData non-null; the scan stops early once both a top and a bottom text
            // have been found.
            for (item in subjectEntity.filteredData!!) {
                if (!isTopSet && item.assignRemark.topText.isNotEmpty()) {
                    isTopSet = true
                }
                if (!isFooterSet && item.assignRemark.bottomText.isNotEmpty()) {
                    isFooterSet = true
                }
                if (isTopSet && isFooterSet) {
                    break
                }
            }
            // 顶条
            if (isTopSet) {
                // When another game in the subject has a top remark, a game without one keeps the
                // row INVISIBLE, so its space stays reserved instead of collapsing as GONE does.
                if (gameEntity.assignRemark.topText.isNotEmpty()) {
                    binding.firstRemark.visibility = View.VISIBLE
                    binding.lineContainer.visibility = View.VISIBLE

                    binding.firstRemarkBadge.setGone(!gameEntity.assignRemark.showBadge)

                    // 是否已失效
                    val startTime = gameEntity.assignRemark.startTime * 1000
                    val finishTime = gameEntity.assignRemark.endTime * 1000
                    val currentTime = System.currentTimeMillis()

                    val isDarkMode = DarkModeManager.isSystemDarkMode(binding.root.context)
                    // Active when the start has passed and either the end is still ahead or the
                    // end lies before the start. For example, with start 2000 s and end 1000 s,
                    // the dot stays active once 2000 s is past.
                    if (startTime < currentTime && (finishTime > currentTime || startTime > finishTime)) {
                        binding.remarkDot.setRoundedBackground(colorRes = R.color.primary_theme, radius = 5f)
                    } else if (startTime == 0L && finishTime > currentTime) {
                        binding.remarkDot.setRoundedBackground(colorRes = R.color.primary_theme, radius = 5f)
                    } else if (isDarkMode) { // 无效颜色需要区分夜间模式，夜间模式为灰色
                        val drawable = GradientDrawable().apply {
                            cornerRadius = 5f.dpToPx().toFloat()
                            setColor(Color.parseColor("#555555"))
                        }
                        binding.remarkDot.background = drawable
                    } else {
                        binding.remarkDot.setRoundedBackground(colorRes = R.color.text_instance, radius = 5f)
                    }
                } else {
                    binding.firstRemark.visibility = View.INVISIBLE
                    binding.firstRemarkBadge.visibility = View.INVISIBLE
                    binding.lineContainer.visibility = View.INVISIBLE
                }
            } else {
                // No game in the subject has top text, so the whole top row, badge and line
                // collapse.
                binding.firstRemark.visibility = View.GONE
                binding.firstRemarkBadge.visibility = View.GONE
                binding.lineContainer.visibility = View.GONE
            }
            // 底条
            if (isFooterSet) {
                // Same rule as the top row: invisible when a sibling has bottom text, gone when
                // none does.
                if (gameEntity.assignRemark.bottomText.isNotEmpty()) {
                    binding.secondRemark.visibility = View.VISIBLE
                } else {
                    binding.secondRemark.visibility = View.INVISIBLE
                }
            } else {
                binding.secondRemark.visibility = View.GONE
            }
        } else {
            binding.firstRemark.visibility = View.GONE
            binding.firstRemarkBadge.visibility = View.GONE
            binding.secondRemark.visibility = View.GONE
            binding.lineContainer.visibility = View.GONE
        }
    }
}
