/*
 * Turns a URL string into navigation inside the app or a hand-off to another app, and returns
 * whether the URL was consumed. handleUrl reads the custom "ghzhushou" scheme first: the host
 * chooses the target, and the id comes from the path or from the "id" query parameter.
 * Unrecognised hosts fall back to an upgrade dialog. Other URLs then go through the "zhiqu" scheme
 * check, three external-app prefix checks and finally handleWebLink. handleWebLink tries
 * handleForumLink and then handleSiteLink, each guarded by a fixed host list. parseLinkEntity uses
 * the same host/path split to build a LinkEntity without navigating, and no state is kept between
 * calls.
 */
package app.deeplink

import app.analytics.CommonDialogs
import app.analytics.DebugTools
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import app.bbs.BbsType
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.VideoLinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamecollection.publish.GameCollectionEditActivity
import com.gh.gamecenter.dorsania.DorsaniaDetailActivity
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity
import com.gh.gamecenter.subject.SubjectActivity
import app.util.AppUtils
import app.config.AppExecutors
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import app.analytics3.PackageUtils
import java.nio.charset.Charset
import org.greenrobot.eventbus.EventBus
import app.platform.PlatformManager
import app.util2.ActivityTracker
import app.util2.JsonUtils
import app.util2.ToastUtils
import app.video.feed.VideoListViewModel

