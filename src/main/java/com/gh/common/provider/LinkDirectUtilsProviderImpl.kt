package com.gh.common.provider

import android.app.Activity
import android.content.Context
import app.analytics3.GameNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.provider.ILinkDirectUtilsProvider
import com.gh.gamecenter.feedback.view.suggest.SuggestionActivity

/**
 * Links, feedback and forums opened for other modules through GameNavigator and SuggestionActivity.
 */
@Route(path = "/services/linkDirectUtils", name = "LinkDirectUtils暴露服务")
class LinkDirectUtilsProviderImpl : ILinkDirectUtilsProvider {

    override fun init(context: Context?) {
    }

    override fun openSuggestion(context: Context, suggestType: SuggestType, entrance: String) {
        directToSuggestion(context, suggestType, entrance)
    }

    override fun openLinkPage(context: Context, link: LinkEntity, entrance: String, path: String) {
        GameNavigator.openLink(context, link, entrance, path)
    }

    override fun directToLinkPage(context: Context, link: LinkEntity, entrance: String, path: String, event: ExposureEvent?) {
        GameNavigator.openLink(context, link, entrance, path, event)
    }

    override fun directToSuggestion(context: Context, type: SuggestType, entrance: String?, path: String?, isFromGame: Boolean, gameId: String) {
        val intent = SuggestionActivity.createSuggestIntent(context, type) ?: return
        intent.putExtra("entrance", entrance)
        intent.putExtra("path", path)
        if (isFromGame) intent.putExtra("game_id", gameId)
        context.startActivity(intent)
    }

    override fun directToSuggestionForResult(context: Context, type: SuggestType, requestCode: Int?) {
        val intent = SuggestionActivity.createSuggestIntent(context, type) ?: return
        if (requestCode != null && context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
    }

    override fun directToCommunity(context: Context, community: CommunityEntity?, entrance: String, path: String?, detail: String?) {
        GameNavigator.navigateToCommunity(context, community, com.gh.gamecenter.common.base.activity.BaseActivity.joinEntranceAndPath(entrance, path))
    }
}
