package gamedetail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.analytics.getDrawableById
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.callback2.RefreshableTab
import app.download2.GameDownloadViews
import app.filter.FilterViewModel
import app.gamedetail.GameTagsDialog
import app.ui2.PageTracker
import app.ui3.LazyFragment
import app.util2.DateUtils
import com.gh.common.view.FlexLinearLayout
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.resource.R
import com.gh.gamecenter.tag.TagsActivity
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import download2.DownloadEntity

@SuppressLint("SetTextI18n")
class GameDetailFragment: LazyFragment(), RefreshableTab {

   private lateinit var mBinding: FragmentGamedetailBinding
   private lateinit var mBodyBinding: GamedetailBodyBinding
   private lateinit var mDownloadBinding: DetailDownloadItemBinding

   private lateinit var mPackageViewModel: FilterViewModel

   private var mGameInfo: GameEntity? = null

   private var mIsFirstLoad = false

   private var mGameDetailEntity: NewGameDetailEntity? = null
   private var mStateFlag = false
   private var mRecommendPopupEntity: RecommendPopupEntity? = null
   private var mImageView: ImageView? = null
   private var mTextView: TextView? = null
   private var mDownloadEntity: DownloadEntity? = null
   private var mOrientationUtils: OrientationUtils? = null
   private var mFirstMenuItem: MenuItem? = null
   private var mSecondMenuItem: MenuItem? = null
   private var mLongStringPair = Pair(0L, "")

