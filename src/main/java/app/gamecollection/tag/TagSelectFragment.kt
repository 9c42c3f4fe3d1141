/*
 * Lets the user pick game-collection tags from a list and returns the choice to the calling
 * activity as its result. onViewCreated reads the mode, limit and preselected tags from the
 * fragment arguments, builds a TagSelectAdapter with them, and feeds it the tag list that
 * TagSelectViewModel publishes. The adapter's selectedTags list is the same list the chip bar in
 * onTagsChanged reads and edits, so removing a chip changes the selection directly. Results leave
 * by two paths: the save item returns the whole list, while the adapter callback and reset go
 * through saveSelectionAndFinish with one tag and its category.
 */
package app.gamecollection.tag

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.Analytics
import app.analytics.getColor
import app.ui3.ToolbarFragment
import com.gh.gamecenter.databinding.FragmentGameCollectionTagSelectBinding
import com.gh.gamecenter.databinding.ItemGameCollectionSelectedTagBinding
import com.gh.gamecenter.entity.TagInfoEntity
import com.gh.gamecenter.feature.R

class TagSelectFragment : ToolbarFragment() {

    private lateinit var mBinding: FragmentGameCollectionTagSelectBinding

    private lateinit var mAdapter: TagSelectAdapter

    private lateinit var mViewModel: TagSelectViewModel

    private var singleChoice = false

    private var singleSelectedTag: TagInfoEntity? = null

    private var maxSelectCount = 1

    private var selectedTags: ArrayList<TagInfoEntity>? = null

    /**
     * Updated on every scroll. The chip bar is shown only while this is above 0, that is, once the
     * first row has scrolled out of view.
     */
    private var firstVisiblePosition: Int = 0

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        mBinding.apply {
            root.setBackgroundColor(
                getColor(
                    R.color.ui_surface, requireContext()
                )
            )
            selectedTagScrollView.setBackgroundColor(
                getColor(
                    R.color.ui_surface, requireContext()
                )
            )
        }
        // mAdapter is assigned only in onViewCreated, so this check covers a theme change that
        // arrives earlier; the range refresh rebinds every row.
        if (this::mAdapter.isInitialized) {
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
        }
    }

    override fun getContentView(): ConstraintLayout {
        mBinding = FragmentGameCollectionTagSelectBinding.inflate(layoutInflater)
        return mBinding.root
    }


    override fun shouldInterceptBack(): Boolean {
        Analytics.trackEvent("GameCollectSquareTagClick", "text", "返回")
        return super.shouldInterceptBack()
    }

    override fun onMenuItemClick(item: MenuItem?) {
        // Any item other than save is treated as reset. In single-choice mode, save sets no result
        // here and only finishes the activity.
        if (item?.itemId == R.id.layout_menu_save) {
            if (!singleChoice) {
                requireActivity().setResult(
                    AppCompatActivity.RESULT_OK,
                    Intent().putExtra(SELECTED_TAG_KEY, mAdapter.selectedTags)
                )
            }
            requireActivity().finish()
        } else {
            // Reset: clear the selection and return the cleared result
            mAdapter.selectedTag = null
            mAdapter.selectedCategory = ""
            mAdapter.notifyDataSetChanged()
            Analytics.trackEvent("GameCollectSquareTagClick", "text", "重置")
            saveSelectionAndFinish()
        }

    }

    private fun saveSelectionAndFinish() {
        requireActivity().setResult(
            AppCompatActivity.RESULT_OK,
            Intent().apply {
                // After a reset, these extras carry a null tag and an empty category.
                putExtra(SELECTED_TAG_KEY, mAdapter.selectedTag)
                putExtra(SELECTED_TAG_CATEGORY_KEY, mAdapter.selectedCategory)
            })
        requireActivity().finish()
    }


    override fun getLayoutId(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to multi-choice, no preselected tag, a limit of 1 and an
        // empty preselection.
        singleChoice = arguments?.getBoolean("single_choice") ?: false
        singleSelectedTag = arguments?.getParcelable("single_selected_tag")
        maxSelectCount = arguments?.getInt("max_select_count_tag", 1) ?: 1
        selectedTags = arguments?.getParcelableArrayList("select_tags") ?: ArrayList()
        mAdapter = TagSelectAdapter(
            requireContext(), singleChoice, maxSelectCount, singleSelectedTag,
            onTagsChanged,
            {
                saveSelectionAndFinish()
            }
        )
        // Preselected tags are appended to the adapter's own list, so a later save returns them
        // unless they are removed.
        if(!selectedTags.isNullOrEmpty())mAdapter.selectedTags.addAll(selectedTags!!)
        mViewModel = ViewModelProviders
            .of(this, null)
            .get(TagSelectViewModel::class.java)

        mBinding.apply {
            tagRv.layoutManager = LinearLayoutManager(requireContext())
            tagRv.adapter = mAdapter
            tagRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    firstVisiblePosition =
                        (tagRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Example: with two tags selected and row 3 first on screen, the bar is
                    // visible; back at row 0, or with no tags, it is hidden.
                    selectedTagScrollView.visibility =
                        if (firstVisiblePosition != 0 && mAdapter.selectedTags.isNotEmpty()) View.VISIBLE else View.GONE
                }
            })
            (tagRv.itemAnimator as SimpleItemAnimator).apply {
                // With change animations off, notifyItemRangeChanged and notifyDataSetChanged
                // redraw rows in place instead of cross-fading them.
                supportsChangeAnimations = false
            }
        }

        mViewModel.tagsLiveData.observe(viewLifecycleOwner, Observer {
            mAdapter.updateTagList(it)
        })
    }


    // Rebuilds the bar of selected tags; tapping a tag removes it from the selection
    private val onTagsChanged: () -> Unit = {
        val items = mAdapter.selectedTags
        mBinding.selectedTagContainer.removeAllViews()
        items.forEach { tag ->
            ItemGameCollectionSelectedTagBinding.inflate(layoutInflater).apply {
                tagTv.text = tag.name
                root.setOnClickListener {
                    // items is the adapter's selectedTags list itself, so this removes the tag
                    // from the selection, and the adapter then redraws its rows.
                    items.remove(tag)
                    mBinding.selectedTagContainer.removeView(this.root)
                    mAdapter.notifyDataSetChanged()
                    mBinding.selectedTagScrollView.visibility =
                        if (firstVisiblePosition == 0 || items.isEmpty()) View.GONE else View.VISIBLE
                }
                mBinding.selectedTagContainer.addView(this.root)
            }
        }

        mBinding.selectedTagScrollView.visibility =
            if (firstVisiblePosition == 0 || items.isEmpty()) View.GONE else View.VISIBLE
    }




    companion object {
        /**
         * The result intent uses these extra names. SELECTED_TAG_KEY holds either the tag list or
         * the single tag, depending on which path finished.
         */
        const val SELECTED_TAG_KEY = "selected_tag"
        const val SELECTED_TAG_CATEGORY_KEY = "selected_tag_category"
    }
}
