/*
 * Shows one game in a horizontal custom-home item: the rating, the top and bottom remark texts and
 * their colors, and which remark rows, badge and status dot are visible. bindGame sets the rating,
 * texts and colors first, then always ends by calling updateRemarkBadge, which changes only
 * visibility and the dot background. As a result, the text is set even when the views end up
 * hidden. The remark views appear only when the subject's typeStyle is "remark". The Boolean index
 * gates the first remark row, and length gates the second.
 */
package home.custom.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setRoundedBackground
import app.analytics.setVisibilityGone
import app.ui2.BaseViewHolder
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.GameHorizontalItemCustomBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.home.custom.adapter.GameBriefBinder

class GameHorizontalViewHolder(val binding: GameHorizontalItemCustomBinding) :
    BaseViewHolder<GameEntity>(binding.root) {

    fun bindGame(
        gameEntity: GameEntity,
        subjectEntity: SubjectEntity,
        index: Boolean,
        length: Boolean
    ) {
        // Rating needs the "star" style and at least one filtered entry with commentCount above 3.
        // A null filteredData gives null, and the == true check turns that into false. For
        // example, counts [2, 4] show the rating, while [3, 3] do not.
        val isStarStyle = subjectEntity.typeStyle == "star"
        val showRating = isStarStyle && subjectEntity.filteredData?.any { it.commentCount > 3 } == true

        GameBriefBinder.bindRatingIfEnabled(
            tvRatting = binding.gameRating,
            enabled = showRating,
            game = gameEntity
        )

        binding.firstRemark.text = gameEntity.assignRemark.topText
        // A highlighted remark uses a fixed parsed color. Otherwise the text_primary theme color
        // is resolved from the item's context.
        binding.firstRemark.setTextColor(
            if (gameEntity.assignRemark.isHighlight) {
                Color.parseColor("#F10000")
            } else {
                getColor(R.color.text_primary, binding.root.context)
            }
        )
        binding.secondRemark.text = gameEntity.assignRemark.bottomText
        // The divider color is reset on every bind, whatever the typeStyle.
        binding.remarkLine.setBackgroundColor(getColor(R.color.btn_gray_light, binding.root.context))
        // This must run after the texts are set. It decides visibility only, so a non-"remark"
        // style hides the texts assigned above.
        updateRemarkBadge(subjectEntity, gameEntity, index, length)
    }

    fun updateRemarkBadge(
        subjectEntity: SubjectEntity,
        item: GameEntity,
        index: Boolean,
        length: Boolean
    ) {
        if (subjectEntity.typeStyle == "remark") {
            // With index false, the first row uses GONE and takes no space. With index true and an
            // empty topText, it uses INVISIBLE, which keeps the row's space.
            if (index) {
                // 显示第一行 remark
                if (item.assignRemark.topText.isNotEmpty()) {
                    binding.firstRemark.visibility = View.VISIBLE
                    binding.lineContainer.visibility = View.VISIBLE
                    // The badge is hidden when showBadge is false. The lambda supplies the
                    // recommend icon.
                    binding.firstRemarkBadge.setVisibilityGone(!item.assignRemark.showBadge) {
                        binding.firstRemarkBadge.setImageResource(R.drawable.ic_recommend)
                    }
                    // 根据时间设置点的颜色
                    val startTimeMillis = item.assignRemark.startTime * 1000L
                    // startTime and endTime are treated as seconds and scaled to milliseconds. The
                    // 1000L literal makes each product a Long.
                    val endTimeMillis = item.assignRemark.endTime * 1000L
                    val currentTime = System.currentTimeMillis()
                    val isDarkMode = DarkModeManager.isSystemDarkMode(binding.root.context)

                    // The dot takes the theme color while the remark is running: it has started,
                    // and either it has not yet ended or its start is after its end. For example,
                    // start=100s, end=50s and now=200s gives 100000 < 200000 and 100000 > 50000,
                    // so the dot is themed.
                    when {
                        // startTime < currentTime 且 (endTime > currentTime 或 startTime > endTime)
                        (startTimeMillis < currentTime) && ((endTimeMillis > currentTime) || (startTimeMillis > endTimeMillis)) -> {
                            binding.remarkDot.setRoundedBackground(R.color.primary_theme, 5f)
                        }
                        // startTime 为 0 且 endTime > currentTime
                        (startTimeMillis == 0L) && (endTimeMillis > currentTime) -> {
                            binding.remarkDot.setRoundedBackground(R.color.primary_theme, 5f)
                        }
                        // 其他情况按深色模式区分
                        else -> {
                            // isDarkMode follows the system setting. In dark mode the dot's
                            // drawable is built here with a 5dp radius converted through dpToPx.
                            // Light mode goes through setRoundedBackground with text_instance.
                            if (isDarkMode) {
                                // 暗黑模式：灰色
                                val drawable = GradientDrawable()
                                drawable.cornerRadius = dpToPx(5f).toFloat()
                                drawable.setColor(Color.parseColor("#555555"))
                                binding.remarkDot.background = drawable
                            } else {
                                // 默认颜色
                                binding.remarkDot.setRoundedBackground(R.color.text_instance, 5f)
                            }
                        }
                    }
                } else {
                    binding.firstRemark.visibility = View.INVISIBLE
                    binding.firstRemarkBadge.visibility = View.INVISIBLE
                    binding.lineContainer.visibility = View.INVISIBLE
                }
            } else {
                binding.firstRemark.visibility = View.GONE
                binding.firstRemarkBadge.visibility = View.GONE
                binding.lineContainer.visibility = View.GONE
            }
            // The second row follows the same rule as the first: GONE when length is false,
            // INVISIBLE when bottomText is empty, VISIBLE otherwise.
            if (length) {
                if (item.assignRemark.bottomText.isNotEmpty()) {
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
