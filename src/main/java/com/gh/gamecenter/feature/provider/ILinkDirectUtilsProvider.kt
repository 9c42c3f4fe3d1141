/*
 * Declares an ARouter service that routes to pages from a LinkEntity, a SuggestType or a
 * CommunityEntity, passing entrance and path strings along. openLinkPage and directToLinkPage both
 * take a link, entrance and path; only directToLinkPage also carries an ExposureEvent. Suggestion
 * routing has a plain form and a for-result form that takes a nullable request code.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.feature.exposure.ExposureEvent

interface ILinkDirectUtilsProvider : IProvider {
    fun openSuggestion(context: Context, suggestType: SuggestType, entrance: String)
    fun openLinkPage(context: Context, link: LinkEntity, entrance: String, path: String)

    fun directToLinkPage(
            context: Context,
            link: LinkEntity,
            entrance: String,
            path: String,
            event: ExposureEvent? = null,
    )

    /**
     * Unlike openSuggestion, entrance and path here are nullable and default to null. isFromGame
     * defaults to false, so callers can pass the type alone.
     */
    fun directToSuggestion(
            context: Context,
            type: SuggestType,
            entrance: String? = null,
            path: String? = null,
            isFromGame: Boolean = false,
            gameId: String = "",

            )

    fun directToSuggestionForResult(context: Context, type: SuggestType, requestCode: Int?)

    /**
     * Community, path and detail may be null, while entrance is required.
     */
    fun directToCommunity(context: Context,
                          community: CommunityEntity?,
                          entrance: String,
                          path: String?,
                          detail: String?)
}
