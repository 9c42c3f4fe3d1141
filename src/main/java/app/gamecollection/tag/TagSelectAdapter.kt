/*
 * Shows tags grouped by category in a RecyclerView and lets the user pick either one tag or
 * several. In multi-choice mode position 0 is a header that lists selectedTags as removable chips,
 * and each later row is one category. In single-choice mode every row is a category. Chip bindings
 * are kept in tagBindings so a single-choice click can uncheck the others. Single-choice state
 * lives in selectedTag and selectedCategory and is reported through singleClickCallback;
 * multi-choice state lives in selectedTags and is reported through updateCallback.
 */
package app.gamecollection.tag

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.adapter.BaseRecyclerAdapter
import app.util2.ScreenUtil
import app.util2.ToastUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.GameCollectionSelectedTagItemBinding
import com.gh.gamecenter.databinding.GameCollectionTagItemBinding
import com.gh.gamecenter.databinding.ItemGameCollectionSelectedTagBinding
import com.gh.gamecenter.databinding.ItemGameCollectionTagBinding
import com.gh.gamecenter.entity.GameCollectionTagEntity
import com.gh.gamecenter.entity.TagInfoEntity

/**
 * selectedTagEntity seeds selectedTag, so that chip starts checked; maxSelectCount is only read in
 * multi-choice mode.
 */
