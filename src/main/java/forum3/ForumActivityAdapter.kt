/*
 * Binds a list of forum activity cards, followed by one load-state footer, to a RecyclerView.
 * getItemCount and getItemViewType put the footer at the last position, and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder styles each card and compares the server clock
 * with the activity's effect and award windows to pick a status label. It then wires the card
 * click to onItemClick, which uses that label to choose a toast before tracking the click and
 * navigating. The footer reads the inherited loading, error and end flags and can ask the view
 * model to retry.
 */
package forum3

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.paging.LoadType
import app.time.ServerClock
import app.ui2.BaseViewHolder
import app.util2.DateUtils
import app.util2.ToastUtils

import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ForumActivityItemBinding
import com.gh.gamecenter.entity.ForumActivityEntity

class ForumActivityAdapter(context: Context,val mViewModel:ForumActivityViewModel,val mEntrance:String) : ListAdapter<ForumActivityEntity>(context)  {

    /**
     * When false, the first card gets an 8dp top margin; when true, every card's top margin is 0.
     */
    var showTopMargin:Boolean = false

    /**
     * Any view type other than 101 yields an activity card, so both type 100 and any unexpected
     * type land on ActivityViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 101 is the footer type, everything else is an activity item
        val holder = when (viewType) {
            101 -> FooterViewHolder(
                mLayoutInflater.inflate(
                    R.layout.refresh_footerview,
                    parent,
                    false
                )
            )

            else -> ActivityViewHolder(ForumActivityItemBinding.inflate(getLayoutInflater(parent), parent, false))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder is ActivityViewHolder){

            val binding = holder.binding
            val isDarkMode = DarkModeManager.isSystemDarkMode(mContext)

            // Background, padding and margins are set on every bind because holders are recycled
            // between positions.
            binding.root.background = getDrawable(R.drawable.bg_forum_activity_card, mContext)
            // Bottom padding follows the system dark mode: 16dp in dark mode, 26dp otherwise.
            if(isDarkMode){
                binding.root.setPadding(0, 0, 0, dpToPx(16f))
            }else{
                binding.root.setPadding(0, 0, 0, dpToPx(26f))
            }
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.apply{
                // Sides are 16dp and the bottom is 0; the top is 8dp only for position 0 while
                // showTopMargin is false, e.g. position 0 gives 8dp and position 3 gives 0.
                setMargins(
                    dpToPx(16f),
                    if(position == 0 && !showTopMargin) dpToPx(8f) else 0,
                    dpToPx(16f),
                    0
                )
            }
            // Reassigning layoutParams makes the view request a new layout so the changed margins
            // take effect.
            binding.root.layoutParams = layoutParams

            val entity = mEntityList[position]
            ImageUtils.loadImageSimple(binding.introImage, entity.image.cover)
            binding.title.text = entity.title

            binding.title.setTextColor(getColor(R.color.text_primary, mContext))
            binding.startTime.setTextColor(getColor(R.color.text_tertiary, mContext))
            binding.endTime.setTextColor(getColor(R.color.text_tertiary, mContext))

            var text = ""
            // Server time in seconds is checked against effectTime and awardTime; each branch sets
            // the badge colour, icon, label and dates, and stores the label in text for
            // onItemClick.
            val nowTime = ServerClock.getServerTimeSeconds()
            if(nowTime < entity.effectTime.start){
                //未开始
                text = "未开始"
                binding.statusContainer.setCardBackgroundColor(getColor(R.color.ui_container_1, mContext))
                binding.statusIcon.setImageResource(R.drawable.ic_activity_waiting)
                binding.statusText.text = "未开始"
                binding.statusText.setTextColor(getColor(R.color.text_tertiary, mContext))
                val startTime = DateUtils.formatTimestamp(entity.effectTime.start, "yyyy.MM.dd")
                val endTime = DateUtils.formatTimestamp(entity.effectTime.end, "yyyy.MM.dd")
                binding.timeIcon.visibility = View.VISIBLE
                binding.endTime.visibility = View.VISIBLE
                binding.startTime.text = startTime
                binding.endTime.text = endTime
            }else if(nowTime > entity.effectTime.start && (nowTime < entity.effectTime.end || entity.effectTime.end == 0L)){
                //进行中
                text = "进行中"
                binding.statusContainer.setCardBackgroundColor(getColor(R.color.bg_1AFA8850, mContext))
                binding.statusIcon.setImageResource(R.drawable.ic_activity_ongoing)
                binding.statusText.text = "进行中"
                binding.statusText.setTextColor(getColor(R.color.text_FA8850, mContext))
                // Open-ended activities hide the end date and its icon and put the long-term label
                // in the start-date field; the other branches set both views back to visible for
                // recycled holders.
                if(entity.effectTime.end == 0L){
                    binding.timeIcon.visibility = View.GONE
                    binding.endTime.visibility = View.GONE
                    binding.startTime.text = "长期有效"
                }else{
                    val startTime = DateUtils.formatTimestamp(entity.effectTime.start, "yyyy.MM.dd")
                    val endTime = DateUtils.formatTimestamp(entity.effectTime.end, "yyyy.MM.dd")
                    binding.timeIcon.visibility = View.VISIBLE
                    binding.endTime.visibility = View.VISIBLE
                    binding.startTime.text = startTime
                    binding.endTime.text = endTime
                }
            }else if(nowTime > entity.effectTime.end && nowTime < entity.awardTime.start){
                //正在评奖
                text = "正在评奖"
                binding.statusContainer.setCardBackgroundColor(getColor(R.color.bg_1AFA8850, mContext))
                binding.statusIcon.setImageResource(R.drawable.ic_activity_selection)
                binding.statusText.text = "正在评奖"
                binding.statusText.setTextColor(getColor(R.color.text_FA8850, mContext))
                val startTime = DateUtils.formatTimestamp(entity.effectTime.start, "yyyy.MM.dd")
                val endTime = DateUtils.formatTimestamp(entity.effectTime.end, "yyyy.MM.dd")
                binding.timeIcon.visibility = View.VISIBLE
                binding.endTime.visibility = View.VISIBLE
                binding.startTime.text = startTime
                binding.endTime.text = endTime
            }else if(nowTime > entity.awardTime.start && nowTime < entity.awardTime.end){
                //奖励发放中
                text = "奖励发放中"
                binding.statusContainer.setCardBackgroundColor(getColor(R.color.bg_1AFA8850, mContext))
                binding.statusIcon.setImageResource(R.drawable.ic_activity_award)
                binding.statusText.text = "奖励发放中"
                binding.statusText.setTextColor(getColor(R.color.text_FA8850, mContext))
                val startTime = DateUtils.formatTimestamp(entity.effectTime.start, "yyyy.MM.dd")
                val endTime = DateUtils.formatTimestamp(entity.effectTime.end, "yyyy.MM.dd")
                binding.timeIcon.visibility = View.VISIBLE
                binding.endTime.visibility = View.VISIBLE
                binding.startTime.text = startTime
                binding.endTime.text = endTime
            }else if(nowTime > entity.awardTime.end){
                //已结束
                text = "已结束"
                binding.statusContainer.setCardBackgroundColor(getColor(R.color.ui_container_1, mContext))
                binding.statusIcon.setImageResource(R.drawable.ic_activity_end)
                binding.statusText.text = "已结束"
                binding.statusText.setTextColor(getColor(R.color.text_instance, mContext))
                val startTime = DateUtils.formatTimestamp(entity.effectTime.start, "yyyy.MM.dd")
                val endTime = DateUtils.formatTimestamp(entity.effectTime.end, "yyyy.MM.dd")
                binding.timeIcon.visibility = View.VISIBLE
                binding.endTime.visibility = View.VISIBLE
                binding.startTime.text = startTime
                binding.endTime.text = endTime
            }

            // Entity, position and label are captured per bind, so a recycled holder's listener is
            // replaced with the current item's values.
            binding.root.setOnClickListener {
                onItemClick(entity, position, text, it)
            }

        }else if(holder is FooterViewHolder) {
            // The footer's callback triggers a retry load only when the last load failed with a
            // network error.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver) {
                if (mIsNetworkError) mViewModel.loadData(LoadType.RETRY)
            }
        }

    }

    /**
     * An empty list shows nothing, not even the footer; otherwise one extra slot holds it, e.g. 5
     * entities give 6 items.
     */
    override fun getItemCount(): Int {
        return if(mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // the last position is the footer
        if(position == itemCount - 1){
            return 101
        }
        return 100
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the card's views directly.
     */
    inner class ActivityViewHolder(val binding:ForumActivityItemBinding) : BaseViewHolder<Any>(binding.root)

    /**
     * The click is tracked first, reporting an empty category id as "all" and a missing link type
     * or URL as empty strings. The not-started, judging, reward and ended labels each show a
     * toast, but navigation follows for every status. Without a link the game detail page opens
     * with the entity id and the raw categoryId; otherwise the link opens with the entrance and a
     * fixed tab label.
     */
    private fun onItemClick(entity: ForumActivityEntity, position:Int, status:String, view: View){
        val categoryId = if(mViewModel.categoryId.isEmpty()) "all" else mViewModel.categoryId
        EventTracker2.trackLabelClick(categoryId, entity.id, position, entity.link?.type ?: "",
            entity.link?.link ?: "")
        if(status == "未开始"){
            ToastUtils.showToast("活动还未开始~")
        }
        if(status == "正在评奖"){
            ToastUtils.showToast("活动正在评奖中，请耐心等待评奖结果~")
        }
        if(status == "奖励发放中"){
            ToastUtils.showToast("活动奖励发放中~")
        }
        if(status == "已结束"){
            ToastUtils.showToast("活动已结束~")
        }
        if(entity.link == null){
            GameNavigator.openGameDetail(mContext, entity.id, mEntrance, mViewModel.categoryId)
        }else{
            GameNavigator.openLink(mContext, entity.link, mEntrance, "", "社区-活动Tab")
        }
    }

}
