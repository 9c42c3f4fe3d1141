/*
 * Turns a LinkEntity into the Fragment that shows it, choosing by the entity's type string.
 * createFragment builds a few types itself, putting the link data into the caller's bundle and
 * creating the fragment directly. Every other type, including unknown ones, goes to
 * createWrapperFragment. That method picks a fragment class name and adds that type's bundle keys.
 * It then either hands the name to ToolbarWrapperFragment or creates the class by reflection,
 * depending on isTabWrapper. Both methods write into the bundle passed in, so the caller's Bundle
 * is changed.
 */
package app.analytics3

import app.gameserver.GameServerTestV2ListFragment
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.addon.MyHaloFragment
import app.articledetail.ArticleDetailFragment
import app.columncollection.ColumnCollectionDetailFragment
import app.category.CategoryFragment
import app.home.collection.GameCollectionSquareFragment
import app.home.tab.ToolbarWrapperFragment
import app.info.news.InfoWrapperFragment
import app.vellevan.ServersPublishFragment
import app.dorsania.DorsaniaDetailFragment
import app.dorsania.DorsaniaWrapperFragment
import app.qa.subject.AskSubjectListFragment
import app.article2.QuestionDetailFragment
import app.subject.SubjectFragment
import app.update.ReloadFragment
import app.video.feed.HomeVideoFragment
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.provider.IHelpAndFeedbackProvider
import com.gh.gamecenter.entity.SubjectData
import bravimex.BravimexFragment
import collection.CollectionDetailFragment2
import discovery.DiscoveryFragment
import forum.video.SolmeRoDetailFragment
import forum2.ForumDetailFragment
import forum3.CommunityHomeFragment
import gamecollection.GameCollectionHotListWrapperFragment
import gamedetail.GameDetailFragment
import gamelist.adapter.TagDetailFragment
import gamecenter.install.WebFragment
import app.gamecenter.listing.TabContainer
import newsdetail.NewsDetailFragment
import toolbox.ToolBoxFragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 创建统一链接的Fragment
 */