class TagSelectAdapter(
    context: Context,
    val singleChoice: Boolean = true,
    val maxSelectCount: Int = 1,
    selectedTagEntity: TagInfoEntity? = null,
    private val updateCallback: () -> Unit,
    private val singleClickCallback: (() -> Unit)? = null
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    companion object {
        const val VIEW_TYPE_TAG = 101
        const val VIEW_TYPE_SELECTED = 100
    }

    /**
     * Every bind of a category row adds its chips here.
     */
    private val tagBindings = arrayListOf<ItemGameCollectionTagBinding>()

    var tagList = arrayListOf<GameCollectionTagEntity>()
    /**
     * Holds the categoryName of the chosen single-choice tag and is cleared when that tag is
     * deselected.
     */
    var selectedCategory: String = ""
    var selectedTag: TagInfoEntity? = selectedTagEntity
    /**
     * The multi-choice selection, in the order the tags were picked; the header row draws from it.
     */
    var selectedTags = arrayListOf<TagInfoEntity>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectedTagViewHolder) {
            holder.binding.hintTv.setTextColor(getColor(R.color.text_instance, holder.binding.root.context))
            // Holders are reused, so the old chips must be removed first or they would pile up on
            // each rebind.
            holder.binding.selectedTagFlexbox.removeAllViews()
            // The hint's visibility follows whether any tag is selected.
            holder.binding.hintTv.setGone(selectedTags.isNotEmpty())
            for (tag in selectedTags) {
                val binding = ItemGameCollectionSelectedTagBinding.inflate(mLayoutInflater)
                binding.tagTv.text = tag.name
                // Removing a chip rebinds every row, so the matching category chip is recreated
                // unchecked by the contains check in createMultiTagBinding.
                binding.root.setOnClickListener {
                    selectedTags.remove(tag)
                    updateCallback()
                    notifyDataSetChanged()
                }
                holder.binding.selectedTagFlexbox.addView(binding.root)
            }
        } else if (holder is TagViewHolder) {
            // In multi-choice mode position 0 holds the selected-tags header
            val singleChoiceIndex = if (singleChoice) position else position - 1
            // For example, in multi-choice mode position 3 reads tagList[2].
            val tagCategory = tagList[singleChoiceIndex]
            holder.binding.tagFlexbox.removeAllViews()

            holder.binding.titleTv.text = tagCategory.categoryName
            holder.binding.titleTv.setTextColor(getColor(R.color.text_primary, holder.binding.root.context))
            holder.binding.titleTv.setPadding(
                dpToPx(16f),
                if (position == 0) dpToPx(40f) else dpToPx(10f),
                dpToPx(16f),
                dpToPx(10f)
            )
            holder.binding.tagFlexbox.setPadding(
                dpToPx(12f),
                dpToPx(5f),
                dpToPx(12f),
                dpToPx(if (position == itemCount - 1) 97f else 15f)
            )
            for (tag in tagCategory.tags) {
                val binding = if (singleChoice) {
                    createSingleTagBinding(tag, tagCategory.categoryName)
                } else {
                    createMultiTagBinding(tag)
                }
                tagBindings.add(binding)
                holder.binding.tagFlexbox.addView(binding.root)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SELECTED) {
            val selectedTagItemBinding = GameCollectionSelectedTagItemBinding.inflate(mLayoutInflater, parent, false)
            SelectedTagViewHolder(selectedTagItemBinding)
        }else {
            val binding = GameCollectionTagItemBinding.inflate(mLayoutInflater, parent, false)
            TagViewHolder(binding)
        }
    }

    private fun createMultiTagBinding(tag: TagInfoEntity): ItemGameCollectionTagBinding {
        val binding = ItemGameCollectionTagBinding.inflate(mLayoutInflater)
        binding.tagTv.run {
            val lp = layoutParams
            // A chip is a quarter of the screen width less 56dp; on a 1080px screen where 56dp is
            // 168px, that is (1080 - 168) / 4 = 228px.
            lp.width = (ScreenUtil.getScreenWidth() - dpToPx(56f)) / 4
            layoutParams = lp
        }
        binding.tagTv.text = tag.name
        binding.tagTv.isChecked = selectedTags.contains(tag)
        binding.root.setOnClickListener {
            // An unchecked chip is checked only while there is room. With maxSelectCount 3 and
            // three tags already chosen, a fourth tap shows a toast and the chip stays unchecked.
            if (!binding.tagTv.isChecked) {
                if (selectedTags.size >= maxSelectCount) {
                    ToastUtils.showToast("最多选择${maxSelectCount}个标签")
                }else {
                    binding.tagTv.isChecked = !binding.tagTv.isChecked
                    selectedTags.add(tag)
                    updateCallback()
                    // Only the header row is rebound, since the category chips already show their
                    // new state.
                    notifyItemChanged(0)
                }
            } else {
                binding.tagTv.isChecked = !binding.tagTv.isChecked
                if (selectedTags.contains(tag)) {
                    selectedTags.remove(tag)
                }
                updateCallback()
                notifyItemChanged(0)
            }
        }
        return binding
    }

    private fun createSingleTagBinding(tag: TagInfoEntity, tagCategory: String): ItemGameCollectionTagBinding {
        val binding = ItemGameCollectionTagBinding.inflate(mLayoutInflater)
        binding.tagTv.text = tag.name
        binding.tagTv.run {
            val lp = layoutParams
            lp.width = (ScreenUtil.getScreenWidth() - dpToPx(56f)) / 4
            layoutParams = lp
        }
        // The match uses TagInfoEntity equality, not identity.
        if (selectedTag != null && tag == selectedTag) {
            binding.tagTv.isChecked = true
        }
        binding.root.setOnClickListener {
            // Every other chip in every category is unchecked before the clicked chip toggles, so
            // tapping the chip that is already checked clears the selection.
            tagBindings.forEach {
                if (it.tagTv != binding.tagTv) {
                    it.tagTv.isChecked = false
                }
            }
            binding.tagTv.isChecked = !binding.tagTv.isChecked
            if (binding.tagTv.isChecked) {
                selectedTag = tag
                selectedCategory = tagCategory
                singleClickCallback?.invoke()
            } else {
                selectedTag = null
                selectedCategory = ""
                singleClickCallback?.invoke()
            }
        }
        return binding
    }

    fun updateTagList(tagList: ArrayList<GameCollectionTagEntity>) {
        // Replacing the list triggers a full redraw, which also rebuilds every chip from the
        // current selection.
        this@TagSelectAdapter.tagList = tagList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With three categories the count is 3 in single-choice mode and 4 in multi-choice mode,
        // because of the header.
        return if (singleChoice) {
            tagList.size
        } else {
            1 + tagList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The header type is returned only for position 0 in multi-choice mode.
        return if (singleChoice || position != 0) {
            VIEW_TYPE_TAG
        } else {
            VIEW_TYPE_SELECTED
        }
    }

    class TagViewHolder(var binding: GameCollectionTagItemBinding) : RecyclerView.ViewHolder(binding.root)
    class SelectedTagViewHolder(var binding: GameCollectionSelectedTagItemBinding) : RecyclerView.ViewHolder(binding.root)
}