object DeepLinkRouter {
    @JvmStatic
    //open Url
    fun handleUrl(
        context: Context,
        url: String,
        traceEvent: ExposureEvent? = null,
        entrance: String,
        bringAppToFront: Boolean = false,
        sourceEntrance: String = ""
    ): Boolean {
        // Every scheme test below is an exact, case-sensitive string comparison on the parsed
        // scheme. The prefix checks further down instead test the raw url string.
        val uri = Uri.parse(url)
        if ("ghzhushou" == uri.scheme) {
            val type = uri.host
            // id 优先取 path，为空时再取 query 参数 id
            val path = uri.path
            // substring(1) drops only the leading slash, so a multi-segment path keeps its inner
            // slashes. For example, "/c1/articles/a9" becomes "c1/articles/a9", which the
            // "communities" branch splits again.
            var id = if (TextUtils.isEmpty(path)) "" else path!!.substring(1)
            if (TextUtils.isEmpty(id)) {
                id = uri.getQueryParameter("id") ?: ""
            }
            // Each recognised host returns true from inside its branch. Only a null host or an
            // unlisted one reaches the upgrade-dialog fallback after the when.
            if (type != null) when (type) {
                // 游戏评分详情
                "game_rating_detail" -> {
                    // Both query values are passed through as they are, so they may be null when
                    // absent.
                    GameNavigator.openRatingDetail(
                        context,
                        uri.getQueryParameter("game_id"),
                        uri.getQueryParameter("comment_id"),
                        "(浏览器)"
                    )
                    return true
                }
                //游戏集锦 -> 集锦发布
                "game_collection_edit" -> {
                    // Missing parameters become empty strings rather than null before the intent
                    // is built.
                    val targetId = uri.getQueryParameter("activity_id") ?: ""
                    val targetName = uri.getQueryParameter("activity_name") ?: ""
                    val gameId = uri.getQueryParameter("game_id") ?: ""
                    context.startActivity(
                        GameCollectionEditActivity.createActivityIntent(
                            context,
                            targetId,
                            targetName,
                            gameId,
                            entrance,
                            "其他"
                        )
                    )
                    return true
                }
                "game_library" -> {
                    // Only the main activity is opened; neither id nor any query parameter is
                    // used.
                    GameNavigator.startMainActivity(context)
                    return true
                }
                // 视频更多
                "video_more" -> {
                    val location = uri.getQueryParameter("referer") ?: ""
                    val typeName = uri.getQueryParameter("type") ?: ""
                    val act = uri.getQueryParameter("act") ?: ""
                    val gameId = uri.getQueryParameter("gameId") ?: ""
                    val fieldId = uri.getQueryParameter("fieldId") ?: ""
                    val sectionName = uri.getQueryParameter("sectionName") ?: ""
                    // Defaults to "page" when absent. The location argument in the call below is
                    // chosen in order: VIDEO_ACTIVITY when act is non-empty, otherwise GAME_ZONE
                    // when fieldId is non-empty, otherwise the raw referer. For example, act=""
                    // and fieldId="5" gives GAME_ZONE, and referer is still passed separately.
                    val paginationType = uri.getQueryParameter("paginationType") ?: "page"
                    // 通过location来区分活动页、游戏专区跳转
                    GameNavigator.openVideoDetail(
                        context, id, if (!TextUtils.isEmpty(act)) VideoListViewModel.VideoLocation.VIDEO_ACTIVITY.value else if (!TextUtils.isEmpty(
                                fieldId
                            )
                        ) VideoListViewModel.VideoLocation.GAME_ZONE.value else location, false, gameId, entrance, "", location,
                        typeName, act, paginationType, fieldId, sectionName,
                        sourceEntrance = sourceEntrance
                    )
                    return true
                }
                "game_calendar" -> {
                    // The game id stays nullable here; a missing game_id is passed as null.
                    GameNavigator.openGameCalendar(
                        context,
                        gameId = uri.getQueryParameter("game_id"),
                    )
                    return true
                }
                "community" -> {
                    // community
                    val entity = CommunityEntity()
                    // The id comes from the path or the id query parameter, as derived above; the
                    // name falls back to an empty string.
                    entity.id = id
                    entity.name = uri.getQueryParameter("name") ?: ""
                    GameNavigator.openCommunity(context, entity)
                    return true
                }
                "answer" -> {
                    // The answer id is the derived id, and the title is a fixed literal.
                    GameNavigator.openAnswerDetail(context, id, entrance = entrance, title = "文章链接")
                    return true
                }
                "column" -> {
                    // column
                    SubjectActivity.startWithType(
                        context,
                        id,
                        uri.getQueryParameter("name"),
                        false,
                        null,
                        entrance
                    )
                    return true
                }
                "upload_video" -> {
                    // A non-empty title is wrapped in hashes to form a topic, for example "abc"
                    // becomes "#abc#". A null or empty title yields "".
                    val title = uri.getQueryParameter("title")
                    val topic = if (title == null || title.isEmpty()) "" else "#$title#"
                    val categoryId = uri.getQueryParameter("category_id") ?: ""
                    val link = uri.getQueryParameter("link") ?: ""
                    val gameId = uri.getQueryParameter("gameId") ?: ""
                    val gameName = uri.getQueryParameter("gameName") ?: ""
                    val questionId = uri.getQueryParameter("tagActivityId") ?: ""
                    val questionName = uri.getQueryParameter("tagActivityName") ?: ""
                    val linkEntity = VideoLinkEntity(
                        title = topic,
                        categoryId = categoryId,
                        link = link,
                        tagActivityId = questionId,
                        tagActivityName = questionName
                    )
                    // The game entity is built even when gameId and gameName are empty strings.
                    val simpleGameEntity = SimpleGameEntity(id = gameId, name = gameName)
                    // Navigation runs only inside the LoginGuard callback. The branch still
                    // returns true straight away, whether or not login finishes.
                    LoginGuard.requireLogin(context, null, true, "(浏览器)") {
                        GameNavigator.openVideoUpload(context, linkEntity, simpleGameEntity, "(浏览器)", "")
                    }
                    return true
                }
                "forum_detail" -> {
                    val forumId = uri.getQueryParameter("section_id")
                    // A missing section_id is replaced with an empty string.
                    GameNavigator.openForumDetail(context, id, forumId ?: "", entrance)
                    return true
                }
                "question" -> {
                    // Passes the derived id together with both entrance values and a fixed source
                    // label.
                    GameNavigator.openQuestionDetail(
                        context,
                        id,
                        entrance,
                        "文章链接",
                        sourceEntrance
                    )
                    return true
                }
                "outurl" -> {
                    // A plain VIEW intent with no explicit component, built from the "url" query
                    // parameter. If no activity can start it, the exception is caught, a toast is
                    // shown and the branch still returns true.
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(uri.getQueryParameter("url"))
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        AppUtils.showToastText(context, "请检查是否已经安装手机浏览器")
                        e.printStackTrace()
                    }
                    return true
                }
                "game_collection_detail" -> {
                    // The exposure event supplied by the caller is forwarded here and in the
                    // "game" branch.
                    GameNavigator.openGameCollectionDetail(
                        context,
                        ccid = id,
                        entrance = entrance,
                        traceEvent = traceEvent,
                    )
                    return true
                }
                "server" -> {
                    // The path id and query parameters are ignored; only the entrance is passed.
                    GameNavigator.openServerList(context, entrance, "")
                    return true
                }
                "communities" -> {
                    // communities
                    val split =
                        id.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // The loop fills main, res and communityId with the first three segments in
                    // order; later segments are ignored. For example, "c1/articles/a9" gives main
                    // "c1", res "articles" and communityId "a9". Only res == "articles" opens
                    // anything, and any other shape returns true without navigating.
                    var main: String? = ""
                    var res = ""
                    var communityId = ""
                    for (item in split) {
                        if (TextUtils.isEmpty(main)) {
                            main = item
                        } else if (TextUtils.isEmpty(res)) {
                            res = item
                        } else if (TextUtils.isEmpty(communityId)) {
                            communityId = item
                        }
                    }
                    if ("articles" == res) {
                        GameNavigator.openCommunityArticle(
                            context,
                            communityId,
                            main,
                            entrance = entrance,
                            sourceLocation = "文章链接",
                            sourceEntrance = sourceEntrance,
                        )
                    }
                    return true
                }
                "real_name" -> {
                    // Takes no parameters from the URL.
                    GameNavigator.openRealName(context)
                    return true
                }
                "article" -> {
                    // Starts the news detail activity directly with the derived id, rather than
                    // through GameNavigator.
                    context.startActivity(NewsDetailActivity.newsDetailIntent(context, id, entrance))
                    return true
                }
                "column_collection" -> {
                    // column_collection
                    val title = uri.getQueryParameter("name") ?: ""
                    // Passes the derived id, the name query parameter (defaulting to "") and the
                    // entrance.
                    GameNavigator.openColumnCollection(context, id, -1, entrance, title)
                    return true
                }
                "game_collection_square" -> {
                    // Uses only the entrance.
                    GameNavigator.openGameCollectionSquare(context, entrance)
                    return true
                }
                "video_detail" -> {
                    // The raw path, leading slash included, is passed alongside the stripped id.
                    GameNavigator.openVideoDetail(context, id, entrance, path, sourceEntrance = sourceEntrance)
                    return true
                }
                "userhome" -> {
                    // position becomes an Int, or -1 when absent or empty. sub_game_type defaults
                    // to "game_collection" and sub_type defaults to "".
                    val msgLogId = uri.getQueryParameter("position")
                    val subType = uri.getQueryParameter("sub_type") ?: ""
                    val subGameType =
                        uri.getQueryParameter("sub_game_type") ?: "game_collection"
                    GameNavigator.openUserHome(
                        context,
                        id,
                        subType,
                        subGameType,
                        if (msgLogId.isNullOrEmpty()) {
                            -1
                        } else {
                            msgLogId.toInt()
                        },
                        entrance,
                        ""
                    )
                    return true
                }
                "video_single" -> {
                    // An absent referer becomes "". The location is always SINGLE_VIDEO, whatever
                    // the referer.
                    val referLocation = uri.getQueryParameter("referer") ?: ""
                    GameNavigator.openVideoDetail(
                        context, id, VideoListViewModel.VideoLocation.SINGLE_VIDEO.value, false, "", entrance, "",
                        referer = if (referLocation.isNotEmpty()) referLocation else "",
                        sourceEntrance = sourceEntrance,
                    )
                    return true
                }
                "qq" -> {
                    // Any Throwable from opening the chat is caught and turned into a toast; the
                    // branch returns true either way.
                    try {
                        GameNavigator.openQQChat(context, id)
                    } catch (throwable: Throwable) {
                        AppUtils.showToastText(context, "请检查是否已经安装手机QQ")
                    }
                    return true
                }
                "game" -> {
                    // Auto-download is enabled only for the exact string "true". Values such as
                    // "TRUE" or "1" leave it off.
                    val pathName = uri.getQueryParameter("to")
                    val shouldAutoDownload = uri.getQueryParameter("auto_download") == "true"
                    GameNavigator.openGameDetail(context, id, entrance = entrance, autoDownload = shouldAutoDownload, gamePath = pathName, exposureEvent = traceEvent)
                    return true
                }
                "help" -> {
                    // A missing name becomes "", and the derived id is passed as the second value.
                    val collectionName = uri.getQueryParameter("name")
                    GameNavigator.openHelp(context, collectionName ?: "", id)
                    return true
                }
                "link" -> {
                    // The data parameter is Base64-decoded, read with the platform default
                    // charset, then parsed by Gson into a LinkEntity and opened. An empty data
                    // value does nothing. Decode or parse exceptions are caught and printed. The
                    // branch returns true in every case.
                    try {
                        val data = uri.getQueryParameter("data")
                        if (!TextUtils.isEmpty(data)) {
                            val linkJson = String(
                                Base64.decode(data, Base64.DEFAULT),
                                Charset.defaultCharset()
                            )
                            val le =
                                JsonUtils.getGson().fromJson(linkJson, LinkEntity::class.java)
                            GameNavigator.openLink(context, le, entrance, sourceEntrance, "")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                "game_upload" -> {
                    // Opens the game upload screen using only the entrance.
                    GameNavigator.openGameUpload(context, entrance, "")
                    return true
                }
                "bravimex" -> {
                    // Passes an empty path; nothing from the URL is used.
                    GameNavigator.openBravimex(context = context, entrance = entrance, path = "")
                    return true
                }
                "block" -> {
                    val title = uri.getQueryParameter("name") ?: ""
                    // The same name value fills both the name and text fields, and the derived id
                    // becomes the link.
                    GameNavigator.openBlock(
                        context,
                        SubjectRecommendEntity(link = id, name = title, text = title),
                        entrance
                    )
                    return true
                }
                "forum" -> {
                    // Passes a null community, unlike the "community" branch, which builds one
                    // from the URL.
                    GameNavigator.openCommunity(context, null)
                    return true
                }
                "inurl" -> {
                    // A missing url parameter becomes "" before the web page is opened.
                    val webUrl = uri.getQueryParameter("url") ?: ""
                    GameNavigator.openWebPage(context, webUrl, entrance)
                    return true
                }
                "dorsania" -> {
                    // Starts the detail activity directly, built from the derived id.
                    context.startActivity(DorsaniaDetailActivity.createIntentById(context, id, entrance))
                    return true
                }
                "qqqun" -> {
                    val joinKey = uri.getQueryParameter("key")
                    // joinQqGroup reports success as a Boolean, and a false result shows the
                    // toast. The key may be null.
                    if (!GameNavigator.joinQqGroup(context, joinKey)) {
                        AppUtils.showToastText(context, "请检查是否已经安装手机QQ")
                    }
                    return true
                }
                "history_apk" -> {
                    // The game_id value is passed as is and may be null.
                    GameNavigator.openHistoryApk(context, uri.getQueryParameter("game_id"))
                    return true
                }
                "upload_video_new" -> {
                    // Builds three optional objects: game, community and activity label. Each one
                    // is null unless all the parameters it needs are non-empty. The publish intent
                    // receives whichever of them exist.
                    val questionAnswerToken = uri.getQueryParameter("activity_name") ?: ""
                    val questionTagId = uri.getQueryParameter("activity_id") ?: ""
                    val questionVideoType = uri.getQueryParameter("original") ?: ""
                    val forumName = uri.getQueryParameter("forum_name") ?: ""
                    val forumId = uri.getQueryParameter("forum_id") ?: ""
                    val forumIcon = uri.getQueryParameter("forum_icon") ?: ""
                    // Defaults to the OFFICIAL_BBS value when forum_type is absent, so a missing
                    // type still allows a game to be built.
                    val forumBbs = uri.getQueryParameter("forum_type") ?: BbsType.OFFICIAL_BBS.value
                    val gameId = uri.getQueryParameter("game_id") ?: ""
                    val gameName = uri.getQueryParameter("game_name") ?: ""
                    val gameIconUrl = uri.getQueryParameter("game_icon") ?: ""
                    val gameSubscript = uri.getQueryParameter("game_icon_subscript") ?: ""
                    // A game is attached only when the forum type equals OFFICIAL_BBS and id, name
                    // and icon are all non-empty. The subscript may stay "".
                    val game = if (forumBbs == BbsType.OFFICIAL_BBS.value && gameId.isNotEmpty() && gameName.isNotEmpty() && gameIconUrl.isNotEmpty()) {
                        GameEntity(id = gameId, name = gameName, icon = gameIconUrl, iconSubscript = gameSubscript)
                    } else {
                        null
                    }
                    // The community needs id, name and icon together; if any one is empty, the
                    // result is null.
                    val communityEntity = if (forumId.isNotEmpty() && forumName.isNotEmpty() && forumIcon.isNotEmpty()) {
                        CommunityEntity(id = forumId, name = forumName, icon = forumIcon)
                    } else {
                        null
                    }
                    // An empty "original" becomes "false". toBoolean matches "true" ignoring case,
                    // so "TRUE" gives true and "yes" gives false.
                    val activityLabel = if (questionTagId.isNotEmpty() && questionAnswerToken.isNotEmpty()) {
                        ActivityLabelEntity(id = questionTagId, name = questionAnswerToken, original = questionVideoType.ifEmpty { "false" }.toBoolean())
                    } else {
                        null
                    }
                    context.startActivity(VideoPublishActivity.createFullCommunityIntent(context, communityEntity, game, activityLabel, forumBbs, false, true, entrance, ""))
                    return true
                }
                "help_detail" -> {
                    //H5教程地址
                    val urlWeb = uri.getQueryParameter("url")
                    if (!urlWeb.isNullOrEmpty()) {
                        context.startActivity(
                            WebActivity.createUrlIntent(
                                context,
                                urlWeb,
                                false,
                            )
                        )
                    } else {
                        // The base is chosen by DebugTools.isDevEnv() each time this branch runs.
                        val weburl = if (DebugTools.isDevEnv()) {
                            "https://dev-static.example/web/help/help.html?content="
                        } else {
                            "https://static.example/web/help/help.html?content="
                        }
                        // This local id shadows the outer derived id and is read only from the
                        // query, not from the path.
                        val id = uri.getQueryParameter("id")
                        val name = uri.getQueryParameter("name")
                        // The chat flag depends only on whether collection_id is non-empty; its
                        // value is otherwise unused.
                        val isHelpChat =
                            !uri.getQueryParameter("collection_id").isNullOrEmpty()
                        context.startActivity(
                            WebActivity.createWebIntent(
                                context,
                                weburl + id,
                                name,
                                true,
                                isHelpChat,
                            )
                        )
                    }
                    return true
                }
                "community_column" -> {
                    // All values come from query parameters, not from the derived id. A missing
                    // column_id becomes "".
                    val communityId = uri.getQueryParameter("community_id") ?: ""
                    val communityName = uri.getQueryParameter("community_name") ?: ""
                    val entity = CommunityEntity()
                    entity.id = communityId
                    entity.name = communityName
                    val columnId = uri.getQueryParameter("column_id")
                    GameNavigator.openCommunityColumn(
                        context,
                        entity,
                        columnId ?: "",
                        entrance,
                        "文章链接",
                    )
                    return true
                }
                "home_game_collection_square" -> {
                    // Runs three steps in order: start the main activity, open the collection
                    // square, then post EBReuse carrying the host string
                    // "home_game_collection_square" on the default EventBus.
                    GameNavigator.startMainActivity(context)
                    GameNavigator.openGameCollectionSquare(context)
                    EventBus.getDefault().post(EBReuse(type))
                    return true
                }
                "game_news" -> {
                    // game_id and game_name are passed as they are and may be null.
                    GameNavigator.openGameNews(
                        context,
                        uri.getQueryParameter("game_id"),
                        uri.getQueryParameter("game_name"),
                        entrance
                    )
                    return true
                }
                "game_zone" -> {
                    // The derived id names the zone, and a missing url becomes "".
                    val shareUrl = uri.getQueryParameter("url")
                    GameNavigator.openGameZone(context, id, shareUrl ?: "", entrance)
                    return true
                }
                "suggestion" -> {
                    // The platform code is mapped to a display name. The raw code is used whenever
                    // the mapped name is empty.
                    val platform = uri.getQueryParameter("platform")
                    val nameMapPlatform =
                        PlatformManager.getInstance(context)
                            .getPlatformName(platform)
                    // When both gameId and package_md5 are present, the multi-line format with
                    // game id and package hash is used. Otherwise a single-line format with
                    // platform_version is built.
                    var content: String?
                    content = if (!TextUtils.isEmpty(uri.getQueryParameter("gameId")) &&
                        !TextUtils.isEmpty(uri.getQueryParameter("package_md5"))
                    ) {
                        String.format(
                            "%s-%s-V%s\n游戏ID：%s\n游戏包MD5：%s\n",
                            uri.getQueryParameter("game_name"),
                            if (!TextUtils.isEmpty(nameMapPlatform)) nameMapPlatform else platform,
                            uri.getQueryParameter("version"),
                            uri.getQueryParameter("gameId"),
                            uri.getQueryParameter("package_md5")
                        )
                    } else {
                        String.format(
                            "%s—V%s—%s（V%s），",
                            uri.getQueryParameter("game_name"),
                            uri.getQueryParameter("version"),
                            if (!TextUtils.isEmpty(nameMapPlatform)) nameMapPlatform else platform,
                            uri.getQueryParameter("platform_version")
                        )
                    }
                    val question = uri.getQueryParameter("qa_id") ?: ""
                    val contentId = uri.getQueryParameter("qaContentId") ?: ""
                    val title = uri.getQueryParameter("qa_title")
                    // A non-empty qa_id opens help with qa_title instead, and the built content is
                    // not used on that path.
                    if (!TextUtils.isEmpty(question)) {
                        GameNavigator.openHelp(context, title, question)
                    } else {
                        // The QA-feedback flag is set only by the exact string "true".
                        GameNavigator.openSuggestion(
                            context,
                            content = content,
                            isHelp = uri.getQueryParameter("is_qa_feedback") == "true",
                            contentId = contentId,
                            shouldAlertFeedbackTaskFailure = false,
                            allowStrawberry = false,
                            "(浏览器)",
                        )
                    }
                    return true
                }
                "help_and_feedback" -> {
                    // Takes nothing from the URL.
                    GameNavigator.openHelpAndFeedback(context)
                    return true
                }

                "video_streaming_desc" -> {
                    // The derived id is passed as the game id.
                    GameNavigator.openVideoStreamingDesc(context, gameId = id, entrance = entrance)
                    return true
                }

                "video_streaming_home" -> {
                    // Only the main activity is opened; the id is ignored.
                    GameNavigator.startMainActivity(context)
                    return true
                }

                "video_collection" -> {
                    // Passes the derived id and the entrance.
                    GameNavigator.openVideoCollection(context, id, entrance, "")
                    return true
                }

                "help_collection" -> {
                    // Mirrors the "help" branch, but with the collection opener.
                    val collectionName = uri.getQueryParameter("name")
                    GameNavigator.openHelpCollection(context, collectionName ?: "", id)
                    return true
                }

                else -> {}
            }

            // Reached for a null or unknown host. With bringAppToFront, the main activity is
            // started, and if the host is non-empty the upgrade dialog is shown 200 ms later on
            // whatever activity ActivityTracker reports at that moment. Nothing is shown if none
            // is tracked.
            if (bringAppToFront) {
                GameNavigator.startMainActivity(context)
                if (!TextUtils.isEmpty(type)) { // 延迟后对当前 Activity 处理
                    AppExecutors.uiExecutor.executeWithDelay({
                        val currentActivity = ActivityTracker.currentActivity
                        if (currentActivity != null) {
                            CommonDialogs.showUpgradeDialog(currentActivity)
                        }
                    }, 200)
                }
            } else {
                // Without bringAppToFront, the dialog is shown on the given context at once.
                CommonDialogs.showUpgradeDialog(context)
            }
            // Any custom-scheme URL counts as handled, even when nothing matched.
            return true
        }

        //跳转到第三方APP
        if ("zhiqu" == uri.scheme) {
            //如果没安装就不跳转了
            if (PackageUtils.canLaunch(context, "com.beieryouxi.zqyxh")) { // 安装了就跳转过去
                // Re-launches the same URL with FLAG_ACTIVITY_NEW_TASK, but only when PackageUtils
                // reports the target package as launchable. Otherwise a toast is shown.
                val intent = Intent()
                intent.data = Uri.parse(url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                AppUtils.showToastText(context, "请安装指趣游戏盒")
            }
        }

        // These are prefix checks on the raw string, so the second test matches any URL beginning
        // with that text, including the first form.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showToast("请安装支付宝客户端")
            }
            // Returns true even when no app could open the URL and a toast was shown instead.
            return true
        } else if (url.startsWith("weixin")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showToast("请安装微信客户端")
            }
            return true
        } else if (url.startsWith("mqqwpa")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showToast("请安装QQ客户端")
            }
            return true
        }

