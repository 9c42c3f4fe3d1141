/*
 * Shows community questions that match the typed title in an AutoCompleteTextView drop-down and
 * highlights the typed keyword in each one. The filter sends the typed text to the question search
 * API with the community id. It stores the response and keyword, then publishResults swaps in the
 * list and resizes the drop-down. Tapping a row opens that question's detail screen.
 */
package questionsearch

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.gh.gamecenter.databinding.QuestionEditTitleSearchItemBinding
import com.gh.gamecenter.qa.entity.QuestionsIndexEntity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import app.util2.ScreenUtil

/**
 * 社区问答数据适配器
 * 负责的ListView的适配操作
 */
internal class SearchAdapter(private val context: Context, var title: AutoCompleteTextView, var communityId: String?) : BaseAdapter(), Filterable {
    /**
     * Replaced wholesale by the filter's results and cleared when none arrive.
     */
    var mItems: MutableList<QuestionsIndexEntity> = ArrayList()
    /**
     * Last prefix that got a response, and the text that highlightTitle marks in each title.
     */
    var mKeyword: String? = null
    override fun getCount(): Int {
        return mItems.size
    }

    override fun getFilter(): Filter {
        return SearchFilter()
    }

    override fun getItem(pos: Int): Any {
        return mItems[pos]
    }

    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    override fun getView(pos: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val binding: QuestionEditTitleSearchItemBinding
        // The binding is kept in the view's tag so recycled rows skip inflating.
        if (view == null) {
            binding = QuestionEditTitleSearchItemBinding.inflate(LayoutInflater.from(context), null, false)
            view = binding.root
            view.tag = binding
        } else {
            binding = view.tag as QuestionEditTitleSearchItemBinding
        }
        val entity = mItems[pos]
        binding.questionsEditIndexAnswerCount.text = mItems[pos].answerCount.toString() + " 回答"
        val content = entity.title
        // The title goes through Html.fromHtml, so the font tag added by highlightTitle shows as
        // color.
        binding.questionsEditIndexTitle.text = Html.fromHtml(highlightTitle(content))
        view.setOnClickListener {
            context.startActivity(
                NewQuestionDetailActivity.createQuestionIntent(context, entity.id, "", "问题编辑-标题自动搜索"))
        }
        return view
    }

    /**
     * 关键词高亮
     * @param title 标题
     * @return 高亮后的标题
     */
    private fun highlightTitle(title: String): String {
        val pattern = escapeRegex(mKeyword)
        // With no keyword yet, the title is returned unchanged.
        if (!TextUtils.isEmpty(pattern)) {
            val r = pattern?.let { Regex(it) }
            // Each match is replaced by the stored keyword wrapped in a font tag; escaping the
            // replacement keeps a "$" in the keyword literal.
            return r!!.replace(title, Regex.escapeReplacement(buildHighlightTag()))
        }
        return title
    }

    /**
     * 转义正则表达式中的关键字
     * @param text 字符串
     * @return String
     */
    private fun escapeRegex(text: String?): String? {
        if (text == null || text.isEmpty()) {
            return text
        }

        //对所有正则表达式中关键字进行转义
        var result: String = text
        // The backslash comes first, so backslashes added later are not doubled: "a.b" becomes
        // "a\.b".
        val keywords = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
        for (i in keywords.indices) {
            val keyword = keywords[i]
            if (result.contains(keyword)) {
                result = result.replace(keyword, "\\$keyword")
            }
        }
        return result
    }

    /**
     * 生成高亮标签
     * @return String
     */
    private fun buildHighlightTag(): String {
        return "<font color=\"#ff4147\">" + mKeyword + "</font>"
    }

    /**
     * 内容过滤器
     */
    private inner class SearchFilter : Filter() {
        /**
         * Blank or null input yields empty results, which publishResults treats as no matches.
         */
        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            if (prefix == null || prefix.isBlank()) {
                return filterResults
            }
            RetrofitManager
                .getInstance()
                .api
                .searchCommunityQuestions(communityId, prefix.toString(), 1)
                .subscribe(object : com.gh.gamecenter.common.retrofit.Response<List<QuestionsIndexEntity>>() {
                    override fun onResponse(response: List<QuestionsIndexEntity>?) {
                        filterResults.values = response
                        filterResults.count = response!!.size
                        // The keyword is updated only when a response arrives, so highlighting
                        // follows the last answered query.
                        mKeyword = prefix.toString()
                    }
                })
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            if (filterResults != null && filterResults.count > 0) {
                // The list is replaced, not copied into, so mItems becomes the response list
                // itself.
                mItems = filterResults.values as ArrayList<QuestionsIndexEntity>
            } else {
                mItems.clear()
            }
            // Three or more results cap the drop-down at 200dp, and fewer let it wrap its rows.
            if (mItems.size > 2) {
                title.dropDownHeight = ScreenUtil.dpToPx(context, 200f)
            } else {
                title.dropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            notifyDataSetChanged()
        }
    }

}