   fun refreshDetailViews(fromCache: Boolean) {
        // A cached arrival only refreshes the follow state and leaves the layout alone;
        // mGameDetailEntity must already be set, because the !! throws otherwise.
        if (fromCache) {
            // 如果由缓存到达，则只刷新关注状态，不改变布局
            setSubscribedState(mGameDetailEntity!!.me?.isGameConcerned ?: false)
            return
        }
        // 如果由本界面请求接口到达，则刷新所有布局
        mBinding.reuseLoading.loadingLayout.visibility = View.GONE
        mBodyBinding.gamedetailAppbar.visibility = View.VISIBLE

        // 判断是否要进入评价tab
        if (mGameDetailEntity!!.showComment && mIsFirstLoad) {
            selectTab(getTabPosition("评价"))
            mBodyBinding.gamedetailAppbar.setExpanded(false)
            mIsFirstLoad = false
        }

        // 刷新关注状态
        setSubscribedState(mGameDetailEntity!!.me?.isGameConcerned ?: false)
        // 延迟加载标签
        handler.postDelayed({ updateTagStyle() }, 5)
        // 标签 更多
        mBodyBinding.gamedetailGametag.setOnClickListener(object : FlexLinearLayout.TagClickListener {
            // 点击更多时
            override fun onMoreClick() {
                // The dialog needs an attached, visible fragment; clicks arriving while it is
                // hidden are dropped.
                if (!isVisible) return
                GameTagsDialog.show(requireActivity(), mGameDetailEntity?.tagStyle!!, mGameInfo?.gameId ?: "", mGameInfo?.displayName ?: "",
                    mGameInfo?.downloadStatusText ?: "", mGameInfo?.categoryLabel ?: "")
            }

            // 点击标签时
            override fun onTagClick(it: TagStyleEntity, position: Int) {
                EventTracker2.trackGameTagEvent(mGameInfo?.gameId ?: "", mGameInfo?.displayName ?: "", it.id, it.name, it.isTop)
                Analytics.trackGameTagClick(mGameInfo?.gameId ?: "", mGameInfo?.displayName ?: "",
                    PageTracker.getCurrentPage().pageName(), PageTracker.getCurrentPage().pageId(), PageTracker.getCurrentPage().pageType(),
                    PageTracker.getPreviousPage().pageName(), PageTracker.getPreviousPage().pageId(), PageTracker.getPreviousPage().pageType(),
                    mGameInfo?.downloadStatusText ?: "", mGameInfo?.categoryLabel ?: "", position, listOf(it.name),
                    it.id)
                // The tag name is passed as both the second and third arguments of createIntent.
                requireContext().startActivity(TagsActivity.createIntent(requireContext(), it.name, it.name, mEntrance, "游戏介绍"))
            }
        })
        // 设置推荐年龄
        val recommendAge = mGameDetailEntity?.recommendAge
        val recommendAgeIv = mBodyBinding.recommendAgeIv
        recommendAgeIv.setGone(recommendAge.isNullOrEmpty())
        if (!recommendAge.isNullOrEmpty()) {
            // Only the six listed age strings map to a drawable; any other non-empty value leaves
            // the icon visible with whatever image it already had, because -1 fails the check
            // below.
            val drawableId = when (recommendAge) {
                "6+" -> R.drawable.ic_recommend_age6
                "8+" -> R.drawable.ic_recommend_age8
                "12+" -> R.drawable.ic_recommend_age12
                "16+" -> R.drawable.ic_recommend_age16
                "18+" -> R.drawable.ic_recommend_age18
                "21+" -> R.drawable.ic_recommend_age21
                else -> -1
            }
            if (drawableId > 0) {
                mBodyBinding.recommendAgeIv.setImageDrawable(drawableId.getDrawableById())
            }
        }

        // 评分信息
        val ratingScore = mBodyBinding.ratingScoreContainer
        ratingScore.setGone(!mGameDetailEntity!!.showComment)
        // A numeric average is shown only with more than 3 ratings; at 3 or fewer the smaller "too
        // few ratings" label replaces it. A null comment count counts as 0.
        if ((mGameInfo?.commentCount2 ?: 0) > 3) {
            mBodyBinding.ratingScoreAverage.textSize = 18f
            // A perfect score is written as "10" instead of Float's "10.0"; other scores use
            // Float.toString, e.g. 8.5f gives "8.5".
            val totalPointText = if (mGameInfo?.star == 10f) "10" else mGameInfo?.star.toString()
            mBodyBinding.ratingScoreAverage.text = totalPointText
        } else {
            mBodyBinding.ratingScoreAverage.textSize = 8f
            mBodyBinding.ratingScoreAverage.text = "评分过少"
        }

        // 实名认证字样
        mGameDetailEntity?.let {
            it.certificateTag?.let { certificateTag ->
                mBodyBinding.realnameHintTv.visibility = View.VISIBLE
                // The hint is always shown when a certificate tag exists, but it only becomes
                // clickable when there is a screenshot to open.
                if (!TextUtils.isEmpty(certificateTag.screenshot)) {
                    mBodyBinding.realnameHintTv.setOnClickListener {
                        onScreenshotClick(certificateTag, it)
                    }
                }
            }
        }

        // 游戏基本信息
        mBodyBinding.gamedetailTvName.text = mGameInfo!!.displayName
        // The name is rebuilt with a tag only when there is a subtitle or the game is in advance
        // download; otherwise the plain name set above stays.
        if (mGameInfo!!.subtitle.isNotEmpty() || mGameInfo!!.isAdvanceDownload2) {
            bindNameWithTag(
                mBodyBinding.gamedetailTvName,
                mGameInfo!!.subtitle,
                mGameInfo!!.subtitleStyle,
                mGameInfo!!.isAdvanceDownload2
            )
        }
        // Selecting the TextView lets a marquee ellipsize scroll long names.
        mBodyBinding.gamedetailTvName.isSelected = true
        // 显示排名，浮标有底部文字且排名在10名以后时不显示
        val ranking = mGameDetailEntity!!.ranking
        val iconFloat = mGameInfo?.iconFloat
        // The rank is shown when there is no badge bottom text, or when it is in the top 10 even
        // if there is; e.g. no = "12" with badge text "新游" hides the rank, no = "8" shows it.
        // ranking.no must parse as an integer or toInt throws.
        val showRank = ranking != null && (iconFloat == null || iconFloat.bottomText.isNullOrEmpty() || ranking.no.toInt() <= 10)
        if (ranking != null && showRank) {
            mBodyBinding.gameDetailRankLl.visibility = View.VISIBLE
            mBodyBinding.gameDetailRankTv.text = ranking.columnName + "第" + ranking.no + "名"
            mBodyBinding.gameDetailRankTv.isSelected = true
            mBodyBinding.gameDetailRankLl.setOnClickListener {
                onRankingClick(ranking, it)
            }
        }
        // 游戏icon，显示排名时清空浮标底部文字
        var gameIcon = mBodyBinding.gamedetailIvThumb
        // The floating badge's bottom text is cleared on the shared mGameInfo before both icons
        // are bound, so the rank label and badge text never show together; this mutation persists
        // for later binds of the same entity.
        if (showRank && mGameInfo?.iconFloat != null) mGameInfo?.iconFloat!!.bottomText = ""
        GameDownloadViews.bindGameIcon(gameIcon, mGameInfo)
        gameIcon = mBodyBinding.gamedetailThumbSmall
        GameDownloadViews.bindGameIcon(gameIcon, mGameInfo)

        // 显示大事件
        mGameDetailEntity?.let { body ->
            body.event?.let { bigEvent ->
                mBodyBinding.gameBigEvent.visibility = View.VISIBLE
                if (bigEvent.highLight) {
                    // 高亮
                    mBodyBinding.gameBigEvent.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_2A85FB))
                    mBodyBinding.gameBigEvent.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_game_big_event_light)
                    mBodyBinding.gameBigEvent.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_game_detail_big_event),
                        null,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_game_detail_big_event_arrow),
                        null
                    )
                    // Highlighted events always get the date prefix; only the first line of the
                    // text is kept, so a multi-line content shows just the part before the first
                    // "\n".
                    var content = "${DateUtils.formatTimestamp(bigEvent.time, "MM-dd")}${DateUtils.getDayRelativeLabel(bigEvent.time)}：${bigEvent.content}"
                    if (content.contains("\n")) {
                        content = content.substring(0, content.indexOf("\n"))
                    }
                    mBodyBinding.gameBigEvent.text = content
                } else {
                    // 非高亮
                    mBodyBinding.gameBigEvent.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary))
                    mBodyBinding.gameBigEvent.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_game_big_event)
                    mBodyBinding.gameBigEvent.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_game_detail_big_event_gray),
                        null,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_game_detail_big_event_arrow_gray),
                        null
                    )

                    // Non-highlighted events keep the date prefix only when they are at most 15
                    // days old; older ones show the bare content, again cut at the first line
                    // break.
                    var content = if (DateUtils.getDaysAgo(bigEvent.time) <= 15) "${DateUtils.formatTimestamp(bigEvent.time, "MM-dd")}${DateUtils.getDayRelativeLabel(bigEvent.time)}：${bigEvent.content}" else bigEvent.content
                    if (content.contains("\n")) {
                        content = content.substring(0, content.indexOf("\n"))
                    }
                    mBodyBinding.gameBigEvent.text = content
                }
                mBodyBinding.gameBigEvent.setOnClickListener { onExpandPopupClick(it) }
            }
        }
    }

    companion object {
        const val TAB_TITLE_5 = "论坛"

        const val shortDelayMs: Long = 500
        const val LAST_SELECTED_POSITION_KEY = "last_selected_position"
        const val ARCHIVE_ENTERED_PREFIX = "has_enter_archive_game_detail_prefix_"
    }
}
