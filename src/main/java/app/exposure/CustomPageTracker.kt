/*
 * Reports click analytics for a custom page. Each track method wraps reportCustomPage with a fixed
 * entry text and a map of extra parameters. reportCustomPage and reportCustomPageEvent pair the
 * clicked collection item with the pageLocation given at construction, so every report carries the
 * same tab, position and page fields. The companion builds label strings for callers.
 */
package app.exposure

import app.analytics.Analytics
import app.custom.item.HomePageConfig
import app.custom.item.SubjectCollectionItem
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.PageLocation
import java.util.HashMap

/**
 * 自定义页面埋点工具
 * 负责处理自定义页面相关的埋点上报
 */
internal class CustomPageTracker(val pageLocation: PageLocation) {

    companion object {
        const val CUSTOM_PAGE_NAME = "自定义页面"

        /**
         * 构建专题标签
         */
        fun buildSubjectLabel(subjectName: String, childPosition: Int): String {
            // childPosition is zero-based and is shown one-based, so subject "X" at childPosition
            // 0 gives "(游戏-专题:X-列表[1])".
            return "(游戏-专题:$subjectName-列表[${childPosition + 1}])"
        }

        /**
         * 构建专题合集标签
         */
        fun buildCollectLabel(item: SubjectCollectionItem): String {
            // Returns an empty string when the item is not a column collection.
            return if (item.isColumnCollection) "专题合集-${item.subtitle}" else ""
        }
    }

    /**
     * 上报自定义页面埋点事件
     */
    fun reportCustomPageEvent(
        item: SubjectCollectionItem,
        subject: HomePageConfig.LinkColumnCollection.CustomSubject?,
        text: String
    ) {
        // A null subject sends an empty title and id. The two empty strings fill fixed slots of
        // this call.
        Analytics.logColumnCollectionClick(
            CUSTOM_PAGE_NAME,
            "",
            "",
            item.data.nameOrEmpty,
            item.data.idOrEmpty,
            item.position,
            subject?.titleOrEmpty.orEmpty(),
            subject?.idOrEmpty.orEmpty(),
            text,
            item.subtitle,
            pageLocation.bottomTabName,
            pageLocation.bottomTabId,
            pageLocation.multiTabName,
            pageLocation.multiTabId,
            pageLocation.position,
            pageLocation.pageId,
            pageLocation.pageName
        )
    }

    /**
     * 上报自定义页面埋点
     *
     * @param item 专题合集数据
     * @param text 入口
     * @param otherParams 其他参数
     */
    fun reportCustomPage(
        item: SubjectCollectionItem,
        text: String,
        otherParams: HashMap<String, Any> = HashMap()
    ) {
        // Callers that pass no extras send a fresh empty map as otherParams.
        Analytics.logCustomPageClick(
            CUSTOM_PAGE_NAME,
            item.data.idOrEmpty,
            item.data.nameOrEmpty,
            text,
            pageLocation.bottomTabName,
            pageLocation.bottomTabId,
            pageLocation.multiTabName,
            pageLocation.multiTabId,
            pageLocation.position,
            pageLocation.pageId,
            pageLocation.pageName,
            item.subtitle,
            otherParams
        )
    }

    /**
     * 游戏点击埋点
     */
    fun trackGameClick(
        item: SubjectCollectionItem,
        gameId: String,
        gameName: String?
    ) {
        // A null game name is sent as an empty string.
        reportCustomPage(
            item,
            "游戏",
            hashMapOf(
                "game_id" to gameId,
                "game_name" to gameName.orEmpty()
            )
        )
    }

    /**
     * 游戏单点击埋点
     */
    fun trackGameCollectClick(
        item: SubjectCollectionItem,
        gameCollectId: String,
        gameCollectTitle: String
    ) {
        reportCustomPage(
            item,
            "游戏单",
            hashMapOf(
                "game_collect_id" to gameCollectId,
                "game_collect_title" to gameCollectTitle
            )
        )
    }

    /**
     * 游戏单广场点击埋点
     */
    fun trackGameListSquare(item: SubjectCollectionItem) {
        // Sends no extra parameters, only the entry text.
        reportCustomPage(item, "游戏单广场")
    }

    /**
     * 更多链接点击埋点
     */
    fun trackLinkClick(item: SubjectCollectionItem, link: LinkEntity) {
        // The map's values must be non-null Any, so each null link field is stored as an empty
        // string.
        val map = HashMap<String, Any>()
        map["link_id"] = link.link.orEmpty()
        map["link_type"] = link.type.orEmpty()
        map["link_text"] = link.text.orEmpty()
        reportCustomPage(
            item,
            "更多",
            map
        )
    }

    /**
     * 个人主页点击埋点
     */
    fun trackPersonalHomeClick(item: SubjectCollectionItem, userId: String) {
        // The user id goes under the key "mongold_id" exactly as written.
        reportCustomPage(
            item,
            "个人主页",
            hashMapOf("mongold_id" to userId)
        )
    }
}
