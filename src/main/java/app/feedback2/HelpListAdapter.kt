/*
 * Shows help entries in a RecyclerView with one footer row after them, and logs analytics from
 * each entry's bound action. getItemCount and getItemViewType keep the last position for the
 * footer. onCreateViewHolder and onBindViewHolder branch on that type: 101 builds and fills a
 * footer, and any other type builds a HelpViewHolder bound to mEntityList at the same index.
 * searchKeyword is set from outside and decides which analytics path a click takes.
 */
package app.feedback2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.analytics2.QaAnalytics
import app.paging.ListAdapter
import app.ui2.PageTracker
import app.util2.TextUtil
import com.gh.gamecenter.common.baselist.BaseListViewModel
import com.gh.gamecenter.feedback.databinding.HelpItemBinding
import com.gh.gamecenter.feedback.entity.HelpEntity
import common.R
import ui.holder.FooterViewHolder

class HelpListAdapter(
    context: Context,
    private val mFragment: HelpSearchFragment2,
    private val mViewModel: BaseListViewModel<HelpEntity>,
    private val mIsFromHelpAndFeedback: Boolean,
    private val mQaCollectionId: String?,
    private val mNavigationTitle: String,
    private val searchType: String,
    private val location: String,
) : app.paging.ListAdapter<HelpEntity>(context) {

    /**
     * Empty means the list is not showing search results; any non-empty value makes clicks report
     * as search hits with this keyword.
     */
    var searchKeyword: String = ""

    private val highlightedQuery: String
        get() = "<font color=\"#ff4147\">${mFragment.searchKey}</font>"

    /**
     * Entry positions index mEntityList directly, which holds because only the final position is
     * the footer and that takes the other branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HelpViewHolder) {
            val entity = mEntityList[position]

            // The trailing block passed to bind does the click reporting; titles go to QaAnalytics
            // with HTML stripped, but go to Analytics.logHelpItemClick unchanged.
            holder.bind(mContext, entity, mNavigationTitle, mQaCollectionId, -1, true) {
                // With a keyword, a click logs a search-result click and also a content-detail
                // entry labelled as coming from search; without one, only the entry is logged,
                // labelled by mIsFromHelpAndFeedback.
                if (searchKeyword.isNotEmpty()) {
                    // 搜索结果点击
                    QaAnalytics.run {
                        trackSearchResultClick(
                            searchKey = searchKeyword,
                            contentId = entity.id,
                            contentTitle = TextUtil.stripHtml(entity.title),
                            helpId = entity.helpId
                        )
                        trackEnterContentDetail(
                            clickLocation = "搜索结果",
                            contentId = entity.id,
                            contentTitle = TextUtil.stripHtml(entity.title),
                            helpId = entity.helpId,
                            pageName = mContext.javaClass.simpleName
                        )
                    }
                } else {
                    QaAnalytics.run {
                        trackEnterContentDetail(
                            clickLocation = if (mIsFromHelpAndFeedback) "帮助与反馈" else "其他位置",
                            contentId = entity.id,
                            contentTitle = TextUtil.stripHtml(entity.title),
                            helpId = entity.helpId,
                            pageName = mContext.javaClass.simpleName
                        )
                    }
                }

                // 记录点击埋点
                Analytics.logHelpItemClick(
                    destinationPageName = PageTracker.getCurrentPage().pageName,
                    destinationPageId = PageTracker.getCurrentPage().pageId,
                    sourceName = location,
                    keyword = searchKeyword,
                    matchType = searchType,
                    contentId = entity.id,
                    contentName = entity.title,
                )
            }
        } else if (holder is FooterViewHolder) {
            // Footer state comes from the base adapter's loading, error and end flags, and then
            // the hint text, color and 12sp size are set again on every bind.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            holder.hint.run {
                text = "没有更多了~"
                setTextColor(getColor(R.color.footerTextColor, mContext))
                textSize = 12f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 101) {
            val footerView = mLayoutInflater.inflate(R.layout.footer_layout, parent, false)
            // Inflating against the RecyclerView parent with attachToRoot false yields
            // RecyclerView.LayoutParams, which is why this cast holds; the height is forced to
            // wrap content.
            footerView.layoutParams = (footerView.layoutParams as RecyclerView.LayoutParams).apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            footerView.setPadding(0, dpToPx(20f), 0, dpToPx(20f))
            FooterViewHolder(footerView)
        } else {
            // Looks up the binding's static inflate(LayoutInflater, ViewGroup, boolean) and calls
            // it with a null receiver, which a static method allows; attach is false so the
            // RecyclerView adds the view itself.
            val method = HelpItemBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            val binding = method.invoke(null, parent.getLayoutInflater(), parent, false) as HelpItemBinding
            HelpViewHolder(binding)
        }
    }

    /**
     * 转义正则表达式中的特殊字符
     */
    private fun escapeRegex(str: String?): String? {
        if (str.isNullOrEmpty()) return str
        val regexChars = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
        var result: String = str
        for (char in regexChars) {
            if (result.contains(char)) result = result.replace(char, "\\$char")
        }
        return result
    }

    /**
     * 对标题进行部分高亮，按照[highlightedQuery]格式替换[title]中的[HelpSearchFragment2.searchKey]
     */
    private fun highlightTitle(title: String?): String? {
        val keyword = escapeRegex(mFragment.searchKey)
        return if (keyword.isNullOrEmpty()) title
        else title?.replace(keyword.toRegex(), highlightedQuery)
    }

    /**
     * A null or empty list gives 0, so a footer never shows alone; otherwise one row is added, so
     * 3 entries give 4 items with the footer at position 3.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isNullOrEmpty()) 0
        else mEntityList.size + 1
    }

    // 最后一项为底部视图（101），其余为普通条目（100）
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) 101
        else 100
    }
}