object LinkFragmentFactory {
    /**
     * Returns a fragment for any type string and never returns null. The branches that build a
     * fragment here copy the entity's fields into the bundle first; for example, type "game" with
     * link "123" puts gameId="123" and yields GameDetailFragment. The remaining branches pass all
     * four arguments unchanged to createWrapperFragment.
     */
    fun createFragment(parentFragment: Fragment?, bundle: Bundle, linkEntity: LinkEntity, isTabWrapper: Boolean): Fragment {
        // The safe cast gives null when parentFragment is null or is not a TabContainer. Only the
        // MY_HALO and COMMUNITY_HOME branches use it, so those fragments may receive a null
        // container.
        val tabContainer = parentFragment as? TabContainer
        when (linkEntity.type) {
            WEB -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            GAME_EXPLORE -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            DORSANIA_CENTER -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            TAG -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            ARTICLE -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            MULTI_TAB_NAV -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            CUSTOM_PAGE -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            GAME -> {
                // A null link is stored as a null gameId string, with no check here.
                bundle.putString("gameId", linkEntity.link)
                return GameDetailFragment().withArguments(bundle)
            }
            MY_HALO -> {
                return MyHaloFragment().setTabContainer(tabContainer).withArguments(bundle)
            }
            COMMUNITY_HOME -> { //社区tag部分
                return CommunityHomeFragment().setParentTabContainer(tabContainer).withArguments(bundle)
            }
            COMMUNITY -> {
                bundle.putString("bbs_id", linkEntity.link)
                return ForumDetailFragment().withArguments(bundle)
            }
            BBS_SECTION -> {
                // A board section opens the same ForumDetailFragment as COMMUNITY. The forum id
                // comes from the attached community, and the section id comes from the link. A
                // missing community leaves bbs_id null.
                bundle.putString("bbs_id", linkEntity.community?.id)
                bundle.putString("bbs_section_id", linkEntity.link)
                return ForumDetailFragment().withArguments(bundle)
            }
            COMMUNITY_ARTICLE -> {
                bundle.putString("communityArticleId", linkEntity.link)
                // The whole community object, possibly null, goes to the article page next to the
                // article id.
                bundle.putParcelable("communityData", linkEntity.community)
                return ArticleDetailFragment().withArguments(bundle)
            }
            QUESTION -> {
                bundle.putString("questionsId", linkEntity.link)
                return QuestionDetailFragment().withArguments(bundle)
            }
            VIDEO_STREAM -> {
                // The flag is set for every VIDEO_STREAM link; the entity's link and text are not
                // read.
                bundle.putBoolean("isHomeVideo", true!!)
                return HomeVideoFragment().withArguments(bundle)
            }
            VIDEO -> {
                bundle.putString("videoId", linkEntity.link)
                return SolmeRoDetailFragment().withArguments(bundle)
            }
            GAME_LIST -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            SERVER -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            GAME_HOT_LIST -> {
                // GAME_HOT_LIST and TOP_GAME_COMMENT add nothing from the entity, so the fragment
                // sees only what the caller already put in the bundle.
                return GameCollectionHotListWrapperFragment().withArguments(bundle)
            }
            TOP_GAME_COMMENT -> {
                return BravimexFragment().withArguments(bundle)
            }
            COLUMN_COLLECTION -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            COMMON_COLLECTION -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            COLUMN -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            WECHAT_GAME_COLUMN_DETAIL -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            WECHAT_GAME_CPM_COLUMN_DETAIL -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            QQ_MINI_GAME_COLUMN_DETAIL -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            QA -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            FEEDBACK -> {
                // The provider lookup can return null. In that case an BravimexFragment is shown in
                // place of the feedback page.
                val feedbackResult = createFeedbackProviderFragment()
                // With a provider present, the feedback page is whatever getFeedbackResultFlow
                // returns on it, with the bundle attached.
                return if (feedbackResult != null) {
                    feedbackResult.getFeedbackResultFlow().withArguments(bundle)
                } else {
                    BravimexFragment().withArguments(bundle)
                }
            }
            DORSANIA -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            ARTICLE_CENTER -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            COMMUNITY_COLUMN -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            COLUMN_TEST_V2 -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            CATEGORY_V2 -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            TOOLKIT -> {
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
            else -> {
                // Any type string not listed above ends here. createWrapperFragment has no branch
                // for it either, so the result is built from ReloadFragment.
                return createWrapperFragment(parentFragment, bundle, linkEntity, isTabWrapper)
            }
        }
    }

    /**
     * Resolves the entity to a fragment class name and its bundle keys, then wraps or creates it.
     * Callers: createFragment for most types, or direct calls with the same arguments.
     */
    fun createWrapperFragment(parentFragment: Fragment?, bundle: Bundle, entity: LinkEntity, isTabWrapper: Boolean): Fragment {
        // Default target. It stays in place for CUSTOM_PAGE, MULTI_TAB_NAV, unknown types, and QA
        // when no feedback provider is found.
        var fragmentName: String = ReloadFragment::class.java.name
        when (entity.type) {
            WEB -> {
                fragmentName = WebFragment::class.java.name
                bundle.putString("url", entity.link)
                // The web page always starts with native-page opening off and horizontal scroll
                // dispatch on.
                bundle.putBoolean("open_native_page", false)
                bundle.putBoolean("enable_horizontal_scroll_dispatch", true)
                entity.link?.run {
                    // A plain substring test on the whole link. A link containing
                    // "leave_web_page_handle_back_pressed=true" adds the flag; "=false" or no such
                    // text leaves the key unset rather than false.
                    if (this.contains("leave_web_page_handle_back_pressed=true")) {
                        bundle.putBoolean("leave_web_page_to_handel_back_pressed", true)
                    }
                }
            }
            GAME_EXPLORE -> {
                fragmentName = DiscoveryFragment::class.java.name
            }
            DORSANIA_CENTER -> {
                fragmentName = DorsaniaWrapperFragment::class.java.name
            }
            TAG -> {
                fragmentName = TagDetailFragment::class.java.name
                // The download menu is the inverse of isTabWrapper: true for a standalone page
                // with a toolbar, false inside a tab. SERVER, the column group and CATEGORY_V2 use
                // the same rule.
                bundle.putBoolean("show_download_menu", !isTabWrapper)
                bundle.putString("tag", entity.text)
            }
            ARTICLE -> {
                fragmentName = NewsDetailFragment::class.java.name
                bundle.putString("newsId", entity.link)
            }
            // No class or keys are set, so a custom page resolves to ReloadFragment.
            CUSTOM_PAGE -> {
            }
            GAME_LIST -> {
                fragmentName = GameCollectionSquareFragment::class.java.name
            }
            SERVER -> {
                fragmentName = ServersPublishFragment::class.java.name
                bundle.putBoolean("show_download_menu", !isTabWrapper)
            }
            COLUMN_COLLECTION -> {
                fragmentName = ColumnCollectionDetailFragment::class.java.name
                bundle.putString("collectionId", entity.link)
                // The position is fixed at 0. subjectType "tab" here differs from the "detail"
                // value the column branch writes under the same key.
                bundle.putInt("position", 0)
                bundle.putString("columnName", entity.text)
                bundle.putBoolean("is_column_collection", true)
                bundle.putString("subjectType", "tab")
            }
            COMMON_COLLECTION -> {
                fragmentName = CollectionDetailFragment2::class.java.name
                bundle.putString("collectionId", entity.link)
                bundle.putString("columnName", entity.text)
            }
            // Four types share SubjectFragment and differ only in the SubjectType passed on. For
            // example, "qq_mini_game_column_detail" gives QQ_GAME, and plain "column" falls to
            // NORMAL.
            QQ_MINI_GAME_COLUMN_DETAIL, WECHAT_GAME_CPM_COLUMN_DETAIL, WECHAT_GAME_COLUMN_DETAIL, COLUMN -> {
                val subjectType: SubjectData.SubjectType = when (entity.type) {
                    WECHAT_GAME_COLUMN_DETAIL -> SubjectData.SubjectType.WECHAT_GAME
                    QQ_MINI_GAME_COLUMN_DETAIL -> SubjectData.SubjectType.QQ_GAME
                    WECHAT_GAME_CPM_COLUMN_DETAIL -> SubjectData.SubjectType.WECHAT_GAME_CPM
                    else -> SubjectData.SubjectType.NORMAL
                }
                fragmentName = SubjectFragment::class.java.name
                // The link and text become the first two SubjectData arguments, and the mapped
                // type is passed by name.
                bundle.putParcelable("subjectData", SubjectData(entity.link, entity.text, false, subjectType = subjectType))
                bundle.putString("subjectType", "detail")
                bundle.putBoolean("show_download_menu", !isTabWrapper)
            }
            ARTICLE_CENTER -> {
                fragmentName = InfoWrapperFragment::class.java.name
            }
            QA -> {
                // The class name comes from the provider's getDeviceDiagnosis and is used like any
                // other name below. Without a provider, no QA keys are put and ReloadFragment
                // remains.
                createFeedbackProviderFragment()?.run {
                    fragmentName = this.getDeviceDiagnosis()
                    bundle.putString("qaId", entity.link)
                    bundle.putString("navigationTitle", entity.text)
                }
            }
            DORSANIA -> {
                fragmentName = DorsaniaDetailFragment::class.java.name
                bundle.putString("id", entity.link)
            }
            COMMUNITY_COLUMN -> {
                fragmentName = AskSubjectListFragment::class.java.name
                bundle.putString("column_id", entity.link)
                bundle.putParcelable("communityData", entity.community)
            }
            COLUMN_TEST_V2 -> {
                fragmentName = GameServerTestV2ListFragment::class.java.name
                bundle.putString("id", entity.link)
                bundle.putString("name", entity.text)
            }
            CATEGORY_V2 -> {
                //新分类页面
                fragmentName = CategoryFragment::class.java.name
                bundle.putString("category_id", entity.link)
                bundle.putString("category_title", entity.text)
                bundle.putBoolean("show_download_menu", !isTabWrapper)
            }
            TOOLKIT -> {
                fragmentName = ToolBoxFragment::class.java.name
            }
        }
        // Outside a tab wrapper, the real fragment is not created here. Its class name is passed
        // to ToolbarWrapperFragment under WRAPPER_FRAGMENT_NAME_KEY.
        return if (!isTabWrapper) {
            // The wrapper receives the same bundle, so it also carries every key the chosen branch
            // added.
            bundle.putString(WRAPPER_FRAGMENT_NAME_KEY, fragmentName)
            ToolbarWrapperFragment().withArguments(bundle)
        } else {
            // Reflection needs a class on the classpath with a no-argument constructor that is a
            // Fragment. Otherwise Class.forName, getDeclaredConstructor or the cast throws, and
            // the exception leaves this method.
            val fragment = Class.forName(fragmentName).getDeclaredConstructor().newInstance() as Fragment
            // Arguments are assigned directly here, while the standalone path goes through
            // withArguments.
            fragment.arguments = bundle
            fragment
        }
    }

    /**
     * Resolves the help-and-feedback route through ARouter on each call. The safe cast yields null
     * when navigation returns nothing or an object of another type, and both callers handle that
     * null.
     */
    private fun createFeedbackProviderFragment(): IHelpAndFeedbackProvider? {
        return ARouter.getInstance().build("/help/helpAndFeedback").navigation() as? IHelpAndFeedbackProvider
    }

    /**
     * WEB链接
     */
    const val WEB = "web"

    /**
     * 发现页
     */
    const val GAME_EXPLORE = "game_explore"

    /**
     * 礼包详情
     */
    const val DORSANIA = "dorsania"

    /**
     * 礼包中心
     */
    const val DORSANIA_CENTER = "dorsania_center"

    /**
     * tag链接
     */
    const val TAG = "tag"

    /**
     * 文章详情
     */
    const val ARTICLE = "article"

    /**
     * 圈子精选栏
     */
    const val COMMUNITY_COLUMN = "community_column"

    /**
     * 资讯中心
     */
    const val ARTICLE_CENTER = "article_center"

    /**
     * 问答列表
     */
    const val QA = "qa"

    /**
     * 工具箱
     */
    const val TOOLKIT = "toolkit"

    /**
     * The bundle key under which the target fragment class name is handed to ToolbarWrapperFragment.
     */
    const val WRAPPER_FRAGMENT_NAME_KEY = "WrapperFragmentName"
    /**
     * Neither type has a branch in createWrapperFragment, so both resolve to ReloadFragment.
     */
    const val MULTI_TAB_NAV = "multi_tab_nav"
    const val CUSTOM_PAGE = "custom_page"

    /**
     * 游戏详情
     */
    const val GAME = "game"
    /**
     * Together with COMMUNITY_HOME, the only type given the parent's TabContainer.
     */
    const val MY_HALO = "my_halo"

    /**
     * 社区的分栏
     */
    const val COMMUNITY_HOME = "community_home"

    /**
     * 社区详情
     */
    const val COMMUNITY = "community"

    /**
     * 社区板块详情
     */
    const val BBS_SECTION = "bbs_section"

    /**
     * 社区文章详情
     */
    const val COMMUNITY_ARTICLE = "community_article"

    /**
     * 问答详情
     */
    const val QUESTION = "question"

    /**
     * Opens the home video feed and ignores the link.
     */
    const val VIDEO_STREAM = "video_stream"

    /**
     * 视频详情
     */
    const val VIDEO = "video"

    /**
     * 游戏评论列表
     */
    const val TOP_GAME_COMMENT = "top_game_comment"

    /**
     * 游戏精选列表
     */
    const val GAME_HOT_LIST = "game_hot_list"

    /**
     * 游戏分区
     */
    const val GAME_LIST = "game_list"

    /**
     * 意见反馈
     */
    const val FEEDBACK = "feedback"

    /**
     * 自建专栏详情
     */
    const val COLUMN = "column"

    /**
     * qq小程序专题
     */
    const val QQ_MINI_GAME_COLUMN_DETAIL = "qq_mini_game_column_detail"

    /**
     * 微信小游戏专题
     */
    const val WECHAT_GAME_COLUMN_DETAIL = "wechat_game_column_detail"

    /**
     * 微信小游戏CPM专题
     */
    const val WECHAT_GAME_CPM_COLUMN_DETAIL = "wechat_game_cpm_column_detail"

    /**
     * 专题栏目顺序合集
     */
    const val COLUMN_COLLECTION = "column_collection"

    /**
     * 游戏开服信息列表
     */
    const val SERVER = "server"

    /**
     * 专栏新布局
     */
    const val COLUMN_TEST_V2 = "column_test_v2"

    /**
     * 新的分类页面
     */
    const val CATEGORY_V2 = "category_v2"

    /**
     * 个人中心常用功能
     */
    const val COMMON_COLLECTION = "common_collection"

}
