/*
 * Binds a gift-pack entry of a concern feed through IConcernGiftPackUtilsProvider. bindData calls
 * provider.bindGiftPack first, then fills the icon, short game name, formatted time, pack name and
 * content, and finally sets the click listeners: the icon and name report onGameClick, and the row
 * root reports onReadDetailClick. bindDorsaniaStatus touches only the gift code row and can be
 * called separately from bindData.
 */
package app.concern2

import app.ui2.BaseViewHolder
import com.gh.gamecenter.core.provider.IConcernGiftPackUtilsProvider
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.provider.ICommentUtilsProvider
import com.gh.gamecenter.feature.view.GameIconView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

class ConcernGiftPackViewHolder(private val binding: ViewBinding,
                                private val provider: IConcernGiftPackUtilsProvider,
                                private val listener: ConcernViewCallback) : BaseViewHolder<ConcernEntity>(binding.root) {
    fun bindData(concernEntity: ConcernEntity, position: Int) {
        provider.bindGiftPack(binding)
        val game = concernEntity.game
        // Same icon rule as the article row: a game supplies its icon and overlays, otherwise
        // concernEntity.gameIcon is loaded bare, and only when the view is a GameIconView.
        game?.run {
            provider.createGiftPackView(binding).let {
                if (it is GameIconView) {
                    it.loadIcon(getRawIconOrIcon(), iconSubscript, iconFloat)
                }
            }
        } ?: provider.createGiftPackView(binding).let {
            if (it is GameIconView) {
                it.loadIcon(concernEntity.gameIcon, null, null)
            }
        }
        // Without a game the name view is set to an empty string, so a recycled row does not keep
        // an earlier name.
        provider.getGiftPackNameView(binding).text = game?.getShortName() ?: ""
        // The time is formatted by the ARouter-provided comment utilities into the view the
        // provider calls the price view.
        ARouter.getInstance().build("/services/commentUtils").navigation().let { commentUtilsProvider ->
            (commentUtilsProvider as ICommentUtilsProvider).setTimeText(provider.getGiftPackPriceView(binding), concernEntity.time)
        }
        provider.getGiftPackStatusView(binding).text = concernEntity.name
        provider.getGiftPackTitleView(binding).text = concernEntity.content
        // When the entity has no game, both of these listeners pass null to onGameClick.
        arrayOf(provider.createGiftPackView(binding), provider.getGiftPackNameView(binding)).forEach {
            it.setOnClickListener {
                listener.onGameClick(position, game?.toGameEntity())
            }
        }
        // A tap anywhere else on the row opens the gift pack's detail.
        binding.root.setOnClickListener {
            listener.onReadDetailClick(position, concernEntity)
        }
    }

    /**
     * Shows the code of the user's latest received gift from this pack (the last entry of the
     * user's data), or hides the code row when the user has received none.
     */
    fun bindDorsaniaStatus(concernEntity: ConcernEntity) {
        // A null me, a null list or an empty list all pass null as the code.
        provider.bindGiftCode(binding, concernEntity.me?.userDataDorsaniaList?.lastOrNull()?.code)
    }
}
