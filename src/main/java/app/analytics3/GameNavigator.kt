/*
 * The public methods here are @JvmStatic, so Java callers can reach them without the object
 * instance. Most of them build an Intent, a Bundle or an ARouter request and start it from the
 * given context. Others delegate to an overload or to openWebPage. openLink is the hub: it turns a
 * server-sent link into a call to one of these same helpers, chosen by the link's type, or hands
 * it to DeepLinkRouter. Many helpers return early on a null or empty id, so nothing opens and no
 * message is shown. Web targets choose a dev or release url on every call through devOr. The only
 * state is the constant LINK_TYPES list.
 */
package app.analytics3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.DebugTools
import app.config3.AppConstants
import app.deeplink.DeepLinkRouter
import app.util2.ToastUtils
import app.video.feed.VideoListViewModel
import com.gh.gamecenter.BlockActivity
import com.gh.gamecenter.DorsaniaActivity
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.GameNewsActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.bravimex.BravimexActivity
import com.gh.gamecenter.category2.CategoryV2Activity
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.core.provider.IQGameProvider
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.VideoLinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feedback.view.help.HelpAndFeedbackActivity
import com.gh.gamecenter.feedback.view.qa.QaActivity
import com.gh.gamecenter.feedback.view.suggest.SuggestionActivity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.forum.home.CommunityActivity
import com.gh.gamecenter.game.columncollection.detail.ColumnCollectionDetailActivity
import com.gh.gamecenter.game.commoncollection.detail.CommonCollectionDetailActivity
import com.gh.gamecenter.game.upload.GameSubmissionActivity
import com.gh.gamecenter.gamecollection.detail.GameCollectionDetailActivity
import com.gh.gamecenter.gamecollection.hotlist.GameCollectionHotListActivity
import com.gh.gamecenter.gamecollection.square.GameCollectionSquareActivity
import com.gh.gamecenter.gamedetail.fuli.vellevan.ServersCalendarManagementActivity
import com.gh.gamecenter.gamedetail.fuli.vellevan.ServersSubscribedGameListActivity
import com.gh.gamecenter.gamedetail.history.HistoryApkListActivity
import com.gh.gamecenter.message.view.concern.ConcernInfoActivity
import com.gh.gamecenter.message.view.MessageWrapperActivity
import com.gh.gamecenter.minigame.MiniGameSearchActivity
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import com.gh.gamecenter.personalhome.UserHomeActivity
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.subject.CommunitySubjectActivity
import com.gh.gamecenter.qa.video.detail.SolmeRoDetailActivity
import com.gh.gamecenter.servers.GameServersActivity
import com.gh.gamecenter.subject.SubjectActivity
import com.gh.gamecenter.video.data.VideoDataActivity
import com.gh.gamecenter.video.detail.VideoDetailActivity
import com.gh.gamecenter.video.game.BraroRiaActivity
import com.gh.gamecenter.video.videomanager.VideoManagerActivity
import com.gh.gamecenter.wrapper.ToolbarWrapperActivity
import com.gh.vspace.VDownloadManagerActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's navigation: each method opens the screen its name says, with the entrance (where the
 * user came from) and path (the spot on that page) joined into the target's "entrance" extra.
 */
object GameNavigator {

    // ---------------------------------------------------------------- links

    /** Link types that [openLink] opens with a screen of its own; others go through [DeepLinkRouter]. */
    private val LINK_TYPES = listOf(
        "game", "news", "article", "column", "community_article", "question", "answer", "video",
        "bbs_video", "web", "url", "inurl", "qq", "qqqun", "column_collection", "common_collection",
        "game_collection", "game_collection_square", "block", "top_game_comment", "game_list_square",
        "custom_page", "multi_tab_nav", "bbs", "forum_detail", "community_column", "user", "userhome",
        "category", "server", "func_server", "dorsania", "func_dorsania", "bravimex", "toolkit"
    )

    /**
     * Returns the private list object itself, not a copy. Its 35 names are exactly the type names
     * in the branches of openLink's when, leaving out the else branch; the when never reads this
     * list.
     */
    @JvmStatic
    fun supportedLinkTypes(): List<String> = LINK_TYPES

