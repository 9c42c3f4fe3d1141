/*
 * Builds the follow feed as RxJava Single lists of FollowItemType from several API calls, turning
 * any request error into an empty list. loadHomeData loads the first screen: it fetches the
 * logged-in user's followed users, records in hasFollowUpdates whether there are any, and prepends
 * a FollowUserItem header. loadFeed then reads that flag to choose between followed-user dynamics
 * and the recommendation feed, so loadHomeData must run before it for the mode to be right.
 * getInstance gives screens one shared repository, and so one shared flag.
 */
package app.follow

import app.api.ApiService2
import com.gh.gamecenter.entity.FollowCommonContentCollection
import com.gh.gamecenter.entity.FollowDynamicEntity
import com.gh.gamecenter.entity.FollowUserEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import follow.feed.FollowArticleItem
import follow.feed.FollowCommonContentItem
import follow.feed.FollowGiftPackItem
import follow.feed.FollowItemType
import follow.feed.FollowPostCardItem
import follow.feed.FollowRecommendUsersItem
import follow.feed.FollowSplitCommonContentCollectionItem
import follow.feed.FollowUserItem
import io.reactivex.Single
import app.user.AccountManager
import app.analytics3.PackageUtils

class FollowFeedRepository(
    private val apiService: ApiService2,
    private val newApiService: ApiService2,
) {

    companion object {
        const val TYPE_USER = "user"
        const val TYPE_GAME = "game"

        /**
         * Each call builds a new repository with its own hasFollowUpdates flag, separate from the
         * one getInstance shares.
         */
        fun create(): FollowFeedRepository{
            return FollowFeedRepository(
                RetrofitManager.getInstance().api,
                RetrofitManager.getInstance().newApi
            )
        }

        /**
         * Volatile makes the write inside the lock visible to other threads' first check, which
         * runs without locking.
         */
        @Volatile
        private var instance: FollowFeedRepository? = null

        /**
         * The one repository of the follow feed, so every screen of it sees the same feed mode.
         */
        fun getInstance(): FollowFeedRepository =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two repositories.
                instance ?: create().also { instance = it }
            }

        /**
         * 将 API 返回的动态实体列表转换为 UI 列表项
         */
        fun transformFollowUpdatesToItemData(
            updates: List<FollowDynamicEntity>,
        ): List<FollowItemType> {
            val items = mutableListOf<FollowItemType>()

            // Output keeps the input order; an entity whose type is unknown, or whose matching
            // payload is null, is dropped.
            updates.forEach { entity ->
                val item = when (entity.typeOrEmpty) {
                    "article" -> entity.article?.let { FollowArticleItem(it) }
                    "dorsania" -> entity.dorsania?.let { FollowGiftPackItem(it, entity.timeOrZero) }
                    "dorsania_exchange" -> entity.dorsaniaExchange?.let { FollowGiftPackItem(it, entity.timeOrZero) }
                    "user_post" -> entity.userPost?.let { FollowPostCardItem(it) }
                    else -> null
                }
                if (item != null) {
                    items += item
                }
            }

            return items
        }
    }

    // 是否存在关注的用户：为 true 时分页加载关注动态，否则加载推荐内容
    private var hasFollowUpdates: Boolean = false

    /**
     * 记录用户访问文章
     */
    fun recordArticleVisit(articleId: String) = apiService.postArticleVisit(articleId)

    /**
     * 将公共内容集合的数据按每两个为一组拆分，
     * 每组对应一个 [FollowSplitCommonContentCollectionItem]。
     * @param item 待拆分的公共内容集合
     */
    private fun flattenCollection(item: FollowCommonContentCollection): List<FollowSplitCommonContentCollectionItem> {
        val linkCollection = item.getLinkCommonCollectionOrDefault().apply {
            setName(item.getTitleOrEmpty())
        }
        // Each item gets the same linkCollection and the start index of its pair: five entries
        // give starts 0, 2 and 4, so three items, and an empty data list gives no items.
        return (linkCollection.dataOrEmpty.indices step 2).map {
            FollowSplitCommonContentCollectionItem(linkCollection, it)
        }
    }

    /**
     * Returns the API call's result unsubscribed, so nothing is sent until the caller subscribes.
     */
    fun setFollowState(userId: String, isFollow: Boolean) =
        if (isFollow) {
            apiService.followUser(userId)
        } else {
            apiService.unfollowUser(userId)
        }

    private fun getChannel(): String {
        return HaloApp.getInstance().channel
    }

    private fun getGhVersion(): String {
        return PackageUtils.getAppVersionName()
    }

    /**
     * 加载推荐公共集合列表
     * @param pageNo 分页页码
     * @return 公共集合列表
     */
    private fun loadFollowCollections(pageNo: Int): Single<List<FollowItemType>> {
        // Errors become an empty list, so the zipWith in loadHomeFeed still emits and the feed
        // falls back to recommended users alone.
        return newApiService.getFollowCommonCollections(getGhVersion(), getChannel(), pageNo)
            .onErrorReturnItem(emptyList())
            .map { cols ->
                cols.flatMap {
                    val t = it.getLinkCommonCollectionOrDefault().layoutValue
                    // Collections with layout 4, 6 or 7 are split into pair items; any other
                    // layout stays as one FollowCommonContentItem.
                    if (t == 4 || t == 6 || t == 7) {
                        return@flatMap flattenCollection(it)
                    }

                    // The title is copied into the name here too, as flattenCollection does for
                    // split layouts.
                    it.getLinkCommonCollectionOrDefault().setName(it.getTitleOrEmpty())
                    listOf(FollowCommonContentItem(it))
                }
            }
    }

    fun loadHomeFeed(pageNo: Int): Single<List<FollowItemType>> {
        // Both requests must finish before zipWith emits; any page after the first yields an empty
        // list.
        return if (pageNo == 1) {
            /// 仅第一页时加载推荐用户列表
            loadRecommendUsers().zipWith(loadFollowCollections(pageNo)) { user, col ->
                val list = mutableListOf<FollowItemType>()
                // The recommended-users block is left out when empty, while the collections are
                // always appended after it.
                if (user.data.isNotEmpty()) {
                    list += user
                }

                list += col
                list
            }
        } else {
            Single.just(listOf())
        }
    }

    /**
     * 加载关注用户的动态列表
     *
     * @param type   筛选类型
     * @param page   页码
     * @return 关注用户的动态列表项
     */
    private fun loadFollowUpdates(type: String, page: Int): Single<List<FollowItemType>> {
        // The user id is read when this method is called, so it reflects whoever is logged in at
        // that moment.
        return newApiService.getFollowDynamics(
            AccountManager.getInstance().getUserId(),
            type,
            page,
            PackageUtils.getAppVersionName(),
            HaloApp.getInstance().channel
        )
            .onErrorReturnItem(emptyList())
            .map(Companion::transformFollowUpdatesToItemData)
    }

    /**
     * 加载当前登录用户关注的用户列表
     */
    fun loadMyFollowUsers(): Single<List<FollowUserEntity>> {
        // Only page 1 with page_size 20 is requested. An error becomes an empty list, which
        // loadHomeData treats as following nobody.
        return newApiService
            .getMyFollowUsers(
                AccountManager.getInstance().getUserId(),
                PackageUtils.getAppVersionName(),
                HaloApp.getInstance().channel,
                1,
                true,
                mapOf("page_size" to 20)
            )
            .onErrorReturnItem(emptyList())
    }

    /**
     * 加载首页数据列表，用于首次加载时填充列表
     * 当用户已登录时，若关注的用户为空，加载推荐公共集合列表，否则加载关注用户的动态列表
     * @param isLogin 用户是否已登录
     * @param type 筛选类型
     * @param pageNo 分页页码
     * @return 列表项
     */
    fun loadHomeData(isLogin: Boolean, type: String, pageNo: Int): Single<List<FollowItemType>> {
        return if (isLogin) {
            // 已登录时，优先加载关注用户的动态列表，为空时加载推荐公共集合列表
            loadMyFollowUsers().flatMap {
                // The flag is set only when this Single runs, so loadFeed sees the new mode only
                // after this load has been subscribed and the user list has arrived.
                if (it.isEmpty()) {
                    hasFollowUpdates = false
                    loadHomeFeed(pageNo)
                        .map { items ->
                            // 第一个 item 为关注用户列表
                            listOf<FollowItemType>(FollowUserItem(true, emptyList())) + items
                        }
                } else {
                    // With followed users, later pages from loadFeed come from loadFollowUpdates
                    // with the same type filter.
                    hasFollowUpdates = true
                    loadFollowUpdates(type, pageNo)
                        .map { items ->
                            // 第一个 item 为关注用户列表
                            listOf<FollowItemType>(FollowUserItem(true, it)) + items
                        }
                }
            }
        } else {
            loadHomeFeed(pageNo)
                .map { items ->
                    // 第一个 item 为关注用户列表
                    listOf<FollowItemType>(FollowUserItem(false, emptyList())) + items
                }
        }
    }

    /**
     * The flag starts false and only logged-in loadHomeData changes it, so before that this always
     * loads the recommendation feed, which has content only on page 1.
     */
    fun loadFeed(type: String, pageNo: Int): Single<List<FollowItemType>> {
        return if (hasFollowUpdates) {
            loadFollowUpdates(type, pageNo)
        } else {
            loadHomeFeed(pageNo)
        }
    }

    /**
     * 加载推荐用户列表，用于首次加载时填充推荐用户列表
     */
    private fun loadRecommendUsers(): Single<FollowRecommendUsersItem> {
        // An error gives an item wrapping an empty list, which loadHomeFeed then leaves out.
        return newApiService.getRecommendUsers(getGhVersion(), getChannel())
            .onErrorReturnItem(emptyList())
            .map(::FollowRecommendUsersItem)
    }
}
