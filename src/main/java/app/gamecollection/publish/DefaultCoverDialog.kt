/*
 * Shows a bottom-anchored, full-width dialog with a two-column grid of default covers loaded
 * through GameCollectionCoverViewModel. The "parent_tag" argument names the fragment that receives
 * the choice. Tapping a cover puts it under "data" in an Intent, calls that fragment's
 * onActivityResult with REQUEST_CODE and RESULT_OK, and closes this dialog. The refresh button
 * asks the view model for another batch, and the covers LiveData pushes each batch into
 * CoverAdapter.
 */
package app.gamecollection.publish

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setBackgroundDrawableRes
import app.analytics3.EventTracker2
import app.ui.GridDividerDecoration
import app.ui3.BaseDialogFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.qa.R
import com.gh.gamecenter.databinding.DialogChooseGameCollectionDefaultCoverBinding
import com.fenrovio.assistant.HaloApp
import kotlin.math.ceil

class DefaultCoverDialog : BaseDialogFragment() {

    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var viewModel: GameCollectionCoverViewModel? = null
    private var adapter: CoverAdapter? = null
    private lateinit var mBinding: DialogChooseGameCollectionDefaultCoverBinding

    companion object {
        /**
         * Request code the parent fragment receives along with a chosen cover.
         */
        const val REQUEST_CODE = 104
        fun show(activity: AppCompatActivity, parentTag: String) {
            val dialog = DefaultCoverDialog()
            dialog.arguments = bundleOf(Pair("parent_tag", parentTag))
            dialog.show(activity.supportFragmentManager, DefaultCoverDialog::class.java.name)
        }
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        val height = dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // Same sizing as the choose dialog: full screen width, with the current window height, or
        // WRAP_CONTENT when none is available.
        dialog?.window?.setLayout(screenWidth, height)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        val windows = dialog.window
        windows?.setGravity(Gravity.BOTTOM)
        windows?.setWindowAnimations(R.style.community_publication_animation)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reported on every dismissal, including after a cover is picked.
        EventTracker2.trackCollectDefaultPictureChoice("关闭弹窗")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogChooseGameCollectionDefaultCoverBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the grid to show three rows. Each cell is half the width left after two 16dp
        // margins and one 8dp gap. A row is 69/160 of that width, and two 8dp gaps are added. At
        // 1080px and 3px per dp, width is (1080 - 96 - 24) / 2 = 480 and height is 480 * 69 / 160
        // * 3 + 48 = 669.
        val width = (ScreenUtil.getScreenWidth() - dpToPx(16f) * 2 - dpToPx(8f)) / 2
        val height = width * 69 / 160f * 3 + dpToPx(8f) * 2
        mBinding.coverRv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.height = ceil(height).toInt()
        }

        // The adapter is created once per fragment instance and reused if the view is recreated,
        // so its click callback keeps pointing at this fragment.
        if (adapter == null) {
            adapter = CoverAdapter(requireContext()) {
                // The parent is looked up at tap time through the activity's fragment manager. If
                // no fragment has that tag, the result is dropped, but dismissAllowingStateLoss still
                // runs.
                val parentFragment = requireActivity().supportFragmentManager.findFragmentByTag(requireArguments().getString("parent_tag"))
                val intent = Intent().apply {
                    putExtra("data", it)
                }
                parentFragment?.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, intent)
                dismissAllowingStateLoss()
            }
        }
        mBinding.coverRv.adapter = adapter
        mBinding.coverRv.layoutManager = GridLayoutManager(requireContext(), 2)
        itemDecoration = GridDividerDecoration(mBinding.coverRv.context, 8, R.color.ui_surface)
        mBinding.coverRv.addItemDecoration(itemDecoration!!)
        // Scoped to this fragment, so the loaded covers outlive configuration changes for as long
        // as the fragment does.
        viewModel = ViewModelProviders.of(this, null)
            .get(GameCollectionCoverViewModel::class.java)

        // Tied to the view lifecycle, so a recreated view does not stack observers. Any emission
        // hides the loading view, but a null value keeps the current covers.
        viewModel?.covers?.observe(viewLifecycleOwner) {
            mBinding.reuseLlLoading.root.visibility = View.GONE
            if (it != null) {
                adapter?.setData(it)
            }
        }
        mBinding.changeBatchBtn.setOnClickListener {
            onRefreshClick(it)
        }
        mBinding.cancelBtn.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onRefreshClick(view: View) {
        // Only asks for a new batch. The grid changes when covers emits.
        viewModel?.loadCovers()
        EventTracker2.trackCollectDefaultPictureChoice("换一换")
    }

    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }

    override fun onConfigChanged() {
        super.onConfigChanged()
        // Rebinds every row so each bound cell is rebuilt under the new configuration.
        adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        if (::mBinding.isInitialized) {
            mBinding.root.setBackgroundDrawableRes(R.drawable.background_shape_white_radius_12_top_only)
            mBinding.cancelBtn.background = getDrawable(R.drawable.bg_shape_f5_radius_999, requireContext())
            mBinding.titleTv.setTextColor(getColor(R.color.text_primary, requireContext()))
            mBinding.changeBatchBtn.setTextColor(getColor(R.color.text_theme, requireContext()))
            mBinding.cancelBtn.setTextColor(getColor(R.color.text_secondary, requireContext()))
            mBinding.coverRv.let {
                // The decoration is rebuilt so the R.color.ui_surface divider is resolved again
                // for the current theme. The previous instance is removed before the new one
                // is added.
                itemDecoration?.let { itd -> it.removeItemDecoration(itd) }
                itemDecoration = GridDividerDecoration(it.context, 8, R.color.ui_surface)
                it.addItemDecoration(itemDecoration!!)
            }
        }
    }
}