    /**
     * Opens what a server-sent link points at, by its type. A type with no screen here is handed
     * to [DeepLinkRouter] as `ghzhushou://type/link`, which asks the user to upgrade when it
     * does not know the type either.
     */
    @JvmStatic
    @JvmOverloads
    fun openLink(
        context: Context,
        link: LinkEntity?,
        entrance: String? = "",
        path: String? = "",
        exposureEvent: ExposureEvent? = null,
        sourceEntrance: String = ""
    ) {
        // A null link opens nothing. A link whose link field is null still goes on, with an empty
        // target.
        if (link == null) return
        // The target is the id, url or key that the chosen branch needs. Branches that check for
        // an empty id then open nothing.
        val target = link.link ?: ""
        // Entrance and path are joined once here for the branches that take a single entrance
        // string. Branches such as question, answer, user and community_column pass entrance and
        // path separately instead.
        val fullEntrance = BaseActivity.joinEntranceAndPath(entrance, path)
        // The exposure sources are copied into an ArrayList, which the targets take. The value is
        // null when there is no exposure event or the event has no source.
        val sources = exposureEvent?.source?.let { ArrayList(it) }
        // Dispatch is by link.type, and several names share one branch: news/article,
        // web/url/inurl, bbs/forum_detail, user/userhome, server/func_server and
        // dorsania/func_dorsania. A null type matches no constant and falls to the else branch.
        when (link.type) {
            "game" -> openGameDetail(context, target, fullEntrance, exposureEvent = exposureEvent)
            "news", "article" -> context.startActivity(NewsDetailActivity.newsDetailIntent(context, target, fullEntrance))
            "column" -> SubjectActivity.startWithType(context, target, link.text, false, sources, fullEntrance)
            "community_article" -> context.startActivity(
                ArticleDetailActivity.createIntent(context, link.community ?: CommunityEntity(), target, entrance ?: "", path ?: "", sourceEntrance)
            )
            "question" -> openQuestionDetail(context, target, entrance, path, sourceEntrance)
            "answer" -> openAnswerDetail(context, target, entrance, path)
            "video" -> openVideoDetail(context, target, fullEntrance, "", sourceEntrance)
            "bbs_video" -> openBbsVideo(context, target, entrance, sourceEntrance)
            "web", "url", "inurl" -> openWebPage(context, target, fullEntrance)
            "qq" -> openQQChat(context, target)
            "qqqun" -> joinQqGroup(context, target)
            "column_collection" -> openColumnCollection(context, target, -1, entrance, path, link.blockId, link.blockName, "", exposureEvent)
            "common_collection" -> context.startActivity(
                CommonCollectionDetailActivity.createIntent(context, target, link.blockId, link.blockName, fullEntrance, sources)
            )
            "game_collection" -> openGameCollectionDetail(context, target, entrance, path, exposureEvent)
            "game_collection_square" -> openGameCollectionSquare(context, fullEntrance)
            "block" -> context.startActivity(
                BlockActivity.getIntent(context, SubjectRecommendEntity(link = target, name = link.text, text = link.text), sources, fullEntrance)
            )
            "top_game_comment" -> openBravimex(context, link.link, null, entrance, path)
            "game_list_square" -> openGameListSquare(context, fullEntrance, link.text ?: "")
            "custom_page" -> context.startActivity(ToolbarWrapperActivity.createCustomPageIntent(context, target, link.text ?: ""))
            "multi_tab_nav" -> context.startActivity(ToolbarWrapperActivity.createMultiTabNavIntent(context, target, link.text ?: ""))
            "bbs", "forum_detail" -> openForumDetail(context, target, fullEntrance)
            "community_column" -> openCommunityColumn(context, link.community ?: CommunityEntity(), target, entrance, path)
            "user", "userhome" -> openUserHome(context, target, entrance, path)
            "category" -> context.startActivity(CategoryV2Activity.createIntent(context, target, link.text ?: "", fullEntrance))
            "server", "func_server" -> openServerList(context, entrance, path)
            "dorsania", "func_dorsania" -> openGiftCenter(context, fullEntrance)
            "bravimex" -> openBravimex(context, entrance = entrance, path = path)
            "toolkit" -> context.startActivity(WebActivity.createToolBoxIntent(context, link.toolkit!!, false))
            else -> {
                val uri = Uri.Builder().scheme("ghzhushou").authority(link.type).path(target)
                    .appendQueryParameter("name", link.text ?: "")
                    .build()
                // The router gets the built string together with the same exposure event, the
                // joined entrance and the source entrance that the typed branches would have used.
                DeepLinkRouter.handleUrl(context, uri.toString(), exposureEvent, fullEntrance, false, sourceEntrance)
            }
        }
    }

    /** Same as [openLink], with the source entrance in the fifth place. */
    @JvmStatic
    fun openLink(context: Context, link: LinkEntity?, entrance: String?, path: String?, sourceEntrance: String) =
        openLink(context, link, entrance, path, null, sourceEntrance)

    /** A link given as a url: `ghzhushou://` and the site's own pages open natively, others in the web view. */
    @JvmStatic
    @JvmOverloads
    fun openLink(context: Context, url: String?, entrance: String? = "", path: String? = "") {
        // A null or empty url opens nothing.
        if (url.isNullOrEmpty()) return
        // The path is joined here because both possible openers below take a single entrance.
        val fullEntrance = BaseActivity.joinEntranceAndPath(entrance, path)
        // DeepLinkRouter.openUrl reports whether it handled the url. Only a false result sends the
        // url to the in-app web view, so one call never opens both.
        if (!DeepLinkRouter.openUrl(context, url, fullEntrance)) openWebPage(context, url, fullEntrance)
    }

    // ---------------------------------------------------------------- web pages

    @JvmStatic
    @JvmOverloads
    fun openWebPage(context: Context, url: String?, entrance: String? = "") {
        // A null or empty url opens nothing and shows no message. The helpers that append ids to a
        // base url always pass a non-empty string.
        if (url.isNullOrEmpty()) return
        // createWebIntent gets a null title and the two flags true and false. The entrance is
        // passed as given, with no path joined to it.
        context.startActivity(WebActivity.createWebIntent(context, url, null, true, false, entrance))
    }

