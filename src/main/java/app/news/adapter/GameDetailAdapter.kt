/*
 * Builds the rows of a game detail list, one row per element of zoneContents. getItemViewType
 * picks each row's type from which field of the element is set, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder routes by holder class to a bind method that reads the
 * same position again. News, tool and answer rows each host a nested RecyclerView whose adapter is
 * built during bind. The shared GameDetailViewModel supplies the game name and id for tracking and
 * navigation, and it receives the community chosen by the answer row.
 */
package app.news.adapter

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import ui.holder.FooterViewHolder
import app.adapter.NoticeViewHolder
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setBackgroundColorRes
import app.analytics.setGone
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import app.analytics3.TrackingEvents
import app.helpfeedback.HelpAndFeedbackHelper
import app.toolbox.ToolboxAdapter
import app.util2.TextUtil
import com.gh.gamecenter.GameNewsActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.databinding.MelvoLioListBinding
import com.gh.gamecenter.databinding.GamedetailItemAnswerBinding
import com.gh.gamecenter.databinding.GamedetailItemNoticeBinding
import com.gh.gamecenter.feature.entity.ZoneContentEntity
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import game.answer.AnswerListAdapter
import game.answer.GameDetailAnswerViewHolder

class GameDetailAdapter(context: Context,
                        private val mFuLiViewModel: GameDetailViewModel?,
                        private val mEntrance: String)
    : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * These are the view-type codes. getItemViewType returns the first four from the fields of the
     * content, and onCreateViewHolder throws for any code not listed here.
     */
    companion object {
        /**
         * 公告
         */
        const val TYPE_NOTICE = 1
        /**
         * 新手攻略
         */
        const val TYPE_NEWS = 2
        /**
         * 游戏工具
         */
        const val TYPE_TOOL = 4
        /**
         * 玩家问答
         */
        const val TYPE_ANSWER = 7
        /**
         * 底部反馈
         */
        const val TYPE_FOOTER = 8
    }

    /**
     * This is the row source, where the element index equals the adapter position. A null or empty
     * list gives zero rows. Assigning it does not refresh the list by itself.
     */
    var zoneContents: List<ZoneContentEntity>? = null

    /**
     * This holds the inner adapter from the most recent answer-row bind, and each later bind
     * replaces it.
     */
    var answerAdapter: AnswerListAdapter? = null

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The flag under this key defaults to true, so the answer hint shows until onAnswerHintClick
     * stores false.
     */
    private val hintKey = "game_detail_answer_hint"

    /**
     * NewsViewHolder and ToolViewHolder wrap the same binding type. They are separate classes so
     * that onBindViewHolder can tell news rows from tool rows by class.
     */
    class NewsViewHolder(var binding: MelvoLioListBinding) : RecyclerView.ViewHolder(binding.root)

    class ToolViewHolder(var binding: MelvoLioListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NOTICE -> {
                val view = mLayoutInflater.inflate(R.layout.gamedetail_item_notice, parent, false)
                val binding = GamedetailItemNoticeBinding.bind(view)
                NoticeViewHolder(binding)
            }
            TYPE_NEWS -> {
                // This calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by
                // reflection. Boolean::class.java is the primitive boolean type, so it matches
                // that signature. Passing false leaves attaching the view to the RecyclerView.
                val binding = MelvoLioListBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, parent.getLayoutInflater(), parent, false) as MelvoLioListBinding
                NewsViewHolder(binding)
            }
            TYPE_TOOL -> {
                val binding = MelvoLioListBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, parent.getLayoutInflater(), parent, false) as MelvoLioListBinding
                ToolViewHolder(binding)
            }
            TYPE_ANSWER -> {
                val view = mLayoutInflater.inflate(R.layout.gamedetail_item_answer, parent, false)
                GameDetailAnswerViewHolder(GamedetailItemAnswerBinding.bind(view))
            }
            TYPE_FOOTER -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }
            else -> throw IllegalAccessException("Contains unreachable view type.")
        }
    }

    /**
     * Routes each holder to its bind method by class. The footer is shown in its finished state
     * with the suggestion hint, and tapping it opens game feedback.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is NoticeViewHolder) {
            bindNotice(holder.binding, position)
        } else if (holder is NewsViewHolder) {
            bindNews(holder, position)
        } else if (holder is ToolViewHolder) {
            bindTools(holder, position)
        } else if (holder is GameDetailAnswerViewHolder) {
            bindAnswer(holder, position)
        } else if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(isLoading = false, isNetworkError = false, isOver = true, overHint = R.string.game_suggestion_hint)
            holder.itemView.setOnClickListener { onSuggestClick(it) }
        }
    }

    private fun bindNotice(binding: GamedetailItemNoticeBinding, position: Int) {
        // If zoneContents is null, notices is null here and the notice view is hidden.
        val notices = zoneContents?.get(position)?.notice
        binding.noticeContainer.background = getDrawable(R.drawable.background_shape_white_radius_5, mContext)
        if (notices.isNullOrEmpty()) {
            binding.gamedetailItemNotice.visibility = View.GONE
        } else {
            val newsTitles = ArrayList<String?>()
            // The titles are added in the same order as the notices, so an index into one list
            // also points into the other.
            notices.forEach {
                newsTitles.add(it.title)
            }
            binding.gamedetailItemNotice.notices = newsTitles
            binding.gamedetailItemNotice.setOnClickListener {
                val displayedChild = binding.gamedetailItemNotice.displayedChild
                // displayedChild is the index of the title on screen, so this opens the notice
                // whose title is showing.
                val news = notices[displayedChild]
                NewsDetailActivity.startNewsDetail(mContext, news, TextUtil.concat(mEntrance,
                        "游戏详情[", mFuLiViewModel?.game?.displayName, "]:公告"))
            }
        }
    }

    private fun bindNews(viewHolder: NewsViewHolder, position: Int) {
        viewHolder.binding.galleryRv.isNestedScrollingEnabled = false
        // This throws if the element has no article list. For a news row, getItemViewType only
        // chose TYPE_NEWS because article was set.
        val gameNewsEntities = zoneContents?.get(position)?.article!!
        val adapter = viewHolder.binding.galleryRv.adapter
        // A recycled holder keeps its layout manager, and a rebind swaps in an adapter holding
        // this position's articles.
        if (adapter == null) {
            viewHolder.binding.galleryRv.layoutManager = LinearLayoutManager(mContext)
            viewHolder.binding.galleryRv.adapter = GameNewsAdapter(mContext, gameNewsEntities, mFuLiViewModel, mEntrance)
        }else {
            viewHolder.binding.galleryRv.adapter = GameNewsAdapter(mContext, gameNewsEntities, mFuLiViewModel, mEntrance)
        }

        viewHolder.binding.titleTv.text = "新手攻略"
        // The "more" link appears only with at least 3 articles. For example, 2 articles hide it
        // and 3 show it.
        viewHolder.binding.moreTv.setGone(gameNewsEntities.size < 3)
        viewHolder.binding.moreTv.setOnClickListener { onGuideMoreClick(it) }
    }

    private fun bindTools(holder: ToolViewHolder, position: Int) {
        // Throws if no toolkit list is present. The inner adapter is rebuilt on every bind, so
        // each bind shows the current position's toolbox.
        val toolbox = zoneContents?.get(position)?.toolkit!!
        holder.binding.galleryRv.isNestedScrollingEnabled = false
        // The layout manager is set only on the first bind, when no adapter is attached yet.
        if (holder.binding.galleryRv.adapter == null) {
            holder.binding.galleryRv.layoutManager = LinearLayoutManager(mContext)
        }
        val toolboxAdapter = ToolboxAdapter(mContext, mFuLiViewModel?.game?.displayName, toolbox)
        toolboxAdapter.setBackgroundRes(R.color.transparent)
        holder.binding.galleryRv.adapter = toolboxAdapter
        holder.binding.titleTv.text = "游戏工具"
        holder.binding.moreTv.visibility = View.GONE
    }

    /**
     * This reads the answer list and the community from the same element. It throws if the view
     * model or the answer list is null.
     */
    private fun bindAnswer(holder: GameDetailAnswerViewHolder, position: Int) {
        val binding = holder.binding
        // The hint is only ever made visible here. Hiding it is left to onAnswerHintClick.
        if (preferences.getBoolean(hintKey, true)) {
            binding.answerItemHint.visibility = View.VISIBLE
        }
        holder.binding.root.setBackgroundColorRes(R.color.ui_surface)
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        binding.answerItemList.background = ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
        binding.answerItemList.layoutManager = LinearLayoutManager(mContext)
        answerAdapter = AnswerListAdapter(mContext, mFuLiViewModel!!, zoneContents?.get(position)?.answer!!, mEntrance)
        // This stores the community on the shared view model. onAnswerHintClick later reads it for
        // reporting and navigation.
        mFuLiViewModel.community = zoneContents?.get(position)?.community
        binding.answerItemList.adapter = answerAdapter
        binding.answerItemList.isNestedScrollingEnabled = false
        binding.answerItemMore.setOnClickListener { onAnswerHintClick(binding, it) }
    }

    /**
     * This hides the hint and persists false under hintKey, so later binds skip showing it. It
     * then reports the access and opens the community stored by bindAnswer.
     */
    private fun onAnswerHintClick(binding: GamedetailItemAnswerBinding, view: View) {
        binding.answerItemHint.visibility = View.GONE
        preferences.edit().putBoolean(hintKey, false).apply()
        EventReporter.reportQaAccess("游戏详情-动态-进入问答", mFuLiViewModel?.community)
        GameNavigator.navigateToCommunity(mContext, mFuLiViewModel?.community)
    }

    /**
     * This reports the click, then opens the full guide list for the current game. The entrance
     * string is extended with the game name.
     */
    private fun onGuideMoreClick(v: View) {
        TrackingEvents.reportItemClick(mContext, "新手攻略-全部", "游戏详情", mFuLiViewModel?.game?.displayName)
        GameNewsActivity.newIntent(mContext, mFuLiViewModel?.game?.displayName, mFuLiViewModel?.game?.gameId, "$mEntrance+(游戏详情[${mFuLiViewModel?.game?.displayName}]:新手攻略-全部)").run {
            mContext.startActivity(this)
        }
    }

    /**
     * The checks run in the order notice, article, toolkit, answer. For example, an element with
     * both notice and article becomes a notice row. An element with none of them falls back to the
     * base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        // This is only reached for positions below getItemCount, which is 0 when zoneContents is
        // null.
        val content = zoneContents!![position]
        return when {
            content.notice != null -> {
                TYPE_NOTICE
            }
            content.article != null -> {
                TYPE_NEWS
            }
            content.toolkit != null -> {
                TYPE_TOOL
            }
            content.answer != null -> {
                TYPE_ANSWER
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (zoneContents.isNullOrEmpty()) 0
        else zoneContents!!.size
    }

    private fun onSuggestClick(view: View) {
        // When no game is loaded, empty strings stand in for the id, name and icon.
        HelpAndFeedbackHelper.openFeedbackForGame(mContext, SuggestType.GAME,
                "game", null,
                SimpleGameEntity(mFuLiViewModel?.game?.gameId ?: "",
                mFuLiViewModel?.game?.displayName ?: "",
                mFuLiViewModel?.game?.icon ?: ""))
    }


}
