/*
 * Exposes game view-binding helpers to other modules. Each method hands its view and arguments
 * unchanged to a matching GameDownloadViews call. It keeps no state, and init does nothing.
 */
package com.gh.common.provider

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.download2.GameDownloadViews
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.provider.IBindingAdaptersProvider

@Route(path = "/services/bindingAdapters", name = "BindingAdapters暴露服务")
class BindingAdaptersProviderImpl : IBindingAdaptersProvider {

    override fun bindGameToView(view: View, gameEntity: GameEntity) {
        GameDownloadViews.bindGameIcon(view, gameEntity)
    }

    override fun setTextCount(view: TextView, count: Int) {
        GameDownloadViews.setUnreadCount(view, count)
    }

    /**
     * showTag is passed on as given, so whether tags appear beside the name is decided inside
     * GameDownloadViews.setGameName.
     */
    override fun bindGameText(view: TextView, game: GameEntity, showTag: Boolean) {
        GameDownloadViews.setGameName(view, game, showTag)
    }

    override fun bindGameLayout(layout: LinearLayout, gameEntity: GameEntity) {
        GameDownloadViews.bindGameTags(layout, gameEntity)
    }

    override fun init(context: Context?) {

    }
}
