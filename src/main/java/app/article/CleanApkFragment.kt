/*
 * Lists the APK files that ApkDeleteAdapter finds, through an adapter that keeps the checked state
 * of each position and calls back here through onLoaded and onEmpty. In delete mode the select-all
 * box checks or clears every row, and the delete button asks for confirmation, then removes the
 * checked files and their rows. In choose mode the installed-games selector is hidden, and the
 * button returns the first checked file's path together with the caller's id as the activity
 * result. The adapter is rebuilt with each view and cancelled when the view is destroyed.
 */
package app.article

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.CommonDialogs
import app.analytics.setGone
import app.ui3.ToolbarFragment
import com.gh.gamecenter.databinding.FragmentApkCleanerBinding
import java.io.File

/**
 * The APK files found on the device: checked ones are deleted after a confirmation. In choose mode
 * one file is picked instead, and its path goes back to the caller.
 */
class CleanApkFragment : ToolbarFragment(), ApkDeleteAdapter.ApkDeleteListener {

    private lateinit var binding: FragmentApkCleanerBinding
    private lateinit var adapter: ApkDeleteAdapter

    /**
     * This is read from the arguments on every access; with no arguments or no key it is false, so
     * the fragment defaults to delete mode.
     */
    private val chooseMode get() = arguments?.getBoolean(KEY_CHOOSE_MODE) ?: false

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): View {
        // The binding is created here, before onViewCreated uses it; because it is lateinit, any
        // earlier access would throw.
        binding = FragmentApkCleanerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives the delete button and the select-all box along with the mode, so it
        // can update them as the selection changes.
        adapter = ApkDeleteAdapter(requireContext(), this, binding.deleteBtn, binding.selectGameAll, chooseMode)
        binding.apkRv.layoutManager = LinearLayoutManager(requireContext())
        binding.apkRv.adapter = adapter
        binding.selectGameInstalledLl.setGone(chooseMode)
        binding.selectGameAll.setOnClickListener { onSelectAllClick() }
        binding.deleteBtn.setOnClickListener { if (chooseMode) onChooseClick() else onDeleteClick() }
    }

    override fun onLoaded() {
        binding.scanPb.setGone(true)
        binding.apkCount.text = "共找到 ${adapter.apkEntities.size} 个安装包"
    }

    override fun onEmpty() {
        binding.apkCount.text = "没有找到安装包"
        binding.deleteBottom.setGone(true)
    }

    private fun onSelectAllClick() {
        val checked = binding.selectGameAll.isChecked
        // The box's new state is applied to every position first, and then a single range
        // notification redraws all rows at once.
        for (position in adapter.apkEntities.indices) {
            adapter.updateSelection(checked, position)
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /**
     * The positions come out in ascending order, and a position with no entry in checkedStates
     * counts as unchecked.
     */
    private fun checkedPositions() = adapter.apkEntities.indices.filter { adapter.checkedStates[it] == true }

    private fun onDeleteClick() {
        val positions = checkedPositions()
        // When nothing is checked, no dialog is shown.
        if (positions.isEmpty()) return
        CommonDialogs.buildAlertDialog(
            requireContext(), "删除安装包", "确定删除选中的 ${positions.size} 个安装包吗？", "删除", "取消",
            confirmClickCallback = {
                // From the last position down, so the positions still to remove stay valid.
                for (position in positions.sortedDescending()) {
                    File(adapter.apkEntities[position].gamePath ?: "").delete()
                    adapter.removeItem(position)
                }
                adapter.updateSelection(false, 0)
                binding.apkCount.text = "共找到 ${adapter.apkEntities.size} 个安装包"
            }
        )
    }

    private fun onChooseClick() {
        // Only the lowest checked position is used; if nothing is checked, the method returns
        // without setting a result or finishing.
        val entity = checkedPositions().firstOrNull()?.let { adapter.apkEntities[it] } ?: return
        // The id from the arguments is passed back unchanged, so the caller can tell which request
        // this path answers.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(KEY_PATH, entity.gamePath).putExtra(KEY_ID, arguments?.getString(KEY_ID)))
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new adapter is made in each onViewCreated, so the adapter's cancel is tied to the
        // view's lifetime rather than the fragment's.
        adapter.cancel()
    }

    companion object {
        const val KEY_CHOOSE_MODE = "choose_mode"
        const val KEY_ID = "id"
        const val KEY_PATH = "path"
    }
}
