package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.ArrayMap
import app.config3.AppConstants
import app.parcel.KeepClass
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.entity.IconFloat
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.provider.IRegionSettingHelperProvider
import com.google.gson.annotations.SerializedName
import download2.DownloadEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import java.util.Locale

/**
 * A game as the server sends it in lists, detail and search. Names ending in 2 are the callers'
 * other spellings of the same member.
 */
@KeepClass
@Parcelize
class GameEntity(
    @SerializedName("_id")
    var id: String? = null,
    var name: String? = null,
    var icon: String? = null,
    @SerializedName("ori_icon")
    var rawIcon: String? = null,
    @SerializedName("icon_subscript")
    var iconSubscript: String? = null,
    @SerializedName("icon_float")
    var iconFloat: IconFloat? = null,
    var brief: String? = null,
    var category: String? = null,
    @SerializedName("apk")
    private var mApk: ArrayList<ApkEntity>? = null,
    var tag: ArrayList<String>? = null,
    @SerializedName("tag_style")
    var tagStyle: ArrayList<TagStyleEntity> = ArrayList(),
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    var star: Float = 0F,
    var test: TestEntity? = null,
    var simulator: SimulatorEntity? = null,
    @SerializedName("simulator_type")
    var simulatorType: String? = null,
    @SerializedName("download_status")
    var downloadStatus: String = "",
    @SerializedName("download_off_status")
    var downloadOffStatus: String? = null,
    @SerializedName("download_off_text")
    var downloadOffText: String? = null,
    @SerializedName("reserve_status")
    var reserveStatus: String = "",
    @SerializedName("mirror_status")
    var mirrorStatus: String? = "",
    @SerializedName("mirror_data")
    var mirrorData: GameEntity? = null,
    @SerializedName("mirror_status2")
    var mirrorStatus2: String? = "",
    @SerializedName("mirror_data2")
    var mirrorData2: GameEntity? = null,
    @SerializedName("recommend_star")
    var recommendStar: Int = 5,
    @SerializedName("recommend_text")
    var recommendText: String = "",
    var subtitle: String = "",
    @SerializedName("subtitle_style")
    var subtitleStyle: TagStyleEntity? = null,
    @SerializedName("advance_download")
    var isAdvanceDownload: Boolean = false,
    @SerializedName("h5_link")
    var h5Link: LinkEntity? = null,
    var link: String? = null,
    var type: String? = null,
    var version: String? = null,
    @SerializedName("plugin_desc")
    var pluginDesc: String? = null,
    @SerializedName("d_button_add_word")
    var downloadAddWord: String? = null,
    @SerializedName("server_label")
    var serverLabel: TagStyleEntity? = null,
    @SerializedName("server_type")
    var serverType: String? = null,
    @SerializedName("game_type")
    var gameType: String? = null,
    var image: String? = null,
    var des: String? = null,
    @SerializedName("is_mini_game")
    var isMiniGame: Boolean = false,
    @SerializedName("mini_game_type")
    var miniGameType: String? = null,
    @SerializedName("mini_game_app_id")
    var miniGameAppId: String? = null,
    @SerializedName("mini_game_app_path")
    var miniGameAppPath: String? = null,
    @SerializedName("source_id")
    var sourceId: String? = null,
    @SerializedName("source_id_type")
    var sourceIdType: String? = null,
    @SerializedName("reference_id")
    var referenceId: String? = null,
    @SerializedName("reference_type")
    var referenceType: String? = null,
    var sequence: Int? = null,
    var outerSequence: Int? = null,
    @SerializedName("home_setting")
    var homeSetting: HomeSetting = HomeSetting(),
    /** Banners or a card the search shows above this game when it is the first result. */
    @SerializedName("first_setting")
    var firstSetting: FirstSetting? = null,
    @SerializedName("ad_icon_active")
    var isAdIconActive: Boolean = false,
    @SerializedName("use_mirror_info")
    var useMirrorInfo: Boolean = false,
    var exposureEvent: ExposureEvent? = null,
    /** The subject (column) the game is listed in, set by the lists that show it. */
    var subjectData: GameSubjectData? = null,
    /** Whether the player has played this simulator game lately (kept in the simulator game records). */
    var recentlyPlayed: Boolean = false,
    var download: Int = 0,
    var pluggable: Boolean = false,
    @SerializedName("index_plugin")
    var indexPlugin: String? = null,
    @SerializedName("pluggable_collection")
    var pluggableCollection: GameCollectionEntity? = null,
    @SerializedName("land_page_address_dialog")
    var landPageAddressDialog: AddressDialog? = null,
    @SerializedName("package_dialog")
    var packageDialog: PackageDialogEntity? = null,
    /** Where on a custom page the game was shown, sent with its download and reservation events. */
    var customAlbeDorData: CustomAlbeDorData? = null,
    /** The recommendation label a recommend column shows on the game's row. */
    @SerializedName("column_recommend")
    var columnRecommend: LinkEntity? = null,
    /** The content tags a search result shows under the game: custom links, zone, gifts, forum, server table. */
    @SerializedName("content_tag")
    var contentTag: ContentTag? = null,
    /** "on" when a mirror game shows the content tags. */
    @SerializedName("content_tag_switch")
    var contentTagSwitch: String? = null,
    /** The server table a mirror game carries. */
    @SerializedName("server")
    var mirrorServer: GameDetailServer? = null,
    /** The ad space and ad source a game shown as an ad came from, sent with its search clicks. */
    @SerializedName("ad_space_id")
    var adSpaceId: String = "",
    @SerializedName("game_ad_source_id")
    var gameAdSourceId: String = "",
    /** A WeChat mini game's original id, its recommendation id and the extra data it opens with. */
    @SerializedName("mini_game_uid")
    var miniGameUid: String? = null,
    @SerializedName("mini_game_recommend_id")
    var miniGameRecommendId: String? = null,
    @SerializedName("mini_game_ext_data")
    var miniGameExtData: String? = null,
    /** How many players have played the mini game. */
    var usage: Int = 0,
    /** The game's active flag. */
    var active: Boolean = false,
    /** How the download button offers the game: 1 a plain download, 2 smooth play (virtual space), 3 both. */
    @SerializedName("download_button_mode")
    var gameDownloadButtonMode: Int = 1,
    /** The game's packages grouped into collections (a game and its plugins), each with its package names. */
    var collection: ArrayList<GameCollectionEntity> = ArrayList(),
    /** Links shown among the versions of the download dialog, placed in a collection or at a position by sort. */
    @SerializedName("apk_link")
    var apkLink: ArrayList<ApkLink>? = null,
    /** Dialogs shown before a download when their rule matches the device. */
    @SerializedName("download_dialog")
    var downloadDialog: ArrayList<Dialog>? = null,
    /** The links shown at the top of the download dialog. */
    @SerializedName("plugin_link")
    var pluginLink: ArrayList<PluginLink> = ArrayList(),
    /** The notice shown at the top of the download dialog, opening its link when tapped. */
    @SerializedName("download_ad")
    var downloadAd: LinkEntity? = null,
    /** The game's details: version, size, permissions and privacy policy. */
    var info: GameInfo? = null,
    /** The message that brought the game in a notification popup, marked read once shown. */
    @SerializedName("message_id")
    var messageId: String = "",
    /** "on" when the game needs Google services in the virtual space. */
    @SerializedName("g_apps_switch")
    var gAppsSwitch: String? = null,
    /** Packages that cannot run beside this simulator game; one installed warns before the download. */
    @SerializedName("mutex_package")
    var mutexPackage: ArrayList<String>? = null,
    /** The url of a simulator game's cheat config, copied beside the game when it downloads. */
    @SerializedName("simulator_game_config")
    var simulatorGameConfig: String? = null,
    /** The short name a card shows instead of the full name when it is set. */
    var abbreviation: String = "",
    /** Recharge discount and prices a welfare card shows. */
    @SerializedName("welfare_info")
    var welfareInfo: WelfareInfo? = null,
    /** The game's top video, played in place of the image on the cards that show one. */
    @SerializedName("top_video")
    var topVideo: SimpleVideoEntity? = null,
    /** The subject (column) the game was listed in, kept for its exposure and download records. */
    var subjectId: String? = null,
    /** Wi-Fi auto download of a reserved game: null when the game does not offer it, else whether it is on. */
    @SerializedName("wifi_auto_download")
    var wifiAutoDownload: Boolean? = null,
    /** The game's forum, sent with the detail page's tab and comment events. */
    @SerializedName("bbs_id")
    var bbsId: String = "",
    /** Why a comment is held back in its protection period, shown instead of the generic text when set. */
    @SerializedName("comment_description")
    var commentDescription: String = "",
    /** The games of a column entry shown as an image slide, listed beside its picture. */
    var games: ArrayList<GameEntity>? = null,
    /** The poster a double-card or welfare column shows for the game; blank when it has none. */
    @SerializedName("column_image")
    var columnImage: String = "",
    /** The banner picture of a WeChat mini game, which its cards show in place of the column poster. */
    var banner: String = "",
    /** The game takes no new comments (its comment area is closed). */
    @SerializedName("ignore_comment")
    var isIgnoreComment: Boolean = false,
    /** The dialog shown instead of a download while downloads are off with status "dialog". */
    @SerializedName("download_off_dialog")
    var downloadOffDialog: Dialog? = null,
    /** The game takes comments without being installed first. */
    @SerializedName("direct_comment")
    var isDirectComment: Boolean = false,
    /** Whether the game takes ratings: a search for a game to rate offers only those that do. */
    @SerializedName("show_comment")
    var isShowComment: Boolean = false,
    /** The two remark lines a "remark"-style subject shows under the game. */
    @SerializedName("assign_remark")
    var assignRemark: AssignRemark = AssignRemark(),
    /** The game downloads from an address outside the mainland; the player is told before the download. */
    @SerializedName("overseas_address_visible")
    var isOverseasAddressVisible: Boolean = false,
    /** The note a game without a regular version shows before its download (see [hasNoVersionPopup]). */
    @SerializedName("attempt_tips")
    var attemptTips: String = "",
    @SerializedName("no_version_popup")
    var noVersionPopup: Boolean = false,
) : Parcelable {

    /** The game's download entries by platform, as DownloadManager keeps them for its name. */
    @Transient
    @IgnoredOnParcel
    var entryMap: ArrayMap<String, DownloadEntity> = ArrayMap()

    /** Set by the version the player has installed, for download and exposure records. */
    @IgnoredOnParcel
    var gameVersion: String = ""

    /** The platform, download type and completed-download type a download record reports, set on the game's copy. */
    @IgnoredOnParcel
    var platform: String? = null

    @IgnoredOnParcel
    @SerializedName("download_type")
    var downloadType: String? = null

    @IgnoredOnParcel
    @SerializedName("download_complete_type")
    var downloadCompleteType: String? = null

    /** Whether the apk being downloaded is one the server recommends (it carries a recommend). */
    @IgnoredOnParcel
    @SerializedName("platform_recommend")
    var isPlatformRecommend: Boolean = false

    @IgnoredOnParcel
    var gameLocation: GameLocation? = null

    /** The launch popup the game was reached from, carried by its exposure events. */
    @IgnoredOnParcel
    var welcomeDialogId: String? = null

    @IgnoredOnParcel
    var welcomeDialogLinkTitle: String? = null

    /** Takes the id and link title that the launch popup left in the app's extras when it was tapped. */
    fun loadWelcomeDialog() {
        val appProvider = ARouter.getInstance().build("/services/app").navigation() as? IAppProvider
        welcomeDialogId = appProvider?.getCache(AppConstants.WELCOME_DIALOG_ID, false) as? String
        welcomeDialogLinkTitle = appProvider?.getCache(AppConstants.WELCOME_DIALOG_LINK_TITLE, false) as? String
    }

    /** The subject (column) name a list shows the game under, set by the lists that show it. */
    @IgnoredOnParcel
    var subjectName: String? = null

    /** When the player last played the game in the virtual space, and for how long in all. */
    @IgnoredOnParcel
    var lastPlayedTime: Long = 0L

    @IgnoredOnParcel
    var playedTime: Long = 0L

    /** When the game was last updated, as the columns sorted by update show it. */
    @IgnoredOnParcel
    @SerializedName("update_time")
    var updateTime: Long = 0L
    /** Set by the my-games and category lists, which show a game's row without its size. */
    @IgnoredOnParcel
    var isHideSizeInsideDes: Boolean = false

    /** A game the followed-games list shows right after the followed game it belongs to. */
    @IgnoredOnParcel
    @SerializedName("is_related")
    var isRelated: Boolean = false

    /** Whether the game has news: the followed-games recommendations offer only games that do. */
    @IgnoredOnParcel
    @SerializedName("news_exists")
    var isNewsExists: Boolean = false

    /** Whether the game's zone and forum are open; the followed-games list shows an entrance for each. */
    @IgnoredOnParcel
    @SerializedName("zone_open")
    var zoneOpen: Boolean = false

    @IgnoredOnParcel
    @SerializedName("bbs_open")
    var bbsOpen: Boolean = false

    /** The game's zone (专区): its style, link and status ("off" when closed). */
    @IgnoredOnParcel
    @SerializedName("zone")
    var zone: ZoneEntity? = null

    /** The cloud-save config of the game, where its archive list sets one. */
    @IgnoredOnParcel
    var configUrl: String = ""

    /** Set by the lists for a game shown in an ad slot; its download records it. */
    @IgnoredOnParcel
    @get:JvmName("isAdData")
    var adData: Boolean = false

    /** The server opening (开服) a row of the server table stands for. */
    @IgnoredOnParcel
    @SerializedName("server_calendar")
    var serverEntity: PrideRaEntity? = null

    /** The game's other openings, folded under its row of the server table until it is expanded. */
    @IgnoredOnParcel
    @SerializedName("server_remaining")
    var serverRemaining: ArrayList<GameEntity>? = null

    /** Pinned at the head of the server table's first page (热门开服). */
    @IgnoredOnParcel
    @SerializedName("fixed_top")
    var fixedTop: Boolean = false

    /** Set on the header row the server table puts before its pinned games. */
    @Transient
    @IgnoredOnParcel
    var fixedTopHint: Boolean = false

    /** Set on a time header row of the server table: the opening time (seconds) of the games under it. */
    @Transient
    @IgnoredOnParcel
    var vellevanTimeHint: Long? = null

    /** Which of the game's details a list shows under its name (the server test table takes its settings' game_info). */
    @IgnoredOnParcel
    var briefStyle: String? = null

    /** The day heading a test table (开测表) lists the game under. */
    @IgnoredOnParcel
    var testTime: String? = null

    /** The list (a category, a test table, a recommendation) that shows the game, and its kind, for the game's records. */
    @IgnoredOnParcel
    var containerId: String? = null

    @IgnoredOnParcel
    var containerType: String? = null

    /** When the game's event on the test table (开测表) happens (seconds), what the event is ("test", "update", "appointment", "first"), and the news shown with it. */
    @IgnoredOnParcel
    var time: TimeEntity? = null

    @IgnoredOnParcel
    @SerializedName("event_type")
    var eventType: String? = null

    @IgnoredOnParcel
    @SerializedName("article")
    var articleData: ArticleData? = null

    /** The interest a discovery feed recommends the game for. */
    @IgnoredOnParcel
    @SerializedName("recommend_tag")
    var recommendTag: String = ""

    /** The bubble a fold-slide card pops up over the game once. */
    @IgnoredOnParcel
    @SerializedName("bubble_text")
    var bubbleText: String = ""

    /** Set once the game's bubble has popped up, so it pops up only once. */
    @Transient
    @IgnoredOnParcel
    var isBubbleShowed: Boolean = false
        private set

    fun setHasBubbleShowed(showed: Boolean) {
        isBubbleShowed = showed
    }

    /** What a custom page's game card shows: the icon's subscript, the subtitle, and the image rather than the top video. */
    @IgnoredOnParcel
    @SerializedName("show_icon_subscript")
    var isShowIconSubscript: Boolean = false

    @IgnoredOnParcel
    @SerializedName("show_subtitle")
    var isShowSubtitle: Boolean = false

    @IgnoredOnParcel
    @SerializedName("image_display")
    var isImageDisplay: Boolean = false
    /** The names of the game's tag styles joined with "-", as the game detail sets them. */
    @SerializedName("tag_style_names")
    var tagStyleNames: String = ""

    /** Why the game detail recommends the game: 标签推荐, 安装推荐 or 下载推荐. */
    @SerializedName("recommend_type")
    var recommendType: String = ""

    /** Set on a mini game the download button shows as off the shelf (下架) instead of playable. */
    @SerializedName("is_mini_game_app_enabled")
    var isMiniGameAppEnabled: Boolean = false

    /** The rank list that places the game, and its place there, shown on its discovery row. */
    @IgnoredOnParcel
    @SerializedName("column_rank")
    var columnRank: ColumnRank? = null

    /** The rest of the link a subject's header image (a row with an image) opens, beside link and type. */
    @IgnoredOnParcel
    var text: String? = null

    @IgnoredOnParcel
    var display: com.gh.gamecenter.common.entity.Display? = null

    @IgnoredOnParcel
    var community: com.gh.gamecenter.common.entity.CommunityEntity? = null

    val gameId: String
        get() = id ?: ""

    val displayName: String?
        get() = name

    /** The one-line description lists show under the name. */
    val descriptionText: String
        get() = brief.orEmpty()

    /** The game's type as a discovery list names it in its exposure source ("" for a plain game). */
    val typeLabel: String
        get() = when (type) {
            "recommend" -> "专题推荐"
            "ad" -> "游戏广告"
            "filter" -> "算法过滤"
            else -> ""
        }

    /** The server label is a test (开测) label rather than a server-opening one. */
    val isTestLabel: Boolean
        get() = serverLabel?.style == "test"

    /** The apks to offer: the mirror game's when mirror info applies, else the game's own. */
    fun getApk(): ArrayList<ApkEntity> {
        val mirror = if (resolveUseMirrorInfo()) mirrorGame else null
        if (mirror != null) return mirror.getApk()
        return mApk ?: ArrayList<ApkEntity>().also { mApk = it }
    }

    fun setApk(apk: ArrayList<ApkEntity>?) {
        mApk = apk
    }

    fun getApkList(): ArrayList<ApkEntity> = getApk()

    val validApkList: ArrayList<ApkEntity>
        get() = getApk()

    /** The package name of the first apk. */
    val firstApkLink: String?
        get() = getApk().firstOrNull()?.packageName

    /** The bit ("32" or "64") of the first apk, which picks the virtual space it runs in. */
    val firstApkName: String?
        get() = getApk().firstOrNull()?.bit

    /** Button mode 3: the game offers both a plain download and smooth play. */
    val isTypeThree: Boolean
        get() = gameDownloadButtonMode == 3

    /** The game is played smooth (in the virtual space): its download status is "smooth" or "smooth_32". */
    val isSmoothDownloadMode: Boolean
        get() = downloadStatus == "smooth" || downloadStatus == "smooth_32"

    /** The download status as events name it, as GameUpdateEntity labels it; other statuses give "". */
    val downloadStatusText: String
        get() = when (downloadStatus) {
            "smooth", "smooth_32" -> "畅玩"
            "appointment" -> "预约"
            "demo" -> "试玩"
            "on" -> "开启"
            else -> ""
        }

    /** The first apk's bitness as events name it ("32位" for a 32-bit apk, else "64位"). */
    val bitness: String
        get() = if (getApk().firstOrNull()?.bit == "32") "32位" else "64位"

    /** The game carries a "mod" tag, in any letter case. */
    fun hasModTag(): Boolean = tagStyle.any { it.name.lowercase(Locale.getDefault()) == "mod" }

    /** The first apk is an xapk package ("xapk" or "xapk(apks)"), which installs in the app. */
    val isXapk: Boolean
        get() = getApk().firstOrNull()?.format.let { it == "xapk" || it == "xapk(apks)" }

    val categoryLabel: String
        get() = when (category) {
            "simulator" -> "模拟器"
            "online" -> "网络"
            "local" -> "单机"
            "welfare" -> "福利"
            else -> category.orEmpty()
        }

    /** The mirror the region picks for this game (set 1 or 2), or the first one on when mirror info is asked for. */
    val mirrorGame: GameEntity?
        get() = when (regionProvider()?.getGameRegionType(gameId)) {
            1 -> if (mirrorStatus == "on") mirrorData else null
            2 -> if (mirrorStatus2 == "on") mirrorData2 else null
            else -> if (!useMirrorInfo) null else if (mirrorStatus == "on") mirrorData else if (mirrorStatus2 == "on") mirrorData2 else null
        }

    fun setMirrorData(index: Int, data: GameEntity?) {
        if (index == 1) mirrorData = data else if (index == 2) mirrorData2 = data
    }

    /** Which of the region's mirror sets holds the game: 1 or 2, -1 for neither (also before the app registers its provider). */
    val regionSettingValue: Int
        get() = regionProvider()?.getGameRegionType(gameId) ?: -1

    /** True when the game shows its mirror's data: asked for, or a mirror game of the region with a mirror on. */
    fun resolveUseMirrorInfo(): Boolean =
        useMirrorInfo || ((regionProvider()?.getGameRegionType(gameId) ?: -1) > 0 && (mirrorStatus == "on" || mirrorStatus2 == "on"))

    /** A game takes reservations while its reserve status is "appointment". */
    fun isReservable(): Boolean = "appointment" == reserveStatus

    /** The reserved game downloads by itself on Wi-Fi once it is out. */
    val isWifiAutoDownload: Boolean
        get() = wifiAutoDownload == true

    fun hasWifiAutoDownload(): Boolean = wifiAutoDownload != null

    fun isShowLandPageAddressDialog(): Boolean = landPageAddressDialog?.status == "on"

    /** The short form kept in game collections and history: the reverse of SimpleGame.toGameEntity. */
    fun toSimpleGame(): SimpleGame = SimpleGame(
        id = id,
        mName = name,
        mIcon = icon,
        mRawIcon = rawIcon,
        recommendStar = recommendStar,
        mirrorStatus = mirrorStatus,
        mirrorData = mirrorData?.toSimpleGame(),
        mirrorStatus2 = mirrorStatus2,
        mirrorData2 = mirrorData2?.toSimpleGame(),
        recommendText = recommendText,
        downloadStatus = downloadStatus,
        subtitle = subtitle,
        subtitleStyle = subtitleStyle,
        advanceDownload = isAdvanceDownload,
        iconFloat = iconFloat,
        category = category
    ).also { it.iconSubscript = iconSubscript }

    /** A separate copy of the game (its parcelled fields), with the Wi-Fi auto download flag given. */
    fun copyWithChanges(wifiAutoDownload: Boolean? = this.wifiAutoDownload): GameEntity {
        val parcel = Parcel.obtain()
        try {
            writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return parcelableCreator<GameEntity>().createFromParcel(parcel).also { it.wifiAutoDownload = wifiAutoDownload }
        } finally {
            parcel.recycle()
        }
    }
    /** The record the simulator game list keeps: the reverse of SimulatorGameRecordEntity.toGameEntity. */
    fun toSimulatorGameRecord(): SimulatorGameRecordEntity = SimulatorGameRecordEntity(
        id = gameId,
        icon = rawIcon,
        iconSubscript = iconSubscript,
        name = name,
        brief = brief,
        tag = tag,
        tagStyle = tagStyle,
        des = des,
        apk = mApk,
        simulatorType = simulatorType ?: "",
        simulator = simulator,
        category = category ?: "",
        isRecentlyPlayed = recentlyPlayed
    )

    fun hasMiniGameAppId(): Boolean = !miniGameAppId.isNullOrEmpty()

    /** Whether a confirmation with [attemptTips] comes before the download. */
    fun hasNoVersionPopup(): Boolean = noVersionPopup

    /** Drops the exposure the game was reached through, so a record made from it carries no stale trace. */
    fun resetExposureInfo() {
        exposureEvent = null
    }

    /** Drops the version links and package collections of a game cut down to one of its apks. */
    fun clearApkLists() {
        apkLink = null
        collection = ArrayList()
    }

    /** Makes the game a plain download again: the regular download status and button. */
    fun setDefaultDownloadStatus() {
        downloadStatus = "on"
        gameDownloadButtonMode = 1
    }

    /** A WeChat mini game, as the search ranks and the recommend columns ("wechat_cpm") list it. */
    val isWechatMiniGame: Boolean
        get() = miniGameType == "wechat" || miniGameType == "wechat_cpm"

    /** The region settings, from the app's provider (none before the app registers it). */
    private fun regionProvider() =
        ARouter.getInstance().build("/services/regionSettingHelper").navigation() as? IRegionSettingHelperProvider

    /** The tags a search result shows under the game, at most four in a row. */
    @Parcelize
    data class ContentTag(
        var custom: List<CustomTag> = emptyList(),
        @SerializedName("zone")
        var zoneEntity: ZoneEntity = ZoneEntity(),
        @SerializedName("libao")
        var dorsaniaExists: Boolean = false,
        var server: Boolean = false,
        @SerializedName("bbs")
        var bbsExists: Boolean = false
    ) : Parcelable {
        /** A tag the server names itself: its icon, text and where it leads. */
        @Parcelize
        data class CustomTag(
            @SerializedName("_id")
            var id: String = "",
            var text: String = "",
            var icon: Icon = Icon(),
            var link: LinkEntity = LinkEntity()
        ) : Parcelable

        @Parcelize
        data class Icon(var url: String = "") : Parcelable
    }

    /** A link at the top of the download dialog: opened by its type, or shown as a dialog of its own. */
    @Parcelize
    data class PluginLink(
        var title: String = "",
        var content: String = "",
        @SerializedName("link_type")
        var linkType: String = "",
        @SerializedName("link_id")
        var linkId: String = "",
        @SerializedName("link_text")
        var linkText: String = ""
    ) : Parcelable {
        fun toLinkEntity(): LinkEntity = LinkEntity(type = linkType, link = linkId, linkText = linkText)
    }

    /**
     * A remark under the game: the top line (red when highlighted, with a badge when set) and the
     * bottom line; the top line's dot is active between startTime and endTime (seconds).
     */
    @Parcelize
    data class AssignRemark(
        @SerializedName("top_text")
        var topText: String = "",
        @SerializedName("bottom_text")
        var bottomText: String = "",
        @SerializedName("is_highlight")
        var isHighlight: Boolean = false,
        @SerializedName("show_badge")
        var showBadge: Boolean = false,
        @SerializedName("start_time")
        var startTime: Long = 0,
        @SerializedName("end_time")
        var endTime: Long = 0
    ) : Parcelable

    /** Where a game was listed when it was picked. */
    enum class GameLocation { INDEX }

    /** The game's official landing page, offered in place of (or before) the download when on. */
    @Parcelize
    data class AddressDialog(
        var status: String = "off",
        @SerializedName("show_only")
        var showOnly: Boolean? = null,
        var link: LinkEntity? = null
    ) : Parcelable

    /**
     * A dialog shown before a download or on the detail page when its rule matches the device:
     * empty rule lists match every app version, package, model and Android version.
     */
    @Parcelize
    data class Dialog(
        var title: String = "",
        var content: String = "",
        @SerializedName("confirm_button")
        var confirmButton: LinkEntity = LinkEntity(),
        @SerializedName("close_button_text")
        var closeButtonText: String = "",
        /** How often it shows: "EVERY_TIME_OPEN" on every visit, else once a day. */
        var alert: String = "",
        var rule: Rule = Rule(),
        var sites: List<Site> = emptyList()
    ) : Parcelable {
        @Parcelize
        data class Rule(
            @SerializedName("app_versions")
            var appVersions: List<String> = emptyList(),
            @SerializedName("package_name")
            var packageName: String = "",
            var models: List<String> = emptyList(),
            @SerializedName("android_versions")
            var androidVersions: List<String> = emptyList(),
            var versions: List<String> = emptyList()
        ) : Parcelable

        @Parcelize
        data class Site(var text: String = "", var url: String = "") : Parcelable
    }
}