    /** The spare download link of an app update opens in the phone's browser. */
    @JvmStatic
    fun openSpareLink(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            // ACTION_VIEW leaves the choice of app to the system, which for an http url is
            // normally a browser rather than this app's web view.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // This is thrown when no installed app can handle the view intent. The user gets a
            // toast and nothing else happens.
            ToastUtils.showToast("请检查是否已经安装手机浏览器")
        }
    }

    /**
     * The environment is read from DebugTools.isDevEnv() on every call, so a change of environment
     * at run time applies to the next navigation.
     */
    private fun devOr(url: String, devUrl: String) = if (DebugTools.isDevEnv()) devUrl else url

    /** The delivery address list of the prize shop. */
    @JvmStatic
    fun openAddress(context: Context) =
        openWebPage(context, devOr(AppConstants.SHOP_ADDRESS_URL, AppConstants.DEV_SHOP_ADDRESS_URL))

    /** The prize shop's user info (prizes won and where they go). */
    @JvmStatic
    fun openPrize(context: Context) =
        openWebPage(context, devOr(AppConstants.USER_INFO_URL, AppConstants.DEV_USER_INFO_URL))

    /**
     * This is the cash page, with the dev or release url chosen by devOr and no entrance passed.
     */
    @JvmStatic
    fun openWithdraw(context: Context) =
        openWebPage(context, devOr(AppConstants.CASH_URL, AppConstants.DEV_CASH_URL))

    /** The etiquette exam that moderators and commenters take. */
    @JvmStatic
    fun navigateToEtiquetteExam(context: Context) =
        openWebPage(context, devOr(AppConstants.ETIQUETTE_URL, AppConstants.DEV_ETIQUETTE_URL))

    /** A help article by id, shown in the web view. */
    @JvmStatic
    @JvmOverloads
    fun openHelpPage(context: Context, helpId: String?, entrance: String? = "") =
        openWebPage(context, devOr(AppConstants.HELP_CONTENT_URL, AppConstants.DEV_HELP_CONTENT_URL) + helpId, entrance)

    // ---------------------------------------------------------------- badges

    /** The badge wall of a user (web page). Name and icon are shown by the page from the user id. */
    @JvmStatic
    @JvmOverloads
    fun navigateToUserBadges(context: Context, userId: String?, name: String? = "", icon: String? = "") =
        openWebPage(context, devOr(AppConstants.BADGE_URL, AppConstants.DEV_BADGE_URL) + "?user_id=" + (userId ?: ""))

    /** One badge's page, where a badge just earned is received. */
    @JvmStatic
    fun openBadgeReceive(context: Context, userId: String?, badgeId: String?) =
        openWebPage(
            context,
            devOr(AppConstants.BADGE_DETAIL_URL, AppConstants.DEV_BADGE_DETAIL_URL) + "?user_id=" + (userId ?: "") + "&badge_id=" + (badgeId ?: "")
        )

    // ---------------------------------------------------------------- QQ and WeChat

    /** Opens a QQ chat with the number; false when QQ is not installed. */
    @JvmStatic
    fun openQQChat(context: Context, qq: String?): Boolean =
        startView(context, "mqqwpa://im/chat?chat_type=wpa&uin=$qq&version=1", "请检查是否已经安装手机QQ")

    /** Opens QQ on the join page of the group with that key; false when QQ is not installed. */
    @JvmStatic
    @JvmOverloads
    fun joinQqGroup(context: Context, groupKey: String? = null): Boolean {
        // Without a key there is nothing to join, so this returns false without starting anything;
        // openQqGroup then shows its toast.
        if (groupKey.isNullOrEmpty()) return false
        // The group's http url is wrapped as one encoded query value of QQ's own scheme.
        // Uri.encode escapes its ?, & and = so that they stay inside the url parameter instead of
        // splitting the outer query.
        val url = "mqqopensdkapi://bizAgent/qm/qr?url=" +
            Uri.encode("http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&jump_from=webapi&k=$groupKey")
        // A null toast keeps a failure silent here; the caller decides what to show when QQ is
        // missing.
        return startView(context, url, null)
    }

    /**
     * This is the variant that tells the user about a failure. A false result from joinQqGroup,
     * whether caused by a missing key or by QQ not being installed, shows the same toast.
     */
    @JvmStatic
    fun openQqGroup(context: Context, groupKey: String?) {
        if (!joinQqGroup(context, groupKey)) ToastUtils.showToast("请检查是否已经安装手机QQ")
    }

    /**
     * This is shared by the QQ helpers. It starts an ACTION_VIEW intent for the url and returns
     * true, or returns false when no app claims the scheme.
     */
    private fun startView(context: Context, url: String, failureToast: String?): Boolean {
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: ActivityNotFoundException) {
            // A null failureToast keeps the failure silent; only the false result reports it.
            failureToast?.let { ToastUtils.showToast(it) }
            false
        }
    }

    /** A WeChat mini program; without WeChat on the phone the request is not sent. */
    @JvmStatic
    fun openMiniProgram(activity: Activity, miniProgramId: String, path: String, extData: String) {
        // The WeChat API is created with a null app id, and the request carries the mini program's
        // user name, its path and extData.
        val api = WXAPIFactory.createWXAPI(activity, null)
        val req = WXLaunchMiniProgram.Req()
        req.userName = miniProgramId
        req.path = path
        req.extData = extData
        // The request always targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        // A false result from sendReq is the only failure checked, and it always shows the
        // install-WeChat toast.
        if (!api.sendReq(req)) ToastUtils.showToast("请安装微信客户端")
    }

    /** A QQ mini game, through the /qGame/qGame service. */
    @JvmStatic
    fun openCategory(activity: Activity, qqAppId: String) {
        (ARouter.getInstance().build("/qGame/qGame").navigation() as? IQGameProvider)
            ?.openGame(activity, qqAppId, false, "")
    }

    // ---------------------------------------------------------------- home and main

    @JvmStatic
    fun startMainActivity(context: Context) {
        // NEW_TASK allows the start from a context that is not an activity. CLEAR_TOP makes a
        // MainActivity already in the task come back and closes the screens above it, instead of
        // stacking a second one.
        context.startActivity(
            Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    // ---------------------------------------------------------------- game detail

    @JvmStatic
    @JvmOverloads
    fun openGameDetail(
        context: Context,
        gameId: String?,
        entrance: String? = "",
        sourceLocation: String? = "",
        autoDownload: Boolean = false,
        gamePath: String? = null,
        exposureEvent: ExposureEvent? = null
    ) {
        // Without a game id nothing opens.
        if (gameId.isNullOrEmpty()) return
        // sourceLocation plays the role of path here and is joined with entrance into one entrance
        // value.
        val intentEntrance = BaseActivity.joinEntranceAndPath(entrance, sourceLocation)
        // A page that must start a download or open a given target needs the extra keys below, so
        // it gets an explicit bundle. Otherwise GameDetailActivity.openById builds the intent.
        if (autoDownload || !gamePath.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("gameId", gameId)
            bundle.putString("entrance", intentEntrance)
            bundle.putBoolean("auto_download", autoDownload)
            bundle.putString("target", gamePath)
            // The exposure event travels as a Parcelable under "trace_event" and is null when none
            // was given.
            bundle.putParcelable("trace_event", exposureEvent)
            context.startActivity(Intent(context, GameDetailActivity::class.java).putExtras(bundle))
        } else {
            // This is the plain case: no auto-download and no target path.
            GameDetailActivity.openById(context, gameId, intentEntrance, event = exposureEvent)
        }
    }

    /** The game's page opened on its ratings. */
    @JvmStatic
    fun startGameRating(context: Context, gameId: String?, name: String?, icon: String?) {
        if (gameId.isNullOrEmpty()) return
        // The openComment flag makes the detail page open on its ratings; only the game id is
        // required.
        GameDetailActivity.openById(context, gameId, name, openComment = true)
    }

    /** A game rating with its replies. */
    @JvmStatic
    fun openRatingDetail(context: Context, gameId: String?, commentId: String?, entrance: String?) {
        // Both ids are required; a missing one opens nothing.
        if (gameId.isNullOrEmpty() || commentId.isNullOrEmpty()) return
        // The screen is reached through ARouter by route path rather than by activity class, and a
        // null entrance becomes an empty string.
        ARouter.getInstance().build("/app/ratingReplyActivity")
            .withString("gameId", gameId)
            .withString("commentId", commentId)
            .withString("entrance", entrance ?: "")
            .navigation(context)
    }

    @JvmStatic
    fun openHistoryApk(context: Context, gameId: String?) {
        if (gameId.isNullOrEmpty()) return
        // Only the id is known here, so a GameEntity is built with just that id, and "(浏览器)" is
        // passed as the entrance.
        context.startActivity(HistoryApkListActivity.createIntent(context, GameEntity(id = gameId), "(浏览器)", ""))
    }

    @JvmStatic
    fun openGameNews(context: Context, gameId: String?, gameName: String?, entrance: String?) {
        // Nothing is checked here: a null game id or name goes straight to
        // GameNewsActivity.newIntent.
        context.startActivity(GameNewsActivity.newIntent(context, gameName, gameId, entrance))
    }

    /** The game's videos. */
    @JvmStatic
    @JvmOverloads
    fun launchGameVideos(context: Context, gameId: String?, entrance: String? = "", path: String? = "") {
        // A null game id becomes an empty string. Entrance and path are passed separately, not
        // joined.
        context.startActivity(BraroRiaActivity.createIntent(context, gameId ?: "", entrance, path))
    }

    /** The game's opening-server calendar. */
    @JvmStatic
    fun openGameCalendar(context: Context, gameId: String?) {
        if (gameId.isNullOrEmpty()) return
        // scrollToServer makes the detail page scroll to its server section. The game is a
        // GameEntity holding only the id, and the entrance is fixed to "(浏览器)".
        GameDetailActivity.openWithTab(context, GameEntity(id = gameId), "(浏览器)", scrollToServer = true)
    }

    /** The game's video-streaming introduction, on its detail page. */
    @JvmStatic
    fun openVideoStreamingDesc(context: Context, gameId: String?, entrance: String? = "") {
        if (gameId.isNullOrEmpty()) return
        // openVideoStreaming opens the detail page on the streaming introduction. The entrance is
        // passed without a path.
        GameDetailActivity.openById(context, gameId, entrance, openVideoStreaming = true)
    }

    // ---------------------------------------------------------------- user home

    @JvmStatic
    @JvmOverloads
    fun openUserHome(context: Context, userId: String?, entrance: String? = "", path: String? = "") {
        // An empty user id opens nothing, here and in the tabbed variant below.
        if (userId.isNullOrEmpty()) return
        // UserHomeActivity.createIntent receives entrance and path separately.
        context.startActivity(UserHomeActivity.createIntent(context, userId, entrance, path))
    }

    /** [position] picks the tab of the user's home page (-1 keeps the default). */
    @JvmStatic
    fun openUserHome(context: Context, userId: String?, position: Int, entrance: String?, path: String?) =
        openUserHome(context, userId, "", "", position, entrance, path)

    /**
     * The five-argument overload calls this one with empty sub types. Position, sub_type and
     * sub_game_type are added on top of what createIntent puts in.
     */
    @JvmStatic
    fun openUserHome(context: Context, userId: String?, subType: String, subGameType: String, position: Int, entrance: String?, path: String?) {
        if (userId.isNullOrEmpty()) return
        val intent = UserHomeActivity.createIntent(context, userId, entrance, path)
        // The position is always put, so the -1 passed by callers reaches the page unchanged.
        intent.putExtra("position", position)
        intent.putExtra("sub_type", subType)
        intent.putExtra("sub_game_type", subGameType)
        context.startActivity(intent)
    }

    // ---------------------------------------------------------------- videos

    /** The video feed opened on one video, with the list [location] it belongs to. */
    @JvmStatic
    @JvmOverloads
    fun openVideoDetail(
        context: Context,
        videoId: String?,
        location: String?,
        showComment: Boolean,
        gameId: String? = "",
        entrance: String? = "",
        path: String? = "",
        referer: String? = "",
        type: String? = "",
        act: String? = "",
        paginationType: String? = "page",
        fieldId: String? = "",
        sectionName: String? = "",
        sourceEntrance: String? = ""
    ) {
        // Every value goes into one Bundle under a fixed key. Null strings are stored as null
        // rather than left out, and showComment is the only boolean.
        val bundle = Bundle()
        bundle.putString("id", videoId)
        // location names the list the feed belongs to, such as the SINGLE_VIDEO or VIDEO_ACTIVITY
        // value passed by the overloads below.
        bundle.putString("location", location)
        bundle.putBoolean("showComment", showComment)
        bundle.putString("gameId", gameId)
        bundle.putString("entrance", entrance)
        bundle.putString("path", path)
        bundle.putString("referer", referer)
        bundle.putString("type", type)
        // The act argument is stored under "activityName"; openVideoCollection passes the
        // collection id here.
        bundle.putString("activityName", act)
        // This is "page" unless the caller passes another pagination type.
        bundle.putString("paginationType", paginationType)
        bundle.putString("field_id", fieldId)
        bundle.putString("section_name", sectionName)
        // The source entrance is kept apart from entrance and path, which are also not joined
        // here.
        bundle.putString("source_entrance", sourceEntrance)
        context.startActivity(Intent(context, VideoDetailActivity::class.java).putExtras(bundle))
    }

    /** A single video by id. */
    @JvmStatic
    @JvmOverloads
    fun openVideoDetail(context: Context, videoId: String?, entrance: String?, path: String?, sourceEntrance: String? = "") =
        openVideoDetail(
            context, videoId, VideoListViewModel.VideoLocation.SINGLE_VIDEO.value, false,
            entrance = entrance, path = path, sourceEntrance = sourceEntrance
        )

    /** The videos of a collection (activity), by its id. */
    @JvmStatic
    fun openVideoCollection(context: Context, id: String?, entrance: String?, path: String?) =
        openVideoDetail(context, id, VideoListViewModel.VideoLocation.VIDEO_ACTIVITY.value, false, entrance = entrance, path = path, act = id)

    /** A video post of the forums. */
    @JvmStatic
    @JvmOverloads
    fun openBbsVideo(context: Context, videoId: String?, entrance: String? = "", sourceEntrance: String? = "") {
        // Without a video id nothing opens.
        if (videoId.isNullOrEmpty()) return
        // createIntent gets an empty second argument and the source entrance. The entrance is then
        // added as its own extra, with no path joined to it.
        val intent = SolmeRoDetailActivity.createIntent(context, videoId, "", sourceEntrance ?: "")
        intent.putExtra("entrance", entrance)
        context.startActivity(intent)
    }

    /** The upload page for a video, prefilled from the link and game. */
    @JvmStatic
    fun openVideoUpload(context: Context, linkEntity: VideoLinkEntity, game: SimpleGameEntity, entrance: String?, path: String?) {
        val intent = Intent(context, VideoManagerActivity::class.java)
        // VideoManagerActivity.createBundle packs the link, the game, the entrance and the path;
        // this method only starts the intent with that bundle.
        intent.putExtras(VideoManagerActivity.createBundle(linkEntity, game, entrance, path))
        context.startActivity(intent)
    }

    /** The data of the user's own videos. */
    @JvmStatic
    fun openVideoData(context: Context, entrance: String?) {
        // The entrance is the only extra and may be null.
        context.startActivity(Intent(context, VideoDataActivity::class.java).putExtra("entrance", entrance))
    }

    // ---------------------------------------------------------------- community

    @JvmStatic
    fun openCommunity(context: Context, community: CommunityEntity?) {
        // The community entity goes under "community_data" and may be null; nothing is checked
        // here.
        context.startActivity(Intent(context, CommunityActivity::class.java).putExtra("community_data", community))
    }

    /**
     * This prefers the forum page. A community with an id opens ForumDetailActivity; a null
     * community, or one with an empty id, falls back to CommunityActivity with the entity as
     * given.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateToCommunity(context: Context, community: CommunityEntity?, entrance: String? = "") {
        val id = community?.id
        if (id.isNullOrEmpty()) openCommunity(context, community) else openForumDetail(context, id, entrance)
    }

    /**
     * communityId is the required id handed to ArticleDetailActivity.createIntent. columnId goes
     * into the id of a new CommunityEntity, and an empty communityId opens nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun openCommunityArticle(
        context: Context,
        communityId: String?,
        columnId: String? = "",
        entrance: String? = "",
        sourceLocation: String? = "",
        sourceEntrance: String? = ""
    ) {
        if (communityId.isNullOrEmpty()) return
        // Null entrance, source location and source entrance all become empty strings.
        context.startActivity(
            ArticleDetailActivity.createIntent(
                context, CommunityEntity(id = columnId ?: ""), communityId, entrance ?: "", sourceLocation ?: "", sourceEntrance ?: ""
            )
        )
    }

    @JvmStatic
    @JvmOverloads
    fun openQuestionDetail(context: Context, questionId: String?, entrance: String? = "", sourceLocation: String? = "", sourceEntrance: String? = "") {
        // Without a question id nothing opens. Null entrance, source location and source entrance
        // become empty strings, and no joining happens here.
        if (questionId.isNullOrEmpty()) return
        context.startActivity(
            NewQuestionDetailActivity.createQuestionIntent(context, questionId, entrance ?: "", sourceLocation ?: "", sourceEntrance ?: "")
        )
    }

    @JvmStatic
    @JvmOverloads
    fun openAnswerDetail(context: Context, answerId: String?, entrance: String? = "", title: String? = "") {
        if (answerId.isNullOrEmpty()) return
        // A null entrance or title becomes an empty string before it reaches createIntent.
        context.startActivity(SimpleAnswerDetailActivity.createIntent(context, answerId, entrance ?: "", title ?: ""))
    }

    @JvmStatic
    @JvmOverloads
    fun openForumDetail(context: Context, bbsId: String?, entrance: String? = "") {
        // Without a forum id nothing opens, and a null entrance becomes an empty string.
        if (bbsId.isNullOrEmpty()) return
        context.startActivity(ForumDetailActivity.buildIntent(context, bbsId, entrance ?: ""))
    }

    /** A forum opened on one of its sections. */
    @JvmStatic
    fun openForumDetail(context: Context, bbsId: String?, sectionId: String, entrance: String?) {
        if (bbsId.isNullOrEmpty()) return
        // This is the same intent as the two-argument version, plus the "section_id" extra.
        context.startActivity(ForumDetailActivity.buildIntent(context, bbsId, entrance ?: "").putExtra("section_id", sectionId))
    }

    /** The forum's content list of one forum (by type and id). */
    @JvmStatic
    @JvmOverloads
    fun startForumContentList(context: Context, entrance: String?, path: String?, forumType: String? = "", forumId: String? = "") =
        openForumDetail(context, forumId, BaseActivity.joinEntranceAndPath(entrance, path))

    /**
     * There is no empty-id check here. The community and the column id are passed as given, with
     * entrance and path unjoined.
     */
    @JvmStatic
    @JvmOverloads
    fun openCommunityColumn(context: Context, community: CommunityEntity, columnId: String, entrance: String? = "", path: String? = "") {
        context.startActivity(CommunitySubjectActivity.createIntent(context, community, columnId, entrance, path))
    }

    // ---------------------------------------------------------------- subjects and collections

    @JvmStatic
    @JvmOverloads
    fun openSubject(
        context: Context,
        subjectId: String?,
        subjectName: String?,
        fromSource: String? = "",
        exposureSources: ArrayList<ExposureSource>? = null,
        subjectType: SubjectData.SubjectType = SubjectData.SubjectType.NORMAL
    ) = SubjectActivity.startWithType(context, subjectId, subjectName, false, exposureSources, fromSource, subjectType)

    /** A subject given as a recommendation entry. */
    @JvmStatic
    @JvmOverloads
    fun openSubject(context: Context, subject: SubjectRecommendEntity, entrance: String? = "", exposureEvent: ExposureEvent? = null) =
        openSubject(context, subject.link, subject.text, entrance, exposureEvent?.source?.let { ArrayList(it) })

    @JvmStatic
    @JvmOverloads
    fun openBlock(context: Context, block: SubjectRecommendEntity, entrance: String? = "") {
        // The block is passed with null exposure sources and with the entrance as given.
        context.startActivity(BlockActivity.getIntent(context, block, null, entrance))
    }

    /**
     * position selects the tab that the collection page opens on; openLink passes -1.
     */
    @JvmStatic
    @JvmOverloads
    fun openColumnCollection(
        context: Context,
        collectionId: String?,
        position: Int,
        entrance: String? = "",
        path: String? = "",
        blockId: String? = "",
        blockName: String? = "",
        style: String? = "",
        exposureEvent: ExposureEvent? = null,
        type: String? = "",
        isFromCollect: Boolean = false
    ) {
        // Without a collection id nothing opens.
        if (collectionId.isNullOrEmpty()) return
        val bundle = Bundle()
        bundle.putString("collectionId", collectionId)
        bundle.putInt("tab_index", position)
        // Entrance and path are joined here, so callers pass them separately.
        bundle.putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
        bundle.putString("block_id", blockId)
        bundle.putString("block_name", blockName)
        bundle.putString("column_collection_style", style)
        bundle.putString("type", type)
        bundle.putBoolean("is_from_collect", isFromCollect)
        // The exposure sources are copied into an ArrayList, or null when there is no event.
        bundle.putParcelableArrayList("exposure_source_list", exposureEvent?.source?.let { ArrayList(it) })
        context.startActivity(Intent(context, ColumnCollectionDetailActivity::class.java).putExtras(bundle))
    }

    /** The square of the game lists of a block or column. */
    @JvmStatic
    @JvmOverloads
    fun openGameListSquare(
        context: Context, entrance: String?, blockName: String?, columnName: String = "", columnId: String = "",
        subjectId: String = "", subjectName: String = ""
    ) {
        // A subject can stand in for a column: each column value falls back to its subject
        // counterpart when it is empty.
        val intent = Intent(context, GameCollectionHotListActivity::class.java)
        intent.putExtra("entrance", entrance)
        intent.putExtra("block_name", blockName)
        // For example, columnName "" with subjectName "X" sends column_name "X". A non-empty
        // columnName always wins over the subject.
        intent.putExtra("column_name", columnName.ifEmpty { subjectName })
        intent.putExtra("column_id", columnId.ifEmpty { subjectId })
        context.startActivity(intent)
    }

    /** One game list of a block, by id. */
    @JvmStatic
    fun openGameListCollection(context: Context, collectionId: String, name: String, tag: String?, entrance: String?) {
        // createIntent gets only the collection id and an entrance in which name serves as the
        // path part.
        context.startActivity(CommonCollectionDetailActivity.createIntent(context, collectionId, entrance = BaseActivity.joinEntranceAndPath(entrance, name)))
    }

    // ---------------------------------------------------------------- game collections (lists made by players)

    @JvmStatic
    @JvmOverloads
    fun openGameCollectionDetail(context: Context, ccid: String?, entrance: String? = "", traceEvent: ExposureEvent? = null) =
        openGameCollectionDetail(context, ccid, entrance, "", traceEvent)

    /**
     * Without a collection id nothing opens; the shorter overload arrives here with an empty path.
     */
    @JvmStatic
    fun openGameCollectionDetail(mContext: Context, gameCollectionId: String?, entrance: String?, path: String?, eventPayload: ExposureEvent?) {
        if (gameCollectionId.isNullOrEmpty()) return
        // The exposure sources are copied into an ArrayList, or null without an event.
        val intent = GameCollectionDetailActivity.buildIntent(
            mContext, gameCollectionId, exposureSourceList = eventPayload?.source?.let { ArrayList(it) }
        )
        // Entrance and path are joined here and set after the intent is built, under "entrance".
        intent.putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
        mContext.startActivity(intent)
    }

    /**
     * This opens the square with no forum or collection context, so all three of those values are
     * empty strings.
     */
    @JvmStatic
    @JvmOverloads
    fun openGameCollectionSquare(context: Context, entrance: String? = "") =
        directToGameCollectionSquare(context, entrance, "", "", "")

    /**
     * Every value is put as a string extra, nulls included, and nothing is joined.
     */
    @JvmStatic
    fun directToGameCollectionSquare(context: Context, entrance: String?, forumName: String?, gameCollectionTitle: String?, gameCollectionId: String?) {
        val intent = Intent(context, GameCollectionSquareActivity::class.java)
        intent.putExtra("entrance", entrance)
        intent.putExtra("forum_name", forumName)
        intent.putExtra("game_collection_title", gameCollectionTitle)
        intent.putExtra("game_collection_id", gameCollectionId)
        context.startActivity(intent)
    }

    // ---------------------------------------------------------------- bravimex (recommendation wall) and top comments

    @JvmStatic
    @JvmOverloads
    fun openBravimex(context: Context, id: String? = null, ids: String? = null, entrance: String? = "", path: String? = "") {
        // id and ids may both be null and are put as they are. openLink's top_game_comment branch
        // passes the link as id, and its bravimex branch passes neither.
        val intent = Intent(context, BravimexActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("ids", ids)
        // Entrance and path are joined into the entrance extra.
        intent.putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
        context.startActivity(intent)
    }

    // ---------------------------------------------------------------- gifts, servers, trends

    @JvmStatic
    fun openGiftCenter(context: Context, entrance: String?) {
        // The entrance goes to DorsaniaActivity.newIntent as given.
        context.startActivity(DorsaniaActivity.newIntent(context, entrance))
    }

    @JvmStatic
    @JvmOverloads
    fun openServerList(context: Context, entrance: String? = "", path: String? = "") {
        // Entrance and path are joined into the entrance extra; openLink's server branches pass
        // them separately for this.
        context.startActivity(Intent(context, GameServersActivity::class.java).putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path)))
    }

    /** The calendar of servers the player subscribed to. */
    @JvmStatic
    fun openServerManagement(context: Context, entrance: String?) {
        // createIntent takes only the context; the entrance is added afterwards as an extra.
        context.startActivity(ServersCalendarManagementActivity.createIntent(context).putExtra("entrance", entrance))
    }

    @JvmStatic
    fun openGameSubscriptionHome(context: Context, entrance: String?) {
        // This is built the same way: createIntent with the context alone, then the entrance as an
        // extra.
        context.startActivity(ServersSubscribedGameListActivity.createIntent(context).putExtra("entrance", entrance))
    }

    /** News of the games the player follows. */
    @JvmStatic
    fun openGameTrends(context: Context, entrance: String?) {
        // The entrance goes to ConcernInfoActivity.createIntent as given.
        context.startActivity(ConcernInfoActivity.createIntent(context, entrance))
    }

    @JvmStatic
    fun openMessageCenterPage(context: Context) {
        // No extras are set.
        context.startActivity(Intent(context, MessageWrapperActivity::class.java))
    }

    /** The message centre, from the screen in front; [tab] is the tab the caller would like shown first. */
    @JvmStatic
    fun directToMessage(tab: Int) {
        // This uses the tracked front activity instead of a passed context. When there is none,
        // nothing opens.
        val activity = app.util2.ActivityTracker.currentActivity ?: return
        // The tab is put under "position".
        activity.startActivity(Intent(activity, MessageWrapperActivity::class.java).putExtra("position", tab))
    }

    /** A game's zone: its web page, or the zone page at the given url. */
    @JvmStatic
    fun openGameZone(context: Context, zoneId: String, url: String, entrance: String?) =
        openWebPage(context, url.ifEmpty { zoneId }, entrance)

    /**
     * The topic opens as a plain web page with an empty entrance, which is openWebPage's default.
     */
    @JvmStatic
    fun openTopic(context: Context, url: String) = openWebPage(context, url)

    // ---------------------------------------------------------------- downloads

    @JvmStatic
    @JvmOverloads
    fun openDownloadManager(context: Context, entrance: String? = "") {
        // The entrance goes to DownloadManagerActivity.newIntent as given.
        context.startActivity(DownloadManagerActivity.newIntent(context, entrance))
    }

    /** The download manager of a custom page or subject, so its downloads are tracked to that page. */
    @JvmStatic
    @JvmOverloads
    fun startDownloadManager(
        context: Context,
        entrance: String?,
        pageLocation: com.gh.gamecenter.feature.entity.PageLocation? = null,
        customPageId: String = "",
        customPageName: String = "",
        multiTabNavId: String = "",
        multiTabNavName: String = ""
    ) {
        // A given page location wins. Only when none is given is a PageLocation built from the
        // four custom-page and tab values.
        val location = pageLocation ?: com.gh.gamecenter.feature.entity.PageLocation(
            customPageId = customPageId, customPageName = customPageName,
            multiTabNavId = multiTabNavId, multiTabNavName = multiTabNavName
        )
        // The location always goes under "custom_page_location", whichever way it was obtained.
        context.startActivity(DownloadManagerActivity.newIntent(context, entrance).putExtra("custom_page_location", location))
    }

    /** The download manager opened from a bottom tab or its top navigation. */
    @JvmStatic
    @JvmOverloads
    fun directToDownloadManager(context: Context, entrance: String?, bottomTabName: String, multiTabNavId: String = "", multiTabNavName: String = "") =
        startDownloadManager(
            context, entrance,
            com.gh.gamecenter.feature.entity.PageLocation(
                bottomTabName = bottomTabName, multiTabNavId = multiTabNavId, multiTabNavName = multiTabNavName
            )
        )

    /** The download manager of the virtual space. */
    @JvmStatic
    @JvmOverloads
    fun openVDownloadManager(context: Context, entrance: String?, switchToDownloadingTab: Boolean = false) {
        // buildRecentIntent chooses the starting tab from switchToDownloadingTab, and the entrance
        // is added afterwards.
        val intent = VDownloadManagerActivity.buildRecentIntent(context, switchToDownloadingTab)
        intent.putExtra("entrance", entrance)
        context.startActivity(intent)
    }

    // ---------------------------------------------------------------- search

    @JvmStatic
    @JvmOverloads
    fun startSearchActivity(
        context: Context,
        searchImmediately: Boolean,
        hint: String,
        entrance: String,
        sourceEntrance: String,
        bottomTab: String = "",
        multiTabId: String = "",
        multiTabName: String = "",
        customPageId: String = "",
        customPageName: String = ""
    ) {
        // Every argument goes to SearchActivity.createIntentWithTabs in this order, and
        // searchImmediately is passed as the caller gives it.
        context.startActivity(
            SearchActivity.createIntentWithTabs(
                context, searchImmediately, hint, entrance, sourceEntrance, bottomTab, multiTabId, multiTabName,
                customPageId, customPageName
            )
        )
    }

    /**
     * The search of a bottom tab's search bar: the mini-game search for a mini-game search bar,
     * the game search otherwise; [location] is where the bar sits (tracked by the search page).
     */
    @JvmStatic
    @JvmOverloads
    fun directToSearch(
        context: Context,
        type: String,
        hint: String,
        entrance: String,
        sourceEntrance: String,
        bottomTab: String = "",
        multiTabId: String = "",
        multiTabName: String = "",
        location: String = "",
        customPageId: String = "",
        customPageName: String = ""
    ) {
        // Only the types "wechat_game" and "qq_game" open the mini-game search. Any other type,
        // the empty string included, opens the game search with searchImmediately false.
        val intent = if (type == "wechat_game" || type == "qq_game") {
            // The mini-game search takes neither the entrance nor the custom page values.
            MiniGameSearchActivity.newIntent(context, hint, sourceEntrance, bottomTab, multiTabId, multiTabName)
        } else {
            SearchActivity.createIntentWithTabs(
                context, false, hint, entrance, sourceEntrance, bottomTab, multiTabId, multiTabName,
                customPageId, customPageName
            )
        }
        // location is added to whichever intent was chosen.
        intent.putExtra("location", location)
        context.startActivity(intent)
    }

    /** The mini-game search, with the hint shown in its box. */
    @JvmStatic
    fun openSearch(context: Context, hint: String, sourceEntrance: String) {
        // This passes only the hint and the source entrance, with no tab or page values.
        context.startActivity(MiniGameSearchActivity.newIntent(context, hint, sourceEntrance))
    }

    // ---------------------------------------------------------------- help, feedback and uploads

    @JvmStatic
    @JvmOverloads
    fun openHelpAndFeedback(context: Context, bundle: Bundle? = null) {
        val intent = Intent(context, HelpAndFeedbackActivity::class.java)
        // A null bundle adds no extras.
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    /** One question of the help centre. */
    @JvmStatic
    fun openHelp(context: Context, title: String?, qaId: String?) {
        // A null title becomes an empty string, and only qaId is set by name.
        context.startActivity(QaActivity.createQaIntent(context, title ?: "", qaId = qaId))
    }

    /** A collection of help questions. */
    @JvmStatic
    fun openHelpCollection(context: Context, title: String?, collectionId: String?) {
        // Only the collection id is set by name, and a null title becomes an empty string.
        context.startActivity(QaActivity.createQaIntent(context, title ?: "", qaCollectionId = collectionId))
    }

    /** The feedback form, filled from [bundle] (game and entrance). */
    @JvmStatic
    fun navigateTo(context: Context, bundle: Bundle) {
        // The bundle is handed whole to createBundleIntent.
        context.startActivity(SuggestionActivity.createBundleIntent(context, bundle))
    }

    @JvmStatic
    @JvmOverloads
    fun openSuggestion(
        context: Context,
        content: String? = "",
        isHelp: Boolean = false,
        contentId: String? = "",
        shouldAlertFeedbackTaskFailure: Boolean = false,
        allowStrawberry: Boolean = false,
        entrance: String? = ""
    ) {
        // isHelp maps to isQaFeedback and contentId to qaContentId. The entrance is added
        // afterwards as an extra.
        val intent = SuggestionActivity.createAppIntent(context, content = content, isQaFeedback = isHelp, qaContentId = contentId)
        intent.putExtra("entrance", entrance)
        context.startActivity(intent)
    }

    /**
     * fromGameComment is passed as fromRatingKey, and SuggestionActivity.startSuggestion starts
     * the screen itself.
     */
    @JvmStatic
    @JvmOverloads
    fun directToSuggestion(
        context: Context,
        type: SuggestType,
        content: String? = "",
        game: SimpleGameEntity? = null,
        fromGameComment: Boolean = false
    ) = SuggestionActivity.startSuggestion(context, type, content = content, entity = game, fromRatingKey = fromGameComment)

    @JvmStatic
    @JvmOverloads
    fun openGameUpload(context: Context, entrance: String? = "", path: String? = "") {
        // Null entrance and path become empty strings.
        context.startActivity(GameSubmissionActivity.createIntent(context, entrance ?: "", path ?: ""))
    }

    /** The user's real-name verification, a part of the account's info. */
    @JvmStatic
    fun openRealName(context: Context) {
        // The account info editor opens with "id_card" as its argument.
        context.startActivity(
            com.gh.gamecenter.UserInfoEditActivity.newIntent(context, "id_card")
        )
    }

    // ---------------------------------------------------------------- news

    @JvmStatic
    @JvmOverloads
    fun openNewsDetail(context: Context, articleId: String?, entrance: String? = "") {
        // Without an article id nothing opens.
        if (articleId.isNullOrEmpty()) return
        context.startActivity(NewsDetailActivity.newsDetailIntent(context, articleId, entrance))
    }

    /** A news article opened from a policy page, where the page's own links are kept in place. */
    @JvmStatic
    @JvmOverloads
    fun openNewsDetailIntercepted(context: Context, articleId: String?, intercept: Boolean, entrance: String? = "") {
        if (articleId.isNullOrEmpty()) return
        // This is the same intent as openNewsDetail, plus the boolean "intercept" extra.
        context.startActivity(NewsDetailActivity.newsDetailIntent(context, articleId, entrance).putExtra("intercept", intercept))
    }
}
