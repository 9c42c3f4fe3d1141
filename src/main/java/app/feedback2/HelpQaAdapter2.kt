/*
 * Adapts a list of HelpEntity items into RecyclerView rows, using one row layout for entries whose
 * type is "recommend" and another for the rest. When built for search, a fixed header row sits at
 * position 0 and every data index is shifted by one; getItemCount, getItemViewType and
 * onBindViewHolder each apply that shift on their own. setData counts the recommend entries before
 * passing the list to the base class, and getEntityPosition uses that count to number the plain
 * entries. Tapping a recommend row opens a web page through a routed provider, while plain rows
 * bind through HelpViewHolder with an analytics callback.
 */
package app.feedback2

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DebugTools
import app.analytics.clearCompoundDrawables
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics.setVisibilityGone
import app.analytics2.QaAnalytics
import app.feedback.HelpViewModel
import app.paging.ListAdapter
import com.alibaba.android.arouter.launcher.ARouter
import app.ui2.BaseViewHolder
import app.util2.TextUtil
import com.gh.gamecenter.core.provider.IWebProvider
import com.gh.gamecenter.feedback.databinding.HelpItemBinding
import com.gh.gamecenter.feedback.databinding.ItemHelpRecommendBinding
import com.gh.gamecenter.feedback.entity.HelpEntity
import com.gh.gamecenter.R

/**
 * mIsFromSearch turns on the header row and the search section label; mViewModel supplies the
 * selected category name and may be null, in which case an empty name is used.
 */
class HelpQaAdapter2(context: Context, private val mIsFromSearch: Boolean = false, private val mViewModel: HelpViewModel? = null) : ListAdapter<HelpEntity>(context) {

    companion object {
        /**
         * View type ids returned by getItemViewType and tested in onCreateViewHolder; any type
         * other than VIEW_TYPE_HELP builds a recommend row.
         */
        const val VIEW_TYPE_RECOMMEND = 103
        const val VIEW_TYPE_HELP = 104
    }
    
    class RecommendViewHolder(val binding: ItemHelpRecommendBinding) : BaseViewHolder<Any>(binding.root)

    /**
     * Number of "recommend" entries in the last list passed to setData; only getEntityPosition
     * reads it.
     */
    private var recommendCount = 0

    override fun getItemCount(): Int {
        // An empty list yields zero rows even in search mode, so the header never shows on its
        // own.
        if (mEntityList.isEmpty()) {
            return 0
        }
        if (mIsFromSearch) //当为别人在搜展示时，第一个是一个标题item，所以count+1
            return mEntityList.size + 1
        return mEntityList.size
    }

    override fun getItemViewType(position: Int): Int {
        if (mIsFromSearch && position == 0) {
            return VIEW_TYPE_HELP
        }
        
        // Shift past the header, e.g. in search mode position 3 reads entry 2; a null lookup falls
        // through to VIEW_TYPE_HELP.
        var index: Int = if (mIsFromSearch) position - 1 else position
        val item = mEntityList.getOrNullSafe(index)
        return if ("recommend" == item?.type) VIEW_TYPE_RECOMMEND else VIEW_TYPE_HELP
    }

    override fun setData(updateData: List<HelpEntity>) {
        // Counted from the incoming list before the base class receives it.
        recommendCount = updateData.count { it.type == "recommend" }
        super.setData(updateData)
    }

    fun getLastItemPosition(): Int {
        // Adapter position of the final row, e.g. in search mode with 3 entries itemCount is 4, so
        // this returns 3; an empty list returns 0.
        return if (mEntityList.isEmpty()) {
            0
        } else itemCount - 1
    }

