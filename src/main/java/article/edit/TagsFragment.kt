/*
 * Tag step of the article editor, sharing ArticleEditViewModel with the host activity. Each
 * tagOptions emission runs loadTags, which fills the FlexboxLayout with tag chips. New articles
 * preselect recommended tags, and edits preselect the article's own tags; tapping a chip toggles
 * it through the view model. The add button opens a dialog for a custom tag while fewer than 5
 * tags are selected. updateAnonymous submits the article; the postResult observer then sets the
 * activity result, may open the article detail, and finishes the activity.
 */
package article.edit

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.analytics.NotificationHintHelper
import app.analytics.RichTextHelper
import app.analytics.dpToPx
import app.config.AppExecutors
import app.ui3.BaseSyncFragment
import app.util.KeyboardUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.NotificationUgc
import com.gh.gamecenter.databinding.QuestionsEditTagBinding
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.google.android.flexbox.FlexboxLayout
import org.json.JSONObject

class TagsFragment : BaseSyncFragment<String>() {

    private lateinit var mBinding: QuestionsEditTagBinding
    /**
     * Taken from the host activity's scope in onCreate; if no activity is attached then, it stays
     * null and every viewModel?. call below does nothing.
     */
    private var viewModel: ArticleEditViewModel? = null
    /**
     * Text of every chip added so far; addTag checks it so that re-adding a selected tag selects
     * the existing chip instead of inserting a second one.
     */
    private val tags: MutableList<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.questions_edit_tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = QuestionsEditTagBinding.bind(rootView)
        if (activity != null) {
            viewModel = ViewModelProviders.of(requireActivity()).get(ArticleEditViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.tagOptions?.observe(viewLifecycleOwner) { loadTags() }
        viewModel?.postResult?.observe(viewLifecycleOwner) { json ->
            if (viewModel?.original == false) {
                val intent = Intent()
                viewModel?.articleDetail?.me?.articleDraft = null
                intent.putExtra(ArticleDetailEntity::class.java.simpleName, viewModel?.articleDetail)
                if (viewModel?.articleDetail == null)
                    try {
                        intent.putExtra("article_id", JSONObject(json).optString("_id"))
                        intent.putExtra("community_id", viewModel?.community?.id)
                    } catch (ignored: Throwable) {

                    }

                activity?.setResult(Activity.RESULT_OK, intent)
            } else {
                activity?.setResult(Activity.RESULT_OK)
                val articleId = viewModel?.articleDetail?.id ?: JSONObject(json).getString("_id")
                startActivity(ArticleDetailActivity.createIntentWithColumn(requireContext(), viewModel?.community!!, articleId, entrance, "撰写文章"))
            }
            showToast("发布成功")
            activity?.finish()
            // The notification hint is scheduled 1000 ms later on the UI executor, after the
            // activity has been told to finish.
            AppExecutors.uiExecutor.executeWithDelay({
                NotificationHintHelper.checkAndShowHint(NotificationUgc.ARTICLE)
            }, 1000)
        }

        mBinding.questionsEditTagAdd.setOnClickListener {
            // The dialog opens only while fewer than 5 tags are selected; selectedTags must be
            // non-null at this point.
            if (viewModel?.selectedTags?.size!! < 5) {
                showAddTagDialog()
            } else {
                showToastRes(R.string.questionsdetail_max_tag_hint)
            }
        }
    }

    private fun loadTags() {
        val options = viewModel?.tagOptions?.value ?: ArrayList()
        if (viewModel?.articleDetail == null) {
            //新建文章
            val suggestions = (viewModel?.recommendedTags?.value ?: ArrayList()) as MutableList<String>
            options.reversed().forEach {
                if (suggestions.contains(it)) {
                    addTag(it, true)
                    suggestions.remove(it)
                } else {
                    addTag(it, false)
                }
            }
            suggestions.forEach {
                addTag(it, true)
            }
        } else {
            // Editing: unselected options go in first, then the article's tags in reverse, so the
            // selected tags sit in front in their original order.
            val selectedTags = viewModel?.articleDetail?.tags ?: ArrayList()
            options.forEach {
                if (!selectedTags.contains(it)) {
                    addTag(it, false)
                }
            }
            selectedTags.reversed().forEach {
                addTag(it, true)
            }
        }
    }

    private fun addTag(tag: String, isSelected: Boolean) {
        // For a selected tag that already has a chip, the matching chip is found by its text and
        // marked selected if it is not yet in selectedTags. The toast is shown and no new chip is
        // created, even when the chip has just been selected.
        if (isSelected && tags.contains(tag)) {
            if (!viewModel?.selectedTags?.contains(tag)!!) {
                for (i in 0 until mBinding.questionsEditTag.childCount) {
                    val tagTextView = mBinding.questionsEditTag.getChildAt(i) as TextView
                    if (tagTextView.text?.toString() == tag) {
                        viewModel?.selectedTags?.add(tag)
                        viewModel?.tagsChanged?.postValue(true)
                        tagTextView.setBackgroundResource(R.drawable.bg_article_edit_label_select)
                        tagTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_theme))
                    }
                }
            }
            showToast("标签已存在")
            return
        }
        val item = LayoutInflater.from(context).inflate(R.layout.questionsdedit_tag_item, null)
        val tagTextView = item as TextView
        tagTextView.text = tag
        tagTextView.layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, dpToPx(28f))
        // Index 0 puts the newest chip first.
        mBinding.questionsEditTag.addView(item, 0)
        tagTextView.setOnClickListener {
            // toggleTag's return value decides the style: true shows the selected look, anything
            // else the unselected look.
            val selected = viewModel?.toggleTag(tagTextView.text.toString())!!
            if (selected == true) {
                tagTextView.setBackgroundResource(R.drawable.bg_article_edit_label_select)
                tagTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_theme))
            } else {
                tagTextView.setBackgroundResource(R.drawable.bg_article_edit_label_unselect)
                tagTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            }
        }
        // Preselected chips join selectedTags and post tagsChanged, just like a chip the user
        // selects.
        if (isSelected) {
            viewModel?.selectedTags?.add(tag)
            viewModel?.tagsChanged?.postValue(true)
            tagTextView.setBackgroundResource(R.drawable.bg_article_edit_label_select)
            tagTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_theme))
        }
        tags.add(tag)
    }

    private fun showAddTagDialog() {
        // The fragment's view is hidden while the dialog is open and shown again by the dismiss
        // listener.
        view?.visibility = View.GONE
        (requireActivity() as ArticleEditActivity).onAddTagDialogShow()
        val d = Dialog(requireContext())
        val addTagDialogView = View.inflate(context, R.layout.dialog_add_new_label, null)
        val editText = addTagDialogView.findViewById<EditText>(R.id.content)
        editText.setSelection(editText.text.length)
        // Input is limited to 10 characters by the length filter, which also supplies the hint
        // message.
        editText.filters = arrayOf(RichTextHelper.createLengthFilter(10, "标签最多10个字"))

        addTagDialogView.findViewById<TextView>(R.id.cancel).setOnClickListener { d.dismiss() }

        addTagDialogView.findViewById<TextView>(R.id.confirm).setOnClickListener {
            val expr = editText.text.toString().trim()
            // Blank or whitespace-only input is rejected. Anything else is added as a selected tag
            // and may take the existing-tag path in addTag.
            if (!TextUtils.isEmpty(expr)) {
                addTag(expr, true)
                d.dismiss()
            } else {
                showToastRes(R.string.vote_empty_hint)
            }
        }

        d.setOnDismissListener {
            view?.visibility = View.VISIBLE
            requireActivity().currentFocus?.clearFocus()
        }
        // The dialog cannot be cancelled, so it closes only through the cancel or confirm buttons.
        d.setCancelable(false)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(addTagDialogView)
        d.show()
        // The soft keyboard is requested 300 ms after the dialog is shown.
        handler.postDelayed({
            KeyboardUtils.showSoftInputFor(context, editText)
        }, 300)
    }

    /**
     * The outcome arrives asynchronously through the postResult observer registered in
     * onViewCreated.
     */
    fun updateAnonymous(isAnonymous: Boolean = false) {
        viewModel?.submitArticle(isAnonymous)
    }

    companion object {
        fun create(): TagsFragment {
            return TagsFragment()
        }
    }
}
