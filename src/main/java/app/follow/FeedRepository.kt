/*
 * Fetches one page of feed items from ApiService2 and wraps each returned element in a feed item
 * type. getFeed picks the source: a non-blank userId loads that user's browsing histories,
 * otherwise the forum contents for bbsId are loaded. create builds an instance on the shared
 * Retrofit API.
 */
package app.follow

import app.api.ApiService2
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import follow.feed.FollowDynamicBbsItem
import follow.feed.FollowDynamicItemBase
import follow.feed.FollowDynamicPersonalItem
import io.reactivex.Observable

class FeedRepository(private val apiService: ApiService2) {

    fun getFeed(userId: String, bbsId: String, pageNo: Int): Observable<out List<FollowDynamicItemBase>> {
        // A whitespace-only userId counts as blank, so it falls through to the community feed with
        // whatever bbsId was given.
        return if (!userId.isBlank()) {
            getPersonalHistory(userId, pageNo)
        } else {
            getCommunityFeed(bbsId, pageNo)
        }
    }

    fun getCommunityFeed(
        bbsId: String,
        pageNo: Int,
    ) = apiService.getForumContents(bbsId, TIME_REPLY_FILTER, pageNo, emptyMap()).map {
        it.map { FollowDynamicBbsItem(it) }
    }

    fun getPersonalHistory(
        userId: String,
        pageNo: Int,
    ) = apiService.getUserBrowsingHistories(userId, pageNo, HaloApp.getInstance().channel, SCENE_FOLLOW_PERSONAL).map {
        it.map { FollowDynamicPersonalItem(it) }
    }

    companion object {
        fun create() = FeedRepository(RetrofitManager.getInstance().api)

        const val TIME_REPLY_FILTER = "time.reply:-1&type=community_article|question|video"

        const val SCENE_FOLLOW_PERSONAL = "scene:follow_personal,type:all"
    }
}