    fun getEntityPosition(position: Int): Int {
        // Numbers a row among the non-recommend entries by removing the header and the recommend
        // count, e.g. search mode, 2 recommend entries, position 5 gives 5 - 2 - 1 = 2; the result
        // is correct only while recommend entries come before the others.
        return if (mEntityList.isEmpty()) 0 else if (mIsFromSearch) position - recommendCount - 1 else position - recommendCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 绑定类通过反射调用其静态 inflate 方法创建
        return if (viewType == VIEW_TYPE_HELP) {
            val binding = HelpItemBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, parent.getLayoutInflater(), parent, false) as HelpItemBinding
            HelpViewHolder(binding)
        } else {
            val binding = ItemHelpRecommendBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, parent.getLayoutInflater(), parent, false) as ItemHelpRecommendBinding
            RecommendViewHolder(binding)
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header reuses a HelpViewHolder, so its title styling, hidden views and cleared click
        // listener are all set explicitly on each bind.
        if (mIsFromSearch && position == 0 && holder is HelpViewHolder) { 
            // 别人在搜标题
            holder.binding.titleText.apply {
                setTextColor(R.color.textPrimary.getColor(mContext))
                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
                text = "别人在搜"
                clearCompoundDrawables(this)
            }
            
            holder.binding.icon.visibility = View.GONE
            holder.binding.contentText.visibility = View.GONE
            holder.binding.divider.visibility = View.GONE
            holder.binding.root.setOnClickListener(null)
            
            return
        }
        
        // 使用独立的方式计算索引：如果是搜索页，position-1是实际数据索引；否则position就是实际数据索引
        val dataIndex = if (mIsFromSearch) position - 1 else position
        // An index outside the list ends binding without touching the holder.
        val item = mEntityList.getOrNullSafe(dataIndex) ?: return
        
        if (holder is RecommendViewHolder) {
            val binding = holder.binding
            binding.root.apply {
                setBackgroundColor(R.color.cardBackground.getColor(mContext))
                // Only the first data row gets 8dp top padding, placing a gap above the block of
                // rows.
                setPadding(16f.dpToPx(), if (dataIndex == 0) 8f.dpToPx() else 0, 16f.dpToPx(), 8f.dpToPx())
            }

            binding.contentLayout.background = R.drawable.label_background.getDrawable(mContext)
            binding.titleText.setTextColor(R.color.textSecondary.getColor(mContext))
            
            binding.titleText.text = item.title

            // The tag icon is chosen by recommendType; an unrecognised type returns from the
            // lambda without setting an image.
            binding.tagImage.setVisibilityGone(item.recommendType.isEmpty() || item.recommendType == "none") {
                binding.tagImage.setImageResource(when(item.recommendType) {
                    "hot" -> R.drawable.hot_icon
                    "new" -> R.drawable.new_icon
                    "activity" -> R.drawable.activity_icon
                    "notice" -> R.drawable.notice_icon
                    else -> return@setVisibilityGone
                })
            }
            
            binding.root.setOnClickListener {
                var provider: IWebProvider? = null
                // The provider is used only if the route resolves to an IWebProvider; otherwise it
                // stays null and the intent handed to startActivity is null.
                val clazz = ARouter.getInstance().build("/services/webActivity").navigation() 
                if (clazz is IWebProvider) {
                    provider = clazz
                }
                // Content that already starts with "http" is opened as-is; anything else is loaded
                // from the help-center page by entry id and helpId.
                if (item.content.startsWith("http")) {
                    mContext.startActivity(provider?.getWebIntentAutoTitle(mContext, item.content, false))
                } else {
                    var url  = if (DebugTools.isDevEnv()) {
                        "https://dev-docs.example/web/help_center/help.html?content="
                    } else {
                        "https://docs.example/web/help_center/help.html?content="
                    }
                    // Section label sent with the page: the header title in search mode, else the
                    // selected category name or an empty string.
                    val section = if (mIsFromSearch) "别人在搜" else (mViewModel?.selectedCategory?.name ?: "")
                    url = "$url${item.id}&help_id=${item.helpId}"
                    mContext.startActivity(provider?.getWebIntentWithQa(mContext, url, section, false, 1))
                }
            }
        }

        if (holder is HelpViewHolder) { 
            val context = mContext
            val categoryName = if (!mIsFromSearch) {
                mViewModel?.selectedCategory?.name ?: ""
            } else {
                "别人在搜"
            }
            
            // The last argument is false only for the final adapter row; the callback records an
            // analytics event whose entry label depends on search mode, with the title stripped of
            // HTML and the hosting context's class name.
            holder.bind(context, item, categoryName, "", getEntityPosition(position), position != getLastItemPosition()) {
                val quickEntry = if (mIsFromSearch) "别人在搜" else "帮助中心"
                
                QaAnalytics.trackEnterContentDetail(
                    quickEntry, item.id, TextUtil.stripHtml(item.title),
                    item.helpId, context.javaClass.simpleName
                )
            }
        }
    }
}
