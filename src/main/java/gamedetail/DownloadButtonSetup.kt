/*
 * Binds the mode switch control on the download bar to a related game. Nothing happens when
 * simpleGame is null. Otherwise the icon, label and badge are set, and a tap on either the label
 * or the icon records an analytics event and opens the related game's detail page.
 */
package gamedetail

import app.analytics.applyPressedEffect
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.SimpleGame
import com.gh.gamecenter.resources.R

/**
 * 下载按钮和畅玩模式切换按钮的绑定与状态管理
 */
class DownloadButtonSetup(
    private val simpleGame: SimpleGame?,
    private val fragment: GameDetailFragment,
    private val gameEntity: GameEntity
) : (() -> Unit) {

    override fun invoke() {
        simpleGame?.let { swGame ->
            val gameData = gameEntity
            val tempGame = swGame.toGameEntity()
            fragment.mDownloadBinding.ivVmode.loadGameIcon(tempGame)

            // The label and badge depend on the current game's isSmoothDownloadMode, not on the
            // target game's status.
            if (gameData.isSmoothDownloadMode) {
                fragment.mDownloadBinding.tvVmode.text = "下载 >"
                fragment.mDownloadBinding.ivVmodeBadge.setImageResource(R.drawable.ic_switch_game_download)
            } else {
                fragment.mDownloadBinding.tvVmode.text = "畅玩 >"
                fragment.mDownloadBinding.ivVmodeBadge.setImageResource(R.drawable.ic_switch_game_smooth)
            }

            // Tapping the label forwards to the icon's click listener, so both share the single
            // handler set below.
            fragment.mDownloadBinding.tvVmode.setOnClickListener {
                fragment.mDownloadBinding.ivVmode.performClick()
            }
            fragment.mDownloadBinding.ivVmode.applyPressedEffect()
            fragment.mDownloadBinding.ivVmode.setOnClickListener {
                // 按切换目标游戏的下载状态区分点击类型
                val type = when (tempGame.downloadStatus) {
                    "smooth" -> "畅玩"
                    "demo" -> "试玩"
                    "smooth_32" -> "畅玩"
                    else -> "下载"
                }
                // The type comes from the target game's status: smooth_32 is reported as the same
                // type as smooth, and any unknown or null status is reported as the download type.
                // A null id is sent as an empty string.
                AnalyticsEvents.trackGameDetailJumpClick(type, swGame.id.orEmpty())

                // Opens the related game's detail page, passing along the fragment's own entrance.
                GameNavigator.openGameDetail(
                    fragment.requireContext(),
                    swGame.id.orEmpty(),
                    entrance = fragment.entrance
                )
            }
        }
    }
}