        // Web links are tried only after all scheme and prefix checks have failed.
        if (handleWebLink(context, url, entrance, sourceEntrance)) {
            return true
        }
        // Unmatched http/https URLs return false. Any other scheme, including a missing one such
        // as in "abc", returns true.
        return if (uri.scheme == "http" || uri.scheme == "https") {
            false
        } else true
    }

    @JvmStatic
    fun openUrl(
        context: Context,
        url: String,
        entrance: String,
        sourceEntrance: String = "",
    ): Boolean {
        // Delegates with no exposure event and bringAppToFront false, so unknown custom hosts show
        // the upgrade dialog on the given context.
        return handleUrl(context, url, null, entrance, false, sourceEntrance)
    }

    @JvmStatic
    fun handleForumLink(
        context: Context,
        url: String,
        entrance: String,
        sourceEntrance: String
    ): Boolean {
        // Accepts only six fixed hosts and returns false for every other host.
        val uri = Uri.parse(url)
        if (!(uri.host == "www.site-a.example" || uri.host == "www.site.example" || uri.host == "ask.site.example" || uri.host == "m.site.example" || uri.host == "m.site-a.example" || uri.host == "dev-bbs-mobile.site.example")) {
            return false
        }
        val path = uri.path
        if (path != null) {
            // Split on "/", so the leading slash gives an empty first element. For example,
            // "/bbs/thread-42" becomes ["", "bbs", "thread-42"].
            val pathArray = path.split(*arrayOf("/")).toTypedArray()
            // The patterns are tested in order: thread, article, column, zone, then video. Any
            // path with fewer than three elements falls through to false.
            if (pathArray.size >= 3 && "bbs" == pathArray[1] && pathArray[2].startsWith("thread-")
            ) {
                // "thread-" is seven characters, so "thread-42" gives "42".
                val threadId = pathArray[2].substring(7)
                GameNavigator.openCommunityArticle(
                    context,
                    communityId = threadId,
                    columnId = "",
                    entrance = entrance,
                    sourceLocation = "文章链接",
                    sourceEntrance = sourceEntrance,
                )
            } else if (pathArray.size >= 3 && "article" == pathArray[1]) {
                // The third element is used as is, so "/article/55.html" passes "55.html".
                GameNavigator.openNewsDetail(context, articleId = pathArray[2], entrance = entrance)
            } else if (pathArray.size >= 3 && "column" == pathArray[1]) {
                // The community entity carries an empty id; only the column id comes from the
                // path.
                GameNavigator.openCommunityColumn(context, CommunityEntity(id = ""), pathArray[2], entrance)
            } else if (pathArray.size >= 3 && "zone" == pathArray[1]) {
                // The full original URL, not a parsed id, is opened in the web page.
                GameNavigator.openWebPage(context, url, entrance)
            } else if (pathArray.size >= 3 && "bbs" == pathArray[1] && pathArray[2].startsWith("video-")
            ) {
                // "video-" is six characters, so "video-7" gives "7".
                val videoId = pathArray[2].substring(6)
                GameNavigator.openBbsVideo(context, videoId, entrance = entrance, sourceEntrance = sourceEntrance)
            } else {
                return false
            }
        }
        // A null path also lands here and returns true without navigating.
        return true
    }

    @JvmStatic
    fun handleWebLink(
        context: Context,
        url: String,
        entrance: String,
        sourceEntrance: String
    ): Boolean {
        // Forum patterns win. The site host list is five of the forum's six hosts, leaving out the
        // dev-prefixed one, so a URL matched here never reaches handleSiteLink.
        return if (handleForumLink(context, url, entrance, sourceEntrance)) {
            true
        } else {
            handleSiteLink(context, url, entrance, sourceEntrance)
        }
    }

    @JvmStatic
    fun handleSiteLink(
        context: Context,
        url: String,
        entrance: String,
        sourceEntrance: String,
    ): Boolean {
        // Branches on path substrings in order: game, question, bbs/communities plus article,
        // article, columns, zone. The first match wins, and any path merely containing "game"
        // takes the first branch.
        val uri: Uri = Uri.parse(url)
        val siteMainHost = uri.host == "www.site-a.example"
        val siteRealHost =
            siteMainHost || uri.host == "www.site.example" || uri.host == "ask.site.example" || uri.host == "m.site.example" || uri.host == "m.site-a.example"
        if (!siteRealHost) {
            return false
        }
        // A null path counts as handled and returns true with no navigation.
        val path: String = uri.path ?: return true
        if (path.contains("game")) {
            // The gameId query parameter is preferred over the last path segment. For example,
            // "/game/77" without a query gives "77".
            val id: String = uri.getQueryParameter("gameId") ?: uri.pathSegments.last() ?: ""
            GameNavigator.openGameDetail(
                context,
                id,
                entrance = entrance,
                sourceLocation = "",
                autoDownload = false,
                exposureEvent = null,
            )
        } else if (path.contains("question")) {
            // Takes the third element after splitting, so "/question/12" gives "12". A non-empty
            // answer parameter opens that answer instead of the question.
            val id: String = path.split("/").toTypedArray()[2]
            val answer: String? = uri.getQueryParameter("answer")
            if (answer.isNullOrEmpty()) {
                GameNavigator.openQuestionDetail(
                    context,
                    id,
                    entrance = entrance,
                    sourceLocation = "",
                    sourceEntrance = sourceEntrance,
                )
            } else {
                GameNavigator.openAnswerDetail(context, answer, entrance = entrance, title = "")
            }
        } else if (path.contains("bbs") && path.contains("article") || path.contains("communities") && path.contains(
                "article"
            )
        ) {
            // communities
            val split: Array<String> =
                path.replace("/communities", "").replace("/bbs", "").replace(".html", "").split("/".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            // The condition above groups as (bbs and article) or (communities and article). The
            // path has "/communities", "/bbs" and ".html" removed, then is split. For example,
            // "/communities/c1/article/a2.html" becomes ["", "c1", "article", "a2"]. The empty
            // first item is overwritten, giving main "c1", res "article" and communityId "a2".
            var main: String? = ""
            var res = ""
            var communityId = ""
            for (item: String in split) {
                if (TextUtils.isEmpty(main)) {
                    main = item
                } else if (TextUtils.isEmpty(res)) {
                    res = item
                } else if (TextUtils.isEmpty(communityId)) {
                    communityId = item
                }
            }
            // Both the plural and singular forms are accepted here, unlike the custom-scheme
            // branch. Any other shape returns true without navigating.
            if ("articles" == res ||
                "article" == res
            ) {
                GameNavigator.openCommunityArticle(
                    context,
                    communityId,
                    main,
                    entrance,
                    sourceLocation = "文章链接",
                    sourceEntrance = sourceEntrance,
                )
            }
        } else if (path.contains("article")) {
            // Takes the third element without ".html", so "/article/88.html" gives "88".
            val articleId = path.split("/").toTypedArray()[2].replace(".html", "")
            if (entrance == "隐私政策") {
                // 隐私政策跳文章详情
                GameNavigator.openNewsDetailIntercepted(
                    context,
                    articleId,
                    intercept = true,
                    entrance = entrance,
                )
            } else {
                // Every entrance other than that literal opens the normal news detail.
                GameNavigator.openNewsDetail(context, articleId, entrance = entrance)
            }
        } else if (path.contains("columns")) {
            // Takes the fourth element, because the leading empty string counts as the first. The
            // community values come from query parameters and default to "".
            val columnId = path.split("/").toTypedArray()[3]
            val communityId = uri.getQueryParameter("communityId") ?: ""
            val communityName = uri.getQueryParameter("communityName") ?: ""
            GameNavigator.openCommunityColumn(
                context,
                CommunityEntity(communityId, communityName),
                columnId,
                entrance,
                "",
            )
        } else if (path.contains("zone")) {
            // Needs at least three elements. It passes the third as the zone id and the full URL
            // as the share URL, and returns false otherwise.
            if (path.split("/").toTypedArray().size > 2) {
                GameNavigator.openGameZone(
                    context,
                    path.split("/").toTypedArray()[2],
                    url,
                    entrance
                )
            } else {
                return false
            }
        } else {
            // Paths containing none of the keywords are left for the caller.
            return false
        }
        return true
    }

    /**
     * Uses the same host and id split as handleUrl, but without the "id" query fallback. It
     * returns null for any scheme other than "ghzhushou". The type is null when the URL has no
     * host.
     */
    fun parseLinkEntity(url: String): LinkEntity? {
        val uri = Uri.parse(url)
        return if ("ghzhushou" == uri.scheme) {
            val type = uri.host
            val path = uri.path
            val id = if (TextUtils.isEmpty(path)) "" else path!!.substring(1)
            LinkEntity(link = id, type = type)
        } else null
    }
}
