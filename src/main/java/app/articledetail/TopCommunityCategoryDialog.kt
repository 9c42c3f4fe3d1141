/*
 * Shows a bottom sheet where the user picks one top community category from a two-column grid,
 * then hands the pick to a caller-supplied callback. Categories are requested from the view model
 * in onCreate and given to the adapter once they load. Tapping a cell stores it as
 * selectedCategory, which enables the submit button. Submit passes the selection to the callback
 * and dismisses the sheet. The dialog is meant to be opened through show, which sets callback
 * before the sheet appears.
 */
package app.articledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.observeNonNull
import app.ui.SpacingItemDecoration
import app.util2.ScreenUtil
import com.gh.gamecenter.databinding.DialogTopCommunityCategoryBinding
import com.gh.gamecenter.qa.entity.TopCommunityCategory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TopCommunityCategoryDialog: BottomSheetDialogFragment() {

    private val viewModel by viewModels<TopCommunityCategoryViewModel>()
    private lateinit var viewBinding: DialogTopCommunityCategoryBinding
    private lateinit var topCommunityCategoryAdapter: TopCommunityCategoryAdapter
    /**
     * Assigned only in show; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: (TopCommunityCategory) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadCategories()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogTopCommunityCategoryBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topCommunityCategoryAdapter = TopCommunityCategoryAdapter({
            viewModel.selectCategory(it)
        })
        viewBinding.rv.adapter = topCommunityCategoryAdapter
        viewBinding.rv.layoutManager = GridLayoutManager(context, 2)
        viewBinding.rv.addItemDecoration(SpacingItemDecoration(2, ScreenUtil.dpToPx(8f), false))

        observeNonNull(viewModel.categories, viewLifecycleOwner) {
            topCommunityCategoryAdapter.submitList(it)
        }
        // Submit stays disabled and dimmed to 40% opacity until a category has been selected.
        viewModel.selectedCategory.observe(viewLifecycleOwner) {
            if (it == null) {
                viewBinding.tvSubmit.isEnabled = false
                viewBinding.tvSubmit.alpha = 0.4f
            } else {
                viewBinding.tvSubmit.isEnabled = true
                viewBinding.tvSubmit.alpha = 1f
            }
        }

        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.tvSubmit.setOnClickListener {
            // The non-null assertion relies on the button being enabled only while
            // selectedCategory holds a value.
            callback(viewModel.selectedCategory.value!!)
            dismiss()
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            callback: (TopCommunityCategory) -> Unit,
        ) {
            val dialog = TopCommunityCategoryDialog()
            dialog.callback = callback
            dialog.show(fragmentManager, null)
        }
    }
}
